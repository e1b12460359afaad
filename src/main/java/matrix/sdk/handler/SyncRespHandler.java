/*
 * The folder is cleared from the in-flight set first, so even a failed reply stops blocking it; a
 * failure then keeps the old key and ignores the changes. On success the next key is saved before
 * any change is processed, accepted metas are confirmed, server metas are decoded against the
 * folder, and any metas queued in the meantime trigger a new sync.
 */
package matrix.sdk.handler;

import com.google.protobuf.InvalidProtocolBufferException;

import matrix.sdk.message.NoticeType;
import matrix.sdk.message.NotifyCenter;
import matrix.sdk.message.SendBackMessage;
import matrix.sdk.message.WChatException;
import matrix.sdk.message.WeimiNotice;
import matrix.sdk.protocol.MetaMessageType;
import matrix.sdk.protocol.WChatMessage;
import matrix.sdk.protocol.Weimi;
import matrix.sdk.util.WChatUtil;

/**
 * A SyncResp: the folder's sync is over. The metas the server accepted (clientChanges) stop their
 * timers and are reported as sent; the server's new metas (serverChanges) become notices; the next
 * key is kept for the folder's next sync.
 */
final class SyncRespHandler extends PacketHandler {
  @Override
  void handle(Weimi.WeimiPacket packet) {
    WChatMessage.SyncResp resp;
    try {
      resp = WChatMessage.SyncResp.parseFrom(packet.getContent());
    } catch (InvalidProtocolBufferException e) {
      report(new WChatException("Sync回复无法解析", e, 609), packet.getCallbackId());
      return;
    }
    String folderId = resp.getFolderId();
    wChatStore.syncFolder.remove(folderId);
    if (failed(packet, folderId)) {
      return;
    }
    wChatStore.syncKeys.put(folderId, resp.getNextKey());
    for (WChatMessage.Meta meta : resp.getClientChangesList()) {
      wChatStore.cancelTimer(meta.getId());
      // The meta's type is its first byte.
      MetaMessageType type = MetaMessageType.valueOf(meta.getType().byteAt(0));
      if (MetaMessageType.image == type || MetaMessageType.video == type || MetaMessageType.file == type || MetaMessageType.audio == type) {
        // a file meta carries its file id, whose timer sendFile or forwardFile armed
        wChatStore.cancelTimer(meta.getContent().toStringUtf8());
      }
      SendBackMessage sendBack = new SendBackMessage();
      // withtag and serverMsgId are both the meta id, matching the tag of the notice.
      sendBack.withtag = meta.getId();
      // Meta time is in seconds, so 5 becomes 5000 ms.
      sendBack.sendbacktime = 1000L * meta.getTime();
      sendBack.serverMsgId = meta.getId();
      notify(NoticeType.sendfinished, sendBack, meta.getId());
    }
    for (WChatMessage.Meta meta : resp.getServerChangesList()) {
      WeimiNotice notice = SyncDecoder.process(folderId, meta);
      if (notice != null) {
        NotifyCenter.clientNotifyChannel.add(notice);
      }
    }
    // metas queued while this sync was in flight go out now
    if (wChatStore.sendMeta.containsKey(folderId)) {
      try {
        // A failure to start this sync is reported under the folder id instead of being thrown.
        WChatUtil.sync(folderId);
      } catch (WChatException e) {
        report(e, folderId);
      }
    }
  }
}
