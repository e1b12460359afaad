/*
 * Cancels the timer named by the reply's callbackId and does nothing else, whatever the reply's
 * code.
 */
package matrix.sdk.handler;

import matrix.sdk.protocol.Weimi;

/**
 * A reply that only stops the timer armed under its callbackId.
 */
final class CancelTimerHandler extends PacketHandler {
  @Override
  void handle(Weimi.WeimiPacket packet) {
    wChatStore.cancelTimer(packet.getCallbackId());
  }
}
