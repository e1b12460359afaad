/*
 * Serializable pair of a folder id and a WChatMessage.Meta, set through the two-argument
 * constructor or directly through the public fields.
 */
package matrix.sdk.data;

import java.io.Serializable;

import matrix.sdk.protocol.WChatMessage;

public class SendFileData implements Serializable {
  public String folderId;
  public WChatMessage.Meta meta;

  public SendFileData() {
  }

  public SendFileData(String folderId, WChatMessage.Meta meta) {
    this.folderId = folderId;
    this.meta = meta;
  }
}
