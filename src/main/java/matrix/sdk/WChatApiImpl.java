/*
 * Implements the client API on the static managerCenter (connection, auth, uid, server addresses)
 * and wChatStore (outgoing messageQ, download records) inherited from BasicImpl. Message and file
 * calls check auth and input, turn group targets into group ids, open a conversation, then queue
 * MessageEntity objects or send a Meta, and return without waiting for replies. File operations
 * also arm setTimer under a file id. The short* methods make one HTTP GET carrying the token and
 * version headers and report through the caller's HttpCallback.
 */
package matrix.sdk;

import android.content.Context;

import com.google.protobuf.ByteString;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import matrix.sdk.countly.OpenUDID_manager;
import matrix.sdk.data.AuthResultData;
import matrix.sdk.message.ConvType;
import matrix.sdk.message.FileMessage;
import matrix.sdk.message.NetworkType;
import matrix.sdk.message.NoticeType;
import matrix.sdk.message.NotifyCenter;
import matrix.sdk.message.WChatException;
import matrix.sdk.message.WeimiNotice;
import matrix.sdk.protocol.FileID;
import matrix.sdk.protocol.MetaMessageType;
import matrix.sdk.protocol.WChatMessage;
import matrix.sdk.util.ApiHttpClient.HttpCallback;
import matrix.sdk.util.CheckUtil;
import matrix.sdk.util.DebugConfig;
import matrix.sdk.util.JsonBuilder;
import matrix.sdk.util.MessageEntity;
import matrix.sdk.util.WChatUtil;
import matrix.sdk.util.WeimiUtil;

public class WChatApiImpl extends BasicImpl implements WChatApi{

	@Override
	public void active(){
		doActive();
	}
	
	/**
	 * Downloads a whole file in one request: records a FileMessage for fileId whose msgId field
	 * holds the download path and whose received list starts empty, arms a one-slice timer, then
	 * queues one getFile request. Unlike downloadFile it does not refuse a fileId that already has
	 * a record; put replaces it.
	 */
	@Override
	public boolean downloadAllFile(String fileId, String downloadPath,
			int timeoutSecond) throws WChatException {
		if(DebugConfig.DEBUG)System.out.println("download："+fileId);
		CheckUtil.AuthCheck(managerCenter.isAuthed());
		CheckUtil.InputLengthCheck(CheckUtil.StringCheck(fileId, "fileId")+
				CheckUtil.StringCheck(downloadPath, "downloadPath"), null);
		// The connection check comes after the auth and input checks but before any record or
		// timer is created, so a failure with code 610 leaves wChatStore untouched.
		if(!managerCenter.isConnected())throw new WChatException("网络启动失败",610);
		
		FileMessage currentFile = new FileMessage();
		currentFile.fileId = fileId;
		currentFile.msgId = downloadPath;
		currentFile.hasReveive = new ArrayList<Integer>();
		wChatStore.downloadFileMessage.put(fileId, currentFile);
		setTimer(fileId,CheckUtil.TimeoutCheck(timeoutSecond, 1));
		
		MessageEntity me = WChatUtil.getFile(fileId);
		if(DebugConfig.DEBUG)System.out.println("############################### send donwload request ###############################");
		try {
			wChatStore.messageQ.put(me);
		} catch (InterruptedException e) {
			throw new WChatException("downloadFile请求被中断",e,608);
		}
		return true;
	}
	

	/**
	 * Requests a file slice by slice. It returns false at once, before any check, while a record
	 * for fileId exists in downloadFileMessage; the record is added below, so repeating the call
	 * for the same id is refused as long as that record stays.
	 */
	@Override
	public boolean downloadFile(String fileId, String downloadPath,
			int fileLengthByte,int[] indexes,int sliceSize, int timeoutSecond) throws WChatException {
		if(wChatStore.downloadFileMessage.containsKey(fileId))return false;
		if(DebugConfig.DEBUG)System.out.println("download："+fileId+";length："+fileLengthByte);
		CheckUtil.AuthCheck(managerCenter.isAuthed());
		
		CheckUtil.InputLengthCheck(CheckUtil.StringCheck(fileId, "fileId")
						+ CheckUtil.StringCheck(downloadPath, "downloadPath")+ CheckUtil.IntCheck(fileLengthByte, "filelengthByte"), null);
		if(!managerCenter.isConnected())throw new WChatException("网络启动失败",610);
		
		// A non-positive sliceSize falls back to 51200 bytes, which also keeps the divisions below
		// from dividing by zero.
		if(sliceSize<=0)sliceSize = 51200;
		int fileLimit;
		// Ceiling division for the slice count: 120000 bytes at 51200 gives 2 remainder 17600, so
		// 3 slices; 102400 gives exactly 2; a length of 0 gives 0 and nothing is queued.
		if(fileLengthByte % sliceSize == 0)
			fileLimit = fileLengthByte/sliceSize;
		else
			fileLimit = fileLengthByte/sliceSize+1;
		
		
		FileMessage currentFile = new FileMessage();
		currentFile.fileId = fileId;
		currentFile.msgId = downloadPath;
		currentFile.fileLength = fileLengthByte;
		currentFile.limit = fileLimit;
		currentFile.hasReveive = new ArrayList<Integer>();
		wChatStore.downloadFileMessage.put(fileId, currentFile);
		
		// TimeoutCheck gets the slice count here, where downloadAllFile passes 1.
		setTimer(fileId, CheckUtil.TimeoutCheck(timeoutSecond, fileLimit));
		
		List<Integer> indexList = null;
		// indexes are 1-based slice numbers; null means every slice, and numbers outside
		// 1..fileLimit are never matched.
		if(indexes!=null) {
			indexList = new LinkedList<Integer>();
			for(int i = 0; i < indexes.length; i++) {
				indexList.add(indexes[i]);
			}
		}
		
		for(int offset = 1;offset<=fileLimit;offset++){
			if(indexList!=null) {
				if(!indexList.contains(offset)) {
					continue;
				}
			}
			if(DebugConfig.DEBUG)System.out.println("文件:"+fileId+"共"+fileLimit+"片的第"+offset+"片的下载请求");
			MessageEntity me = WChatUtil.getFile(fileId, fileLimit, offset);
			if(DebugConfig.DEBUG)System.out.println("############################### send donwload request ###############################");
			try {
				wChatStore.messageQ.put(me);
			} catch (InterruptedException e) {
				// An interruption here leaves earlier slice requests queued and the record and
				// timer in place.
				throw new WChatException("downloadFile请求被中断",e,608);
			}
			// Progress is the share of slices requested so far, not received, using integer
			// division: slice 1 of 3 gives 33, slice 3 gives 100; skipped slices post nothing, so
			// a subset without the last slice never reports 100.
			WeimiNotice notice = 
					new WeimiNotice(NoticeType.downloadfileprogress,(offset*100/fileLimit),fileId);
			NotifyCenter.clientNotifyChannel.add(notice);
		}
		return true;
	}

	/**
	 * Forwards an already uploaded file by sending only a new file Meta pointing at oldfileId; no
	 * slice data is read or queued.
	 */
	@Override
	public boolean forwardFile(String msgID, String toID,
			String oldfileId, String filename,
			MetaMessageType forwardFileType, ConvType convType,
			byte[] extra, byte[] key, int fileSize, int sliceSize,
			int timeoutSecond) throws WChatException {
		if(DebugConfig.DEBUG)System.out.println("send file request ID:" + msgID+" to "+toID);
		String temp_toID = toID;
		// Group targets are converted to a group id before the checks, so TouidCheck and
		// createConversation both see the converted id.
		if(ConvType.group == convType)temp_toID = GroupIdConv.uidTogid(temp_toID);
		CheckUtil.AuthCheck(managerCenter.isAuthed());
		CheckUtil.InputLengthCheck(CheckUtil.StringCheck(msgID, "msgId")+
				CheckUtil.TouidCheck(temp_toID, managerCenter.getUid(),convType)
				+CheckUtil.StringCheck(oldfileId, "fileId")
				+CheckUtil.StringCheck(filename, "filename")
				+CheckUtil.StringCheck(forwardFileType.toString(), "type")
				+CheckUtil.StringCheck(convType.toString(), "convType"), extra);
		
		String threadID = createConversation(temp_toID, convType);
		// The timer is keyed by oldfileId with a one-slice timeout from timeoutSecond, while
		// sendMeta always gets 60 seconds; a sliceSize of 0 writes managerCenter's slice size into
		// the Meta.
		setTimer(oldfileId, CheckUtil.TimeoutCheck(timeoutSecond, 1));
		WChatMessage.Meta meta = WChatUtil.generatedFileMeta(msgID, oldfileId, temp_toID, forwardFileType, key, extra, fileSize, filename, sliceSize == 0?managerCenter.getSliceSize():sliceSize);
		sendMeta( threadID, meta,60);
		return true;
	}

	@Override
	public NetworkType getNetworkType() {
		return managerCenter.getNetworkType();
	}
	
	@Override
	public String getUID() {
		return managerCenter.getUid();
	}
	
	@Override
	public String getXWVersionInfo() {
		return managerCenter.getUseragent();
	}

	/**
	 * Initializes the SDK for the production platform with device info and appKey, then
	 * authenticates through OauthUser; a timeout of 0 becomes 60 seconds, other values pass
	 * unchanged.
	 */
	@Override
	public AuthResultData registerApp(Context context, String weimiAccount,
			String appKey, String weimiPwd, int timeoutSecond) throws WChatException {
		initSDK(context, prepareForDeviceInfo(), 
				"1.0", ServerType.weimiPlatform, "cn", "weibo", appKey);
		AuthResultData ard = OauthUser(weimiAccount, appKey, weimiPwd,true,(timeoutSecond==0)?60:timeoutSecond);
		return ard;
	}

	/**
	 * Uploads a local file in slices and then announces it with a Meta; returns the slice count so
	 * later calls can name slices by index. All slices are queued before the timer is armed and
	 * the Meta goes out.
	 */
	@Override
	public int sendFile(String msgId, String toId, String filePath,String filename,
					MetaMessageType fileType, int[] indexes,
					ConvType convType, byte[] extra, byte[] key,int timeoutSecond)
			throws WChatException {
		if(DebugConfig.DEBUG)System.out.println("send file request ID:"+msgId+" to "+toId);
		
		String temp_toID = toId;
		if(ConvType.group == convType)
			temp_toID = GroupIdConv.uidTogid(toId);
		
		/**此函数涉及到了读文件和网络请求等比较耗费时间的操作**/
		CheckUtil.AuthCheck(managerCenter.isAuthed());
		CheckUtil.InputLengthCheck(CheckUtil.StringCheck(msgId, "msgId")+
				CheckUtil.StringCheck(filePath, "filepath")+
				CheckUtil.StringCheck(filename, "filename")+
				CheckUtil.TouidCheck(temp_toID, managerCenter.getUid(),convType)
				+CheckUtil.StringCheck(fileType.toString(), "type")
				+CheckUtil.StringCheck(filename, "filename"), extra);
		String threadID = createConversation(temp_toID, convType);
		
		// The file id comes from the sender uid, the converted target id and msgId; it keys both
		// the timer and the Meta.
		String FileId = FileID.generateId(managerCenter.getUid(), temp_toID, msgId);
		
		
		List<Integer> indexList = null;
		if(indexes!=null) {
			indexList = new LinkedList<Integer>();
			for(int i = 0; i < indexes.length; i++) {
				indexList.add(indexes[i]);
			}
		}
		
		int sliceSize = managerCenter.getSliceSize();
		FileInputStream fis = null;
		try 
		{
			fis = new FileInputStream(new File(filePath));
			// available() is taken as the file size; an empty file fails with code 606 before
			// anything is queued, and the finally block still closes the stream.
			int size = fis.available();
			if(DebugConfig.DEBUG)System.out.println("发送文件的大小："+size);
			if(size<=0)throw new WChatException("发送文件不能为空",606); 
			int fileLimit;
			// Same ceiling division as downloadFile, with managerCenter's slice size; the last
			// buffer holds the remainder: 120000 bytes at 51200 gives 3 slices and a last buffer
			// of 120000 - 2*51200 = 17600 bytes, while 102400 bytes gives 2 slices and a full
			// 51200-byte last buffer.
			if(size % sliceSize == 0)
				fileLimit = size/sliceSize;
			else
				fileLimit = size/sliceSize+1;
			byte[] b = new byte[sliceSize];
			byte[] lastb = new byte[size-(fileLimit-1)*sliceSize];
			for(int i=1;i<=fileLimit;i++){
				if(indexList!=null) {
					if(!indexList.contains(i)) {
						// 跳过未请求的分片，使读取位置与分片号保持一致
						fis.skip(i!=fileLimit ? b.length : lastb.length);
						continue;
					}
				}
				// Every slice but the last is read into the one buffer b, reused on each pass; the
				// last slice uses lastb so its payload is exactly the remainder.
				if(i!=fileLimit) {
					fis.read(b);
					if(DebugConfig.DEBUG)System.out.println("文件ID："+FileId+"---发送第"+i+"片----大小："+b.length);
					MessageEntity me = WChatUtil.sendFile(i, fileLimit, b, FileId);
					wChatStore.messageQ.put(me);
				}
				else
				{
					fis.read(lastb);
					if(DebugConfig.DEBUG)System.out.println("文件ID："+FileId+"---发送第"+i+"片----大小："+lastb.length);
					MessageEntity me = WChatUtil.sendFile(i, fileLimit, lastb, FileId);
					wChatStore.messageQ.put(me);
				}
			}
			
			// The Meta is given the file timer's timeout plus 60 seconds, and it records the total
			// size and slice size, the two values downloadFile needs to rebuild the same slice
			// count.
			int effectiveTimeoutSecond = CheckUtil.TimeoutCheck(timeoutSecond, fileLimit);
			setTimer(FileId, effectiveTimeoutSecond);
			WChatMessage.Meta meta = WChatUtil.generatedFileMeta(msgId, FileId, temp_toID, fileType, key, extra, size, filename, sliceSize);
			sendMeta( threadID, meta,effectiveTimeoutSecond+60);
			
			return fileLimit;
		} 
		catch (IOException e)
		{
			throw new WChatException("要发送的文件读取失败",e,606);
		}
		catch (InterruptedException e) 
		{
			throw new WChatException("sendfile请求返回被中断",e,608);
		}
		finally
		{
			if(fis!=null) try { fis.close(); } catch (IOException e) {}
		}
	}

	@Override
	public boolean sendMixedText(String msgID, String toId, String text,
			ConvType convType, byte[] extra, int timeoutSecond)
			throws WChatException {
		// Shares sendTextUniform with sendText; only the Meta type differs, mixed here and text
		// there.
		return sendTextUniform(msgID, toId, text, convType, extra, timeoutSecond,
					MetaMessageType.mixed);
	}
	
	/**
	 * Sends a real-time notice as a JSON object with from, to, type and content, encoded as UTF-8
	 * and wrapped by generateRequestEntity under the name NoticeMessage. Unlike the other send
	 * calls it runs no auth or input checks, and its connection check comes only after the request
	 * bytes are built.
	 */
	@Override
	public boolean sendNoticeMessage(String toId,int type,String content)throws WChatException{
		JsonBuilder jb = new JsonBuilder();
		jb.append("from", managerCenter.getUid());
		jb.append("to", toId);
		jb.append("type", type);
		jb.append("content", content);
		ByteString bs = ByteString.copyFromUtf8(jb.flip().toString());
		byte[] send = WeimiUtil.generateRequestEntity("NoticeMessage", 274, bs, null);
		MessageEntity me = new MessageEntity(send);
		if(DebugConfig.DEBUG)System.out.println("########send noticemessage request ##############");
		if(!managerCenter.isConnected())throw new WChatException("网络启动失败",610);
		try
		{
			wChatStore.messageQ.put(me);
		} 
		catch (InterruptedException e) 
		{
			if(DebugConfig.DEBUG)System.out.println("sending notice message broken!");
		}
		// Returns true whenever the connection check passes; an interrupted put is only printed
		// when DebugConfig.DEBUG is set.
		return true;
	}

	@Override
	public boolean sendText(String msgID,String toId, String text, ConvType convType, byte[] extra,
			int timeoutSecond) throws WChatException {
		return sendTextUniform(msgID, toId, text, convType, extra, timeoutSecond,
					MetaMessageType.text);
	}
	
	/**
	 * Sends one voice clip as a single Meta, with TimeoutCheck applied to timeoutSecond for one
	 * slice.
	 */
	@Override
	public boolean sendVoice(String msgID, String toId, byte[] music, ConvType convType,
				byte[] extra, int timeoutSecond)throws WChatException {
		if(DebugConfig.DEBUG)System.out.println("sound to " + toId);
		CheckUtil.AuthCheck(managerCenter.isAuthed());
		// Here the checks see the raw toId; the group conversion comes afterwards, whereas
		// sendFile and forwardFile convert first.
		CheckUtil.InputLengthCheck(CheckUtil.StringCheck(msgID, "msgId")+
				CheckUtil.TouidCheck(toId, managerCenter.getUid(),convType)
				+CheckUtil.ByteArrayCheck(music, "audioData"), extra);
		int effectiveTimeoutSecond = CheckUtil.TimeoutCheck(timeoutSecond, 1);
		
		String threadID = toId;
		if(ConvType.group == convType)
			// 群聊
			threadID = GroupIdConv.uidTogid(toId);
		// threadID is the target id, converted for groups, and goes into the Meta; threadId is the
		// conversation returned by createConversation and is where sendMeta sends it.
		String threadId = createConversation( threadID, convType);
		
		WChatMessage.Meta meta = WChatUtil.generatedVoiceMeta(msgID, threadID, music, extra);
		sendMeta(threadId, meta,effectiveTimeoutSecond);
		
		return true;
	}

	@Override
	public boolean sendVoiceContinue(String uniqueMsgId, String toId,String spanId,int spanSequenceNo,boolean continueVoiceEnd,
			byte[] music, ConvType convType, byte[] extra, int timeoutSecond)
			throws WChatException {
		if(DebugConfig.DEBUG)System.out.println("sound to " + toId+" continue!");
		CheckUtil.AuthCheck(managerCenter.isAuthed());
		CheckUtil.IntCheck(spanSequenceNo, "spanSequenceNo");
		CheckUtil.InputLengthCheck(CheckUtil.StringCheck(uniqueMsgId, "msgId")+
				CheckUtil.TouidCheck(toId, managerCenter.getUid(),convType)
				+CheckUtil.StringCheck(spanId, "spanId")
				+CheckUtil.ByteArrayCheck(music, "audioData"), extra);
		int effectiveTimeoutSecond = CheckUtil.TimeoutCheck(timeoutSecond, 1);
		
		
		String threadID = toId;
		
		if(ConvType.group == convType)
			// 群聊
			threadID = GroupIdConv.uidTogid(toId);
		String threadId = createConversation(threadID, convType);
		// An end marker overrides any given spanSequenceNo with -1, so the closing clip of a span
		// always carries sequence -1.
		if(continueVoiceEnd)spanSequenceNo=-1;
		WChatMessage.Meta meta = WChatUtil.generatedContinuousVoiceMeta(uniqueMsgId, threadID, spanId, spanSequenceNo, music, extra);
		sendMeta(threadId, meta,effectiveTimeoutSecond);
		
		return true;
	}
	
	private boolean isShort = true;
	public void setIsShort(){
		isShort = !isShort;
	}
	
	@Override
	public boolean shortDelBlack(String senderId, ConvType convType, 
			HttpCallback callback, int timeoutSecond) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("Authorization",managerCenter.getToken());
		map.put("X-WVersion",managerCenter.getUseragent());
		String params = "reciver_id="+managerCenter.getUid()
				+"&sender_id="+senderId
				+"&type="+convType.name();
		String scheme;
		scheme = "http://";
		return shortConnect.shortConnect(scheme+managerCenter.getServerIp()
					+"/push/ios/offlinenotice/blackmember/del", map,params,RequestType.GET,null,null,callback,timeoutSecond);
	}

	@Override
	public boolean shortAddBlack(String senderId, ConvType convType, 
			HttpCallback callback, int timeoutSecond) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("Authorization",managerCenter.getToken());
		map.put("X-WVersion",managerCenter.getUseragent());
		String params = "reciver_id="+managerCenter.getUid()
				+"&sender_id="+senderId
				+"&type="+convType.name();
		String scheme;
		scheme = "http://";
		return shortConnect.shortConnect(scheme+managerCenter.getServerIp()
					+"/push/ios/offlinenotice/blackmember/add", map,params,RequestType.GET,null,null,callback,timeoutSecond);
	}

	@Override
	public boolean shortGetBlack(HttpCallback callback, int timeoutSecond) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("Authorization",managerCenter.getToken());
		map.put("X-WVersion",managerCenter.getUseragent());
		String params = "reciver_id="+managerCenter.getUid();
		String scheme;
		scheme = "http://";
		return shortConnect.shortConnect(scheme+managerCenter.getServerIp()
					+"/push/ios/offlinenotice/blackmember/get", map,params,RequestType.GET,null,null,callback,timeoutSecond);
	}

	/**
	 * Unlike the other short calls, the URL comes from getHistoryServerIp with no scheme added,
	 * the token is also sent in the query prefixed with "MAuth ", and type is always single
	 * whatever tId refers to.
	 */
	@Override
	public boolean shortGetHistoryByTime(String tId, long timestamp, int num,
			HttpCallback callback, int timeoutSecond) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("Authorization",managerCenter.getToken());
		map.put("X-WVersion",managerCenter.getUseragent());
		String params;
		params = "token=MAuth "+managerCenter.getToken()+"&uId="+managerCenter.getUid()+"&tId="+tId
					+"&timestamp="+timestamp+"&num="+num+"&type="+ConvType.single.name();
		return shortConnect.shortConnect(managerCenter.getHistoryServerIp() + "/getHistoryMessage", map,params,RequestType.GET,null,null,callback,timeoutSecond);
	}

	/**
	 * The push calls also send X-Client-ID; device_token is "android-" plus the OpenUDID,
	 * URL-encoded, and the time bounds are passed as given.
	 */
	@Override
	public boolean shortPushCreate(String timeStart, String timeEnd,
			HttpCallback callback, int timeoutSecond) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("Authorization",managerCenter.getToken());
		map.put("X-WVersion",managerCenter.getUseragent());
		map.put("X-Client-ID",managerCenter.clientId);
		String params = "user_id="+managerCenter.getUid()+"&data_type=63&device_token="
				+URLEncoder.encode("android-"+OpenUDID_manager.getOpenUDID())+"&start_time="+timeStart
				+"&end_time="+timeEnd;
		String scheme;
		scheme = "http://";
		return shortConnect.shortConnect(scheme+managerCenter.getServerIp()
					+"/push/ios/subscribe/create", map,params,RequestType.GET,null,null,callback,timeoutSecond);
	}

	/**
	 * Reads the current user's push subscription with the same headers as shortPushCreate and only
	 * user_id as parameter.
	 */
	@Override
	public boolean shortPushShowUser(HttpCallback callback, int timeoutSecond) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("Authorization",managerCenter.getToken());
		map.put("X-WVersion",managerCenter.getUseragent());
		map.put("X-Client-ID",managerCenter.clientId);
		String params = "user_id="+managerCenter.getUid();
		String scheme;
		scheme = "http://";
		return shortConnect.shortConnect(scheme+managerCenter.getServerIp()
					+"/push/ios/subscribe/show", map,params,RequestType.GET,null,null,callback,timeoutSecond);
	}

	@Override
	public AuthResultData testRegisterApp(Context context, String weimiAccount,
			String appKey, String weimiPwd, int timeoutSecond)throws WChatException {
		initSDK(context, prepareForDeviceInfo(), 
				"1.0", ServerType.weimiTestPlatform, "cn", "weibo", appKey);
		AuthResultData ard = OauthUser(weimiAccount, appKey, weimiPwd,true,(timeoutSecond==0)?60:timeoutSecond);
		return ard;
	}
	
}
