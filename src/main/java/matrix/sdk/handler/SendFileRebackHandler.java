/*
 * Only refusals are acted on: the failure is tagged with the file id rather than the callbackId,
 * and the file's timer is cancelled; an accepted slice leaves the timer running until the meta is
 * accepted.
 */
package matrix.sdk.handler;

import com.google.protobuf.InvalidProtocolBufferException;

import matrix.sdk.message.WChatException;
import matrix.sdk.protocol.WChatMessage;
import matrix.sdk.protocol.Weimi;

/**
 * The server's answer to an uploaded slice, a FileData naming the file. A refused slice fails the
 * upload: it is reported and the file's timer stopped. Success is reported when the file's meta is
 * accepted (SyncRespHandler).
 */
final class SendFileRebackHandler extends PacketHandler {
  @Override
  void handle(Weimi.WeimiPacket packet) {
    String fileId;
    try {
      // A parse failure yields no file id, so it is tagged with the callbackId instead.
      fileId = WChatMessage.FileData.parseFrom(packet.getContent()).getId();
    } catch (InvalidProtocolBufferException e) {
      report(new WChatException("SendFile回复无法解析", e, 609), packet.getCallbackId());
      return;
    }
    if (failed(packet, fileId)) {
      wChatStore.cancelTimer(fileId);
    }
  }
}
