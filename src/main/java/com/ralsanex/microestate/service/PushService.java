/*
 * Polls a server for push messages in the background: onCreate builds the poll request and fetches
 * a poll interval, then startPoll arms a Handler whose what-0 message fires once per INTERVAL.
 * Each tick reads the user's on/off switch and active-hour window from the leju_pref preferences,
 * then either polls, waits for the window to open, or stops the service. Poll results become
 * PushMessage objects, are announced by a broadcast to PushMessageReceiver, and are posted as
 * notifications that open MainActivity. onDestroy cancels the pending request and, while messages
 * stay enabled with a non-empty window, sets an alarm that restarts the service ten seconds later.
 */
package com.ralsanex.microestate.service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.google.gson.Gson;
import com.ralsanex.common.util.DeviceInfo;
import com.ralsanex.common.util.Utils;
import com.ralsanex.microestate.MainActivity;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.util.HttpRequestUtil;
import com.loopj.android.http.HttpUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.Calendar;
import java.util.concurrent.Future;

import org.json.JSONArray;
import org.json.JSONObject;

/***
 * 消息推送服务
 * 
 */
public class PushService extends Service {

	public static final String FROM_MESSAGE = "from_message";
	public static final String PUSH_MESSAGE = "push_message";

	/**
	 * Static, so it is shared by every instance; onCreate overwrites it with the server's value in
	 * seconds times 1000, so a reply of "30" gives 30000 ms.
	 */
	private static int INTERVAL = 60 * 60 * 1000; // 默认值1小时

	private NotificationManager mNotifyMgr;
	private Future mFuture;
	private Gson mGson;

	public static void actionStartService(Context context) {
		context.startService(new Intent(context, PushService.class));
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Each what-0 message is one tick, and the next tick is only queued from here, so when the
	 * network check fails nothing is queued and polling stays idle until startPoll runs again, for
	 * example from onStartCommand.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			log(INTERVAL / 1000 + "秒后获取消息....");
			SharedPreferences sharePre = getSharedPreferences("leju_pref", Context.MODE_PRIVATE);
			// With no stored preferences, messages count as enabled and the window is 0..23, the
			// whole day.
			if(sharePre.getBoolean("leju_pref_field_message_setting_isopen", true)){
				int startTime = sharePre.getInt("leju_pref_field_message_setting_starttime", 0);
				int endTime = sharePre.getInt("leju_pref_field_message_setting_endtime", 23);
				
				long currentTime = System.currentTimeMillis();
				Calendar mCalendar = Calendar.getInstance();
				mCalendar.setTimeInMillis(currentTime);
				int currentHour = mCalendar.get(Calendar.HOUR_OF_DAY);
				log("currentHour==================" + String.valueOf(currentHour));
				log("startTime====================" + String.valueOf(startTime));
				log("endTime======================" + String.valueOf(endTime));
				if(Utils.ConnectNetwork.checkNetwork(getApplicationContext())){
					// Equal start and end hours are treated as messages off; onDestroy checks the
					// same equality and then sets no restart alarm.
					if (startTime == endTime) {
						PushService.this.stopSelf();
					}else {
						// When start <= end the window is start..end inclusive; otherwise it wraps
						// past midnight, so start 22 and end 6 accept hours 22, 23 and 0 through
						// 6.
						if (startTime <= endTime ? (startTime <= currentHour && currentHour <= endTime)
								: (currentHour >= startTime || currentHour <= endTime)) {
							// The next tick is queued before the request goes out, so polling
							// keeps its pace whether or not the request succeeds.
							mHandler.sendEmptyMessageDelayed(0, INTERVAL);
							mFuture = HttpUtils.get(url, mParams, responseHandler);
						} else if (currentHour < startTime) {
							mHandler.sendEmptyMessageDelayed(0, (startTime - currentHour) * 60 * 60 * 1000);
						} else if (currentHour > endTime) {
							// After a non-wrapped window, wait until the start hour on the next
							// day: start 8 and end 22 at hour 23 gives 24 - 23 + 8 = 9 hours.
							mHandler.sendEmptyMessageDelayed(0, (24 - currentHour + startTime) * 60 * 60 * 1000);
						}
					}
				}
			}else {
				PushService.this.stopSelf();
			}
		}
	};

	private JsonHttpResponseHandler responseHandler = new JsonHttpResponseHandler() {

		@Override
		public void onSuccess(int statusCode, JSONObject obj) {
			try {
				// The reply carries its messages as a JSON array under entry, which Gson maps onto
				// PushMessage objects; a reply without entry posts nothing.
				if (obj != null && obj.has("entry")) {
					PushMessage[] msgs = mGson.fromJson(obj.getString("entry"), PushMessage[].class);
					handlerMessage(msgs);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			log("获取消息成功...onSuccess：" + obj);
		}

		@Override
		protected void handleFailureMessage(Throwable error, String content) {
			log("获取消息失败....error:" + error.getMessage() + ", response:" + content);
		}
	};

	@Override
	public void onCreate() {
		log("消息服务创建....");
		super.onCreate();
		mGson = new Gson();
		mNotifyMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// The poll URL and its uuid and appkey parameters are built once here and reused by every
		// tick.
		url = HttpRequestUtil.getBaseUrl(HttpRequestUtil.FromIndex.PUSH_SERVICE) + "push/poll.json";
		mParams = new RequestParams();
		mParams.put("uuid", DeviceInfo.getIMEI(getApplicationContext()));
		mParams.put("appkey", "YOUR_APP_KEY");

		// This local url shadows the field and is used only for the interval lookup.
		String url = HttpRequestUtil.getBaseUrl(HttpRequestUtil.FromIndex.PUSH_SERVICE) + "push/interval.json";
		HttpUtils.get(url, null, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(JSONObject response) {
				try {
					// Only the first element of entry is read, as seconds; a missing or
					// non-numeric value is swallowed and INTERVAL keeps its previous value.
					JSONArray arr = response.getJSONArray("entry");
					if (arr != null && arr.length() > 0) {
						INTERVAL = Integer.valueOf(arr.getString(0)) * 1000;
						log("获取轮询时间：" + INTERVAL);
					}
				} catch (Exception e) {
				}
				// Polling starts whether the interval lookup succeeds or fails.
				startPoll();
			}

			protected void handleFailureMessage(Throwable error, String content) {
				startPoll();
			}
		});
	}
	private String url;

	RequestParams mParams;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		startForeground(0, null);
		log("消息服务start....");
		// Each start command restarts the tick chain, so the first poll comes 20 seconds after any
		// start.
		startPoll();
		// If the process is killed, the system recreates the service and redelivers the last
		// intent.
		return START_REDELIVER_INTENT;
	}

	private void startPoll() {
		// Clearing pending what-0 messages first keeps a single tick chain even when both
		// onStartCommand and the interval reply in onCreate call startPoll.
		mHandler.removeMessages(0);
		log("消息服务启动....");
		mHandler.sendEmptyMessageDelayed(0, 20000);
	}

	private void log(String msg) {
		Utils.log("lejupushservice", msg);
	}

	private void handlerMessage(PushMessage[] msgs) {
		if (msgs == null || msgs.length <= 0) {
			return;
		}
		// One broadcast goes out per non-empty batch, before any notification is posted.
		sendBrocast();
		for (PushMessage msg : msgs) {
			Notification notification = new Notification();
			notification.icon = R.drawable.ic_launcher;
			notification.defaults = Notification.DEFAULT_ALL;
			notification.flags = Notification.FLAG_AUTO_CANCEL;
			notification.tickerText = msg.message;
			
			Intent intent = new Intent(this, MainActivity.class);
			intent.putExtra(FROM_MESSAGE, true);
			intent.putExtra(PUSH_MESSAGE, msg);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// The message id serves as both the PendingIntent request code and the notification
			// id, so a later message with the same id replaces the earlier notification and,
			// through FLAG_UPDATE_CURRENT, its extras; ids that fail to parse all share 0.
			PendingIntent pIntent = PendingIntent.getActivity(getApplicationContext(), msg.getId(), intent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			notification = Notification.Builder.recoverBuilder(getApplicationContext(), notification).setContentTitle(msg.title).setContentText(msg.message).setContentIntent(pIntent).build();
			mNotifyMgr.notify(msg.getId(), notification);
		}
	}
	
	//发送广播
	private void sendBrocast(){
		// setPackage limits delivery to receivers inside this app.
		Intent intent = new Intent(PushMessageReceiver.PUSH_MESSAGE_RECEIVER_ACTION).setPackage(getPackageName());
		sendBroadcast(intent);
	}

	@Override
	public void onDestroy() {
		log("服务销毁.....");
		// Removing the queued tick and cancelling an unfinished request stops both from running
		// after the service is gone.
		mHandler.removeMessages(0);
		if (mFuture != null && !mFuture.isCancelled() && !mFuture.isDone()) {
			mFuture.cancel(true);
		}
		mFuture = null;
		SharedPreferences sharePre = getSharedPreferences("leju_pref", Context.MODE_PRIVATE);
		if(sharePre.getBoolean("leju_pref_field_message_setting_isopen", true)){
			int startTime = sharePre.getInt("leju_pref_field_message_setting_starttime", 0);
			int endTime = sharePre.getInt("leju_pref_field_message_setting_endtime", 23);
			// The tick handler calls stopSelf only when messages are off or the start hour equals
			// the end hour, so a stop made by the service itself never schedules a restart here.
			if(startTime != endTime){
				Intent intent = new Intent(getApplicationContext(), PushService.class);
				PendingIntent pIntent = PendingIntent.getService(getApplicationContext(), 0, intent, 0);
				AlarmManager mAlarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
				// RTC_WAKEUP fires at wall-clock time and wakes the device if it is asleep.
				mAlarmManager.set(AlarmManager.RTC_WAKEUP,System.currentTimeMillis() + (10 * 1000),pIntent);
				log("10秒钟后重新启动服务.....");
			}
		}
		super.onDestroy();
	}
	
	public static boolean checkNetwork(Context c) {
        boolean bRet = false;
        ConnectivityManager cwjManager = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns false when there is no active network at all.
        if (cwjManager.getActiveNetworkInfo() != null) {
            bRet = cwjManager.getActiveNetworkInfo().isAvailable();
        }
        return bRet;
    }
}
