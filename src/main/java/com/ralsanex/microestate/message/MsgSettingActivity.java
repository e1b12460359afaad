/*
 * Settings screen for push-message reminders, with an on/off switch and a start and end hour
 * chosen from 24 hourly labels. Saved values are loaded from SharedPrefUtil on open. Every change
 * goes through sendTimeToServer, which saves the switch and both hours locally, then posts them
 * asynchronously and retries once on failure while the activity is not finishing. Changes to the
 * switch or hours also call PushService.actionStartService. onDestroy cancels the latest request.
 */
package com.ralsanex.microestate.message;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.impl.TitleActivity;
import com.ralsanex.microestate.service.PushService;
import com.ralsanex.microestate.util.HttpRequestUtil;
import com.ralsanex.microestate.util.SharedPrefUtil;
import com.ralsanex.microestate.view.TimeSelectedView;

import java.util.ArrayList;

import org.json.JSONObject;

public class MsgSettingActivity extends TitleActivity implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	private static final String TAG = "MsgSettingActivity";

	/** 选中的开始时间 */
	int startIndex;
	/** 选中的结束时间 */
	int endIndex;

	/** 消息提醒开关 */
	CheckBox checkBox = null;
	/** 时间选择器 */
	TimeSelectedView timeSelectedView = null;
	/** 时间选择栏 */
	View timeLayout = null;
	/** 开始时间文本框 */
	TextView beginTimeTextView = null;
	/** 结束时间文本框 */
	TextView endTimeTextView = null;
	/** 时间选择器箭头 */
	ImageView timeArrowView;

	/**
	 * Labels "0点" to "23点", so a list index equals its hour.
	 */
	protected ArrayList<String> startTime = new ArrayList<String>();
	ArrayList<String> endTime = new ArrayList<String>();
	/**
	 * Mirrors the checkbox, and the time picker opens only while it is true.
	 */
	boolean isSwicth = true;
	
	private Context context = null;
	
	/** 网络提交 */
	private HttpRequestUtil hUtils = null;
	/** 失败后是否已重新提交过一次 */
	private boolean isResubmitted = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this.getApplicationContext();
		initData();
		initview();
		
		showGuideView(R.drawable.message_setting_help, "leju_pref_field_help_message_setting");
	}

	private void initview() {
		setTitle("设置");
		hideButton(super.btnRight2);
		hideButton(super.btnRight1);
		super.btnLeft.setOnClickListener(this);
		addView(getLayoutInflater().inflate(R.layout.message_setting, null), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		timeArrowView = (ImageView)findViewById(R.id.img_time_arrow);
		checkBox = (CheckBox) findViewById(R.id.remind_switch);
		timeLayout = findViewById(R.id.remind_time_set);
		beginTimeTextView = (TextView) findViewById(R.id.begin_time_text);
		endTimeTextView = (TextView) findViewById(R.id.end_time_text);
		timeLayout.setOnClickListener(this);
		timeSelectedView = new TimeSelectedView(getApplicationContext());
		timeSelectedView.setCallBack(timeSelectedCallBack);
		checkBox.setOnCheckedChangeListener(this);
		
		// Defaults are on, 7 and 23.
		isSwicth = SharedPrefUtil.get("leju_pref_field_message_setting_isopen",true);
		startIndex = SharedPrefUtil.get("leju_pref_field_message_setting_starttime",7);
		endIndex = SharedPrefUtil.get("leju_pref_field_message_setting_endtime",23);
		// Shows the stored hours without submitting them.
		setTime(false);
		// 初始化开关状态
		if(isSwicth){
			// The listener is already registered, so setChecked fires onCheckedChanged, and with
			// it a submit, whenever it changes the box's state.
			checkBox.setChecked(true);
		}else{
			checkBox.setChecked(false);
			//提交服务器
			sendTimeToServer(String.valueOf(startIndex), String.valueOf(endIndex));
			PushService.actionStartService(context);
		}
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		for (int i = 0; i < 24; i++) {
			startTime.add(String.valueOf(i) + "点");
		}
		for (int i = 0; i < 24; i++) {
			endTime.add(String.valueOf(i) + "点");
		}
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_btn_left:
			finish();
			break;
		// The down arrow marks the picker as open, and the picker callback sets it back to the
		// right arrow.
		case R.id.remind_time_set:
			if(isSwicth){
				timeSelectedView.setConditons(startTime, startIndex, endTime, endIndex);
				timeSelectedView.show(timeLayout);
				timeArrowView.setImageResource(R.drawable.arrow_down);
			}
			break;
		}
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		isSwicth = isChecked; //switch点击之后才赋值
		// Submits the current hours with the new switch value.
		sendTimeToServer(String.valueOf(startIndex), String.valueOf(endIndex));
		PushService.actionStartService(context);
	}


	/**
	 * Indexes are stored as given, so a start later than the end is kept as is.
	 */
	TimeSelectedView.TimeSelectedCallBack timeSelectedCallBack = new TimeSelectedView.TimeSelectedCallBack() {
		@Override
		public void callBack(int hIndex, int sIndex) {
			startIndex = hIndex;
			endIndex = sIndex;
			timeArrowView.setImageResource(R.drawable.arrow_r);
			PushService.actionStartService(context);
			setTime(true); // 点击后设置时间
		}
	};

	/**
	 * 设置时间
	 */
	private void setTime(boolean isSendToServer) {
		String start_time = null;
		if(startIndex<10){
			start_time =  "0"+String.valueOf(startIndex) + "点";
		}else{
			start_time =  String.valueOf(startIndex) + "点";
		}
		String end_time = null;
		if(endIndex<10){
			end_time =  "0"+String.valueOf(endIndex) + "点";
		}else{
			end_time =  String.valueOf(endIndex) + "点";
		}
		beginTimeTextView.setText(start_time);
		endTimeTextView.setText(end_time);
			
		if(isSendToServer){
			sendTimeToServer(String.valueOf(startIndex), String.valueOf(endIndex));
		}
	}
	
	/**
	 * 将消息提醒设置修改数据保存起来
	 */
	private void saveMsgSettingStatus(){
		// Saved before the request, so the local state holds even if the submit fails.
		SharedPrefUtil.put("leju_pref_field_message_setting_isopen",isSwicth);
		SharedPrefUtil.put("leju_pref_field_message_setting_starttime",startIndex);
		SharedPrefUtil.put("leju_pref_field_message_setting_endtime",endIndex);
	}
	/**
	 * 将提醒时间设置通过网络提交给服务器
	 * @param startTime
	 * @param endTime
	 */
	private void sendTimeToServer(final String startTime,final String endTime){
		//本地保存消息提醒设置状态
		saveMsgSettingStatus();
		
		// A new request object replaces hUtils on each call, so onDestroy can cancel only the
		// latest one.
		hUtils = new HttpRequestUtil(this.context);
		hUtils.put("uuid", AppContext.IMEI);
		// The switch is sent as "Y" or "N", read when the request is built, so a retry sends the
		// switch value current at that moment.
		hUtils.put("is_allow", isSwicth?"Y":"N");
		hUtils.put("start_hour", startTime);
		hUtils.put("end_hour", endTime);
		hUtils.setRequestCallBack(new HttpRequestUtil.RequestCallBack() {// 请求回调

			@Override
			public void requestSuccess(JSONObject obj) {
				Log.i(TAG, "requestSuccess");
				// Clears the flag so a later failure can retry again.
				isResubmitted = false;
			}

			@Override
			public void requestFailure(int code, String msg) {
				Log.i(TAG, "requestFailure");
				// 失败后重新提交一次，页面关闭后不再提交
				if (!isResubmitted && !isFinishing()) {
					// The retry reuses the same hour strings, saves the preferences again and
					// sends a new request.
					isResubmitted = true;
					sendTimeToServer(startTime, endTime);
				} else {
					// A second failure gives up and resets the flag for the next change.
					isResubmitted = false;
				}
			}

			@Override
			public void indexCallBack(int index) {
				
			}
		});
		hUtils.doAsyncRequestPost(HttpRequestUtil.FromIndex.PUSH_SERVICE,
				"push/setting.json");
		
		
	}
	
	
	@Override
	protected void onDestroy() {
		// hUtils stays null if nothing was ever submitted.
		if(hUtils!=null){
			hUtils.cancelCurRequest();
		}
		super.onDestroy();
	}
}
