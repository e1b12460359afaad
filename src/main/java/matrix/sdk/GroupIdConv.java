/*
 * Adds the group prefix to an id only once, so "42" becomes "G42" and "G42" is left unchanged.
 */
package matrix.sdk;

/**
 * Group ids travel with a "G" prefix, so the server can tell a group recipient from a user.
 */
public class GroupIdConv {
	static String GROUP_PREFIX = "G";

	/**
	 * An id that already carries the prefix is returned as it is.
	 */
	public static String uidTogid(String uid) {
		return uid.startsWith(GROUP_PREFIX) ? uid : GROUP_PREFIX + uid;
	}
}
