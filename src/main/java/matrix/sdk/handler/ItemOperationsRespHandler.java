/*
 * A failed reply is reported under its callbackId, and nothing else is done. The whole set is
 * parsed before any notice is queued, so a parse error reports code 609 and queues none; each meta
 * is decoded against the current user's group folder for its recipient, and metas that decode to
 * null are skipped.
 */
package matrix.sdk.handler;

import com.google.protobuf.InvalidProtocolBufferException;

import matrix.sdk.message.NotifyCenter;
import matrix.sdk.message.WChatException;
import matrix.sdk.message.WeimiNotice;
import matrix.sdk.protocol.FolderID;
import matrix.sdk.protocol.WChatMessage;
import matrix.sdk.protocol.Weimi;

/**
 * The group operations the server carried out, as a MetaSet of operation metas; each is reported
 * as a group notice.
 */
final class ItemOperationsRespHandler extends PacketHandler {
  @Override
  void handle(Weimi.WeimiPacket packet) {
    if (failed(packet, packet.getCallbackId())) {
      return;
    }
    try {
      for (WChatMessage.Meta meta : WChatMessage.MetaSet.parseFrom(packet.getContent()).getMetaList()) {
        WeimiNotice notice = SyncDecoder.process(FolderID.onGroup(managerCenter.getUid(), meta.getTo()), meta);
        if (notice != null) {
          NotifyCenter.clientNotifyChannel.add(notice);
        }
      }
    } catch (InvalidProtocolBufferException e) {
      report(new WChatException("ItemOperations回复无法解析", e, 609), packet.getCallbackId());
    }
  }
}
