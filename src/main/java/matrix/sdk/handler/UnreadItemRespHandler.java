/*
 * Each folder with a positive unread count is synced in order. A WChatException from one sync ends
 * the loop, so later folders in the same reply are not synced here; that exception and parse
 * errors are reported under the callbackId.
 */
package matrix.sdk.handler;

import com.google.protobuf.InvalidProtocolBufferException;

import matrix.sdk.message.WChatException;
import matrix.sdk.protocol.WChatMessage;
import matrix.sdk.protocol.Weimi;
import matrix.sdk.util.WChatUtil;

/**
 * The folders with unread metas, as the reply to GetItemUnread or pushed by the server (same
 * layout: repeated Unread as field 1). Each such folder is synced to fetch them.
 */
final class UnreadItemRespHandler extends PacketHandler {
  @Override
  void handle(Weimi.WeimiPacket packet) {
    if (failed(packet, packet.getCallbackId())) {
      return;
    }
    try {
      for (WChatMessage.Unread unread : WChatMessage.GetItemUnreadResp.parseFrom(packet.getContent()).getUnreadList()) {
        if (unread.getNum() > 0) {
          WChatUtil.sync(unread.getFolderId());
        }
      }
    } catch (InvalidProtocolBufferException e) {
      report(new WChatException("未读消息无法解析", e, 609), packet.getCallbackId());
    } catch (WChatException e) {
      report(e, packet.getCallbackId());
    }
  }
}
