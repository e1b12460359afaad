/*
 * Handles the repayment alarm. It reads the stored repayment day, posts a notification naming
 * today's month and day as the loan repayment day, and then re-arms the same broadcast for that
 * day next month at the current clock time.
 */
package com.ralsanex.microestate.calculator;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.ralsanex.microestate.MainActivity;
import com.ralsanex.microestate.R;

import java.util.Calendar;

public class Armreceiver extends BroadcastReceiver{
	@Override
	public void onReceive(Context context, Intent intent) {
		readRecord(context);
		Calendar calendar = Calendar.getInstance();
		//定制消息文本
		StringBuffer sb = new StringBuffer();
		// Calendar.MONTH counts from 0, so 1 is added to show the calendar month.
		sb.append(calendar.get(Calendar.MONTH) + 1).append("月").append(calendar.get(Calendar.DAY_OF_MONTH)).
		append("日是您的房贷还款日");
		//创建消息管理器
		NotificationManager notifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		//创建一个通知
		Notification notification = new Notification();
		//通知图标
		notification.icon = R.drawable.ic_launcher;
		notification.tickerText = "微房产";
		// The notification is dismissed once tapped.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_VIBRATE;   //使用震动提示
		notification.defaults |= Notification.DEFAULT_LIGHTS; 
		//点击通知后启动MainActivity
		Intent notificationIntent = new Intent(context, MainActivity.class);
		// If MainActivity is already on top it is reused instead of opening a new copy.
		notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		notificationIntent.putExtra("tip", sb.toString());
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);
		//用PendingIntent设置通知事件
		notification = Notification.Builder.recoverBuilder(context, notification).setContentTitle("微房产").setContentText(sb.toString()).setContentIntent(contentIntent).build();
		//发出通知
		notifyMgr.notify(12343,notification);
		calendar.setTimeInMillis(System.currentTimeMillis());
		// Setting day 1 before moving the month stops overflow: from Jan 31, moving straight to
		// February would roll into March. In December, month 12 rolls over to January of the next
		// year.
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH)+1);
		int maxDayOfNextMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		// The day is clamped to the month's length: a stored day of 31 with a 30-day next month
		// fires on the 30th.
		if(date > maxDayOfNextMonth){
			calendar.set(Calendar.DAY_OF_MONTH, maxDayOfNextMonth);
		}else{
			calendar.set(Calendar.DAY_OF_MONTH, date);
		}
		//根据设定的时间来创建一个定时Intent
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 100, intent, 0);
		//设置定时器实现
		AlarmManager mAmgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// The hour and minute come from the current time, so the alarm fires next month at the
		// same clock time and wakes the device.
		mAmgr.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
	}

	/**
	 * readRecord fills these fields, so it has to run before they are read.
	 */
	int date;
	int hour;
	int minite;

	/**
	 * 读取数据
	 */
	private void readRecord(Context context) {
		SharedPreferences sp = context.getSharedPreferences("leju", 0);
		// The stored value is 0-based, so 1 is added to give the day of the month; with no stored
		// value the day is 1.
		date = sp.getInt("dateIndex", 0)+1;
		hour = sp.getInt("hourIndex", 0);
		minite = sp.getInt("secondIndex", 0);
	}

}
