/*
 * Composes folder ids by joining owner, tag and name with hyphens; the public methods fix the tag
 * for root, conversation and group folders.
 */
package matrix.sdk.protocol;

/**
 * Folder ids have the form "owner-tag-name"; the tag tells the kind of folder.
 */
public class FolderID {
  public static String CONV_TAG = "conv";
  public static String GROU_TAG = "grou";
  public static String PROP_TAG = "prop";
  public static String SUB_TAG = "sub";
  public static String SIP_TAG = "sip";

  private static String of(String owner, String tag, String name) {
    return owner + "-" + tag + "-" + name;
  }

  /**
   * The folder listing all of a user's folders.
   */
  public static String onRoot(String uid) {
    // The root id repeats the uid as its name; for example uid "u1" gives "u1-root-u1".
    return of(uid, "root", uid);
  }

  public static String onConversation(String uid, String peer) {
    // For example "u1" talking to "u2" gives "u1-conv-u2".
    return of(uid, CONV_TAG, peer);
  }

  public static String onGroup(String uid, String gid) {
    return of(uid, GROU_TAG, gid);
  }
}
