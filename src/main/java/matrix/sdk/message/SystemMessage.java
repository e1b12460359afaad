/*
 * Plain holder of a system message's id, sender, text and time.
 */
package matrix.sdk.message;

public class SystemMessage {
  public String msgId;
  public String fromuid;
  public String content;
  public long time;
}
