/*
 * The authentication is repeated on the timer pool; a result of 200 resets the connection state
 * and asks for unread items, and any other result does nothing more here.
 */
package matrix.sdk.handler;

import matrix.sdk.protocol.Weimi;
import matrix.sdk.util.WChatUtil;

/**
 * Code 901: the server asks for the session to authenticate again. The handshake waits for its
 * reply, which this receiving thread has to deliver, so it runs on the timer pool.
 */
final class AuthRespHandler extends PacketHandler {
  @Override
  void handle(Weimi.WeimiPacket packet) {
    managerCenter.scheduledTimer.execute(new Runnable() {
      @Override
      public void run() {
        if (managerCenter.reAuthWChat() == 200) {
          wChatStore.resetConnectionState();
          WChatUtil.getUnreadItem();
        }
      }
    });
  }
}
