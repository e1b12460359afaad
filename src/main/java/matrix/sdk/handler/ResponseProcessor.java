/*
 * Routes each incoming Weimi packet to a named handler, to a blocking queue, or to a client
 * notice. process first checks the auth and room status codes, then dispatches on the packet's
 * sort and callback id. Handlers are looked up by name in a map filled by the constructor. Folder
 * and group replies, and sort 273, go onto WChatStore's syncBlockingQ for whatever consumer reads
 * it. Notices go onto NotifyCenter.clientNotifyChannel.
 */
package matrix.sdk.handler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import matrix.sdk.message.NoticeType;
import matrix.sdk.message.NotifyCenter;
import matrix.sdk.message.WeimiNotice;
import matrix.sdk.protocol.Weimi;
import matrix.sdk.udp.SyncSipUDPClient;
import matrix.sdk.util.DebugConfig;
import matrix.sdk.util.ManagerCenter;
import matrix.sdk.util.WChatStore;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseProcessor {
  private WChatStore wChatStore = WChatStore.getWChatStore();
  protected ManagerCenter managerCenter = ManagerCenter.getInstance();
  /**
   * No entry is registered under "Unknown", so the fallback in getHandler yields null for an
   * unregistered name. Every call in process uses a registered name.
   */
  private Map<String, PacketHandler> handlers = new ConcurrentHashMap<>();

  public ResponseProcessor() {
    this.handlers.put("Sync", new SyncRespHandler());
    this.handlers.put("GetItemUnread", new UnreadItemRespHandler());
    this.handlers.put("SendFile", new SendFileRebackHandler());
    this.handlers.put("GetFile", new GetFileHandler());
    this.handlers.put("ItemOperations", new ItemOperationsRespHandler());
    this.handlers.put("AppProxy", new AppProxyHandler());
    this.handlers.put("MAuth", new AuthRespHandler());
    this.handlers.put("AuthLapse", new AuthLapseHandler());
    this.handlers.put("RecvNotice", new RecvNoticeHandler());
    this.handlers.put("HeartbeatActive", new CancelTimerHandler());
  }

  private PacketHandler getHandler(String name) {
    PacketHandler handler = (PacketHandler) this.handlers.get(name);
    if (handler == null) {
      handler = (PacketHandler) this.handlers.get("Unknown");
    }
    return handler;
  }

  public void process(Weimi.WeimiPacket packet) {
    if (DebugConfig.DEBUG) {
      System.out.println("Begin to deal Packet");
    }
    if (DebugConfig.DEBUG) {
      System.out.println(packet.toString());
    }
    // Code 901 goes only to the auth handler. Codes 902 and 903 go only to the auth-lapse handler
    // plus a logging notice. None of these three reaches the sort dispatch.
    if (901 == packet.getCode()) {
      getHandler("MAuth").handle(packet);
      return;
    }
    if ((902 == packet.getCode()) || (903 == packet.getCode())) {
      getHandler("AuthLapse").handle(packet);
      WeimiNotice lapseNotice = new WeimiNotice(NoticeType.logging, "AuthLapse!", "");
      NotifyCenter.clientNotifyChannel.add(lapseNotice);
      return;
    }
    // Codes 303 and 304 raise a roominvalid notice but, unlike the auth codes, still fall through
    // to normal dispatch.
    if ((303 == packet.getCode()) || (304 == packet.getCode())) {
      WeimiNotice roomNotice = new WeimiNotice(NoticeType.roominvalid, packet.getText(), "");
      NotifyCenter.clientNotifyChannel.add(roomNotice);
    }
    String callbackId = packet.getCallbackId();
    // Packets without a callback id are dropped once the status checks are done.
    if (callbackId == null) {
      if (DebugConfig.DEBUG) {
        System.out.println("callbackId == null");
      }
      return;
    }
    switch (packet.getSort()) {
      // For sort 1, the HeartbeatActive callback runs CancelTimerHandler. Any text longer than
      // five characters is stored as the token: a 6-character text replaces it, a 5-character one
      // does not.
      case 1: {
        if ("HeartbeatActive".equals(callbackId)) {
          getHandler("HeartbeatActive").handle(packet);
        }
        String text = packet.getText();
        if ((text != null) && (text.length() > 5)) {
          this.managerCenter.setToken(text);
        }
        break;
      }
      case 257: {
        // An empty callback id is treated as an unread-count response.
        if ("".equals(callbackId)) {
          getHandler("GetItemUnread").handle(packet);
          break;
        }
        // Folder and group management replies are not handled here; they are queued on
        // syncBlockingQ.
        if ("FolderSync".equals(callbackId) || "FolderCreate".equals(callbackId)
            || "FolderDelete".equals(callbackId) || "GroupCreate".equals(callbackId)) {
          this.wChatStore.syncBlockingQ.add(packet);
          break;
        }
        if ("Sync".equals(callbackId) || "GetItemUnread".equals(callbackId) || "SendFile".equals(callbackId)
            || "GetFile".equals(callbackId) || "ItemOperations".equals(callbackId)) {
          // Here callbackId is itself a registered handler name, so it is used directly as the
          // lookup key.
          getHandler(callbackId).handle(packet);
          break;
        }
        if ("NoticeMessage".equals(callbackId)) {
          if (DebugConfig.DEBUG) {
            System.out.println("Receive the NoticeMessage callbackId!");
          }
          break;
        }
        if (DebugConfig.DEBUG) {
          System.out.println("the callbackId belong wchat is unknown");
        }
        break;
      }
      // Sort 273 packets are queued on syncBlockingQ, the same as the folder replies.
      case 273:
        this.wChatStore.syncBlockingQ.add(packet);
        break;
      case 274:
        getHandler("RecvNotice").handle(packet);
        break;
      case 321:
        getHandler("AppProxy").handle(packet);
        break;
      // Sorts 321 and 388 both go to the AppProxy handler.
      case 388:
        getHandler("AppProxy").handle(packet);
        break;
      case 769:
        // Sort 769 forwards the JSON "content" field to the SIP UDP client, but only when media is
        // enabled. Malformed JSON is printed and otherwise ignored.
        if (this.managerCenter.MediaEnable) {
          try {
            String content = packet.getContent().toStringUtf8();
            if ((content.length() != 0) && (content != null)) {
              JSONObject json = new JSONObject(content);
              if (json.has("content")) {
                SyncSipUDPClient.instance().send(json.getString("content"));
              }
            }
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }
        break;
      // Sort 772 publishes non-empty content as a conferenceResources notice with no target.
      case 772: {
        String content = packet.getContent().toStringUtf8();
        if ((content.length() != 0) && (content != null)) {
          WeimiNotice conferenceNotice = new WeimiNotice(NoticeType.conferenceResources, content, null);
          NotifyCenter.clientNotifyChannel.add(conferenceNotice);
        }
        break;
      }
      default:
        break;
    }
  }
}
