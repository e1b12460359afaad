/*
 * Implements the client session lifecycle on top of the shared static state in ManagerCenter and
 * WChatStore. Login runs OauthUser, an HTTP token exchange, and then authWChat. authWChat sends a
 * handshake through syncQueue and, on success, starts the heartbeat and marks the session authed;
 * logout undoes this. Requests travel as MessageEntity objects put on wChatStore.messageQ.
 * Blocking calls read their reply back from syncBlockingQ by callback id, while asynchronous sends
 * arm a per-tag timeout in tagTimeList through setTimer. initSDK sets the context, device info,
 * platform info and base URL that the other calls read.
 */
package matrix.sdk;

import android.content.Context;
import android.content.IntentFilter;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import matrix.sdk.countly.Countly;
import matrix.sdk.countly.OpenUDID_manager;
import matrix.sdk.data.AuthResultData;
import matrix.sdk.message.ConvType;
import matrix.sdk.message.NoticeType;
import matrix.sdk.message.NotifyCenter;
import matrix.sdk.message.WChatException;
import matrix.sdk.message.WeimiNotice;
import matrix.sdk.protocol.FolderID;
import matrix.sdk.protocol.MetaMessageType;
import matrix.sdk.protocol.SyncKey;
import matrix.sdk.protocol.WChatMessage;
import matrix.sdk.protocol.Weimi;
import matrix.sdk.udp.SendSipUDPServer;
import matrix.sdk.udp.SyncSipUDPClient;
import matrix.sdk.util.CheckUtil;
import matrix.sdk.util.DebugConfig;
import matrix.sdk.util.DeviceInfo;
import matrix.sdk.util.HeartBeat;
import matrix.sdk.util.ManagerCenter;
import matrix.sdk.util.MessageEntity;
import matrix.sdk.util.NetworkReceiver;
import matrix.sdk.util.WChatStore;
import matrix.sdk.util.WChatUtil;
import matrix.sdk.util.WeimiUtil;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class BasicImpl {
	protected static WChatStore wChatStore;
	protected static ManagerCenter managerCenter;
	/**
	 * Kept from initSDK so logout can unregister the network receiver; it stays null until initSDK
	 * runs, and logout then skips unregistering.
	 */
	private  static Context appContext;
	private NetworkReceiver networkReceiver = new NetworkReceiver();
	protected ShortConnect shortConnect = new ShortConnect();

	/**
	 * Returns success at once when already authed. Otherwise it trades the udid token for access
	 * and refresh tokens over HTTP, then performs the WOAuthShake handshake. isBackground is
	 * stored first, so it decides between reconnect and logout if the handshake fails.
	 */
	protected AuthResultData OauthUser(String token,String client_id,String appSecret,boolean isBackground,int timeout)throws WChatException {
		AuthResultData rs = null;
		managerCenter.isBackground = isBackground;
		if(managerCenter.isAuthed()){
			rs = new AuthResultData(true,null);
		}else{
			managerCenter.checkDeviceInfo();
			CheckUtil.StringCheck(token, "udid");
			timeout = CheckUtil.TimeoutCheck(timeout,2);
			HttpPost httpRequest = new HttpPost(managerCenter.getUrl()+"/app/token");					
			List <NameValuePair> params = new ArrayList<NameValuePair>(); 
			params.add(new BasicNameValuePair("redirect_url","urn:ietf:wg:oauth:2.0:oob"));
			params.add(new BasicNameValuePair("grant_type","udid"));
			params.add(new BasicNameValuePair("udid",token));
			params.add(new BasicNameValuePair("client_id",client_id));
			params.add(new BasicNameValuePair("client_secret",appSecret));
			try {
				httpRequest.setEntity(new UrlEncodedFormEntity(params,"utf-8")); 
			} catch (UnsupportedEncodingException e3) {
				e3.printStackTrace(); 
			}
			HttpParams params_n = new BasicHttpParams();     
			// Pool wait, connect and read each time out after 5 seconds whatever the timeout
			// argument is; that argument only governs the handshake wait.
			ConnManagerParams.setTimeout(params_n, 5000L);
			HttpConnectionParams.setConnectionTimeout(params_n, 5000);
			HttpConnectionParams.setSoTimeout(params_n, 5000);
			HttpResponse httpResponse;
			try {
				httpResponse = new DefaultHttpClient(params_n).execute(httpRequest); 
				// Tokens are stored only on HTTP 200 with a result object that holds both tokens;
				// any other reply falls through to the handshake without new tokens.
				if(httpResponse.getStatusLine().getStatusCode()==200){ 
					String strResult = EntityUtils.toString(httpResponse.getEntity(),"utf-8").trim();
					JSONObject js = new JSONObject(strResult);
					if(js.has("result")){
						js = js.getJSONObject("result");
						if(js.has("refresh_token") && js.has("access_token")){
							managerCenter.setOtoken(js.getString("access_token"));
							managerCenter.setRefreshToken(js.getString("refresh_token"));
						}
					}
				}  
			} catch (Exception e) {
				// Any network or JSON error here surfaces as code 602, and the handshake is not
				// attempted.
				throw new WChatException(e.getMessage(),602);
			} 
			managerCenter.setAuthType("WOAuth");
			managerCenter.setOauth(true);
			rs  = authWChat("WOAuthShake", timeout);
		}
		return rs;
	}

	/**
	 * Sends a handshake of the given type and blocks up to timeout seconds for the matching reply.
	 * The reply's uid, slice size, miss timeout or system time, and userInfo are copied into
	 * shared state. On success the session token is taken from the packet text, the heartbeat
	 * starts and the session is flagged authed.
	 */
	protected AuthResultData authWChat(String type,int timeout)throws WChatException {
		int code = 0;
		int status = 0;
		String errorMsg = null;
		AuthResultData rs = new AuthResultData();
		byte[] data = WeimiUtil.generateRequestEntityHandshake(type);
		MessageEntity messageEntity = new MessageEntity(data);
		Weimi.WeimiPacket weimiPacket;
		try {
			weimiPacket = syncQueue(messageEntity, type, timeout);
			managerCenter.setUid(weimiPacket.getUid());
			// Errors while reading the JSON are ignored, so a reply without usable content still
			// authenticates; only handshakeCode 600 or 601 marks it failed.
			try 
			{
				if(weimiPacket.getContent() != null)
				{
					String json = weimiPacket.getContent().toStringUtf8();
					if(json.length() > 0){
						JSONObject jobject = new JSONObject(json);
						if(jobject.has("handshakeCode")){
							code = jobject.getInt("handshakeCode");
							if(600 == code || 601 == code){
								errorMsg = jobject.getString("content");
								status = 1; //异常
							}
						}
						if(jobject.has("conf")){
							JSONObject obj = jobject.getJSONObject("conf");
							// pieceSize is read without a has() check, so a conf object lacking it
							// throws here and the remaining fields (userInfo, systemTime) are not
							// read.
							int _sliceSize = obj.getInt("pieceSize");
							if(_sliceSize > 0){
								managerCenter.setSliceSize(_sliceSize);
							}
							// missTimeout applies only with media enabled; systemTime below
							// applies only without it.
							if(managerCenter.MediaEnable)
							{
								int _missTimeout = obj.getInt("missTimeout");
								SyncSipUDPClient.instance().missTimeout = _missTimeout;
							}
						}
						if(jobject.has("userInfo")){
							JSONObject obj = jobject.getJSONObject("userInfo");
							rs.userInfo = obj.toString();
						}
						if(!managerCenter.MediaEnable)
						{
							if(jobject.has("systemTime")){
								long systemTime = jobject.getLong("systemTime");
								SyncSipUDPClient.instance().systemTime = systemTime;
							}
						}
					}
				}
			} catch(Exception e){}
			// These throws happen inside the outer try, so they also reach the catch below and
			// trigger reconnect or logout; handshake code 601 is reported as status 620.
			if(status == 1){
				switch (code) {
				case 600:
					throw new WChatException(errorMsg,600);
				case 601:
					throw new WChatException(errorMsg, 620);
				default:break;
				}
			}
			managerCenter.setToken(weimiPacket.getText());
			managerCenter.setAuthType("MAuth");
		} catch (WChatException e) {
			// After a failed handshake, a background login schedules a reconnect and a foreground
			// one logs out, which clears all session state. Either way the original status code is
			// rethrown.
			if(DebugConfig.DEBUG)System.out.println("Auth failed before foldersync!");
			WeimiNotice weimiNotice = new WeimiNotice(NoticeType.logging, "Auth failed before foldersync!", "");
			NotifyCenter.clientNotifyChannel.add(weimiNotice);
			if(managerCenter.isBackground){
				managerCenter.reConnectLater();
			}else{
				logout();
			}
			throw new WChatException(e.getMessage(),e,e.getStatusCode());
		}
		WChatUtil.getUnreadItem();
		// The heartbeat starts only after a successful handshake; logout stops it.
		HeartBeat.startTimer(240, 240);
		managerCenter.setAuthed(true);
		if(managerCenter.CountlyEnable)Countly.sharedInstance().onStart();
		rs.success = true;
		return rs;
	}

	/**
	 * Derives the conversation key from the own uid and the peer or group id. The key is
	 * registered in syncKeys with the initial tag sync key only when absent, so an existing entry
	 * keeps its value. A null or other convType throws 603.
	 */
	protected String createConversation(String toUid,ConvType convType)throws WChatException{
		String  convKey = "";
		if(DebugConfig.DEBUG)System.out.println("Create conversation with " + toUid);
		if(ConvType.single == convType){
			convKey = FolderID.onConversation(managerCenter.getUid(), toUid);
			if(!wChatStore.syncKeys.containsKey(convKey)){
				wChatStore.syncKeys.put(convKey, WChatUtil.TAG_SYNC_KEY);
				if(DebugConfig.DEBUG)System.out.println("Create conversation with " + toUid + " successed!");
			}
		}else if(ConvType.group == convType){
			convKey = FolderID.onGroup(managerCenter.getUid(), toUid);
			if(!wChatStore.syncKeys.containsKey(convKey)){
				wChatStore.syncKeys.put(convKey, WChatUtil.TAG_SYNC_KEY);
			}
		}else{
			throw new WChatException("聊天类型需要指定",603);
		}
		return convKey;
	}

	/**
	 * Requests a heartbeat after resetting the retry counter. Without a connection, a
	 * HeartbeatTask is scheduled one second later and its future is stored under HeartbeatActive;
	 * with one, the request is queued directly. An interrupted put is only logged.
	 */
	protected void doActive(){
		byte[] data = WeimiUtil.generateRequestEntity("HeartbeatActive", 1, null,null);
		MessageEntity messageEntity = new MessageEntity(data);
		managerCenter.reSetRetryCon();
		HeartbeatTask heartbeatTask = new HeartbeatTask(this);
		if(!managerCenter.isConnected()){
			ScheduledFuture scheduledFuture = managerCenter.scheduledTimer.schedule(heartbeatTask,1,TimeUnit.SECONDS);
			wChatStore.tagTimeList.put("HeartbeatActive", scheduledFuture);
		}else{
			try {
				wChatStore.messageQ.put(messageEntity);
			} catch (InterruptedException e) {
				if(DebugConfig.DEBUG)System.out.println("发送心跳请求被中断!");
			}
		}
	}	

	/**
	 * Walks the current user's root folder, registering every child id as a sync key and
	 * collecting conversation ids with their type. The result is always announced as a
	 * conversation notice. Its tag is "true" only when the walk reached an empty next key; a
	 * timeout, a failed reply or an unparsable response ends the walk with "false" and whatever
	 * was collected so far.
	 */
	protected void folderSync(){
		String uid = managerCenter.getUid();
		MessageEntity messageEntity = null;
		WChatMessage.FolderSyncResp folderSycResponse = null;
		String rootID = FolderID.onRoot(uid);
		HashMap<String, ConvType> convs = new HashMap<String, ConvType>();
		String tag = "false";
		while (true) {
			messageEntity = WChatUtil.folderSync(rootID);
			try {
				if(DebugConfig.DEBUG)System.out.println("############################### send folderSync request ###############################");
				Weimi.WeimiPacket weimiPacket = syncQueue(messageEntity, "FolderSync",60);
				folderSycResponse = WChatMessage.FolderSyncResp.parseFrom(weimiPacket.getContent().toByteArray());
				for(String  childId : folderSycResponse.getChildIdList()){
					wChatStore.syncKeys.put(childId, WChatUtil.TAG_SYNC_KEY);
					// Child ids are split on '-': the second part names the kind and the third is
					// the id, so an id shaped a-<CONV_TAG>-42 maps 42 to single. Ids with fewer
					// than three parts, or of property kind, are registered but not reported.
					String[] splitKey = childId.split("-");
					if(splitKey.length >= 3){
						String tp = splitKey[1]; String fid = splitKey[2];
						if(FolderID.CONV_TAG.equals(tp)){
							convs.put(fid, ConvType.single);
						}else if(FolderID.GROU_TAG.equals(tp)){
							convs.put(fid, ConvType.group);
						}else if(FolderID.PROP_TAG.equals(tp)){
						}
					}
				}
				// a non-empty next key repeats the request
				if(!SyncKey.isEmpty(folderSycResponse.getNextKey()))continue;
				tag = "true";
			} catch (WChatException e) {} catch (InvalidProtocolBufferException e) {}
			if(DebugConfig.DEBUG)System.out.println("############################### receive folderSync response #############################");
			break;
		}
		WeimiNotice weimiNotice = new WeimiNotice(NoticeType.conversation, convs, tag);
		NotifyCenter.clientNotifyChannel.add(weimiNotice);
	}

	/**
	 * Stores device info and the application context, listens for connectivity changes and sets
	 * platform info. The short-connect base URL is refreshed only afterwards, because it reads the
	 * URL just set.
	 */
	protected void initSDK(Context context,DeviceInfo deviceInfo,String pkey,ServerType type,String debugPkey,String url,String file)throws WChatException{
		context = context.getApplicationContext();
		managerCenter.setDeviceInfo(deviceInfo);
		managerCenter.setContext(context);
		appContext = context;
		try {
			IntentFilter filter = null;  
			filter = new IntentFilter();  
			filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");  
			filter.setPriority(1000);  
			// A failure to register the receiver is ignored and initialisation continues.
			context.registerReceiver(networkReceiver, filter);
		} catch (Exception e) {}
		managerCenter.setPlatformInfo(pkey, type, debugPkey, url, file);
		shortConnect.resetBaseUrl();
		// With media enabled, the UDP send server runs on its own pooled thread, and neither
		// Countly nor OpenUDID is set up.
		if(managerCenter.MediaEnable){
			ExecutorService threadPool = Executors.newCachedThreadPool();  
			threadPool.execute(SendSipUDPServer.instance());  
		}else{
			if(managerCenter.CountlyEnable){
				Countly.sharedInstance().init(context);
			}else{
				OpenUDID_manager.sync(context); 
			}
		}
	}

	/**
	 * Tears the session down and always returns true. It queues a Logout request, blocks the
	 * caller for one second, then clears the authed flag, heartbeat, manager and store state and
	 * the notify center. Every failure along the way is swallowed.
	 */
	public boolean logout(){
		if(DebugConfig.DEBUG)System.out.println("User exec logout");
		try {
			byte[] entityData = WeimiUtil.generateRequestEntity("Logout", 400, null,null);
			MessageEntity messageEntity = new MessageEntity(entityData);
			WChatStore.getWChatStore().messageQ.put(messageEntity);
		} catch (Exception e) {}
		try {Thread.sleep(1000);} catch (InterruptedException e) {}
		managerCenter.setAuthed(false);
		// Not in background any more either, so stopping the network schedules no reconnect.
		managerCenter.isBackground = false;
		HeartBeat.stopTimer();
		managerCenter.clear();
		NotifyCenter.closeNotifyCenter();
		wChatStore.clearWChatStore();
		if(managerCenter.CountlyEnable)Countly.sharedInstance().onStop();
		try {
			// appContext is null if initSDK never ran. Unregistering a receiver that is not
			// registered throws, and the catch absorbs that.
			if(appContext != null && networkReceiver != null)
				appContext.unregisterReceiver(networkReceiver);
		} catch (Exception e) {}
		if(DebugConfig.DEBUG)System.out.println("User exec logout completed");
		return true;
	}

	/**
	 * Fills a DeviceInfo with the fixed client version 7.7 and the device model name from
	 * android.os.Build.
	 */
	protected DeviceInfo prepareForDeviceInfo(){
		DeviceInfo deviceInfo = new DeviceInfo();
		deviceInfo.clientVersionMajor = 7;
		deviceInfo.clientVersionMinor = 7;
		deviceInfo.deviceType = android.os.Build.MODEL;
		return deviceInfo;
	}

	/**
	 * Sends str as UTF-8 content tagged with msgId and returns true once it is queued; the reply
	 * is not awaited here. The timer is armed before the put, so it still runs if queuing is
	 * interrupted (code 608). Without a connection nothing is queued and 610 is thrown.
	 */
	protected boolean sendCommRequest(String str,int operationNumber,byte[] token,String msgId,int timeout)throws WChatException{
		ByteString content = ByteString.copyFromUtf8(str);
		byte[] entityData = WeimiUtil.generateRequestEntityExt(msgId, operationNumber, content,token);
		MessageEntity messageEntity = new MessageEntity(entityData);
		if(managerCenter.isConnected()){
			setTimer(msgId, timeout);
			if(DebugConfig.DEBUG)System.out.println("############################### send weiboex request ###############################");
			try {
				wChatStore.messageQ.put(messageEntity);
			} catch (InterruptedException e) {
				throw new WChatException("发送微博接口请求被中断", e, 608);
			}
		}else{
			WeimiNotice weimiNotice = new WeimiNotice(NoticeType.logging, "网络中断 sendCommRequest", "");
			NotifyCenter.clientNotifyChannel.add(weimiNotice);
			throw new WChatException("网络启动失败", 610);
		}
		return true;
	}

	/**
	 * Adds metaObject to the conversation's FIFO outgoing list in sendMeta, creating the list on
	 * first use. It then arms a timeout keyed by the meta id and asks WChatUtil to sync the
	 * conversation. The connection check comes first, so a disconnected call leaves no queued meta
	 * or timer behind.
	 */
	protected void sendMeta(String convKey,WChatMessage.Meta metaObject,int timeout)throws WChatException{
		if(DebugConfig.DEBUG)System.out.println("发送消息："+metaObject.getId()+"-------------------------");
		if(!managerCenter.isConnected()){
			WeimiNotice weimiNotice = new WeimiNotice(NoticeType.logging, "网络中断 sendMeta", "");
			NotifyCenter.clientNotifyChannel.add(weimiNotice);
			throw new WChatException("网络启动失败",610);
		}
		Queue queue = (Queue) wChatStore.sendMeta.get(convKey);
		if(queue == null){
			queue = new LinkedList<Object>();
			wChatStore.sendMeta.put(convKey, queue);
		}
		queue.add(metaObject);
		wChatStore.sendMeta.put(convKey, queue);
		setTimer(metaObject.getId(), timeout);
		WChatUtil.sync(convKey);
	}

	/**
	 * The values returned by the three checks are summed and checked together with the token. For
	 * group chats toUid is converted with GroupIdConv before the conversation key and the meta are
	 * built, so both use the converted id.
	 */
	protected boolean sendTextUniform(String msgId,String toUid,String text,ConvType convType,byte[] token,int timeout,MetaMessageType metaMessageType)throws WChatException{
		if(DebugConfig.DEBUG)System.out.println("say to " + toUid + ":" + text);
		CheckUtil.AuthCheck(managerCenter.isAuthed());
		int textLength = CheckUtil.StringCheck(msgId, "msgId");
		textLength += CheckUtil.StringCheck(text, "text");
		textLength += CheckUtil.TouidCheck(toUid,managerCenter.getUid(), convType);
		CheckUtil.InputLengthCheck(textLength,token);
		if(ConvType.group == convType){
			toUid = GroupIdConv.uidTogid(toUid);	
		}
		sendMeta(createConversation(toUid, convType), WChatUtil.generatedTextMeta(msgId,toUid,text,token,metaMessageType), timeout);
		return true;
	}

	/**
	 * Schedules a TagTimeoutTask for tag after timeout seconds and records its future in
	 * tagTimeList under that same tag.
	 */
	protected void setTimer(String tag,int timeout){
		TagTimeoutTask tagTimeoutTask = new TagTimeoutTask(this,tag);
		ScheduledFuture scheduledFuture = managerCenter.scheduledTimer.schedule(tagTimeoutTask,timeout,TimeUnit.SECONDS);
		wChatStore.tagTimeList.put(tag, scheduledFuture);
	}

	/**
	 * Blocking request and reply over the long connection: it ensures a connection, queues the
	 * entity, then waits on syncBlockingQ for a packet whose callback id equals type. Error codes
	 * are 610 for no connection, 608 for an interrupt, 601 for a timeout and 609 for a non-200
	 * reply.
	 */
	protected Weimi.WeimiPacket syncQueue(MessageEntity messageEntity,String type,int timeout)throws WChatException{
		if(managerCenter.startConnection(false)){
			if(DebugConfig.DEBUG)System.out.println("send Auth request!");
			WeimiNotice weimiNotice = new WeimiNotice(NoticeType.logging, "send Auth request!", "");
			NotifyCenter.clientNotifyChannel.add(weimiNotice);
		}else{
			WeimiNotice weimiNotice = new WeimiNotice(NoticeType.logging, "网络中断 syncQueue", "");
			NotifyCenter.clientNotifyChannel.add(weimiNotice);
			throw new WChatException("网络启动失败",610);
		}
		try {
			// Clearing before the put drops stale replies from earlier requests, so none can be
			// taken as this request's answer.
			wChatStore.syncBlockingQ.clear();
			wChatStore.messageQ.put(messageEntity);
		} catch (InterruptedException e) {
			throw new WChatException(type + "请求被中断", e,608);
		}
		try {
			do{
				// Each poll waits up to timeout seconds afresh, so unrelated 200 replies stretch
				// the total wait. With timeout 60, a foreign reply at 50 s starts a new 60 s wait,
				// up to 110 s overall.
				Weimi.WeimiPacket weimiPacket = (Weimi.WeimiPacket)wChatStore.syncBlockingQ.poll(timeout, TimeUnit.SECONDS);
				// Once this request's reply arrives (or none does), anything else queued is
				// discarded. A non-200 packet fails the call even if it belongs to another request.
				if(null == weimiPacket || type.equals(weimiPacket.getCallbackId()))wChatStore.syncBlockingQ.clear();
				if(null == weimiPacket)throw new WChatException(type + "请求超时",601);
				if(weimiPacket.getCode() != 200)throw new WChatException(type + "请求失败",609);
				if(type.equals(weimiPacket.getCallbackId())){
					return weimiPacket;
				}
			}while(true);
		} catch (InterruptedException e) {
			throw new WChatException(type + "回复被中断", e,608);
		}
	}
}
