/*
 * Tells whether a sync key allows a sync to resume or whether it must start from the beginning.
 */
package matrix.sdk.protocol;

public class SyncKey {
  /**
   * A missing key, an empty one and the starting key "0" all mean there is nothing to continue
   * from.
   */
  public static boolean isEmpty(String key) {
    return key == null || key.length() == 0 || "0".equals(key);
  }
}
