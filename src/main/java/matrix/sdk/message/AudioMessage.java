/*
 * Plain holder of an audio message: its ids, time, span fields and audio bytes.
 */
package matrix.sdk.message;

public class AudioMessage {
  public String msgId;
  public String touid;
  public String fromuid;
  public String spanId;
  public long time;
  public boolean isSpan;
  public int spanSequenceNo;
  public byte[] audioData;
  public byte[] padding;
}
