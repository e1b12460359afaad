/*
 * Lets the user shake the phone to find agents: while the screen is resumed it listens to the
 * accelerometer, and a strong enough shake vibrates, shows a loading dialog and requests agents
 * for the current city. Each successful reply is appended to the list kept in bean, handed to
 * RealtorsAdapter and shown by opening the sliding drawer. A shake sets isRequesting and the
 * response handler clears it, so at most one request runs at a time. A first-visit hint in lvTiShi
 * blocks shakes until it is dismissed, and the drawer's open and scroll callbacks swap the two top
 * views with a short slide-in animation.
 */
package com.ralsanex.microestate.shake;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;

import com.ralsanex.common.util.Logger;
import com.ralsanex.common.util.Utils;
import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.bean.BaseBean;
import com.ralsanex.microestate.impl.BasicActivity;
import com.ralsanex.microestate.network.LejuLib;
import com.ralsanex.microestate.network.Parse;
import com.ralsanex.microestate.secondhandhouse.AgentHousesListActivity;
import com.ralsanex.microestate.secondhandhouse.bean.Agent;
import com.ralsanex.microestate.util.SharedPrefUtil;
import com.loopj.android.http.HttpUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.Serializable;

public class ShakeAct extends BasicActivity implements View.OnClickListener, SlidingDrawer.OnDrawerOpenListener,
		AdapterView.OnItemClickListener, SlidingDrawer.OnDrawerScrollListener {

	private static final int SENSOR_SHAKE = 10;

	private Button imIKnow, title_btn_left;
	private LinearLayout lvTiShi;
	private RelativeLayout rvTop;
	private SlidingDrawer sliding;
	private ListView list;
	protected LejuLib lib;
	private Parse parse;

	private BaseBean<Agent> bean;

	private RealtorsAdapter realtorsAdapter;

	private ImageView ivTop;

	private Animation animation;

	private boolean isRequesting;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_shake);
		// init must run first so that lvTiShi exists before isShow sets its visibility.
		init();

		mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		// Slides a view in from 100 px above its position over 300 ms; the same instance is used
		// for both rvTop and ivTop.
		animation = new TranslateAnimation(0, 0, -100, 0);
		animation.setDuration(300);
		realtorsAdapter = new RealtorsAdapter(getApplicationContext());
		list.setAdapter(realtorsAdapter);
		
		// Starts with no entry list; the first successful reply supplies the list and later
		// replies append to it.
		bean = new BaseBean<>();
		isShow();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mSensorManager != null) {
			// Registered in onResume and removed in onPause, so shakes are only detected while
			// this screen is in the foreground.
			mSensorManager.registerListener(sensorEventListener, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
					SensorManager.SENSOR_DELAY_NORMAL);
		}
	}
	private void isShow() {
		// The hint appears only while this preference is blank, that is on the first visit, which
		// then stores "true" so later visits start with it hidden.
		String show = SharedPrefUtil.get("leju_pref_field_shake","");
		if(Utils.StringUitls.isNotBlank(show)){
			lvTiShi.setVisibility(View.GONE);
		}else {
			lvTiShi.setVisibility(View.VISIBLE);
			SharedPrefUtil.put("leju_pref_field_shake","true");
		}
	}
	@Override
	protected void onPause() {
		if (mSensorManager != null) {
			mSensorManager.unregisterListener(sensorEventListener);
		}
		super.onPause();
	}

	@Override
	public void onScrollEnded() {
	}

	@Override
	public void onScrollStarted() {
		// A scroll that starts from the open state is a drag toward closing, so the top bar slides
		// back in and the drawer's top image is hidden.
		if(sliding.isOpened()){
			rvTop.setVisibility(View.VISIBLE);
			rvTop.startAnimation(animation);
			ivTop.setVisibility(View.GONE);
		}
	}

	@Override
	public void onDrawerOpened() {
		// The reverse of onScrollStarted: rvTop becomes INVISIBLE, keeping its space, while ivTop
		// slides in.
		ivTop.setVisibility(View.VISIBLE);
		rvTop.setVisibility(View.INVISIBLE);
		ivTop.startAnimation(animation);
	}

	private void init() {
		rvTop = (RelativeLayout) findViewById(R.id.rvTop);
		imIKnow = (Button) findViewById(R.id.imIKnow);
		lvTiShi = (LinearLayout) findViewById(R.id.lvTiShi);
		sliding = (SlidingDrawer) findViewById(R.id.sliding);
		title_btn_left = (Button) findViewById(R.id.title_btn_left);
		list = (ListView) findViewById(R.id.list);
		ivTop = (ImageView) findViewById(R.id.ivTop);
		imIKnow.setOnClickListener(this);
		list.setOnItemClickListener(this);
		sliding.setOnDrawerOpenListener(this);
		sliding.setOnDrawerScrollListener(this);
		title_btn_left.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_btn_left:
			finish();
			break;
			
		case R.id.imIKnow:
			// Hiding the hint is what lets the sensor listener start accepting shakes.
			imIKnow.setVisibility(View.GONE);
			lvTiShi.setVisibility(View.GONE);
			break;

		default:
			break;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (parent.getId()) {
		case R.id.list:
			Intent intent = new Intent(this, AgentHousesListActivity.class);
			// The position indexes bean's entry list directly, which is the same list the adapter
			// shows; the city fields are set on the agent before it is passed as a Serializable
			// extra.
			Agent bean1 = bean.getEntry().get(position);
			bean1.cityCn = AppContext.cityCN;
			bean1.cityEn = AppContext.cityEN;
			intent.putExtra("agent", (Serializable)bean.getEntry().get(position));
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	private void pullData() {
		String url = AppContext.URL + "v2/esf/shake.json?";

		RequestParams params = AppContext.creatBasicRequestParams();

		params.put("city", AppContext.cityEN);

		// The parameters go into the URL as a query string after the trailing ? rather than being
		// passed as RequestParams.
		HttpUtils.get(url + params.toString(), null, jsonHander);
		Logger.e("摇一摇：" + url + params.toString());
	}

	/********************** 摇一摇 P **********************************************************************************************************************************/
	private SensorManager mSensorManager = null;
	private Vibrator mVibrator = null; // 震动

	private SensorEventListener sensorEventListener = new SensorEventListener() {

		@Override
		public void onSensorChanged(SensorEvent event) {
			// values[0]:X轴，values[1]：Y轴，values[2]：Z轴
			float[] values = event.values;
			float x = values[0];
			float y = values[1];
			float z = values[2];

			// 任一方向的加速度超过此值即视为摇晃
			int shakeThreshold = 14;
			// Values are in m/s². Gravity alone, about 9.8, stays below 14, so a resting phone
			// does not trigger. Shakes are ignored while the hint is visible or while a request
			// is still pending, so one shake sends one request.
			if (!isRequesting && lvTiShi.getVisibility() == View.GONE && (Math.abs(x) > shakeThreshold || Math.abs(y) > shakeThreshold || Math.abs(z) > shakeThreshold)) {
				isRequesting = true;
				mVibrator.vibrate(200); // 摇动手机后，再伴随震动提示~~
				// Posting to the Handler moves the dialog and the request onto the Handler's
				// message queue instead of running them inside the sensor callback.
				handler.sendEmptyMessage(SENSOR_SHAKE);
			}
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}
	};

	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case SENSOR_SHAKE:
				showLoadDialog(); // 网络请求动画
				pullData();
				break;
			}
		};
	};

	// 摇一摇
	private JsonHttpResponseHandler jsonHander = new JsonHttpResponseHandler() {
		public void onSuccess(org.json.JSONObject json) {
			if (json != null) {
				// Results build up over shakes: the first non-null entry list becomes bean's list
				// and each later one is appended to it, so the list grows with every shake.
				BaseBean<Agent> tempBean = new BaseBean<>();
				try {
					if (parse == null){
						parse = new Parse();
					}
					tempBean = parse.parseRealtors(json.toString());
					if (tempBean.getEntry() != null) {
						if (bean.getEntry() == null) {
							bean.setEntry(tempBean.getEntry());
						} else {
							bean.getEntry().addAll(tempBean.getEntry());
						}
						// The adapter gets the same list reference each time, and setData calls
						// notifyDataSetChanged.
						realtorsAdapter.setData(bean.getEntry());
						// The drawer opens only if it is closed, so later shakes do not restart
						// its animation.
						if(!sliding.isOpened()){
							sliding.animateOpen();
						}
						
					}
				} catch (Exception e) {
				}
				// Also reached after a parse error, because the catch is empty; the list then
				// stays as it was.
				closeLoadDialog();
			}
			// Cleared for every successful reply, including a null one, so the next shake can send
			// a new request.
			isRequesting = false;
			super.onSuccess(json);
		};

		public void onFailure(Throwable e, org.json.JSONObject errorResponse) {
			// Both failure paths clear isRequesting, close the dialog and show the network-failure
			// toast.
			isRequesting = false;
			closeLoadDialog();
			super.onFailure(e, errorResponse);
			showToast(getString(R.string.network_fails));
		};

		protected void handleFailureMessage(Throwable e, String responseBody) {
			isRequesting = false;
			closeLoadDialog();
			super.handleFailureMessage(e, responseBody);
			showToast(getString(R.string.network_fails));
		};
	};
}
