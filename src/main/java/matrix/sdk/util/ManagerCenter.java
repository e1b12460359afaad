/*
 * Holds the SDK's process-wide connection and login state in a single instance created on first
 * use, and drives connecting, re-authenticating and delayed reconnecting. Setup runs through
 * setDeviceInfo, then setPlatformInfo (which reads deviceInfo), then the credential setters.
 * getAuthHeader and getHandshakeReq turn that state into handshake headers. startConnection
 * resolves a list of gateway hosts, probes them until one answers and, when a login is present,
 * runs reAuthWChat, which sends a handshake through the shared WChatStore queues and waits for the
 * reply. reConnectLater schedules a ReconnectTask on scheduledTimer with a growing delay, and
 * every step reports progress as WeimiNotice entries on NotifyCenter.clientNotifyChannel.
 */
package matrix.sdk.util;

import android.content.Context;
import android.net.NetworkInfo;

import com.google.protobuf.ByteString;

import java.net.InetSocketAddress;
import java.util.LinkedList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import matrix.sdk.ServerType;
import matrix.sdk.WeimiInfo;
import matrix.sdk.countly.Countly;
import matrix.sdk.countly.OpenUDID_manager;
import matrix.sdk.message.NetworkType;
import matrix.sdk.message.NoticeType;
import matrix.sdk.message.NotifyCenter;
import matrix.sdk.message.WChatException;
import matrix.sdk.message.WeimiNotice;
import matrix.sdk.protocol.Weimi;
import matrix.sdk.protocol.Weimi.Attribute;
import matrix.sdk.protocol.Weimi.HttpReq;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class ManagerCenter {

	public static int UDP_WchatPort = 9090;
	public static int UDP_MediaPort = 5050;

	/**
	 * Key under which the pending reconnect future is stored in wChatStore.tagTimeList;
	 * reConnectLater checks it so a second timer is not queued while one is recorded.
	 */
	protected static String retryConnectMsgid = "retry_msg_01";

	static ManagerCenter managerCenter;
	static WChatStore wChatStore = WChatStore.getWChatStore();
	
	private boolean authHeader = false;
	private String authType;
	private boolean oauth = false;
	private boolean authed = false;
	public String clientId;
	private DeviceInfo deviceInfo;
	private String refreshToken;
	/**
	 * Volatile because reAuthWChat's wait loop reads it while other threads may change it.
	 */
	private volatile boolean connected = false;
	private String oauthToken;
	private String serverIp;
	private String ableHost;
	private String useragent;
	private int netType = 100;
	/**
	 * 50 * 1024 = 51200 bytes.
	 */
	private int sliceSize = 50 * 1024;
	private int metaMaxLength = 50 * 1024;
	private byte protocolVersion = 10;
	public String sdkVersion = "0.1.2";
	private String historyServerIp = "http://history.example";
	/**
	 * Candidate gateway hosts, filled by startConnection from the hosts list response, with
	 * getServerIp() appended after them.
	 */
	private LinkedList serverList = new LinkedList();
	private String uid;
	private String url;
	private String hostsUrl;
	private volatile String token;
	private String usernamePassword;
	private String useragentUnused;
	private String language = "";
	/**
	 * Static retry counter that picks the reconnect delay in reConnectLater; it is reset by
	 * reSetRetryCon and by the constructor.
	 */
	protected static int retryConnectTimes = 0;
	private volatile NetworkType networkType = NetworkType.NONE;

	/**
	 * Three-thread pool that runs the delayed ReconnectTask instances.
	 */
	public ScheduledExecutorService scheduledTimer = Executors.newScheduledThreadPool(3);

	private ManagerCenter() {
		retryConnectTimes = 0;
	}

	
	public boolean isBackground = false;
	
	public boolean MediaEnable = false;
	
	/**
	 * 是否启用Countly
	 */
	public boolean CountlyEnable = false;

	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static ManagerCenter getInstance() {
		if (managerCenter == null) {
			managerCenter = new ManagerCenter();
		}
		return managerCenter;
	}

	/**
	 * Test connection of the server is available
	 */
	private boolean isServerReachable(String server) {
		// The gateway port (setting "matrix.sdk.gatewayPort", 9090 by default) is always tried; 8080 is
		// tried as a fallback only on WIFI.
		if (NetworkConnection.connect(new InetSocketAddress(server, Integer.getInteger("matrix.sdk.gatewayPort", 9090))))
			return true;
		/* WIFI 链接是放开8080端口 */
		else if (getNetworkType().equals(NetworkType.WIFI) && NetworkConnection.connect(new InetSocketAddress(server, 8080)))
			return true;
		// Reached when the gateway port fails and either the network is not WIFI or port 8080 also
		// fails.
		return false;
	}

	/**
	 * Error code 603 signals missing setup; setPlatformInfo reads deviceInfo.udid, so device info
	 * must be set before it.
	 */
	public void checkDeviceInfo() throws WChatException {
		if (deviceInfo == null)
			throw new WChatException("请先设置设备信息", 603);
	}

	/**
	 * Stops the socket and drops every credential; authType, uid, ableHost, serverList and the
	 * authed flag keep their values.
	 */
	public void clear() {
		if (DebugConfig.DEBUG)
			System.out.println("Clear managerCenter information");
		//关闭网络
		NetworkConnection.stop();
		usernamePassword = null;
		token = null;
		oauthToken = null;
		refreshToken = null;
		deviceInfo = null;
	}

	public String getAbleHost() {
		return ableHost;
	}

	public String getAuthHeader() {
		// Picks the credential by authType prefix: MAuth gives the session token, the Basic family
		// gives the encrypted username:password, the OAuth family gives the encrypted OAuth token,
		// and any other or null type gives null. For example, "MWOAuth" returns oauthToken.
		String authHeader = null;
		if (authType != null) {
			if (authType.startsWith("MAuth"))
				authHeader = getToken();
			else if (authType.startsWith("Basic") || authType.startsWith("MBasic") || authType.startsWith("WBasic") || authType.startsWith("MWBasic"))
				authHeader = usernamePassword;
			else if (authType.startsWith("OAuth") || authType.startsWith("MOAuth") || authType.startsWith("WOAuth") || authType.startsWith("MWOAuth"))
				authHeader = this.oauthToken;
		}
		return authHeader;
	}

	public String getAuthType() {
		return authType;
	}

	Context mContext;

	public Context getContext() {
		return mContext;
	}

	protected HttpReq.Builder getHandshakeReq() {
		// Each header is added only when its value is non-null, and X-Provider is always sent.
		HttpReq.Builder req = HttpReq.newBuilder();
		// 认证类型和授权信息
		String authType = this.getAuthType();
		String authHeader = this.getAuthHeader();
		if (authType != null && authHeader != null) {
			// The value joins type and credential with a space, e.g. "Basic " followed by the
			// encrypted pair; it is skipped unless both parts are present.
			req.addHeaders(Attribute.newBuilder().setName(ByteString.copyFromUtf8("authorization")).setValue(ByteString.copyFromUtf8(authType + " " + authHeader)));
		}
		// 设备相关信息
		if (this.getUseragent() != null) {
			req.addHeaders(Attribute.newBuilder().setName(ByteString.copyFromUtf8("X-WVersion")).setValue(ByteString.copyFromUtf8(this.getUseragent())));
		}

		// language starts as "" rather than null, so Accept-Language is sent unless
		// setPlatformInfo stored null.
		if (this.getLanguage() != null) {
			req.addHeaders(Attribute.newBuilder().setName(ByteString.copyFromUtf8("Accept-Language")).setValue(ByteString.copyFromUtf8(this.getLanguage())));
		}
		// 刷新token
		if (this.getRefreshToken() != null) {
			// getRefreshToken is non-null only for the OAuth family, so other auth types never
			// send this header.
			req.addHeaders(Attribute.newBuilder().setName(ByteString.copyFromUtf8("Refresh-Token")).setValue(ByteString.copyFromUtf8(this.getRefreshToken())));
		}
		// clientId
		if (clientId != null) {
			req.addHeaders(Attribute.newBuilder().setName(ByteString.copyFromUtf8("X-Client-ID")).setValue(ByteString.copyFromUtf8(clientId)));
		}
		req.addHeaders(Attribute.newBuilder().setName(ByteString.copyFromUtf8("X-Provider")).setValue(ByteString.copyFromUtf8("weimi")));
		return req;
	}

	public String getHistoryServerIp() {
		return historyServerIp;
	}

	public String getLanguage() {
		return language;
	}

	public int getMetaMaxLength() {
		return metaMaxLength;
	}

	public int getNetType() {
		return netType;
	}

	public NetworkType getNetworkType() {
		return networkType;
	}

	public byte getProtocolVersion() {
		return protocolVersion;
	}

	public String getRefreshToken() {
		// Returns the stored refresh token only for OAuth, MOAuth, WOAuth and MWOAuth types, and
		// null otherwise, including when authType is null.
		if (authType == null)
			return null;
		else if (authType.startsWith("OAuth") || authType.startsWith("MOAuth") || authType.startsWith("WOAuth") || authType.startsWith("MWOAuth"))
			return this.refreshToken;
		return null;
	}

	public String getServerIp() {
		return serverIp;
	}

	public int getSliceSize() {
		return sliceSize;
	}

	public String getToken() {
		return this.token;
	}

	public String getUid() {
		return uid;
	}

	public String getUrl() {
		return this.url;
	}

	public String getUseragent() {
		return useragent;
	}

	public boolean isAuthHeader() {
		return authHeader;
	}

	public boolean isAuthed() {
		return authed;
	}

	public boolean isConnected() {
		return connected;
	}

	public boolean isOauth() {
		return oauth;
	}

	/**
	 * 重新认证
	 */
	public int reAuthWChat() {
		// Return codes: 200 means the handshake was accepted and the token was updated, 400 means
		// no reply came within 30 seconds, 401 means the reply code was not 200 (an authLapse
		// notice is posted), 402 means the server sent handshakeCode 600, and 403 means the loop
		// ended because the connection dropped or the wait was interrupted.
		byte[] basic = WeimiUtil.generateRequestEntityHandshake("BasicHandShake");
		MessageEntity basicEntity = new MessageEntity(basic);
		if (DebugConfig.DEBUG)
			System.out.println("reAuthWChat BasicHandShake ");
		WeimiNotice wNotice = new WeimiNotice(NoticeType.logging,  Thread.currentThread().getName() +"reAuthWChat BasicHandShake ", "");
		NotifyCenter.clientNotifyChannel.add(wNotice);

		Weimi.WeimiPacket packet;
		try {
			// 在此发送认证包
			// 清除之前未清除的认证包回执
			wChatStore.syncBlockingQ.clear();
			wChatStore.messageQ.put(basicEntity);
			wNotice = new WeimiNotice(NoticeType.logging,  Thread.currentThread().getName() +"reAuthWChat messageQ.put 成功 ", "");
			NotifyCenter.clientNotifyChannel.add(wNotice);

			// Replies with another callbackId are skipped and polling continues; once
			// isConnected() turns false the loop exits and the method returns 403.
			while (isConnected()) {
				packet = (Weimi.WeimiPacket) wChatStore.syncBlockingQ.poll(30, TimeUnit.SECONDS);

				// The queue is emptied on a timeout or on the matching reply, so leftovers cannot
				// reach the next handshake.
				if (packet == null || "BasicHandShake".equals(packet.getCallbackId()))
					wChatStore.syncBlockingQ.clear();
				if (packet == null) {
					if (DebugConfig.DEBUG)
						System.out.println("reAuthWChat processing timeout.");
					wNotice = new WeimiNotice(NoticeType.logging,  Thread.currentThread().getName() +"reAuthWChat processing timeout.", "");
					NotifyCenter.clientNotifyChannel.add(wNotice);
					return 400;
				}
				if (packet.getCode() != 200) {
					if (DebugConfig.DEBUG)
						System.out.println("reAuthWChat processing not 200 ok.");
					wNotice = new WeimiNotice(NoticeType.logging, "reAuthWChat processing not 200 ok.", "");
					NotifyCenter.clientNotifyChannel.add(wNotice);

					wNotice = new WeimiNotice(NoticeType.authLapse, null, null);
					NotifyCenter.clientNotifyChannel.add(wNotice);
					return 401;
				}
				String callbackId = packet.getCallbackId();

				wNotice = new WeimiNotice(NoticeType.logging, "CallBackId=====" + callbackId, "");
				NotifyCenter.clientNotifyChannel.add(wNotice);

				if ("BasicHandShake".equals(callbackId)) {
					if (packet.getContent() != null) {
						try {
							String handshakeMessage = (packet.getContent()).toStringUtf8();
							if (handshakeMessage.length() > 0) {
								JSONObject handshake = new JSONObject(handshakeMessage);
								// Code 600 is turned into a type 2 message from "system" to the
								// packet's uid and posted as a notice; the token is left
								// unchanged.
								if (handshake.has("handshakeCode") && 600 == handshake.getInt("handshakeCode")) {
									JSONObject systemMessage = new JSONObject();
									systemMessage.put("type", 2);
									systemMessage.put("from", "system");
									systemMessage.put("content", handshake.getString("content"));
									systemMessage.put("to", packet.getUid());
									String message = systemMessage.toString();
									wNotice = new WeimiNotice(NoticeType.notice, message, "");
									NotifyCenter.clientNotifyChannel.add(wNotice);
									return 402;
								}
							}
						} catch (Exception e) {
							wNotice = new WeimiNotice(NoticeType.logging,  Thread.currentThread().getName() +"=====" + e.getMessage(), "");
							NotifyCenter.clientNotifyChannel.add(wNotice);
							e.printStackTrace();
						}
					}
					wNotice = new WeimiNotice(NoticeType.reconnected, "", "");
					NotifyCenter.clientNotifyChannel.add(wNotice);
					if (DebugConfig.DEBUG)
						System.out.println("重新认证成功 ，reconnected");

					wNotice = new WeimiNotice(NoticeType.logging,"重新认证成功 reAuthWChat processing successfully" , "");
					NotifyCenter.clientNotifyChannel.add(wNotice);
					// The reply text becomes the new session token, which is the credential
					// getAuthHeader returns for MAuth types.
					setToken(packet.getText());

					return 200;
				}
			}
		} catch (InterruptedException e) {
			wNotice = new WeimiNotice(NoticeType.logging,  Thread.currentThread().getName() +"====重新认证被中断" + e.getMessage() + e.getCause(),
					"");
			NotifyCenter.clientNotifyChannel.add(wNotice);
			e.printStackTrace();
		}

		return 403;
	}

	public void reConnectLater() {
		// Reconnects only when logged in or in the background, the timer exists and the link is
		// down.
		if ((isAuthed() || isBackground) && this.scheduledTimer != null && !isConnected()) {
			if (wChatStore.tagTimeList.containsKey(retryConnectMsgid)) {
				if (DebugConfig.DEBUG)
					System.out.println("reConnect had the one timer in queue.");
				WeimiNotice wNotice = new WeimiNotice(NoticeType.logging, "reConnect had the one timer in queue.", "");
				NotifyCenter.clientNotifyChannel.add(wNotice);
			} else {
				int times;
				// Delay in seconds by attempt: 1, 3, 8, 15, then 30 for every later attempt. For
				// example, the fourth call (counter 3) waits 15 s and leaves the counter at 4.
				switch (retryConnectTimes) {
				case 0:
					times = 1;
					break;
				case 1:
					times = 3;
					break;
				case 2:
					times = 8;
					break;
				case 3:
					times = 15;
					break;
				default:
					times = 30;
					break;
				}
				retryConnectTimes += 1;
				// Store resources are reset before the timer is queued, so the task starts from a
				// cleared state.
				if (wChatStore != null)
					wChatStore.resetCurrentResources();
				if (DebugConfig.DEBUG)
					System.out.println("reConnect with time : " + times);

				WeimiNotice wNotice = new WeimiNotice(NoticeType.logging,  Thread.currentThread().getName() +"reConnect with time: " + times, "");
				NotifyCenter.clientNotifyChannel.add(wNotice);

				ReconnectTask task = new ReconnectTask(this);
				ScheduledFuture sfFuture = scheduledTimer.schedule(task, times, TimeUnit.SECONDS);
				// Recording the future under the fixed key is what makes the containsKey check
				// above block duplicate timers.
				wChatStore.tagTimeList.put(retryConnectMsgid, sfFuture);
			}
		} else {
			if (DebugConfig.DEBUG)
				System.out.println("不重连。。。" + isAuthed() + isConnected() + managerCenter.getNetworkType().toString());

			WeimiNotice wNotice = new WeimiNotice(NoticeType.logging, "不重连。。。isAuthed()=" + isAuthed() + " isConnected()=" + isConnected() + " NetworkType="
					+ managerCenter.getNetworkType().toString(), "");
			NotifyCenter.clientNotifyChannel.add(wNotice);
		}
	}

	public void reSetRetryCon() {
		retryConnectTimes = 0;
	}

	public void setAbleHost(String s) {
		this.ableHost = s;
	}

	public void setAuthHeader(boolean authHeader) {
		this.authHeader = authHeader;
	}

	public void setAuthType(String authType) {
		this.authType = authType;
	}

	public void setAuthed(boolean authed) {
		this.authed = authed;
	}

	public void setConnected(boolean b) {
		this.connected = b;
	}

	public void setContext(Context context) {
		this.mContext = context;
	}

	public void setDeviceInfo(DeviceInfo deviceInfo) throws WChatException {
		// The check runs before deviceInfo is stored, so an object that fails it is never kept.
		CheckUtil.StringCheck(deviceInfo.deviceType, "deviceType");
		// When OpenUDID is initialized, its id replaces whatever udid the caller supplied.
		deviceInfo.udid = !OpenUDID_manager.isInitialized() ? deviceInfo.udid : OpenUDID_manager.getOpenUDID();
		this.deviceInfo = deviceInfo;
	}

	public void setNetType(int netType) {
		this.netType = netType;
	}

	public void setNetworkType(NetworkType networkType) {
		this.networkType = networkType;
	}

	public void setOauth(boolean oauth) {
		this.oauth = oauth;
	}

	public void setOtoken(String otoken) throws WChatException {
		try {
			// Only the RSA-encrypted form is kept; a failure is rethrown with code 604.
			this.oauthToken = RsaTool.encryptPassword(otoken);
		} catch (WChatException e) {
			throw new WChatException(e.getMessage(), e, 604);
		}
	}

	public void setPlatformInfo(String platformName, ServerType serverType, String language, String channel, String cliId) throws WChatException {
		if (cliId == null)
			throw new WChatException("请设置ClientId", 603);
		clientId = cliId;
		String udid = this.deviceInfo.udid;
		String deviceType = this.deviceInfo.deviceType;
		// For example, sdkVersion "0.1.2", platform "android", udid "u1", deviceType "Nexus-5" and
		// channel "store" give "0.1.2-android-u1-Nexus 5-store"; only deviceType has its hyphens
		// replaced.
		this.useragent = this.sdkVersion + "-" + platformName + "-" + udid + "-" + deviceType.replace("-", " ") + "-" + channel;
		this.language = language;

		// Each known server type sets the gateway address, hosts list URL, debug flag, short URL
		// and history server (the latter can be overridden by the matrix.sdk.historyServer
		// property), and configures Countly when it is enabled. unknown changes none of these.
		switch (serverType) {
		case weimiPlatform:
			setServerIp(WeimiInfo.serverIpLong);
			hostsUrl = WeimiInfo.hostsTab;
			DebugConfig.DEBUG = false;
			url = WeimiInfo.serverIpShort;
			historyServerIp = System.getProperty("matrix.sdk.historyServer", "http://history.example");
			if(CountlyEnable){
				Countly.sharedInstance().setConfig(WeimiInfo.countlyServerURL, cliId);				
			}
			break;
		case weimiDevPlatform:
			setServerIp(WeimiInfo.testServerIpLong);
			hostsUrl = WeimiInfo.testHostsTab;
			DebugConfig.DEBUG = true;
			url = WeimiInfo.devServerIpShort;
			historyServerIp = System.getProperty("matrix.sdk.historyServer", "http://test.history.example");
			if(CountlyEnable){
				Countly.sharedInstance().setConfig(WeimiInfo.testCountlyServerURL, cliId);
			}
			break;
		case weimiTestPlatform:
			setServerIp(WeimiInfo.testServerIpLong);
			hostsUrl = WeimiInfo.testHostsTab;
			DebugConfig.DEBUG = true;
			url = WeimiInfo.testServerIpShort;
			historyServerIp = System.getProperty("matrix.sdk.historyServer", "http://test.history.example");
			if(CountlyEnable){
				Countly.sharedInstance().setConfig(WeimiInfo.testCountlyServerURL, cliId);
			}
			break;
		case unknown:
			break;
		default:
			break;
		}
	}

	public void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}

	public void setServerIp(String serverIp) {
		this.serverIp = serverIp;
	}

	public void setSliceSize(int sliceSize) {
		this.sliceSize = sliceSize;
	}

	public void setToken(String s) {
		if (DebugConfig.DEBUG)
			System.out.println("setToken");
		this.token = s;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUsernamePassword(String uid, String password) throws WChatException {
		try {
			// The pair is encrypted as "uid:password"; a failure is rethrown with code 604.
			this.usernamePassword = RsaTool.encryptPassword(uid + ":" + password);
		} catch (WChatException e) {
			throw new WChatException(e.getMessage(), e, 604);
		}
	}

	/**
	 * Synchronized so that two callers cannot probe hosts and re-authenticate at the same time.
	 */
	public synchronized boolean startConnection(boolean isFromBack) {
		NetworkInfo networkInfo;
		boolean isConnect = false;
		if (isConnected()) {
			if (DebugConfig.DEBUG)
				System.out.println("网络正在运行！");
			return connected;
		}
		networkInfo = NetworkUtil.getNetworkInfo(this.mContext);
		// With no active network the type is recorded as NONE and no probe is attempted.
		if (networkInfo == null || !networkInfo.isConnected()){
		    managerCenter.setNetworkType(NetworkType.NONE);
			return false;
		}
		NetworkType networkTypeName = NetworkUtil.getNetworkTypeName(networkInfo);
		managerCenter.setNetworkType(networkTypeName);
		// The host list is fetched only when no preferred host is known and fewer than two
		// candidates exist, with 3.5 s timeouts. A 200 reply replaces the list, a non-200 reply
		// keeps it, and an exception clears it. The default server is then appended, so a reply of
		// ["a","b"] gives [a, b, serverIp].
		if (ableHost == null && serverList.size() < 2) {
			boolean useDefaultServer = true;
			try {
				HttpGet httpGet = new HttpGet(this.hostsUrl);
				BasicHttpParams params2 = new BasicHttpParams();
				ConnManagerParams.setTimeout(params2, 3500);
				HttpConnectionParams.setConnectionTimeout(params2, 3500);
				HttpConnectionParams.setSoTimeout(params2, 3500);
				DefaultHttpClient httpClient = new DefaultHttpClient(params2);
				HttpResponse httpResponse = httpClient.execute(httpGet);
				if (httpResponse.getStatusLine().getStatusCode() == 200) {
					String responses = EntityUtils.toString(httpResponse.getEntity()).trim();
					if (DebugConfig.DEBUG)
						System.out.println(responses);
					JSONArray jsonArray = new JSONArray(responses);
					serverList.clear();
					for (int i = 0; i < jsonArray.length(); ++i) {
						serverList.add(jsonArray.getString(i).trim());
					}
					useDefaultServer = false;
				} else {
					useDefaultServer = false;
				}
			} catch (Exception ex) {
				// 获取失败时只使用默认服务器
			}
			if (useDefaultServer)
				serverList.clear();
			serverList.add(getServerIp());
		}

		if (DebugConfig.DEBUG)
			System.out.println("开始连接");
		// The preferred host is tried first; the loop then skips it and waits 100 ms before each
		// remaining probe, stopping at the first host that answers.
		if (ableHost != null && isServerReachable(ableHost)) {
			isConnect = true;
		} else {
			for (String host : (String[]) serverList.toArray(new String[0])) {
				if (ableHost != null && ableHost.equals(host))
					continue;
				try {
					Thread.sleep(100);
				} catch (InterruptedException ie) {

				}
				if (isServerReachable(host)) {
					if (DebugConfig.DEBUG)
						System.out.println("网络连接启动成功！");
					isConnect = true;
					break;
				}
			}
		}

		if (isConnect) {
			if (DebugConfig.DEBUG)
				System.out.println("网络连接启动成功！停止端口轮询");
			WeimiNotice wNotice = new WeimiNotice(NoticeType.logging,  Thread.currentThread().getName()
					+"停止端口轮询 startConnection()==" + isConnected(), "");
			NotifyCenter.clientNotifyChannel.add(wNotice);
		}

		setConnected(isConnect);

		// Because && binds tighter than ||, re-authentication runs when connected and either the
		// call came from the background with a credential set, or the user is already authed.
		if (isConnected() && (isFromBack && isBackground && getAuthHeader() != null || isAuthed())) {
			if (DebugConfig.DEBUG)
				System.out.println("重连成功，开始重新认证。。。");
			// The retry counter goes back to zero, so the next failure starts with the 1 second
			// delay again.
			reSetRetryCon();

			// 重新认证

			switch (this.reAuthWChat()) {
			// On 200 the connection state is reset and unread items are fetched. A 400 timeout
			// marks the link down, while 401, 402 and 403 leave it marked connected.
			case 200:
				wChatStore.resetConnectionState();
				WChatUtil.getUnreadItem();
				break;
			case 400:
				setConnected(false);
				break;
			default:
				break;
			}
		} else {
			if (DebugConfig.DEBUG)
				System.out.println(this.isConnected() + " " + (getAuthHeader() != null));
		}

		// Returns the field, which a 400 re-authentication has already set to false.
		return connected;
	}

	public synchronized void stopConnection() {
		// Only the socket is stopped; the connected flag and credentials are left unchanged.
		NetworkConnection.stop();
	}
}
