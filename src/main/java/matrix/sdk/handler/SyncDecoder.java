/*
 * Turns one synced message Meta from a folder into a WeimiNotice for the client, or into a side
 * effect. process splits the folder id, picks the notice target by folder tag, and passes the Meta
 * to buildNotice. buildNotice chooses a message class from the first byte of the Meta's type, and
 * the get*Msg helpers copy the shared fields and parse the ext content. SIP folders are handled
 * only when media is enabled: an old invite becomes a missed-call notice, other SIP content is
 * forwarded to the UDP client, and conference content goes straight onto the notify channel. A
 * null return means no notice is to be delivered.
 */
package matrix.sdk.handler;

import com.google.protobuf.InvalidProtocolBufferException;

import matrix.sdk.message.AudioMessage;
import matrix.sdk.message.FileMessage;
import matrix.sdk.message.GroupMessage;
import matrix.sdk.message.NoticeType;
import matrix.sdk.message.NotifyCenter;
import matrix.sdk.message.SystemMessage;
import matrix.sdk.message.TextMessage;
import matrix.sdk.message.WeimiNotice;
import matrix.sdk.protocol.FolderID;
import matrix.sdk.protocol.GroupOperationType;
import matrix.sdk.protocol.MetaMessageType;
import matrix.sdk.protocol.WChatMessage;
import matrix.sdk.udp.SyncSipUDPClient;
import matrix.sdk.util.DebugConfig;
import matrix.sdk.util.ManagerCenter;

import org.json.JSONException;
import org.json.JSONObject;

public class SyncDecoder {
  /**
   * Folder name that marks a conversation folder as holding system messages.
   */
  public static String SYSTEM_TAG = "system";

  /**
   * Chooses the notice type and payload from the first byte of the Meta's type; a type not matched
   * below yields null.
   */
  private static WeimiNotice buildNotice(WChatMessage.Meta meta, String target) {
    MetaMessageType messageType = MetaMessageType.valueOf(meta.getType().toByteArray()[0]);
    if (MetaMessageType.text == messageType) {
      NoticeType noticeType = NoticeType.textmessage;
      TextMessage textMessage = getTextMsg(meta);
      return new WeimiNotice(noticeType, textMessage, target);
    }
    // Mixed messages are built with getTextMsg, so touid is filled in as well.
    if (MetaMessageType.mixed == messageType) {
      NoticeType noticeType = NoticeType.mixedtextmessage;
      TextMessage textMessage = getTextMsg(meta);
      return new WeimiNotice(noticeType, textMessage, target);
    }
    if (MetaMessageType.voice == messageType) {
      NoticeType noticeType = NoticeType.audiomessage;
      AudioMessage audioMessage = getAudioMsg(meta);
      return new WeimiNotice(noticeType, audioMessage, target);
    }
    // Image, video, file and audio types all become one filemessage notice; FileMessage.type
    // records which of them it was.
    if ((MetaMessageType.image == messageType) || (MetaMessageType.video == messageType) || (MetaMessageType.file == messageType) || (MetaMessageType.audio == messageType)) {
      NoticeType noticeType = NoticeType.filemessage;
      FileMessage fileMessage = getFileMsg(meta);
      return new WeimiNotice(noticeType, fileMessage, target);
    }
    // Group operations take the operation's group id as target instead of the target passed in,
    // and yield null if the content fails to parse.
    if (MetaMessageType.operation == messageType) {
      try {
        WChatMessage.GroupOperation groupOperation = WChatMessage.GroupOperation.parseFrom(meta.getContent());
        NoticeType noticeType = NoticeType.groupOperation;
        String from = meta.getFrom();
        GroupMessage groupMessage = new GroupMessage();
        groupMessage.fromuid = from;
        groupMessage.gid = groupOperation.getGroupId();
        groupMessage.uid = groupOperation.getUsername();
        groupMessage.type = GroupOperationType.valueOf(groupOperation.getType().toByteArray()[0]);
        String groupId = groupOperation.getGroupId();
        return new WeimiNotice(noticeType, groupMessage, groupId);
      } catch (InvalidProtocolBufferException e) {
        if (DebugConfig.DEBUG) {
          System.out.println("GroupOperation处理异常!");
        }
      }
      return null;
    }
    // Property changes carry only the Meta id as payload, with the GMembers type.
    if (MetaMessageType.property == messageType) {
      NoticeType noticeType = NoticeType.GMembers;
      String id = meta.getId();
      return new WeimiNotice(noticeType, id, target);
    }
    return null;
  }

  /**
   * Span fields are set only when the Meta has a span id. If the ext content fails to parse, the
   * message is still returned, without padding.
   */
  public static AudioMessage getAudioMsg(WChatMessage.Meta meta) {
    AudioMessage audioMessage = new AudioMessage();
    audioMessage.msgId = meta.getId();
    audioMessage.touid = meta.getTo();
    audioMessage.fromuid = meta.getFrom();
    // Multiplying by 1000L promotes the product to long, so a large int time does not overflow:
    // 3,000,000 becomes 3,000,000,000 exactly.
    audioMessage.time = (1000L * meta.getTime());
    if (meta.hasSpanId()) {
      audioMessage.isSpan = true;
      audioMessage.spanId = meta.getSpanId();
      audioMessage.spanSequenceNo = meta.getSpanSequenceNo();
    }
    audioMessage.audioData = meta.getContent().toByteArray();
    try {
      WChatMessage.WeimiExtContent extContent = WChatMessage.WeimiExtContent.parseFrom(meta.getContentExt());
      audioMessage.padding = extContent.getContent().toByteArray();
      return audioMessage;
    } catch (InvalidProtocolBufferException e) {
      if (DebugConfig.DEBUG) {
        System.out.println("WesyncExtContent处理异常!");
      }
    }
    return audioMessage;
  }

  /**
   * The content holds the file id as UTF-8 text. The ext content supplies padding, thumbnail,
   * name, length and piece size, and these stay unset if it fails to parse.
   */
  public static FileMessage getFileMsg(WChatMessage.Meta meta) {
    FileMessage fileMessage = new FileMessage();
    fileMessage.msgId = meta.getId();
    fileMessage.touid = meta.getTo();
    fileMessage.fromuid = meta.getFrom();
    fileMessage.time = (1000L * meta.getTime());
    fileMessage.type = MetaMessageType.valueOf(meta.getType().toByteArray()[0]);
    fileMessage.fileId = meta.getContent().toStringUtf8();
    try {
      WChatMessage.WeimiExtContent extContent = WChatMessage.WeimiExtContent.parseFrom(meta.getContentExt());
      fileMessage.padding = extContent.getContent().toByteArray();
      fileMessage.thumbData = null;
      if (extContent.getThumbnail().toByteArray() != null) {
        fileMessage.thumbData = extContent.getThumbnail().toByteArray();
      }
      fileMessage.filename = extContent.getFileName();
      fileMessage.fileLength = extContent.getFileLength();
      fileMessage.pieceSize = extContent.getPieceSize();
      return fileMessage;
    } catch (InvalidProtocolBufferException e) {
      if (DebugConfig.DEBUG) {
        System.out.println("WesyncExtContent处理异常!");
      }
    }
    return fileMessage;
  }

  /**
   * Like getTextMsg, but touid is left unset.
   */
  public static TextMessage getMixedTextMsg(WChatMessage.Meta meta) {
    TextMessage textMessage = new TextMessage();
    textMessage.msgId = meta.getId();
    textMessage.fromuid = meta.getFrom();
    textMessage.time = (1000L * meta.getTime());
    textMessage.text = meta.getContent().toStringUtf8();
    try {
      WChatMessage.WeimiExtContent extContent = WChatMessage.WeimiExtContent.parseFrom(meta.getContentExt());
      textMessage.padding = extContent.getContent().toByteArray();
      return textMessage;
    } catch (InvalidProtocolBufferException e) {
      if (DebugConfig.DEBUG) {
        System.out.println("WesyncExtContent处理异常!");
      }
    }
    return textMessage;
  }

  /**
   * Copies id, sender, recipient, time and UTF-8 text; padding is added only when the ext content
   * parses.
   */
  public static TextMessage getTextMsg(WChatMessage.Meta meta) {
    TextMessage textMessage = new TextMessage();
    textMessage.msgId = meta.getId();
    textMessage.touid = meta.getTo();
    textMessage.fromuid = meta.getFrom();
    textMessage.time = (1000L * meta.getTime());
    textMessage.text = meta.getContent().toStringUtf8();
    try {
      WChatMessage.WeimiExtContent extContent = WChatMessage.WeimiExtContent.parseFrom(meta.getContentExt());
      textMessage.padding = extContent.getContent().toByteArray();
      return textMessage;
    } catch (InvalidProtocolBufferException e) {
      if (DebugConfig.DEBUG) {
        System.out.println("WesyncExtContent处理异常!");
      }
    }
    return textMessage;
  }

  /**
   * folderId needs at least three dash-separated parts, or the indexing below throws
   * ArrayIndexOutOfBoundsException. Parts after the third are ignored: "a-b-c-d" gives owner a,
   * tag b and name c.
   */
  public static WeimiNotice process(String folderId, WChatMessage.Meta meta) {
    // Folder ids have the form "<owner>-<tag>-<name>".
    String[] parts = folderId.split("-");
    String ownerId = parts[0];
    String folderTag = parts[1];
    String folderName = parts[2];
    // Conversation folders target the sender. The system folder builds a SystemMessage directly
    // instead of going through buildNotice.
    if (FolderID.CONV_TAG.equals(folderTag)) {
      String from = meta.getFrom();
      if (SYSTEM_TAG.equals(folderName)) {
        NoticeType noticeType = NoticeType.system;
        SystemMessage systemMessage = new SystemMessage();
        systemMessage.msgId = meta.getId();
        systemMessage.fromuid = meta.getFrom();
        systemMessage.time = (1000L * meta.getTime());
        systemMessage.content = meta.getContent().toStringUtf8();
        WeimiNotice systemNotice = new WeimiNotice(noticeType, systemMessage, from);
        return systemNotice;
      }
      return buildNotice(meta, from);
    }
    // Group folders use the Meta's to field as target, subscription folders use the sender, and
    // property folders use the folder owner.
    if (FolderID.GROU_TAG.equals(folderTag)) {
      String to = meta.getTo();
      return buildNotice(meta, to);
    }
    if (FolderID.SUB_TAG.equals(folderTag)) {
      String from = meta.getFrom();
      return buildNotice(meta, from);
    }
    if (FolderID.PROP_TAG.equals(folderTag)) {
      return buildNotice(meta, ownerId);
    }
    // Any other tag, or a SIP tag while media is disabled, yields null.
    if ((!ManagerCenter.getInstance().MediaEnable) || (!FolderID.SIP_TAG.equals(folderTag))) {
      return null;
    }
    MetaMessageType messageType = MetaMessageType.valueOf(meta.getType().toByteArray()[0]);
    if (MetaMessageType.chatsip == messageType) {
      try {
        String content = meta.getContent().toStringUtf8();
        JSONObject json = new JSONObject(content);
        // An invite older than the miss timeout is reported as a missed call.
        if ((json.has("isInvite")) && (json.getInt("isInvite") == 1) && (SyncSipUDPClient.instance().systemTime - meta.getTime() > SyncSipUDPClient.instance().missTimeout)) {
          // With isInvite 1, systemTime 1000, meta time 900 and missTimeout 60, the gap of 100
          // exceeds 60. The result is a misscall notice carrying the meta time and the caller from
          // the JSON "from" field.
          NoticeType noticeType = NoticeType.misscall;
          Integer time = meta.getTime();
          String caller = json.getString("from");
          return new WeimiNotice(noticeType, time, caller);
        }
        // Other SIP content is forwarded to the UDP client and no notice is returned; JSON without
        // a content field also ends in null.
        if (json.has("content")) {
          String sipContent = json.getString("content");
          SyncSipUDPClient.instance().send(sipContent);
          return null;
        }
      } catch (JSONException e) {
        e.printStackTrace();
        return null;
      }
    } else if (MetaMessageType.conference == messageType) {
      String content = meta.getContent().toStringUtf8();
      if ((content.length() != 0) && (content != null)) {
        NoticeType noticeType = NoticeType.conferenceResources;
        WeimiNotice conferenceNotice = new WeimiNotice(noticeType, content, null);
        NotifyCenter.clientNotifyChannel.add(conferenceNotice);
      }
    }
    return null;
  }
}
