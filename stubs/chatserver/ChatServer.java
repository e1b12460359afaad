// Stand-in for the Weimi chat service's servers, as the matrix.sdk client talks to them: the OAuth token API
// (POST /app/token), the gateway list (GET /gwIpList), the TCP gateway carrying length-framed
// Weimi.WeimiPackets (handshake 273, heartbeat 1, GetItemUnread/Sync/SendFile/GetFile 257, notices 274,
// logout 400), the offline-push API (/push/ios/...) and the history server (GET /getHistoryMessage).
// Written only from what the client sends and expects. State is in memory: accounts and sessions, the
// folders with their metas and sync keys, file slices, mute lists and push subscriptions; messages are
// relayed between the logged-in users. Both listeners take free ports on localhost; the HTTP calls share one.
package chatserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.protobuf.ByteString;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Cipher;

import matrix.sdk.protocol.WChatMessage.DataSlice;
import matrix.sdk.protocol.WChatMessage.FileData;
import matrix.sdk.protocol.WChatMessage.GetItemUnreadResp;
import matrix.sdk.protocol.WChatMessage.Meta;
import matrix.sdk.protocol.WChatMessage.MetaSet;
import matrix.sdk.protocol.WChatMessage.SyncReq;
import matrix.sdk.protocol.WChatMessage.SyncResp;
import matrix.sdk.protocol.WChatMessage.Unread;
import matrix.sdk.protocol.Weimi.Attribute;
import matrix.sdk.protocol.Weimi.WeimiPacket;

/**
 * Holds every account, session, folder, file slice, mute list and subscription in memory, and
 * guards them with this server's monitor, which the gateway handler and the HTTP handler both
 * take. Each accepted socket gets a Conn thread that reads frames (version byte, command byte,
 * 4-byte length, body) and passes the parsed packet to handle(). Before any other sort is served,
 * a connection needs a sort 273 handshake. A sync key is the count of metas the client already
 * holds, so a folder's next key is its size after the client's changes are appended.
 */
public class ChatServer {
	/** The gateway host the gateway list names. */
	public static final String HOST = "localhost";
	/** The slice size handed to clients in the handshake's conf. */
	public static final int PIECE_SIZE = 51200;

	private final HttpServer http;
	private final ServerSocket gateway;
	private final KeyPair keys;
	private final SecureRandom random = new SecureRandom();
	private final Map<String, String> accessTokens = new HashMap<String, String>(); // access token -> uid
	private final Map<String, String> sessions = new HashMap<String, String>(); // session token -> uid
	private final Map<String, Conn> online = new HashMap<String, Conn>();
	private final List<Conn> conns = new ArrayList<Conn>();
	/** Folder id ("owner-tag-name") -> its metas; a sync key is the number of metas a client has. */
	private final Map<String, List<Meta>> folders = new LinkedHashMap<String, List<Meta>>();
	/** Folder id -> the key last handed to its owner. */
	private final Map<String, Integer> delivered = new HashMap<String, Integer>();
	private final Map<String, Map<Integer, DataSlice>> files = new HashMap<String, Map<Integer, DataSlice>>();
	private final Map<String, Map<String, String>> muted = new HashMap<String, Map<String, String>>(); // uid -> sender -> type
	private final Map<String, JsonObject> subscriptions = new HashMap<String, JsonObject>();
	private final Map<String, List<String>> requests = new HashMap<String, List<String>>(); // uid -> callbackIds

	public ChatServer() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(1024);
		keys = generator.generateKeyPair();
		InetAddress host = InetAddress.getByName(HOST);
		gateway = new ServerSocket(0, 50, host);
		http = HttpServer.create(new InetSocketAddress(host, 0), 0);
		http.createContext("/", x -> {
			try {
				http(x);
			} finally {
				x.close();
			}
		});
		http.start();
		daemon(() -> {
			try {
				while (true) {
					Conn c = new Conn(gateway.accept());
					synchronized (this) {
						conns.add(c);
					}
					daemon(c);
				}
			} catch (IOException e) {
			}
		});
	}

	public int gatewayPort() {
		return gateway.getLocalPort();
	}

	public int httpPort() {
		return http.getAddress().getPort();
	}

	/** The RSA public key clients encrypt the access token with: Base64 of its X.509 form. */
	public String publicKey() {
		return Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
	}

	/** Open gateway connections, with a session or not. */
	public synchronized int connections() {
		return conns.size();
	}

	public synchronized boolean isOnline(String uid) {
		return online.containsKey(uid);
	}

	/** The callbackIds of the requests a user's sessions have sent. */
	public synchronized List<String> requests(String uid) {
		return new ArrayList<String>(requests.getOrDefault(uid, new ArrayList<String>()));
	}

	public synchronized void close() throws IOException {
		http.stop(0);
		gateway.close();
		for (Conn c : conns) {
			c.socket.close();
		}
	}

	private static void daemon(Runnable r) {
		Thread t = new Thread(r, "chatserver");
		t.setDaemon(true);
		t.start();
	}

	private String newToken() {
		return new java.math.BigInteger(128, random).toString(16);
	}

	private String decrypt(String blob) {
		try {
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate());
			return new String(cipher.doFinal(Base64.getDecoder().decode(blob)), StandardCharsets.UTF_8);
		} catch (Exception e) {
			return null;
		}
	}

	private List<Meta> folder(String id) {
		return folders.computeIfAbsent(id, k -> new ArrayList<Meta>());
	}

	// ---- TCP gateway ----

	private class Conn implements Runnable {
		final Socket socket;
		String uid;
		String token;

		Conn(Socket socket) {
			this.socket = socket;
		}

		@Override
		public void run() {
			try {
				DataInputStream in = new DataInputStream(socket.getInputStream());
				while (true) {
					in.readUnsignedByte(); // protocol version
					in.readUnsignedByte(); // command
					byte[] body = new byte[in.readInt()];
					in.readFully(body);
					handle(this, WeimiPacket.parseFrom(body));
				}
			} catch (IOException e) {
			} finally {
				synchronized (ChatServer.this) {
					if (uid != null && online.get(uid) == this) {
						online.remove(uid);
					}
					conns.remove(this);
				}
				try {
					socket.close();
				} catch (IOException e) {
				}
			}
		}

		/** One frame: version 2, command 0, the body's length (4 bytes, big-endian), the body. */
		synchronized void send(WeimiPacket packet) {
			byte[] body = packet.toByteArray();
			try {
				socket.getOutputStream().write(ByteBuffer.allocate(6 + body.length).put((byte) 2).put((byte) 0)
						.putInt(body.length).put(body).array());
			} catch (IOException e) {
			}
		}
	}

	private static WeimiPacket.Builder reply(WeimiPacket p, int code) {
		return WeimiPacket.newBuilder().setSort(p.getSort()).setCallbackId(p.getCallbackId()).setCode(code);
	}

	private synchronized void handle(Conn c, WeimiPacket p) throws IOException {
		if (p.getSort() == 273) {
			handshake(c, p);
			return;
		}
		if (c.uid == null) {
			// no session on this connection: the client is asked to authenticate again
			if (p.getSort() != 400) {
				c.send(reply(p, 901).build());
			}
			return;
		}
		requests.computeIfAbsent(c.uid, k -> new ArrayList<String>()).add(p.getCallbackId());
		switch (p.getSort()) {
		case 1:
			c.send(reply(p, 200).setText(c.token).build());
			break;
		case 257:
			request(c, p, p.hasUri() ? p.getUri().toStringUtf8() : p.getCallbackId());
			break;
		case 274:
			notice(c, p);
			break;
		case 400:
			sessions.remove(c.token);
			online.remove(c.uid);
			c.uid = null;
			c.token = null;
			break;
		default:
			c.send(reply(p, 400).build());
		}
	}

	/** "WOAuth <RSA(access token)>" opens a session, "MAuth <session token>" resumes one. */
	private void handshake(Conn c, WeimiPacket p) {
		String auth = "";
		for (Attribute header : p.getHttpReq().getHeadersList()) {
			if ("authorization".equalsIgnoreCase(header.getName().toStringUtf8())) {
				auth = header.getValue().toStringUtf8();
			}
		}
		String uid = null;
		String token = null;
		if (auth.startsWith("WOAuth ")) {
			uid = accessTokens.get(decrypt(auth.substring(7)));
			token = newToken();
		} else if (auth.startsWith("MAuth ")) {
			token = auth.substring(6);
			uid = sessions.get(token);
		}
		JsonObject content = new JsonObject();
		WeimiPacket.Builder r = reply(p, 200);
		if (uid == null) {
			content.addProperty("handshakeCode", 600);
			content.addProperty("content", "unknown credentials");
		} else {
			sessions.put(token, uid);
			c.uid = uid;
			c.token = token;
			online.put(uid, c);
			JsonObject conf = new JsonObject();
			conf.addProperty("pieceSize", PIECE_SIZE);
			JsonObject user = new JsonObject();
			user.addProperty("uid", uid);
			content.addProperty("handshakeCode", 200);
			content.add("conf", conf);
			content.add("userInfo", user);
			content.addProperty("systemTime", System.currentTimeMillis() / 1000);
			r.setUid(uid).setText(token);
		}
		c.send(r.setContent(ByteString.copyFromUtf8(content.toString())).build());
	}

	private void request(Conn c, WeimiPacket p, String command) throws IOException {
		switch (command) {
		case "GetItemUnread":
			c.send(reply(p, 200).setContent(unread(c.uid).toByteString()).build());
			break;
		case "Sync":
			sync(c, p);
			break;
		case "SendFile": {
			FileData data = FileData.parseFrom(p.getContent());
			Map<Integer, DataSlice> slices = files.computeIfAbsent(data.getId(), k -> new TreeMap<Integer, DataSlice>());
			int code = 200;
			for (DataSlice slice : data.getSliceList()) {
				if (slice.getIndex() < 1 || slice.getIndex() > slice.getLimit()) {
					code = 605;
				} else {
					slices.put(slice.getIndex(), slice);
				}
			}
			c.send(reply(p, code).setContent(FileData.newBuilder().setId(data.getId()).build().toByteString()).build());
			break;
		}
		case "GetFile": {
			// each slice goes in a packet of its own; no slice asked for means all of them
			FileData data = FileData.parseFrom(p.getContent());
			Map<Integer, DataSlice> slices = files.get(data.getId());
			Collection<DataSlice> wanted = new ArrayList<DataSlice>();
			for (DataSlice slice : data.getSliceList()) {
				if (slices != null && slices.containsKey(slice.getIndex())) {
					wanted.add(slices.get(slice.getIndex()));
				}
			}
			if (data.getSliceCount() == 0 && slices != null) {
				wanted = slices.values();
			}
			if (wanted.isEmpty()) {
				c.send(reply(p, 404).setContent(FileData.newBuilder().setId(data.getId()).build().toByteString()).build());
			}
			for (DataSlice slice : wanted) {
				c.send(reply(p, 200).setContent(FileData.newBuilder().setId(data.getId()).addSlice(slice).build().toByteString()).build());
			}
			break;
		}
		default:
			c.send(reply(p, 400).build());
		}
	}

	/**
	 * Answers with the folder's metas after the client's key (serverChanges) and the client's metas as
	 * stored (clientChanges, stamped with sender and time); each of those is also put in the peer's folder
	 * of a conversation, and the peer, when online, is told of its unread metas.
	 */
	private void sync(Conn c, WeimiPacket p) throws IOException {
		SyncReq req = SyncReq.parseFrom(p.getContent());
		String folderId = req.getFolderId();
		SyncResp.Builder resp = SyncResp.newBuilder().setFolderId(folderId).setNextKey(req.getKey());
		if (!folderId.startsWith(c.uid + "-")) {
			c.send(reply(p, 403).setContent(resp.build().toByteString()).build());
			return;
		}
		List<Meta> metas = folder(folderId);
		int key;
		try {
			key = Math.min(Math.max(Integer.parseInt(req.getKey()), 0), metas.size());
		} catch (NumberFormatException e) {
			key = 0;
		}
		resp.addAllServerChanges(new ArrayList<Meta>(metas.subList(key, metas.size())));
		String[] parts = folderId.split("-", 3);
		@SuppressWarnings("unchecked")
		List<Meta> changes = req.getClientChangesList();
		for (Meta meta : changes) {
			Meta stored = meta.toBuilder().setFrom(c.uid).setTime((int) (System.currentTimeMillis() / 1000)).build();
			metas.add(stored);
			resp.addClientChanges(stored);
			if (parts.length == 3 && "conv".equals(parts[1])) {
				folder(parts[2] + "-conv-" + c.uid).add(stored);
			}
		}
		delivered.put(folderId, metas.size());
		c.send(reply(p, 200).setContent(resp.setNextKey(String.valueOf(metas.size())).build().toByteString()).build());
		if (!changes.isEmpty() && parts.length == 3 && "conv".equals(parts[1]) && online.containsKey(parts[2])) {
			WeimiPacket push = WeimiPacket.newBuilder().setSort(257).setCallbackId("").setCode(200)
					.setContent(unread(parts[2]).toByteString()).build();
			online.get(parts[2]).send(push);
		}
	}

	private GetItemUnreadResp unread(String uid) {
		GetItemUnreadResp.Builder resp = GetItemUnreadResp.newBuilder();
		for (Map.Entry<String, List<Meta>> f : folders.entrySet()) {
			int num = f.getValue().size() - delivered.getOrDefault(f.getKey(), 0);
			if (f.getKey().startsWith(uid + "-") && num > 0) {
				resp.addUnread(Unread.newBuilder().setFolderId(f.getKey()).setNum(num));
			}
		}
		return resp.build();
	}

	/** Relays {"from","to","type","content"} to "to" as sort 274, with "from" set to the sender. */
	private void notice(Conn c, WeimiPacket p) {
		JsonObject json = JsonParser.parseString(p.getContent().toStringUtf8()).getAsJsonObject();
		json.addProperty("from", c.uid);
		Conn to = online.get(json.get("to").getAsString());
		if (to != null) {
			to.send(WeimiPacket.newBuilder().setSort(274).setCallbackId("NoticeMessage").setCode(200)
					.setContent(ByteString.copyFromUtf8(json.toString())).build());
		}
		c.send(WeimiPacket.newBuilder().setSort(257).setCallbackId("NoticeMessage").setCode(to != null ? 200 : 404).build());
	}

	// ---- HTTP: token, gateway list, push API, history ----

	private static Map<String, String> form(String raw) throws IOException {
		Map<String, String> map = new HashMap<String, String>();
		if (raw != null && raw.length() > 0) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
						eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return map;
	}

	private void http(HttpExchange x) throws IOException {
		Map<String, String> q = form(x.getRequestURI().getRawQuery());
		if ("POST".equals(x.getRequestMethod())) {
			InputStream in = x.getRequestBody();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			for (int b; (b = in.read()) >= 0; ) {
				body.write(b);
			}
			q.putAll(form(body.toString("UTF-8")));
		}
		String path = x.getRequestURI().getPath();
		int status = 200;
		Object answer;
		synchronized (this) {
			String uid = sessions.get(String.valueOf(x.getRequestHeaders().getFirst("Authorization")));
			if (path.equals("/app/token")) {
				String account = q.getOrDefault("udid", "");
				if (account.isEmpty()) {
					status = 400;
					answer = error("udid required");
				} else {
					String access = newToken();
					accessTokens.put(access, account);
					JsonObject result = new JsonObject();
					result.addProperty("access_token", access);
					result.addProperty("refresh_token", newToken());
					result.addProperty("uid", account);
					answer = result("result", result);
				}
			} else if (path.equals("/gwIpList")) {
				JsonArray hosts = new JsonArray();
				hosts.add(HOST);
				answer = hosts;
			} else if (path.startsWith("/push/ios/offlinenotice/blackmember/")) {
				if (uid == null || !uid.equals(q.get("reciver_id"))) {
					status = 401;
					answer = error("not authorized");
				} else {
					Map<String, String> list = muted.computeIfAbsent(uid, k -> new TreeMap<String, String>());
					if (path.endsWith("/add")) {
						list.put(q.get("sender_id"), q.get("type"));
					} else if (path.endsWith("/del")) {
						list.remove(q.get("sender_id"));
					}
					JsonArray members = new JsonArray();
					for (Map.Entry<String, String> m : list.entrySet()) {
						JsonObject member = new JsonObject();
						member.addProperty("sender_id", m.getKey());
						member.addProperty("type", m.getValue());
						members.add(member);
					}
					answer = result("result", members);
				}
			} else if (path.startsWith("/push/ios/subscribe/")) {
				if (uid == null || !uid.equals(q.get("user_id"))) {
					status = 401;
					answer = error("not authorized");
				} else {
					if (path.endsWith("/create")) {
						JsonObject sub = new JsonObject();
						for (String k : new String[] { "device_token", "data_type", "start_time", "end_time" }) {
							sub.addProperty(k, q.get(k));
						}
						subscriptions.put(uid, sub);
					}
					answer = result("result", subscriptions.get(uid));
				}
			} else if (path.equals("/getHistoryMessage")) {
				// a conversation's metas up to the time (seconds), the latest num of them, oldest first
				String token = q.getOrDefault("token", "");
				uid = sessions.get(token.startsWith("MAuth ") ? token.substring(6) : token);
				if (uid == null || !uid.equals(q.get("uId"))) {
					status = 401;
					answer = error("not authorized");
				} else {
					long time = Long.parseLong(q.getOrDefault("timestamp", "0"));
					List<Meta> found = new ArrayList<Meta>();
					for (Meta m : folders.getOrDefault(uid + "-conv-" + q.get("tId"), new ArrayList<Meta>())) {
						if (time <= 0 || m.getTime() <= time) {
							found.add(m);
						}
					}
					int num = Integer.parseInt(q.getOrDefault("num", "20"));
					answer = MetaSet.newBuilder().addAllMeta(found.subList(Math.max(0, found.size() - num), found.size())).build()
							.toByteArray();
				}
			} else {
				status = 404;
				answer = error("no such path");
			}
		}
		byte[] bytes = answer instanceof byte[] ? (byte[]) answer : answer.toString().getBytes(StandardCharsets.UTF_8);
		x.getResponseHeaders().set("Content-Type", answer instanceof byte[] ? "application/octet-stream" : "application/json");
		x.sendResponseHeaders(status, bytes.length);
		x.getResponseBody().write(bytes);
	}

	private static JsonObject result(String name, com.google.gson.JsonElement value) {
		JsonObject json = new JsonObject();
		json.add(name, value);
		return json;
	}

	private static JsonObject error(String message) {
		JsonObject json = new JsonObject();
		json.addProperty("error", message);
		return json;
	}
}
