/*
 * Base of the packet handlers: it holds the store and manager singletons, plus helpers that put
 * notices on the application's queue. failed treats a missing code as success; on failure it
 * builds the message from the callbackId but tags the notice with the caller's tag, such as a file
 * or folder id.
 */
package matrix.sdk.handler;

import matrix.sdk.message.NoticeType;
import matrix.sdk.message.NotifyCenter;
import matrix.sdk.message.WChatException;
import matrix.sdk.message.WeimiNotice;
import matrix.sdk.protocol.Weimi;
import matrix.sdk.util.ManagerCenter;
import matrix.sdk.util.WChatStore;

/**
 * Handles the packets ResponseProcessor routes to it, on the receiving thread.
 */
abstract class PacketHandler {
  final WChatStore wChatStore = WChatStore.getWChatStore();
  final ManagerCenter managerCenter = ManagerCenter.getInstance();

  abstract void handle(Weimi.WeimiPacket packet);

  static void notify(NoticeType type, Object object, String tag) {
    NotifyCenter.clientNotifyChannel.add(new WeimiNotice(type, object, tag));
  }

  static void report(WChatException e, String tag) {
    notify(NoticeType.exception, e, tag);
  }

  /**
   * A reply whose code is set and is not 200 is reported as exception 609 under the tag.
   */
  static boolean failed(Weimi.WeimiPacket packet, String tag) {
    if (!packet.hasCode() || packet.getCode() == 200) {
      return false;
    }
    report(new WChatException(packet.getCallbackId() + "请求失败:" + packet.getCode(), 609), tag);
    return true;
  }
}
