/*
 * Runs the chat library's client calls end to end against an in-process ChatServer with two
 * logged-in users. alice uses the library as loaded normally, and bob uses a separate copy from a
 * child-first class loader, so each has its own singleton and its own static notice queue. The
 * first @Before starts the server and points both copies' static endpoint fields and public key at
 * it. Each test then logs both users in again, and @AfterClass logs both out and closes the
 * server. Tests act through alice's API and read what arrives by polling a notice queue through
 * reflective getters and public fields.
 */
package matrix.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import chatserver.ChatServer;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import matrix.sdk.message.ConvType;
import matrix.sdk.message.NetworkType;
import matrix.sdk.message.NotifyCenter;
import matrix.sdk.message.WChatException;
import matrix.sdk.protocol.MetaMessageType;
import matrix.sdk.protocol.WChatMessage;
import matrix.sdk.util.ApiHttpClient.HttpCallback;
import matrix.sdk.util.HeartBeat;
import matrix.sdk.util.WChatStore;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The library's jobs against the stand-in chat server. "alice" is the library as the app has it;
 * the library is a singleton, so the peer "bob" is a second copy of it, loaded from the same classes
 * by a class loader of its own and driven by reflection. The library needs no app of its own: a
 * plain Application stands for it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WChatJobsTest {
	/**
	 * The server, bob's loader and bob are static because JUnit builds a new instance for every
	 * test, while these are created only once.
	 */
	static final String KEY = "app-key", SECRET = "app-secret";
	static ChatServer server;
	static ClassLoader bobLoader;
	static Object bob;
	/**
	 * The library singleton of the test's own loader; its notices arrive on the static queue read
	 * on the next line.
	 */
	final WChatApiImpl alice = WeimiInstance.getInstance();
	final BlockingQueue<?> aliceNotices = NotifyCenter.clientNotifyChannel;
	/**
	 * The same static field read from bob's copy of NotifyCenter, which is a different queue.
	 */
	BlockingQueue<?> bobNotices;
	Context context;
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Before
	public void logInBoth() throws Exception {
		// Only the first test builds the server and bob, and later tests reuse them.
		if (server == null) {
			server = new ChatServer();
			// System properties are JVM-wide, so both library copies see the same gateway port and
			// history address.
			System.setProperty("matrix.sdk.gatewayPort", "" + server.gatewayPort());
			System.setProperty("matrix.sdk.historyServer", "http://localhost:" + server.httpPort());
			// bob's copy of matrix.sdk comes from the build's classes (Maven runs tests in the project root)
			bobLoader = new URLClassLoader(new URL[] { new File("target/classes").toURI().toURL() }, getClass().getClassLoader()) {
				@Override
				protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
					synchronized (getClassLoadingLock(name)) {
						Class<?> c = findLoadedClass(name);
						// Child-first loading means classes under matrix.sdk. are defined from the
						// build output, and all others come from the parent, so bob shares Android
						// and test classes but gets fresh library statics. Checking
						// findLoadedClass under the class-loading lock keeps a class from being
						// defined twice, which would throw LinkageError.
						return c != null ? c : name.startsWith("matrix.sdk.") ? findClass(name) : super.loadClass(name, resolve);
					}
				}
			};
			// Reached by reflection because bob's WeimiInstance is a different class from alice's.
			bob = bobLoader.loadClass("matrix.sdk.WeimiInstance").getMethod("getInstance").invoke(null);
			// Each loader holds its own statics, so the same endpoint fields and key must be set
			// once in each copy.
			for (ClassLoader loader : new ClassLoader[] { getClass().getClassLoader(), bobLoader }) {
				// the TCP link goes to the host the gateway list names, on the gatewayPort setting; the
				// push calls go to http://<serverIpLong>
				Class<?> info = loader.loadClass("matrix.sdk.WeimiInfo");
				info.getField("serverIpShort").set(null, "http://localhost:" + server.httpPort());
				info.getField("hostsTab").set(null, "http://localhost:" + server.httpPort() + "/gwIpList");
				info.getField("serverIpLong").set(null, "localhost:" + server.httpPort());
				loader.loadClass("matrix.sdk.util.RsaTool").getField("publicKey").set(null, server.publicKey());
			}
		}
		bobNotices = (BlockingQueue<?>) bobLoader.loadClass("matrix.sdk.message.NotifyCenter").getField("clientNotifyChannel").get(null);
		context = RuntimeEnvironment.getApplication();
		alice.registerApp(context, "alice", KEY, SECRET, 10);
		// bob is logged in through call because its registerApp belongs to a class that alice's
		// code cannot name.
		call(bob, "registerApp", context, "bob", KEY, SECRET, 10);
	}

	@AfterClass
	public static void stopServer() throws Exception {
		// If no @Before ran, there is nothing to log out or close.
		if (server == null) {
			return;
		}
		WeimiInstance.getInstance().logout();
		call(bob, "logout");
		server.close();
	}

	@Test
	public void registerAppLogsInAndRefusesBlankAccountOrKey() throws Exception {
		alice.logout();
		// The server sees the logout later than the call returns, so the test waits for it before
		// logging in again.
		waitFor(() -> !server.isOnline("alice"));
		// A blank account must fail with status 605, and a null key must fail with 603.
		assertCode(605, () -> alice.registerApp(context, "", KEY, SECRET, 10));
		assertCode(603, () -> alice.registerApp(context, "alice", null, SECRET, 10));
		assertTrue(alice.registerApp(context, "alice", KEY, SECRET, 10).success);
		assertEquals("alice", alice.getUID());
		assertTrue(server.isOnline("alice"));
	}

	@Test
	public void sessionStateAndHeartbeatsKeepTheSession() throws Exception {
		assertEquals("alice", alice.getUID());
		// Before any broadcast the library reports MOBILE_2G; once a connected Wi-Fi network is
		// active and the broadcast has run on the main looper, it must report WIFI.
		assertEquals(NetworkType.MOBILE_2G, alice.getNetworkType());
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(NetworkType.WIFI, alice.getNetworkType());

		alice.active();
		HeartBeat.startTimer(0, 240);
		// The server's log for alice must hold both kinds of heartbeat request, and a message must
		// still get through afterwards.
		waitFor(() -> server.requests("alice").contains("HeartbeatActive") && server.requests("alice").contains("Heartbeat"));
		alice.sendText("hb1", "bob", "still here", ConvType.single, null, 10);
		assertEquals("still here", field(await(bobNotices, "textmessage", o -> "hb1".equals(field(o, "msgId"))), "text"));
	}

	@Test
	public void textAndMixedTextReachThePeer() throws Exception {
		// The one-byte padding must reach bob unchanged.
		alice.sendText("t1", "bob", "hello bob", ConvType.single, new byte[] { 7 }, 10);
		alice.sendMixedText("t2", "bob", "<b>hi</b>[smile]", ConvType.single, null, 10);
		Object text = await(bobNotices, "textmessage", o -> "t1".equals(field(o, "msgId")));
		assertEquals("hello bob", field(text, "text"));
		assertEquals("alice", field(text, "fromuid"));
		assertArrayEquals(new byte[] { 7 }, (byte[]) field(text, "padding"));
		assertEquals("<b>hi</b>[smile]", field(await(bobNotices, "mixedtextmessage", o -> "t2".equals(field(o, "msgId"))), "text"));
		// the server's ack: the send is finished with the server's time
		await(aliceNotices, "sendfinished", o -> "t2".equals(field(o, "withtag")) && (Long) field(o, "sendbacktime") > 0);
	}

	@Test
	public void voiceAndContinuousVoiceReachThePeer() throws Exception {
		alice.sendVoice("v1", "bob", new byte[] { 1, 2, 3 }, ConvType.single, null, 10);
		alice.sendVoiceContinue("v2", "bob", "span", 0, false, new byte[] { 4, 5 }, ConvType.single, null, 10);
		// Both parts share the span id "span", and the part flagged as last arrives with
		// spanSequenceNo -1 instead of its own 1.
		alice.sendVoiceContinue("v3", "bob", "span", 1, true, new byte[] { 6 }, ConvType.single, null, 10);
		Object v1 = await(bobNotices, "audiomessage", o -> "v1".equals(field(o, "msgId")));
		assertArrayEquals(new byte[] { 1, 2, 3 }, (byte[]) field(v1, "audioData"));
		assertEquals(false, field(v1, "isSpan"));
		Object v2 = await(bobNotices, "audiomessage", o -> "v2".equals(field(o, "msgId")));
		assertEquals("span", field(v2, "spanId"));
		assertEquals(0, field(v2, "spanSequenceNo"));
		Object v3 = await(bobNotices, "audiomessage", o -> "v3".equals(field(o, "msgId")));
		assertArrayEquals(new byte[] { 6 }, (byte[]) field(v3, "audioData"));
		assertEquals(-1, field(v3, "spanSequenceNo"));
	}

	@Test
	public void fileGoesUpInSlicesIsForwardedAndComesBackWhole() throws Exception {
		// Two full pieces plus 1000 bytes make the upload three slices, which is the count
		// sendFile must return; the seed of 1 makes the content the same on every run.
		byte[] bytes = new byte[2 * ChatServer.PIECE_SIZE + 1000];
		new Random(1).nextBytes(bytes);
		File source = tmp.newFile();
		Files.write(source.toPath(), bytes);
		assertEquals(3, alice.sendFile("f1", "bob", source.getPath(), "a.bin", MetaMessageType.file, null, ConvType.single, null, null, 10));
		Object file = await(bobNotices, "filemessage", o -> "f1".equals(field(o, "msgId")));
		String fileId = (String) field(file, "fileId");
		assertEquals(bytes.length, field(file, "fileLength"));
		assertEquals("a.bin", field(file, "filename"));
		// The forward reuses the uploaded fileId, so bob's second notice must carry the same id.
		assertTrue(alice.forwardFile("f2", "bob", fileId, "b.bin", MetaMessageType.file, ConvType.single, null, null, bytes.length, 0, 10));
		assertEquals(fileId, field(await(bobNotices, "filemessage", o -> "f2".equals(field(o, "msgId"))), "fileId"));

		File all = new File(tmp.getRoot(), "all.bin"), sliced = new File(tmp.getRoot(), "sliced.bin");
		assertTrue(alice.downloadAllFile(fileId, all.getPath(), 10));
		// WChatStore drops the download entry when the transfer ends, so the file is read only
		// after the entry is gone.
		waitFor(() -> !WChatStore.getWChatStore().downloadFileMessage.containsKey(fileId));
		assertArrayEquals(bytes, Files.readAllBytes(all.toPath()));
		// A download in PIECE_SIZE slices must rebuild exactly the same bytes.
		assertTrue(alice.downloadFile(fileId, sliced.getPath(), bytes.length, null, ChatServer.PIECE_SIZE, 10));
		waitFor(() -> !WChatStore.getWChatStore().downloadFileMessage.containsKey(fileId));
		assertArrayEquals(bytes, Files.readAllBytes(sliced.toPath()));
	}

	@Test
	public void voicesSentWhileThePeerIsAwayAllReachItWhenItComesBack() throws Exception {
		// the backlog comes back in one sync reply larger than the receive buffer (512000 bytes)
		call(bob, "logout");
		waitFor(() -> !server.isOnline("bob"));
		byte[] voice = new byte[45000];
		// Twelve voices of 45 000 bytes are 540 000 bytes of audio alone, more than 512 000, so
		// the sync reply cannot fit in one buffer read.
		for (int i = 1; i <= 12; i++) {
			alice.sendVoice("away" + i, "bob", voice, ConvType.single, null, 10);
		}
		// Waiting for the ack of the last voice ensures all twelve are stored before bob logs back
		// in.
		await(aliceNotices, "sendfinished", o -> "away12".equals(field(o, "withtag")) && (Long) field(o, "sendbacktime") > 0);
		call(bob, "registerApp", context, "bob", KEY, SECRET, 10);
		assertEquals(45000, ((byte[]) field(await(bobNotices, "audiomessage", o -> "away12".equals(field(o, "msgId"))), "audioData")).length);
	}

	@Test
	public void noticeMessageReachesThePeer() throws Exception {
		alice.sendNoticeMessage("bob", 3, "typing");
		// The notice's object is a JSON string that carries the sender and the type passed as 3.
		JSONObject notice = new JSONObject((String) await(bobNotices, "notice", o -> o.toString().contains("typing")));
		assertEquals("alice", notice.getString("from"));
		assertEquals(3, notice.getInt("type"));
	}

	@Test
	public void muteListAndPushSubscriptionAnswerWithWhatTheServerHolds() throws Exception {
		// One Callback serves every call, and next() returns answers in arrival order, so each
		// answer is taken before the next call is made.
		Callback cb = new Callback();
		alice.shortAddBlack("bob", ConvType.single, cb, 5);
		assertTrue(cb.next().toString().contains("\"sender_id\":\"bob\""));
		alice.shortGetBlack(cb, 5);
		assertTrue(cb.next().toString().contains("\"sender_id\":\"bob\",\"type\":\"single\""));
		alice.shortDelBlack("bob", ConvType.single, cb, 5);
		cb.next();
		alice.shortGetBlack(cb, 5);
		assertFalse(cb.next().toString().contains("bob"));

		alice.shortPushCreate("08:00", "22:00", cb, 5);
		cb.next();
		alice.shortPushShowUser(cb, 5);
		JSONObject sub = new JSONObject(cb.next().toString()).getJSONObject("result");
		assertEquals("22:00", sub.getString("end_time"));
		// The server assigns a device_token, and it must carry the android- prefix.
		assertTrue(sub.getString("device_token").startsWith("android-"));
	}

	@Test
	public void historyByTimeReturnsTheConversation() throws Exception {
		alice.sendText("h1", "bob", "for the record", ConvType.single, null, 10);
		await(aliceNotices, "sendfinished", o -> "h1".equals(field(o, "withtag")) && (Long) field(o, "sendbacktime") > 0);
		Callback cb = new Callback();
		// The end time is one second past now, in seconds, so h1, which has just been
		// acknowledged, falls inside it; at most 2 entries are requested, with the newest last.
		alice.shortGetHistoryByTime("bob", System.currentTimeMillis() / 1000 + 1, 2, cb, 5);
		List<?> history = (List<?>) cb.next();
		assertTrue(history.size() >= 1 && history.size() <= 2);
		WChatMessage.Meta last = (WChatMessage.Meta) history.get(history.size() - 1);
		assertEquals("h1", last.getId());
		assertEquals("for the record", last.getContent().toStringUtf8());
	}

	@Test
	public void logoutEndsTheSession() throws Exception {
		assertTrue(server.isOnline("alice"));
		// The number of other connections, counted while alice is online, must be what remains
		// after her logout.
		int others = server.connections() - 1;
		assertTrue(alice.logout());
		waitFor(() -> !server.isOnline("alice") && server.connections() == others);
		assertTrue(server.requests("alice").contains("Logout"));
		assertCode(607, () -> alice.sendText("x1", "bob", "gone", ConvType.single, null, 10));
		// nor does the client come back: a reconnect would be due 1 s after the link went down
		Thread.sleep(1500);
		assertEquals(others, server.connections());
	}

	// ---- helpers ----

	interface Call {
		void run() throws Exception;
	}

	/**
	 * Passes only if the call throws WChatException with this status; any other exception
	 * propagates and fails the test.
	 */
	static void assertCode(int code, Call call) throws Exception {
		try {
			call.run();
			fail("no WChatException " + code);
		} catch (WChatException e) {
			assertEquals(code, e.getStatusCode());
		}
	}

	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Checks the condition every 20 ms and fails with "timed out" once 8 s have passed.
		for (long end = System.currentTimeMillis() + 8000; !condition.getAsBoolean(); Thread.sleep(20)) {
			assertTrue("timed out", System.currentTimeMillis() < end);
		}
	}

	/** The object of the next notice of the type whose object matches; notices before it are dropped. */
	static Object await(BlockingQueue<?> notices, String type, Predicate<Object> match) throws Exception {
		long end = System.currentTimeMillis() + 8000;
		// Each poll waits only for what is left of the 8 s, and null means time ran out. Notices
		// of another type, or ones that do not match, are consumed and lost, so two notices from
		// one queue must be awaited in the order they arrive.
		for (Object n; (n = notices.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null; ) {
			Object object = call(n, "getObject");
			// Type and object are read by reflection because bob's notices are classes of another
			// loader, and the type is compared as a string.
			if (type.equals(String.valueOf(call(n, "getNoticeType"))) && match.test(object)) {
				return object;
			}
		}
		throw new AssertionError("no " + type + " notice");
	}

	static Object call(Object target, String name, Object... args) throws Exception {
		// Matches the first public method with this name and argument count, so name and count
		// together must identify a single method.
		for (Method m : target.getClass().getMethods()) {
			if (m.getName().equals(name) && m.getParameterCount() == args.length) {
				return m.invoke(target, args);
			}
		}
		throw new NoSuchMethodException(name);
	}

	static Object field(Object target, String name) {
		try {
			// Reads a public field by name, which works for notice objects from either loader; a
			// missing field fails the test.
			return target.getClass().getField(name).get(target);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Puts every kind of answer in one queue, and copies history lists so the test holds its own
	 * list.
	 */
	static class Callback implements HttpCallback {
		final BlockingQueue<Object> answers = new LinkedBlockingQueue<Object>();

		public void onResponse(String response) {
			answers.add(response);
		}

		public void onResponseHistory(List<WChatMessage.Meta> history) {
			answers.add(new ArrayList<Object>(history));
		}

		public void onError(Exception e) {
			answers.add(e);
		}

		Object next() throws Exception {
			Object answer = answers.poll(8, TimeUnit.SECONDS);
			// An error answer is rethrown so the test fails with the library's own exception, and
			// an empty 8 s wait fails with "no answer".
			if (answer instanceof Exception) {
				throw (Exception) answer;
			}
			assertTrue("no answer", answer != null);
			return answer;
		}
	}
}
