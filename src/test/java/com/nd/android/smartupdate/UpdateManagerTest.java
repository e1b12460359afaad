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
import android.os.Looper;
import android.os.RemoteException;
import android.widget.TextView;

import com.nd.android.smartupdate.aidl.ICallback;
import com.nd.android.smartupdate.aidl.IUpdateService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {
	private static final String ACTION = "com.nd.android.smartupdate.aidl.UpdateService";

	@Test
	public void updateWithoutStoreServiceOpensStorePage() {
		Application app = RuntimeEnvironment.getApplication();
		UpdateManager.getInstance().init(app, "channel");
		UpdateManager.getInstance().update(app, "com.ralsanex.microestate", null);
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals("91market://details?id=com.ralsanex.microestate", started.getDataString());
		assertTrue(started.getBooleanExtra("AUTODOWNLOAD", false));
	}

	@Test
	public void updateThroughStoreServiceShowsProgressInNotificationLayout() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		ComponentName service = new ComponentName("com.dragon.android.pandaspace", "pandaspace.UpdateService");
		shadowOf(app.getPackageManager()).addServiceIfNotPresent(service);
		shadowOf(app.getPackageManager()).addIntentFilterForService(service, new IntentFilter(ACTION));
		final CountDownLatch called = new CountDownLatch(1);
		final List<String> packages = new ArrayList<String>();
		IUpdateService.Stub store = new IUpdateService.Stub() {
			public void download(String packageName, ICallback callback) throws RemoteException {
				packages.add(packageName);
				callback.onDownloadStart(200);
				callback.onDownloadProgress(50, 200);
				called.countDown();
			}
		};
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
				new Intent(ACTION).setPackage(service.getPackageName()), service, store);

		UpdateManager.getInstance().init(app, "channel");
		UpdateManager.getInstance().update(app, "com.ralsanex.microestate", null);
		ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
		assertTrue(called.await(5, TimeUnit.SECONDS));
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("com.ralsanex.microestate", packages.get(0));
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification n = shadowOf(nm).getAllNotifications().get(0);
		TextView text = (TextView) n.contentView.apply(app, null).findViewById(
				app.getResources().getIdentifier("nd_assistant_textview", "id", app.getPackageName()));
		assertEquals("升级25%", text.getText().toString());
	}
}
