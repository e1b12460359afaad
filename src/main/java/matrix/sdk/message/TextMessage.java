/*
 * Holds one text message: the message id, receiver, sender, text, time and padding bytes.
 */
package matrix.sdk.message;

public class TextMessage {
  public String msgId;
  public String touid;
  public String fromuid;
  public String text;
  public long time;
  public byte[] padding;
}
