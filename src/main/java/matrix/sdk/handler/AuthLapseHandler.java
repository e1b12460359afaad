/*
 * Marks the session as unauthenticated and not in background, stops the heartbeat, queues an
 * authLapse notice with the packet text, and only then closes the connection.
 */
package matrix.sdk.handler;

import matrix.sdk.message.NoticeType;
import matrix.sdk.protocol.Weimi;
import matrix.sdk.util.HeartBeat;

/**
 * Codes 902/903: the login is no longer valid. The session ends without reconnecting and the
 * application is told, so it can register again.
 */
final class AuthLapseHandler extends PacketHandler {
  @Override
  void handle(Weimi.WeimiPacket packet) {
    managerCenter.setAuthed(false);
    managerCenter.isBackground = false;
    HeartBeat.stopTimer();
    notify(NoticeType.authLapse, packet.getText(), "");
    managerCenter.stopConnection();
  }
}
