/*
 * Confirmation of a sent meta: both ids are the meta id, and sendbacktime is in milliseconds.
 */
package matrix.sdk.message;

public class SendBackMessage {
  public String withtag;
  public long sendbacktime;
  public String serverMsgId;
}
