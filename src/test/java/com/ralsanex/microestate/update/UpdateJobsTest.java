/*
 * Exercises the personal-center version check and the update it offers against the server that
 * AppTestSupport runs. Each test sets the installed version name through the package manager
 * shadow or edits the server's shared update record in place. Every edit is undone in a finally
 * block. Each test opens the menu row from the home screen and waits until the latest dialog is no
 * longer the progress dialog. It then checks the dialog's text or presses its buttons until an
 * install intent is started, which installer collects.
 */
package com.ralsanex.microestate.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.RemoteException;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.nd.android.smartupdate.UpdateManagerTest;
import com.nd.android.smartupdate.aidl.ICallback;
import com.ralsanex.microestate.AppTestSupport;
import com.ralsanex.microestate.MainActivity;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.main.Home;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import storeserver.StoreUpdateService;

/** The version check of the personal center, and the update it offers: the app's own download or through the store app. */
@RunWith(RobolectricTestRunner.class)
public class UpdateJobsTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void theServersVersionInstalledSaysThereIsNone() throws Exception {
		// The installed version equals the server's latest_version, which the tests always leave
		// at 2.9.0, so the check must report that no update exists.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "2.9.0";
		Home.menuRow(Home.start("bj"), "版本更新");
		AppTestSupport.waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		assertEquals("您现在已经是最新版本！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void aNewerVersionWithATwoDigitPartIsOffered() throws Exception {
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "2.9.0";
		MainActivity home = Home.start("bj");
		JsonObject update = AppTestSupport.serverData().getAsJsonObject("update");
		// 2.10.0 must rank above 2.9.0, which holds when the parts are compared as numbers (10 >
		// 9) but not as text.
		update.addProperty("latest_version", "2.10.0");
		try {
			Home.menuRow(home, "版本更新");
			AppTestSupport.waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		} finally {
			// Restored even when the wait fails, because the other tests read the same server
			// record.
			update.addProperty("latest_version", "2.9.0");
		}
		assertEquals("发现新版本2.10.0", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	@Test
	public void withoutTheStoreFlagTheAppDownloadsItsNewVersion() throws Exception {
		MainActivity home = Home.start("bj");
		Home.menuRow(home, "版本更新");
		AppTestSupport.waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent install = installer(home);
		// The install intent must point at the downloaded APK, and the file must open as a zip
		// that holds README.txt, which shows the download arrived whole.
		assertTrue(install.getData().getPath().endsWith("/微房产.apk"));
		try (ZipFile apk = new ZipFile(new File(install.getData().getPath()))) {
			assertTrue(apk.getEntry("README.txt") != null);
		}
	}

	@Test
	public void withTheStoreFlagAnOldStoreAppIsInstalledFirstThenUpdatesTheApp() throws Exception {
		UpdateManagerTest.startStore();
		// A store app with version 40 and no update service is installed, so the app has to
		// install a newer store before anything else.
		UpdateManagerTest.installStore(app, 40, null);
		MainActivity home = Home.start("bj");
		JsonObject update = AppTestSupport.serverData().getAsJsonObject("update");
		update.addProperty("91_market", true);
		try {
			Home.menuRow(home, "版本更新");
			// The store choice is a custom Dialog, not an AlertDialog, so the wait ends only when
			// a dialog of another kind is the latest.
			AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && !(ShadowDialog.getLatestDialog() instanceof AlertDialog));
		} finally {
			update.addProperty("91_market", false);
		}
		Dialog choice = ShadowDialog.getLatestDialog();
		assertEquals("发现新版本2.9.0", shadowOf(choice).getTitle().toString());
		// The text color is checked because the dialog has a black background.
		assertEquals(Color.WHITE, ((TextView) choice.findViewById(R.id.textView2)).getCurrentTextColor()); // on the dialog's black
		choice.findViewById(R.id.dialog_91update).performClick();
		assertTrue(installer(home).getData().getPath().endsWith("/91assistant.apk"));

		final List<String> asked = new ArrayList<String>();
		// A newer store, version 60, whose download service records each package name it is asked
		// for before doing its normal download.
		UpdateManagerTest.installStore(app, 60, new StoreUpdateService() {
			public void download(String packageName, ICallback callback) throws RemoteException {
				asked.add(packageName);
				super.download(packageName, callback);
			}
		});
		UpdateManagerTest.installed(app, "com.dragon.android.pandaspace");
		// The new store is reported as installed and the main looper runs for one second, after
		// which exactly one download request, for the app's own package, is expected.
		ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
		AppTestSupport.waitFor(() -> asked.size() == 1);
		assertEquals("com.ralsanex.microestate", asked.get(0));
	}

	/**
	 * Waits for the next started activity, takes it off the list and checks it is a
	 * package-archive install; callers then inspect its data path.
	 */
	private static Intent installer(Activity from) throws Exception {
		AppTestSupport.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		Intent install = shadowOf(from).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		return install;
	}
}
