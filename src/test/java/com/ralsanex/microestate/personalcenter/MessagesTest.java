/*
 * Exercises the message center and the message settings against the running server. The message
 * store singleton is destroyed before each test, and again partway through one, to mimic a new
 * process reading its cache. Messages are reached from the menu and from a notification intent.
 * Settings are toggled and timed with the wheel picker. sent() reads back by reflection what the
 * server stored for this device, and ShadowLog counts failed uploads.
 */
package com.ralsanex.microestate.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.ralsanex.common.view.WheelView;
import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.AppTestSupport;
import com.ralsanex.microestate.MainActivity;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.main.Home;
import com.ralsanex.microestate.message.MsgSettingActivity;
import com.ralsanex.microestate.personalcenter.util.Message;
import com.ralsanex.microestate.personalcenter.util.MessageCenterUtil;
import com.ralsanex.microestate.preferential.WebViewAct;
import com.ralsanex.microestate.service.PushMessage;
import com.ralsanex.microestate.service.PushService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The message center (server messages, cached, links; from the menu and a notification) and the message settings. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
	@Before
	public void freshProcess() {
		// The message store is a process-wide singleton: start without one, as a new process does.
		MessageCenterUtil.getInstance(RuntimeEnvironment.getApplication()).destory();
	}

	@Test
	public void menuShowsServerMessagesCachedAndOpensALink() throws Exception {
		MainActivity home = Home.start("bj");
		Home.menuRow(home, "我的消息");
		MessageCenterAct center = Home.follow(home, MessageCenterAct.class);
		final ListView list = (ListView) center.findViewById(R.id.listview);
		// Two server messages are expected; waiting on the count covers the asynchronous load.
		AppTestSupport.waitFor(() -> titles(list).size() == 2);
		assertEquals("[首套房贷利率下调, 春节看房团报名开始]", titles(list).toString());
		// The badge on the home screen shows 2 unread before any message is opened.
		assertEquals("[2]", Home.texts(home.findViewById(R.id.tv_msg_num)).toString());

		// Adapter positions count header views first, so header count plus one is the second
		// message, the one with the link.
		int pos = list.getHeaderViewsCount() + 1;
		list.performItemClick(list.getAdapter().getView(pos, null, list), pos, list.getAdapter().getItemId(pos));
		Intent web = shadowOf(center).getNextStartedActivity();
		assertEquals("http://m.estate.example/news/1.html 春节看房团报名开始 北京房产资讯",
				web.getStringExtra("url") + " " + web.getStringExtra("title") + " " + web.getStringExtra("come_from"));
		assertTrue(!Robolectric.buildActivity(WebViewAct.class, web).setup().get().isFinishing());
		// Opening a message marks it read, so the badge drops from 2 to 1.
		assertEquals("[1]", Home.texts(home.findViewById(R.id.tv_msg_num)).toString());

		// A new process reads the cached list back, read mark included.
		MessageCenterUtil.getInstance(center).destory();
		List<Message> cached = MessageCenterUtil.getInstance(RuntimeEnvironment.getApplication()).getMessage();
		// Index 1, the opened message, is read and index 0 is not, so the read mark was cached
		// together with the list.
		assertTrue(cached.size() == 2 && cached.get(1).isRead && !cached.get(0).isRead);
	}

	@Test
	public void notificationOpensTheMessageCenterWithItsMessage() throws Exception {
		// Started here because this test does not go through Home.start.
		AppTestSupport.startServer();
		PushMessage msg = new PushMessage();
		msg.id = "7";
		msg.title = "新盘开盘提醒";
		msg.type = "http";
		msg.link = "http://m.estate.example/news/2.html";
		// The intent of PushService's notification.
		Intent tap = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra(PushService.FROM_MESSAGE, true)
				.putExtra(PushService.PUSH_MESSAGE, msg);
		// A home screen built with the notification intent is expected to forward straight to the
		// message center.
		MessageCenterAct center = Home.follow(Robolectric.buildActivity(MainActivity.class, tap).setup().get(), MessageCenterAct.class);
		final ListView list = (ListView) center.findViewById(R.id.listview);
		AppTestSupport.waitFor(() -> titles(list).size() == 3);
		// The pushed message is listed first, ahead of the two server messages.
		assertEquals("[新盘开盘提醒, 首套房贷利率下调, 春节看房团报名开始]", titles(list).toString());
	}

	@Test
	public void settingsSwitchAndHoursAreSavedAndSent() throws Exception {
		MainActivity home = Home.start("bj");
		Home.menuRow(home, "设置");
		MsgSettingActivity setting = Home.follow(home, MsgSettingActivity.class);
		// On opening, the screen uploads its defaults: allowed, from hour 7 to hour 23.
		AppTestSupport.waitFor(() -> "Y 7 23".equals(sent()));
		assertEquals("[07点, 23点]", hours(setting));
		setting.findViewById(R.id.remind_switch).performClick();
		AppTestSupport.waitFor(() -> "N 7 23".equals(sent()));
		setting.findViewById(R.id.remind_time_set).performClick();
		// With reminders switched off, tapping the time row must not open the hour picker.
		assertNull("no hours while off", shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

		setting.findViewById(R.id.remind_switch).performClick();
		setting.findViewById(R.id.remind_time_set).performClick();
		PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((WheelView) picker.getContentView().findViewById(R.id.level_1)).setCurrentItem(9);
		((WheelView) picker.getContentView().findViewById(R.id.level_2)).setCurrentItem(21);
		// Wheel rows 9 and 21 give hours 9 and 21, so the row index equals the hour; confirming
		// uploads them with the switch back on.
		picker.getContentView().findViewById(R.id.confim).performClick();
		AppTestSupport.waitFor(() -> "Y 9 21".equals(sent()));
		// Opened again, the screen shows what was saved.
		assertEquals("[09点, 21点]", hours(Robolectric.buildActivity(MsgSettingActivity.class).setup().get()));
	}

	@Test
	public void settingsThatFailToUploadAreSentOnceMore() throws Exception {
		MainActivity home = Home.start("bj");
		AppTestSupport.noNetwork();
		try {
			Home.menuRow(home, "设置");
			Home.follow(home, MsgSettingActivity.class);
			// Waiting for at least two failures, then sleeping and idling, lets any third attempt
			// surface; exactly two means one upload plus one retry.
			AppTestSupport.waitFor(() -> uploadFailures() >= 2);
			Thread.sleep(500);
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(2, uploadFailures());
		} finally {
			// Restarted in finally so that later tests find the server up.
			AppTestSupport.startServer();
		}
	}

	private static long uploadFailures() {
		// Counts log lines under the MsgSettingActivity tag whose message is exactly
		// requestFailure, one for each failed upload.
		return ShadowLog.getLogsForTag("MsgSettingActivity").stream().filter(l -> "requestFailure".equals(l.msg)).count();
	}

	private static String hours(MsgSettingActivity a) {
		List<String> t = Home.texts(a.findViewById(R.id.remind_time_set));
		// Children 1 and 3 of the time row hold the start-hour and end-hour texts.
		return "[" + t.get(1) + ", " + t.get(3) + "]";
	}

	/** What the stand-in server holds for this device: "is_allow start_hour end_hour". */
	@SuppressWarnings("unchecked")
	private static String sent() throws Exception {
		// server is a private static field of AppTestSupport; its state map holds a settings map
		// keyed by the device IMEI.
		Field server = AppTestSupport.class.getDeclaredField("server");
		server.setAccessible(true);
		Object s = server.get(null);
		Field state = s.getClass().getDeclaredField("state");
		state.setAccessible(true);
		Map<String, JsonObject> settings = (Map<String, JsonObject>) ((Map<String, Object>) state.get(s)).get("settings");
		// The result is null until something is uploaded, so waits that compare it with a string
		// keep polling.
		JsonObject o = settings == null ? null : settings.get(AppContext.IMEI);
		// is_allow is read as a string, while the hours use JsonElement.toString, so numbers print
		// bare, as in Y 7 23.
		return o == null ? null : o.get("is_allow").getAsString() + " " + o.get("start_hour") + " " + o.get("end_hour");
	}

	private static List<String> titles(ListView list) {
		List<String> out = new ArrayList<String>();
		// Starts after the header views so the index lines up with adapter items, each of which is
		// cast to Message.
		for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
			out.add(((Message) list.getAdapter().getItem(i)).title);
		}
		return out;
	}
}
