/*
 * Builds file ids by joining sender, receiver and message id with underscores; for example "a",
 * "b" and "7" give "a_b_7".
 */
package matrix.sdk.protocol;

public class FileID {
  /**
   * The same sender, receiver and message id always give the same file id, so missing slices can
   * be sent again under it.
   */
  public static String generateId(String uid, String to, String msgId) {
    return uid + "_" + to + "_" + msgId;
  }
}
