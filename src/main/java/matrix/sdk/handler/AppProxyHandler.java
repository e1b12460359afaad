/*
 * Stops the request's timer before checking the code, so a failed reply also ends the wait; only a
 * successful reply produces a notice carrying the reply text.
 */
package matrix.sdk.handler;

import matrix.sdk.message.NoticeType;
import matrix.sdk.protocol.Weimi;

/**
 * Replies of the application proxy, tagged with the request's id: the request's timer stops and
 * the reply text is passed on as a notice.
 */
final class AppProxyHandler extends PacketHandler {
  @Override
  void handle(Weimi.WeimiPacket packet) {
    String tag = packet.getCallbackId();
    wChatStore.cancelTimer(tag);
    if (!failed(packet, tag)) {
      notify(NoticeType.notice, packet.getContent().toStringUtf8(), tag);
    }
  }
}
