/*
 * Checks the push service under Robolectric in two ways. The first test shows that opening the
 * home screen and a connectivity broadcast each start PushService, and that a broadcast with no
 * active network starts nothing. The second test sets the allowed hours so that polling is refused
 * at first, raises the static INTERVAL by reflection and creates the service. It then finds the
 * service's pending tick in the main looper's queue and measures it against the uptime taken at
 * creation. Last, it widens the hours so the next tick polls, notifies, refreshes the message
 * center and leads to the message center when tapped.
 */
package com.ralsanex.microestate.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.MessageQueue;
import android.os.SystemClock;
import android.provider.Settings;

import com.ralsanex.microestate.AppTestSupport;
import com.ralsanex.microestate.MainActivity;
import com.ralsanex.microestate.main.Home;
import com.ralsanex.microestate.personalcenter.MessageCenterAct;
import com.ralsanex.microestate.personalcenter.util.Message;
import com.ralsanex.microestate.personalcenter.util.MessageCenterUtil;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The push service: started with the app and on connectivity, polling inside the allowed hours, notifying. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void serviceStartsWithTheAppAndWhenTheNetworkComesBack() throws Exception {
		// getNextStartedService removes the entry it returns, so each assertion sees only the
		// starts made since the one before.
		Home.start("bj");
		assertEquals(PushService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// The broadcast is delivered through the main looper, so the looper must be idled before
		// the started services are read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(PushService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		// With no active network the same broadcast must start nothing, so getNextStartedService
		// returns null.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void pollsInsideTheAllowedHoursNotifiesAndRefreshesTheMessageCenter() throws Exception {
		AppTestSupport.startServer();
		// A new ANDROID_ID on every run gives this device an id that no earlier run has used.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "push-" + System.nanoTime());
		final List<Integer> refreshed = new ArrayList<Integer>();
		// The singleton is cleared first, so the listener records only this test's refreshes, each
		// as the array length or -1 for a null array.
		MessageCenterUtil.getInstance(app).destory();
		MessageCenterUtil.getInstance(app).addMessageChangeListener(new MessageCenterUtil.OnMessageChangeListener() {
			public void onMessageChange(Message[] msgArr, int msgCount, String message) {
				refreshed.add(msgArr == null ? -1 : msgArr.length);
			}
		});
		// The allowed hours start at the next hour: the first tick waits for it.
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		// Worked example: at 14:00 the window is 15 to 23, at 22:00 it is 23 to 21, and at 23:00
		// it is 0 to 22 because hour < 22 fails and the end becomes hour - 1; in each case the
		// current hour lies outside.
		app.getSharedPreferences("leju_pref", 0).edit().putInt("leju_pref_field_message_setting_starttime", (hour + 1) % 24)
				.putInt("leju_pref_field_message_setting_endtime", hour < 22 ? 23 : hour - 1).commit();
		final Field interval = PushService.class.getDeclaredField("INTERVAL");
		interval.setAccessible(true);
		// The static field is written before the service exists, and the wait below then sees the
		// service change it to 1800 s on its own.
		interval.set(null, 3600 * 1000);
		// onCreate alone: onStartCommand's startForeground(0, null) is a no-op on a device but throws under Robolectric.
		Robolectric.buildService(PushService.class).create();
		// nextTick subtracts this uptime, and the looper clock moves only by idleFor, so the due
		// times are exact sums.
		long created = SystemClock.uptimeMillis();
		AppTestSupport.waitFor(() -> interval.get(null).equals(1800 * 1000));

		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
		// 20 000 + 3 600 000 = 3 620 000 ms after creation, and no notification has been posted
		// because the current hour is still refused.
		assertEquals(20 * 1000 + 3600 * 1000, nextTick(created));
		assertEquals(0, shadowOf(nm).size());

		// Hours widened to the whole day (the clock does not move with the looper).
		app.getSharedPreferences("leju_pref", 0).edit().putInt("leju_pref_field_message_setting_starttime", 0)
				.putInt("leju_pref_field_message_setting_endtime", 23).commit();
		// Idling one hour runs the tick due at 3 620 000 ms; it polls and queues the next tick 1
		// 800 000 ms later, at 5 420 000 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
		assertEquals(20 * 1000 + 3600 * 1000 + 1800 * 1000, nextTick(created));
		// The poll's answer arrives off the main thread, so the test waits for two notifications
		// and for a refresh that carried two messages.
		AppTestSupport.waitFor(() -> shadowOf(nm).size() == 2 && refreshed.contains(2));
		Notification n = shadowOf(nm).getNotification(1);
		assertEquals("春节看房团报名开始 北京春节看房团火热报名中，专车接送。", n.extras.getString(Notification.EXTRA_TITLE) + " " + n.tickerText);

		// Tapping it opens the app, which shows the message center.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(n.contentIntent).getSavedIntent()).setup().get();
		assertEquals(MessageCenterAct.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * When the service's next tick is due, counted from its creation: screens left by earlier tests move the clock on
	 * with their frames, and answers (its poll's too) queue beside the tick.
	 */
	private static long nextTick(long created) throws Exception {
		MessageQueue queue = Looper.getMainLooper().getQueue();
		Field head = MessageQueue.class.getDeclaredField("mMessages"), next = android.os.Message.class.getDeclaredField("next");
		head.setAccessible(true);
		next.setAccessible(true);
		// The lock is the queue object itself, which MessageQueue also locks, so the private list
		// cannot change during the walk.
		synchronized (queue) {
			android.os.Message m = (android.os.Message) head.get(queue);
			// Skips sync barriers, which have a null target, and skips messages of other handlers
			// until it reaches one whose handler class is nested in PushService.
			while (m.getTarget() == null || m.getTarget().getClass().getEnclosingClass() != PushService.class) {
				m = (android.os.Message) next.get(m);
			}
			// Example: a tick queued at created + 3 620 000 gives 3 620 000.
			return m.getWhen() - created;
		}
	}
}
