package matrix.sdk.util;

import com.google.protobuf.ByteString;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;

import matrix.sdk.message.NoticeType;
import matrix.sdk.message.NotifyCenter;
import matrix.sdk.message.WChatException;
import matrix.sdk.message.WeimiNotice;
import matrix.sdk.protocol.Command;
import matrix.sdk.protocol.GroupOperationType;
import matrix.sdk.protocol.MetaMessageType;
import matrix.sdk.protocol.WChatMessage;

public class WChatUtil {
	/**
	 * Starting sync key. folderSync resets a folder's stored key to this value, and sync uses it
	 * when no key is stored. It is public and non-final, so changing it affects both.
	 */
	public static String TAG_SYNC_KEY = "0";
	private static WChatStore wChatStore = WChatStore.getWChatStore();
	private static ManagerCenter managerCenter = ManagerCenter.getInstance();

	/***
	 * folderCreate
	 * 
	 * @param userChatWith
	 *            user chat with
	 * @return MessageEntity folderCreate
	 */
	public static MessageEntity folderCreate(String userChatWith) {
		byte[] data = WeimiUtil.generateRequestEntity("FolderCreate", 257,
				WChatMessage.FolderCreateReq.newBuilder().setUserChatWith(userChatWith).build().toByteString(),
				Command.FolderCreate);
		return new MessageEntity(data);
	}

	/***
	 * folderDelete
	 * 
	 * @param id
	 *            folder id
	 * @return MessageEntity folderDelete
	 */
	public static MessageEntity folderDelete(String id) {
		// isContentOnly is always true here, and the folder id goes into the userChatWith field.
		byte[] data = WeimiUtil.generateRequestEntity("FolderDelete", 257,
				WChatMessage.FolderDeleteReq.newBuilder().setUserChatWith(id).setIsContentOnly(true).build()
						.toByteString(),
				Command.FolderDelete);
		return new MessageEntity(data);
	}

	/***
	 * folderSync
	 * 
	 * @param id
	 *            folder sync id
	 * @return MessageEntity folderSync
	 */

	public static MessageEntity folderSync(String id) {
		// The stored key is overwritten before the request is built, so the next sync for this
		// folder starts from TAG_SYNC_KEY even if this request is never sent.
		String key = TAG_SYNC_KEY;
		wChatStore.syncKeys.put(id, key);
		byte[] data = WeimiUtil.generateRequestEntity("FolderSync", 257,
				WChatMessage.FolderSyncReq.newBuilder().setId(id).setKey(key).build().toByteString(),
				Command.FolderSync);
		return new MessageEntity(data);
	}

	/***
	 * get continuousVoice meta
	 * 
	 * @param uuid
	 *            meta id
	 * @param to
	 *            to
	 * @param spanId
	 *            spanId
	 * @param spanSequenceNo
	 *            spanSequenceNo
	 * @param content
	 *            voice bytes
	 * @param extBytes
	 *            extend info
	 * @return Meta
	 */
	public static WChatMessage.Meta generatedContinuousVoiceMeta(String uuid, final String to,
			final String spanId, int spanSequenceNo, final byte[] content, final byte[] extBytes) {
		// A null ext becomes a one-byte array so copyFrom always gets an array. content has no
		// such fallback and must not be null.
		byte[] contentExt = (extBytes == null) ? new byte[1] : extBytes;
		WChatMessage.WeimiExtContent extContent = WChatMessage.WeimiExtContent.newBuilder()
				.setContent(ByteString.copyFrom(contentExt)).build();
		WChatMessage.Meta.Builder m = WChatMessage.Meta.newBuilder();
		// The sender is always the current uid, never a parameter.
		m.setFrom(managerCenter.getUid()).setId(uuid).setTo(to).setSpanId(spanId).setSpanSequenceNo(spanSequenceNo)
				.setType(ByteString.copyFrom(new byte[] { MetaMessageType.voice.toByte() }))
				.setContent(ByteString.copyFrom(content)).setContentExt(extContent.toByteString());
		return m.build();
	}

	/***
	 * get file meta
	 * 
	 * @param uuid
	 *            meta id
	 * @param from
	 *            text stored as the meta content
	 * @param to
	 *            to
	 * @param metaMessageType
	 *            the meta Message Type
	 * @param thumbnail
	 *            thumbnail bytes
	 * @param content
	 *            content bytes
	 * @param size
	 *            file length
	 * @param filename
	 *            file name
	 * @param piecesize
	 *            piece size
	 * @return Meta
	 */
	public static WChatMessage.Meta generatedFileMeta(String uuid, final String from, final String to,
			MetaMessageType metaMessageType, final byte[] thumbnail, final byte[] content, final int size,
			final String filename, final int piecesize) {
		WChatMessage.WeimiExtContent.Builder extContent = WChatMessage.WeimiExtContent.newBuilder();
		// A null content becomes a one-byte array, as with the ext bytes in the other builders.
		byte[] contentBytes = (content == null) ? new byte[1] : content;
		extContent.setContent(ByteString.copyFrom(contentBytes));
		extContent.setFileLength(size);
		extContent.setFileName(filename);
		extContent.setPieceSize(piecesize);
		WChatMessage.Meta.Builder m = WChatMessage.Meta.newBuilder();

		// The from argument is stored as UTF-8 content. The sender field is always the current
		// uid.
		m.setFrom(managerCenter.getUid()).setId(uuid).setTo(to)
				.setType(ByteString.copyFrom(new byte[] { metaMessageType.toByte() }))
				.setContent(ByteString.copyFromUtf8(from));
		// The thumbnail is optional. When it is null the field stays unset instead of being set
		// empty.
		if (thumbnail != null) {
			extContent.setThumbnail(ByteString.copyFrom(thumbnail));
		}
		m.setContentExt(extContent.build().toByteString());
		return m.build();
	}

	/***
	 * get text meta
	 * 
	 * @param uuid
	 *            meta id
	 * @param to
	 *            to
	 * @param from
	 *            text stored as the meta content
	 * @param extBytes
	 *            extend info
	 * @param type
	 *            the meta message type
	 * @return Meta
	 */
	public static WChatMessage.Meta generatedTextMeta(String uuid, final String to, final String from,
			final byte[] extBytes, MetaMessageType type) {
		// A null ext becomes one byte. from is the text body, not the sender.
		byte[] contentExt = (extBytes == null) ? new byte[1] : extBytes;
		WChatMessage.WeimiExtContent extContent = WChatMessage.WeimiExtContent.newBuilder()
				.setContent(ByteString.copyFrom(contentExt)).build();
		WChatMessage.Meta.Builder m = WChatMessage.Meta.newBuilder();
		m.setFrom(managerCenter.getUid()).setId(uuid).setTo(to)
				.setType(ByteString.copyFrom(new byte[] { type.toByte() })).setContent(ByteString.copyFromUtf8(from))
				.setContentExt(extContent.toByteString());
		return m.build();
	}

	/***
	 * get voice meta
	 * 
	 * @param uuid
	 *            meta id
	 * @param to
	 *            to
	 * @param content
	 *            voice bytes
	 * @param extBytes
	 *            extend info
	 * @return Meta
	 */
	public static WChatMessage.Meta generatedVoiceMeta(String uuid, final String to,
			final byte[] content, final byte[] extBytes) {
		// Same as the continuous variant but without span fields. content must not be null.
		byte[] contentExt = (extBytes == null) ? new byte[1] : extBytes;
		WChatMessage.WeimiExtContent extContent = WChatMessage.WeimiExtContent.newBuilder()
				.setContent(ByteString.copyFrom(contentExt)).build();
		WChatMessage.Meta.Builder m = WChatMessage.Meta.newBuilder();
		m.setFrom(managerCenter.getUid()).setId(uuid).setTo(to)
				.setType(ByteString.copyFrom(new byte[] { MetaMessageType.voice.toByte() }))
				.setContent(ByteString.copyFrom(content)).setContentExt(extContent.toByteString());
		return m.build();
	}

	/***
	 * getFile without a slice
	 * 
	 * @param uid
	 *            the file id
	 * @return MessageEntity get file message entity
	 */
	public static MessageEntity getFile(String uid) throws WChatException {
		// No slice is added, so the request carries only the file id.
		byte[] data = WeimiUtil.generateRequestEntity("GetFile", 257,
				WChatMessage.FileData.newBuilder().setId(uid).build().toByteString(), Command.GetFile);
		MessageEntity messageEntity = new MessageEntity(data);
		return messageEntity;
	}

	/***
	 * getFile
	 * 
	 * @param size
	 *            get file size
	 * @param sequence
	 *            the sequence
	 * @param uid
	 *            the file id
	 * @return MessageEntity get file message entity
	 */
	public static MessageEntity getFile(String uid, int size, int sequence) throws WChatException {
		// sequence becomes the slice index and size its limit. For example, getFile(id, 1024, 3)
		// asks for slice 3 with limit 1024.
		WChatMessage.DataSlice ds3 = WChatMessage.DataSlice.newBuilder().setIndex(sequence).setLimit(size).build();
		byte[] data = WeimiUtil.generateRequestEntity("GetFile", 257,
				WChatMessage.FileData.newBuilder().setId(uid).addSlice(ds3).build().toByteString(), Command.GetFile);
		MessageEntity messageEntity = new MessageEntity(data);
		return messageEntity;
	}

	/***
	 * Queues a request for the unread items.
	 */
	public static void getUnreadItem() {
		// The request has no body. Unlike most builders here, this one queues the request itself.
		byte[] data = WeimiUtil.generateRequestEntity("GetItemUnread", 257, null,
				Command.GetItemUnread);
		WeimiNotice notice = new WeimiNotice(NoticeType.logging, "processing the GetItemUnread.", "");
		NotifyCenter.clientNotifyChannel.add(notice);
		MessageEntity messageEntity = new MessageEntity(data);
		if (DebugConfig.DEBUG) {
			System.out.println("############################### send getUnreadItem request ###############################");
		}
		try {
			// put may block. If it is interrupted, nothing is queued and the method still returns
			// normally.
			wChatStore.messageQ.put(messageEntity);
		} catch (InterruptedException e) {

		}
	}

	/***
	 * groupCreate
	 *
	 * @param members
	 *            the group's members
	 * @return MessageEntity groupCreate
	 */
	public static MessageEntity groupCreate(HashSet members) {
		// Group creation reuses FolderCreateReq and Command.FolderCreate. The current uid goes
		// into userChatWith and the members into anotherUser.
		byte[] data = WeimiUtil.generateRequestEntity("GroupCreate", 257,
				WChatMessage.FolderCreateReq.newBuilder().setUserChatWith(managerCenter.getUid())
						.addAllAnotherUser(members).build().toByteString(),
				Command.FolderCreate);
		return new MessageEntity(data);
	}

	/***
	 * groupMemberManager
	 * 
	 * @param groupId
	 *            group id
	 * @param username2
	 *            usernames to operate on
	 * @param type
	 *            type
	 * @param uuid
	 *            meta id
	 * @return MessageEntity groupMemberManager
	 */
	public static MessageEntity groupMemberManager(String groupId, HashSet username2, GroupOperationType type,
			String uuid) {
		WChatMessage.MetaSet metaSet;
		WChatMessage.Meta m;
		WChatMessage.GroupOperation go;
		// For quitGroup the only username is the current uid, so username2 is never read and may
		// be null.
		if (GroupOperationType.quitGroup != type) {
			// Set iteration order is unspecified, so the order of metas in the request is not
			// fixed.
			HashSet<WChatMessage.Meta> metaSet2 = new HashSet<WChatMessage.Meta>();
			// This builds one meta per username, all sharing the same uuid. An empty set gives a
			// MetaSet with no metas. Elements must be Strings or the cast throws
			// ClassCastException.
			for (Iterator iterator = username2.iterator(); iterator.hasNext();) {
				go = WChatMessage.GroupOperation.newBuilder().setGroupId(groupId)
						.setType(ByteString.copyFrom(new byte[] { type.toByte() })).setUsername((String) iterator.next())
						.build();
				m = WChatMessage.Meta.newBuilder().setId(uuid)
						.setType(ByteString.copyFrom(new byte[] { MetaMessageType.operation.toByte() }))
						.setFrom(managerCenter.getUid()).setTo("group").setContent(go.toByteString()).build();
				metaSet2.add(m);
			}

			metaSet = WChatMessage.MetaSet.newBuilder().addAllMeta(metaSet2).build();
		} else {
			WChatMessage.GroupOperation go2 = WChatMessage.GroupOperation.newBuilder().setGroupId(groupId)
					.setType(ByteString.copyFrom(new byte[] { type.toByte() })).setUsername(managerCenter.getUid())
					.build();
			WChatMessage.Meta m2 = WChatMessage.Meta.newBuilder().setId(uuid)
					.setType(ByteString.copyFrom(new byte[] { MetaMessageType.operation.toByte() }))
					.setFrom(managerCenter.getUid()).setTo("group").setContent(go2.toByteString()).build();
			metaSet = WChatMessage.MetaSet.newBuilder().addMeta(m2).build();
		}

		byte[] data = WeimiUtil.generateRequestEntity("ItemOperations", 257,
				metaSet.toByteString(), Command.ItemOperations);
		return new MessageEntity(data);
	}

	/***
	 * sendFile
	 * 
	 * @param sequence
	 *            sequence
	 * @param size
	 *            the file size
	 * @param body
	 *            body
	 * @param tempId
	 *            tempId
	 * @return MessageEntity sendFile
	 */
	public static MessageEntity sendFile(int sequence, int size, byte[] body, String tempId) {
		// body must not be null. It is sent as the data of a single slice at index sequence.
		WChatMessage.DataSlice ds3 = WChatMessage.DataSlice.newBuilder().setIndex(sequence).setLimit(size)
				.setData(ByteString.copyFrom(body)).build();
		byte[] data = WeimiUtil.generateRequestEntity("SendFile", 257,
				WChatMessage.FileData.newBuilder().setId(tempId).addSlice(ds3).build().toByteString(), Command.SendFile);
		return new MessageEntity(data);
	}

	/**
	 * sync the metas from the client and sync the metas from the server.
	 * 
	 * @param id
	 *            folder id
	 * @return boolean
	 * @throws WChatException
	 */
	public synchronized static boolean sync(String id) throws WChatException {
		// The check and the add both run inside this synchronized method, so two callers cannot
		// both start a sync for the same id. This method never removes the id, and while it stays
		// in syncFolder, calls return false and send nothing.
		if (wChatStore.syncFolder.contains(id)) {
			if (DebugConfig.DEBUG) {
				System.out.println(id + " is syncing! return sync");
			}
			String debugStr = id + " is syncing! return sync";
			WeimiNotice notice = new WeimiNotice(NoticeType.logging, debugStr, "");
			NotifyCenter.clientNotifyChannel.add(notice);
			return false;
		} else {
			wChatStore.syncFolder.add(id);
		}

		String debugStr = "doing the sync with folder : " + id;
		WeimiNotice notice = new WeimiNotice(NoticeType.logging, debugStr, "");
		NotifyCenter.clientNotifyChannel.add(notice);
		String key = wChatStore.syncKeys.get(id);
		// This is never set to true here, even when the key was just initialised.
		boolean isFullSync = false;
		if (key == null) {
			if (DebugConfig.DEBUG) {
				System.out.println("首次访问，初始化synckey，全量");
			}
			key = TAG_SYNC_KEY;
			wChatStore.syncKeys.put(id, key);
		}

		WChatMessage.SyncReq.Builder builder = WChatMessage.SyncReq.newBuilder().setFolderId(id)
				.setIsFullSync(isFullSync).setKey(key);
		// Pending client metas are removed from the store, so each goes into at most one sync
		// request. If the put below is interrupted, they are not put back.
		Queue<WChatMessage.Meta> metas = wChatStore.sendMeta.remove(id);
		List<String> uuids = new ArrayList<String>();
		if (null != metas) {
			for (Iterator iterator = metas.iterator(); iterator.hasNext();) {
				WChatMessage.Meta meta = (WChatMessage.Meta) iterator.next();
				builder.addClientChanges(meta);
				uuids.add(meta.getId());
			}
		}
		boolean isSend = false;
		byte[] data = WeimiUtil.generateRequestEntity("Sync", 257, builder.build().toByteString(),
				Command.Sync);
		
		// The ids of the attached metas travel with the request.
		MessageEntity messageEntity = new MessageEntity(uuids, data);
		if (DebugConfig.DEBUG) {
			System.out.println(uuids + "############################### send sync request ###############################");
		}
		try {
			wChatStore.messageQ.put(messageEntity);
			isSend = true;
		} catch (InterruptedException e) {
			debugStr = "sync process InterruptedException about the " + id;
			notice = new WeimiNotice(NoticeType.logging, debugStr, "");
			NotifyCenter.clientNotifyChannel.add(notice);
			// An interruption is reported as error code 608, after a logging notice.
			throw new WChatException("sync请求被中断", e, 608);
		}
		return isSend;
	}
}
