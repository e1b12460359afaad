/*
 * Exercises UpdateManager under Robolectric against a local store server. It covers querying
 * update info, updating through the store app's bound service or its store page, and a failed
 * download of the store app. Helpers fake the store app's installation and the system's
 * package-added broadcast, and read the progress notification's text. A recorder turns each
 * IUpdateCallback call into a string in events, so a whole sequence is compared in one assertion.
 * Asynchronous work is awaited by polling the main looper for up to 10 seconds.
 */
package com.nd.android.smartupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import storeserver.StoreServer;
import storeserver.StoreUpdateService;

/** The 91 update library against the stand-in store (its HTTP servers and its update service). */
@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {
	/**
	 * The store app's package, the service action the library binds to, and the app being updated.
	 */
	static final String STORE = "com.dragon.android.pandaspace", ACTION = "com.nd.android.smartupdate.aidl.UpdateService",
			APP = "com.ralsanex.microestate";
	/**
	 * Static, so one server serves every test in the run.
	 */
	private static StoreServer server;
	private final Application app = RuntimeEnvironment.getApplication();
	/** What the library reported to the IUpdateCallback, in order. */
	final List<String> events = new ArrayList<String>();

	@Before
	public void store() {
		startStore();
		// Runs after startStore, so the origin property is already set when the library is
		// initialised.
		UpdateManager.getInstance().init(app, "channel");
	}

	/** Starts the stand-in store's HTTP server once and points the library at it. */
	public static synchronized void startStore() {
		// Synchronized and guarded, so repeated or parallel calls start only one server; port 0
		// lets the system pick a free port.
		if (server == null) {
			server = StoreServer.start(0);
		}
		// Set on every call, because failedStoreDownloadReportsTheFailure points the property
		// somewhere else.
		System.setProperty("smartupdate.origin", server.origin());
	}

	/** Puts the store app on the device: its versionCode and, unless null, its bindable update service. */
	public static void installStore(Context ctx, int versionCode, StoreUpdateService service) {
		PackageInfo info = new PackageInfo();
		info.packageName = STORE;
		info.versionCode = versionCode;
		// Installing again with a new versionCode replaces the earlier entry; the query test
		// relies on this when it goes through 40, 45 and 60.
		shadowOf(ctx.getPackageManager()).installPackage(info);
		if (service != null) {
			ComponentName name = new ComponentName(STORE, STORE + ".UpdateService");
			shadowOf(ctx.getPackageManager()).addServiceIfNotPresent(name);
			shadowOf(ctx.getPackageManager()).addIntentFilterForService(name, new IntentFilter(ACTION));
			// A bind request for the action, restricted to the store package, is answered with the
			// given service object.
			shadowOf((Application) ctx.getApplicationContext()).setComponentNameAndServiceForBindServiceForIntent(
					new Intent(ACTION).setPackage(STORE), name, service);
		}
	}

	/** The system's broadcast after pkg was installed. */
	public static void installed(Context ctx, String pkg) {
		ctx.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg)));
		// Idling the main looper delivers the broadcast to registered receivers before the method
		// returns.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The text of the library's progress notification, or null when none is shown. */
	public static String notice(Context ctx) {
		NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
		List<Notification> all = shadowOf(nm).getAllNotifications();
		// Inflates the first notification's custom view and reads its text view, looked up by
		// resource name in the app's package.
		return all.isEmpty() ? null : ((TextView) all.get(0).contentView.apply(ctx, null).findViewById(
				ctx.getResources().getIdentifier("nd_assistant_textview", "id", ctx.getPackageName()))).getText().toString();
	}

	@Test
	public void queryReportsTheStoresUpdateAndTheStoreAppsState() throws Exception {
		Response r = query();
		// The tip's saving is size minus incSize in KB: (5242880 - 1048576) / 1024 = 4096.
		assertEquals("0 2 1048576/5242880 通过91助手增量升级，可节省4096KB流量",
				r.code_installed + " " + r.code_update + " " + r.incSize + "/" + r.size + " " + r.tip);
		// The store app too old, without and with its update service.
		installStore(app, 40, null);
		int old = query().code_installed;
		installStore(app, 45, null);
		int noService = query().code_installed;
		installStore(app, 60, new StoreUpdateService());
		// code_installed goes 1, 2, 3 for version 40 without a service, version 45 without a
		// service, and version 60 with one.
		assertEquals("1 2 3", old + " " + noService + " " + query().code_installed);
		// Once the app has the store's version, there is none.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(APP).versionCode = 29;
		r = query();
		assertEquals("0 已是最新版本", r.code_update + " " + r.tip);
	}

	private Response query() throws Exception {
		// An array, so the anonymous callback can set a value the method then reads.
		final Response[] got = new Response[1];
		UpdateManager.getInstance().requestUpdateInfo(app, new CallbackListener() {
			public void callback(Response response) {
				got[0] = response;
			}
		});
		// Idles the main looper to run posted callbacks and sleeps between rounds to give worker
		// threads time. After 10 seconds it gives up and returns null.
		for (long end = System.currentTimeMillis() + 10000; got[0] == null && System.currentTimeMillis() < end;) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		return got[0];
	}

	@Test
	public void updateWithoutStoreServiceOpensStorePage() {
		installStore(app, 40, null);
		UpdateManager.getInstance().update(app, APP, null);
		Intent started = shadowOf(app).getNextStartedActivity();
		// With no bindable service, update opens the store's detail page for the app id and asks
		// it to download automatically.
		assertEquals("91market://details?id=com.ralsanex.microestate", started.getDataString());
		assertTrue(started.getBooleanExtra("AUTODOWNLOAD", false));
	}

	@Test
	public void updateThroughStoreServiceShowsProgressAndReportsInstall() throws Exception {
		installStore(app, 60, new StoreUpdateService());
		UpdateManager.getInstance().update(app, APP, recorder());
		// The library waits 1 s for the binding, then asks the service on a thread of its own. The clock steps
		// on without running the main looper, so each task the library posts runs below with the notice read after it.
		ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
		List<String> shown = new ArrayList<String>();
		// Loops until installStart has been reported and the looper has nothing left to run, or
		// until 10 seconds pass.
		for (long end = System.currentTimeMillis() + 10000; !(events.contains("installStart") && shadowOf(Looper.getMainLooper()).isIdle())
				&& System.currentTimeMillis() < end;) {
			if (!shadowOf(Looper.getMainLooper()).isIdle()) {
				// Runs one task at a time, so each intermediate notification text can be read
				// before the next one replaces it.
				shadowOf(Looper.getMainLooper()).runOneTask();
				String n = notice(app);
				// Repeated texts are skipped, so each percentage is kept once, in order.
				if (n != null && !shown.contains(n)) {
					shown.add(n);
				}
			} else {
				Thread.sleep(10);
			}
		}
		// Percentages follow downloaded/total; for example 262144/1048576 is 25%. 100% is not
		// among them, and no notice remains afterwards.
		assertEquals("[升级0%, 升级25%, 升级50%, 升级75%]", shown.toString());
		assertEquals(null, notice(app));
		// installStart is already in events; the package-added broadcast is what adds
		// installSuccess.
		installed(app, APP);
		// Four progress steps of 262144 bytes each reach the 1048576 announced at start.
		assertEquals("[start 1048576, 262144/1048576, 524288/1048576, 786432/1048576, 1048576/1048576, success, installStart, installSuccess]",
				events.toString());
	}

	@Test
	public void failedStoreDownloadReportsTheFailure() throws Exception {
		// Normally nothing listens on port 1, so downloading the store app fails at once.
		System.setProperty("smartupdate.origin", "http://localhost:1");
		// The same kind of recorder is passed for both callbacks, so events from either one land
		// in the same list.
		UpdateManager.getInstance().install91AndUpdate(app, APP, recorder(), recorder());
		for (long end = System.currentTimeMillis() + 10000; events.isEmpty() && System.currentTimeMillis() < end;) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		// One more idle runs anything posted along with the failure before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[fail]", events.toString());
		assertEquals("下载91助手失败", notice(app));
		// No activity is started after the failure.
		assertEquals(null, shadowOf(app).getNextStartedActivity());
	}

	IUpdateCallback recorder() {
		return new IUpdateCallback() {
			public void onDownloadStart(long size) {
				events.add("start " + size);
			}

			public void onDownloadProgress(long downloaded, long total) {
				events.add(downloaded + "/" + total);
			}

			public void onDownloadSuccess() {
				events.add("success");
			}

			public void onFail() {
				events.add("fail");
			}

			public void onInstallStart() {
				events.add("installStart");
			}

			public void onInstallSuccess() {
				events.add("installSuccess");
			}
		};
	}
}
