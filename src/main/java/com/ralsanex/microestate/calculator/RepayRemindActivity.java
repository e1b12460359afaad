/*
 * Lets the user pick a monthly repayment reminder as a day of month, hour and minute. It shows
 * that choice and keeps a single wake-up alarm aimed at Armreceiver in step with it. onCreate
 * loads the saved indices and switch state from the "leju" preferences before building the views,
 * so the labels and checkbox reflect them. Each picker callback and the switch listener
 * reschedules or cancels the alarm and writes the new state back to the same preferences. The date
 * and time pickers stay closed until the help panel has been dismissed, which is recorded under
 * "repayment_help".
 */
package com.ralsanex.microestate.calculator;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsanex.microestate.R;
import com.ralsanex.microestate.impl.TitleActivity;
import com.ralsanex.microestate.view.DoubleSelectedView;
import com.ralsanex.microestate.view.SingleSelectedView;

import java.util.ArrayList;
import java.util.Calendar;

public class RepayRemindActivity extends TitleActivity implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	View monthLayout = null;
	View timeLayout = null;
	CheckBox checkBox = null;
	SingleSelectedView singleSelectedView = null;
	DoubleSelectedView doubleSelectedView = null;

	View line1View = null;
	View line2View;

	ImageView monthArrowView;
	ImageView timeArrowView;

	TextView dateTextView = null;
	TextView timeTextView = null;

	/**
	 * Labels for days 1 to 31; dateIndex is the zero-based position, so index 0 means the 1st.
	 */
	ArrayList<String> date = new ArrayList<String>();
	protected ArrayList<String> hour = new ArrayList<String>();
	/**
	 * Holds minute labels 0 to 59; secondIndex is used as the minute when the alarm time is built.
	 */
	ArrayList<String> second = new ArrayList<String>();
	int dateIndex;
	int hourIndex;
	int secondIndex;
	/**
	 * Mirrors the persisted "isSwicth" value, default true, and decides whether the reminder rows
	 * and alarm are active.
	 */
	boolean isSwicth = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initData must run first, because initview's setTime and the checkbox state read the
		// indices and switch flag it loads.
		initData();
		initview();
		showHelp();
	}

	private void initview() {
		setTitle("还款提醒");
		hideButton(btnRight2);
		hideButton(btnRight1);
		btnLeft.setOnClickListener(this);

		addView(getLayoutInflater().inflate(R.layout.repay_remind, null),
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT));

		monthLayout = findViewById(R.id.remind_day_set);
		timeLayout = findViewById(R.id.remind_time_set);

		monthArrowView = (ImageView) findViewById(R.id.month_arrow);
		timeArrowView = (ImageView) findViewById(R.id.time_arrow);
		checkBox = (CheckBox) findViewById(R.id.remind_switch);
		line1View = findViewById(R.id.remind_line1);
		line2View = findViewById(R.id.remind_line2);

		dateTextView = (TextView) findViewById(R.id.remide_date_text);
		timeTextView = (TextView) findViewById(R.id.remide_time_text);

		dateTextView.setOnClickListener(this);
		timeTextView.setOnClickListener(this);
		singleSelectedView = new SingleSelectedView(getApplicationContext());
		singleSelectedView.setCallBack(singleSelectedCallBack);

		doubleSelectedView = new DoubleSelectedView(getApplicationContext());
		doubleSelectedView.setCallBack(doubleSelectedCallBack);
		// The listener is attached before setChecked below, so if the restored state differs from
		// the checkbox's current state, onCheckedChanged runs, schedules or cancels the alarm and
		// rewrites the switch.
		checkBox.setOnCheckedChangeListener(this);
		setTime();
		if (isSwicth) {
			checkBox.setChecked(true);
		} else {
			checkBox.setChecked(false);
			setVisibility(View.GONE);
		}

		findViewById(R.id.repayment_help).setVisibility(View.VISIBLE);
		findViewById(R.id.repayment_help_open).setOnClickListener(this);

	}

	private void showHelp() {
		SharedPreferences sp = getSharedPreferences("leju", 0);
		// Defaults to true, meaning the help panel has not been dismissed yet.
		boolean b = sp.getBoolean("repayment_help", true);

		if (!b) {
			findViewById(R.id.repayment_help).setVisibility(View.GONE);
		}
	}

	/**
	 * Returns true while help is still pending; onClick uses it to keep both pickers closed until
	 * help is dismissed.
	 */
	private boolean hasShow() {
		SharedPreferences sp = getSharedPreferences("leju", 0);
		boolean b = sp.getBoolean("repayment_help", true);
		return b;
	}

	private void saveShowStatue() {
		SharedPreferences sp = getSharedPreferences("leju", 0);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("repayment_help", false);
		editor.commit();
	}

	private void setVisibility(int v) {
		line1View.setVisibility(v);
		line2View.setVisibility(v);
		monthLayout.setVisibility(v);
		timeLayout.setVisibility(v);
	}

	private void initData() {

		// Index i maps to day i+1, giving labels 1日 through 31日.
		for (int i = 0; i < 31; i++) {
			date.add((i + 1) + "" + "日");
		}

		for (int i = 0; i < 24; i++) {
			hour.add(String.valueOf(i) + "" + "时");
		}

		for (int i = 0; i < 60; i++) {
			second.add(String.valueOf(i) + "" + "分");
		}
		readRecord();
		readSwitch();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_btn_left:
			finish();
			break;
		case R.id.repayment_help_open:
			findViewById(R.id.repayment_help).setVisibility(View.GONE);
			saveShowStatue();
			break;
		case R.id.remide_date_text:
			// Pickers open only after the help panel was dismissed, that is, when the stored flag
			// is false.
			if (!hasShow()) {
				singleSelectedView.setConditionBean("date", date, dateIndex);
				singleSelectedView.show(monthLayout);
				monthArrowView.setImageResource(R.drawable.arrow_down);
			}
			break;
		case R.id.remide_time_text:
			if (!hasShow()) {
				doubleSelectedView
						.setConditons(hour, hourIndex, second, secondIndex);
				// Anchored to monthLayout, the same view the date picker uses.
				doubleSelectedView.show(monthLayout);
				timeArrowView.setImageResource(R.drawable.arrow_down);
			}

			break;
		}
	}

	/**
	 * Stores the chosen day index and restores the arrow, then reschedules the alarm and persists
	 * all three indices.
	 */
	SingleSelectedView.SingleSelectedCallBack singleSelectedCallBack = new SingleSelectedView.SingleSelectedCallBack() {

		@Override
		public void onCallBack(String key, int parentIndex) {
			dateTextView.setText(date.get(parentIndex));
			dateIndex = parentIndex;
			dateTextView.setText(date.get(dateIndex));
			monthArrowView.setImageResource(R.drawable.arrow_r);
			setAlarm();
			writeRecord();
		}
	};

	private void cancelAlarm() {
		AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
		Intent intent = new Intent(this, Armreceiver.class);
		// Request code 100 and an equal intent match the PendingIntent built in setAlarm, so
		// cancel removes that alarm.
		PendingIntent sender = PendingIntent.getBroadcast(this, 100, intent, 0);
		am.cancel(sender);
	}

	/**
	 * Cancels any earlier alarm, then sets a one-shot RTC_WAKEUP alarm for the next occurrence of
	 * the chosen day and time.
	 */
	private void setAlarm() {
		AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
		Intent intent = new Intent(this, Armreceiver.class);
		PendingIntent sender = PendingIntent.getBroadcast(this, 100, intent, 0);
		am.cancel(sender);
		int day = dateIndex + 1;
		int hour = hourIndex;
		int second = secondIndex;
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(System.currentTimeMillis());
		int currentDay = c.get(Calendar.DAY_OF_MONTH);
		int currentMaxDean = c.getActualMaximum(Calendar.DAY_OF_MONTH);
		int month = (c.get(Calendar.MONTH));
		// start from the 1st so switching to a shorter month does not roll over
		c.set(Calendar.DAY_OF_MONTH, 1);
		if (day < currentDay) {
			// A chosen day already past this month moves to next month; a lenient Calendar turns
			// month 12 into January of the next year.
			c.set(c.MONTH, month + 1);
		} else if (day == currentDay) {
			// Encodes times as hour*100+minute for comparison. For example, 8:30 becomes 830 and
			// 14:05 becomes 1405, so a chosen 830 against a current 1405 is already past and next
			// month is used.
			int now = hour * 100 + second;
			int currentTime = c.get(Calendar.HOUR_OF_DAY) * 100
					+ c.get(Calendar.MINUTE);
			if (now >= currentTime) {
				c.set(c.MONTH, month);
			} else {
				c.set(c.MONTH, month + 1);
			}
		} else {
			c.set(c.MONTH, month);
		}
		// Recomputed for the target month so the chosen day can be clamped; choosing the 31st in a
		// 30-day month schedules the 30th.
		currentMaxDean = c.getActualMaximum(Calendar.DAY_OF_MONTH);
		if (day > currentMaxDean) {
			c.set(c.DAY_OF_MONTH, currentMaxDean);
		} else {
			c.set(c.DAY_OF_MONTH, day);
		}
		c.set(c.HOUR_OF_DAY, hour);
		c.set(c.MINUTE, second);
		c.set(c.SECOND, 0);

		long firstime = c.getTimeInMillis();
		am.set(AlarmManager.RTC_WAKEUP, firstime, sender);

	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		// Checked shows the day and time rows and schedules the alarm; unchecked hides them and
		// cancels it. The state is persisted either way.
		if (isChecked) {
			setVisibility(View.VISIBLE);
			setAlarm();
		} else {
			setVisibility(View.GONE);
			cancelAlarm();
		}
		isSwicth = isChecked;
		writeSwitch();

	}

	DoubleSelectedView.DoubleSelectedCallBack doubleSelectedCallBack = new DoubleSelectedView.DoubleSelectedCallBack() {

		@Override
		public void callBack(int index1, int index2) {
			// index1 is the hour and index2 the minute.
			hourIndex = index1;
			secondIndex = index2;
			timeArrowView.setImageResource(R.drawable.arrow_r);
			// Refreshes the labels before rescheduling and saving.
			setTime();
			setAlarm();
			writeRecord();
		}
	};

	/**
	 * Zero-pads hour and minute; for example, hourIndex 8 and secondIndex 5 display as 08:05.
	 */
	private void setTime() {
		dateTextView.setText(date.get(dateIndex));
		String hourStr;
		if (hourIndex < 10) {
			hourStr = "0" + String.valueOf(hourIndex);
		} else {
			hourStr = String.valueOf(hourIndex);
		}
		String miniteStr;
		if (secondIndex < 10) {
			miniteStr = "0" + String.valueOf(secondIndex);
		} else {
			miniteStr = String.valueOf(secondIndex);
		}
		timeTextView.setText(hourStr + ":" + miniteStr);

	}

	private void readRecord() {
		SharedPreferences mReadSharedPreferences = getSharedPreferences(
				"leju", 0);
		dateIndex = mReadSharedPreferences.getInt("dateIndex", 0);
		// With nothing stored, the reminder defaults to the 1st at 08:00.
		hourIndex = mReadSharedPreferences.getInt("hourIndex", 8);
		secondIndex = mReadSharedPreferences.getInt("secondIndex", 0);

	}

	private void writeRecord() {
		SharedPreferences mReadSharedPreferences = getSharedPreferences(
				"leju", 0);
		SharedPreferences.Editor editor = mReadSharedPreferences.edit();
		editor.putInt("dateIndex", dateIndex);
		editor.putInt("hourIndex", hourIndex);
		editor.putInt("secondIndex", secondIndex);
		// commit writes synchronously, so the values are stored before the method returns.
		editor.commit();
	}

	private void writeSwitch() {
		SharedPreferences mReadSharedPreferences = getSharedPreferences(
				"leju", 0);
		SharedPreferences.Editor editor = mReadSharedPreferences.edit();
		editor.putBoolean("isSwicth", isSwicth);
		editor.commit();
	}

	private void readSwitch() {
		SharedPreferences mReadSharedPreferences = getSharedPreferences(
				"leju", 0);
		boolean b = mReadSharedPreferences.getBoolean("isSwicth", true);
		isSwicth = b;
	}
}
