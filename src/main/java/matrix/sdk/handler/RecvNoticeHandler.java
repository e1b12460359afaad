/*
 * Forwards the packet content, decoded as UTF-8, as a notice with an empty tag; the code is not
 * checked.
 */
package matrix.sdk.handler;

import matrix.sdk.message.NoticeType;
import matrix.sdk.protocol.Weimi;

/**
 * A real-time notice from another user: its JSON ({"from","to","type","content"}) is passed on.
 */
final class RecvNoticeHandler extends PacketHandler {
  @Override
  void handle(Weimi.WeimiPacket packet) {
    notify(NoticeType.notice, packet.getContent().toStringUtf8(), "");
  }
}
