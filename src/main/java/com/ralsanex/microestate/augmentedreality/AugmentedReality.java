/*
 * Camera overlay screen that, for each location fix, asks a server for up to ten nearby
 * communities and hands them to the overlay view. Each community becomes a Poi carrying its
 * distance and bearing from that fix. Orientation sensor readings then scroll the overlay so
 * labels follow the device heading. onCreate must bind the camera and overlay views before any
 * response arrives, because the response handler uses both. The sensor listener lives from
 * onResume to onStop, and the location listeners live from onCreate to onDestroy.
 */
package com.ralsanex.microestate.augmentedreality;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.impl.BasicActivity;
import com.ralsanex.microestate.loaction.LejuLocationClient;
import com.ralsanex.microestate.loaction.LocationUtil;
import com.ralsanex.microestate.secondhandhouse.CommunityDetail;
import com.loopj.android.http.HttpUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AugmentedReality extends BasicActivity implements
		SensorEventListener {
	LejuLocationClient lejuLocationClient = null;
	private SensorManager mSensorManager;
	BuildView mBuildView = null;
	CameraView mCameraView = null;
	public static final int DISTANCE = 1000;
	/**
	 * Static so the overlay view can write its heading readout here without holding a reference to
	 * this activity.
	 */
	public static TextView mTextView = null;
	/**
	 * Parses the "entry" array into Pois. It reads the stored fix (latValue/lonValue), so that fix
	 * must be set before the request is sent. Any missing key aborts the rest of the loop, and the
	 * Pois added so far are kept without initView being called.
	 */
	JsonHttpResponseHandler jsonHander = new JsonHttpResponseHandler() {
		@Override
		public void onSuccess(JSONObject response) {
			try {
				mBuildView.setOnClickListener(onClickListener);
				JSONArray jsonArray = response.getJSONArray("entry");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					Poi community = new Poi();
					community.city_cn=AppContext.CURRENT_LOCATION_CITY_CN;
					community.city_en=AppContext.CURRENT_LOCATION_CITY_EN;
					community.id = jsonObject.getInt("id");
					community.pic = jsonObject.getString("pic");
					community.title = jsonObject.getString("title");
					community.district = jsonObject.getString("block");
					community.hcount = jsonObject.getInt("hcount");
					community.rentcount = jsonObject.getInt("rentcount");
					community.subway = jsonObject.getInt("subway");
					community.school = jsonObject.getInt("school");
					community.block = jsonObject.getString("block");
					community.price = jsonObject.getString("price");
					community.rate = jsonObject.getString("rate");
					community.percent = jsonObject.getString("percent");
					community.x = jsonObject.getDouble("x");
					community.y = jsonObject.getDouble("y");
					// community.y is the latitude and community.x the longitude. Note that
					// distance takes latitude first, while the bearing call below takes longitude
					// first.
					community.distance = LocationUtil.gps2m(latValue, lonValue,
							community.y, community.x);
					community.angle = LocationUtil.angleBetweenCoordinates(
							lonValue, latValue, community.x, community.y);
					mBuildView.AddPoi(community);
				}
				// The pixel scale depends on the camera's horizontal view angle, so it is set only
				// after all Pois are added. initView then lays out the labels.
				mBuildView.setVisualWidth(mCameraView
						.getHorizontalViewAngle());
				mBuildView.initView();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			super.onSuccess(response);
		}

		@Override
		public void onFailure(Throwable e, JSONObject errorResponse) {
			e.printStackTrace();
			// Failure closes the loading dialog before showing the failure dialog; a retry goes
			// through OnLoadFailed.
			closeLoadDialog();
			showLoadFailDialog();
			super.onFailure(e, errorResponse);
		}

		@Override
		public void onStart() {
			super.onStart();
		}
	};

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.augmentedreality);

		mTextView = (TextView) findViewById(R.id.augmentedreality_textview);
		mCameraView = (CameraView) findViewById(R.id.augmentedreality_cameraview);
		mBuildView = (BuildView) findViewById(R.id.augmentedreality_buiddview);
		mBuildView.setActivity(this);
		mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		Button button = (Button) findViewById(R.id.augmentedreality_back);
		button.setBackgroundResource(R.drawable.augmentedreally_back);
		button.setOnClickListener(onClickListener);
		init();
	}

	private void init() {
		lejuLocationClient = LejuLocationClient
				.getInstance(getApplicationContext());
		lejuLocationClient.addListenner(onLocationListener);
		lejuLocationClient.addListenner(allLocationDataCallBack);
	}

	/**
	 * Registered and unregistered together with the fix listener; it ignores every full location
	 * record it receives.
	 */
	LejuLocationClient.AllLocationDataCallBack allLocationDataCallBack = new LejuLocationClient.AllLocationDataCallBack() {
		@Override
		public void allLocationDataCallBack(BDLocation location) {
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		mSensorManager.registerListener(this,
				mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
				SensorManager.SENSOR_DELAY_FASTEST);
	}

	private double lonValue, latValue;
	/**
	 * Every fix stores the coordinates and sends a new request. The resulting Pois are appended to
	 * those the overlay already holds.
	 */
	LejuLocationClient.OnLocationListener onLocationListener = new LejuLocationClient.OnLocationListener() {

		@Override
		public void onGeoPoint(GeoPoint geoPoint, double lat, double lon) {
			try {
				latValue = lat;
				lonValue = lon;
				getCommunities(lat, lon);
			} catch (Exception e) {
				showToast("加载数据时出现错误");
				e.printStackTrace();
			}
		}
	};
	View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The back button is told apart by its id. Any other clicked view is expected to carry
			// its Poi as its tag, and a missing tag does nothing.
			if (v.getId() == R.id.augmentedreality_back) {
				finish();
			} else {
				Poi poi = (Poi) v.getTag();
				if (poi != null) {
					Intent intent = new Intent(getApplicationContext(),
							CommunityDetail.class);
					intent.putExtra("community", poi);
					startActivity(intent);
				}
			}
		}
	};

	/**
	 * Called with latitude first. The first argument is sent as "y" and the second as "x",
	 * matching the server's x = longitude fields. The loading tip is hidden as soon as the request
	 * is sent, not when it completes.
	 */
	private void getCommunities(double x, double y) {
		String url = new StringBuilder()
				.append(AppContext.URL)
				.append(getString(R.string.second_map_search))
				.toString();
		RequestParams params = new RequestParams();
		params.put("count", "10");
		params.put("city", "1");
		params.put("appkey", "YOUR_APP_KEY");
		params.put("y", String.valueOf(x));
		params.put("x", String.valueOf(y));
		params.put("distance", String.valueOf(DISTANCE));
		HttpUtils.get(url + params.toString(), null, jsonHander);
		findViewById(R.id.load_tip).setVisibility(View.GONE);
	}

	@Override
	public void OnLoadFailed() {
		// Retries with the last stored fix.
		getCommunities(latValue, lonValue);
		super.OnLoadFailed();
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
			// For this sensor type, values[0] is the azimuth in degrees from 0 to 360.
			mBuildView.setSensorData(event.values);
		}
	}

	@Override
	protected void onStop() {
		mSensorManager.unregisterListener(this);
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// The location client outlives this screen: a fix arriving later must not reach it.
		lejuLocationClient.removeListenner(onLocationListener);
		lejuLocationClient.removeListenner(allLocationDataCallBack);
		super.onDestroy();
	}

}
