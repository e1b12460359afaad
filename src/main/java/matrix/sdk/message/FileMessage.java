/*
 * Holder of a file message; during a download, GetFileHandler updates limit, pieceSize and
 * hasReveive, and reads fileLength to place the last slice.
 */
package matrix.sdk.message;

import java.util.List;

import matrix.sdk.protocol.MetaMessageType;

public class FileMessage {
  public String fileId;
  /**
   * For a received file message the message id; for a download in progress the target path.
   */
  public String msgId;
  public String touid;
  public String fromuid;
  public String filename;
  public long time;
  public MetaMessageType type;
  public byte[] padding;
  public byte[] thumbData;
  public int fileLength;
  public int limit;
  public int pieceSize;
  /**
   * Indexes of the slices downloaded so far.
   */
  public List<Integer> hasReveive;
}
