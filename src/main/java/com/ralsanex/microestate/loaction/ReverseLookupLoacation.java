/*
 * Gets the current city for queued callers, reusing whatever is already cached. Callers queue a
 * callback; only the first while idle starts a round, which reports OK at once if a city is
 * stored, else looks the city up from stored coordinates, else first gets a location fix. The
 * queued callbacks then get one status together: OK when the city lookup succeeds, ONLYLOC when it
 * fails, NOTHING when the fix is out of range.
 */
package com.ralsanex.microestate.loaction;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.ralsanex.microestate.AppContext;

import java.util.ArrayList;

public class ReverseLookupLoacation {
	private static ReverseLookupLoacation reverseLookupLoacation = null;
	boolean isloading = false;

	CityInfoHandler handler = null;
	LejuLocationClient locationClient = null;

	Context mContext = null;

	/**
	 * 常量 只有定位功能 可继续进行其他工作 这时可弹窗 手动选择城市
	 */
	public final static int STATUE_ONLYLOC = 0;

	/**
	 * 常量 无定位功能 不能继续进行其他工作 这时需弹窗 手动选择城市
	 */
	public final static int STATUE_NOTHING = 1;

	/**
	 * 常量 有定位解析功能 可以继续后续工作
	 */
	public final static int STATUE_OK = 2;

	public interface LocationCallBack {
		void onCallBack(int statue);
	}

	ArrayList<LocationCallBack> callBacks = new ArrayList<LocationCallBack>();

	private ReverseLookupLoacation(Context context) {
		mContext = context;
		locationClient = LejuLocationClient.getInstance(context);
		handler = new CityInfoHandler(context, cityInfoCallback);
	}

	public static ReverseLookupLoacation getInstance(Context context) {
		if (reverseLookupLoacation == null) {
			reverseLookupLoacation = new ReverseLookupLoacation(context);
		}
		return reverseLookupLoacation;
	}

	public void sendRequest() {
		if (checkCityInfo()) {
			sendResult(STATUE_OK);
		} else if (checkLocationInfo()) {
			// CURRENT_Y goes in as latitude and CURRENT_X as longitude; parseDouble throws
			// NumberFormatException if either holds non-numeric text.
			handler.sendRequest(Double.parseDouble(AppContext.CURRENT_Y), Double.parseDouble(AppContext.CURRENT_X));
		} else {
			locationClient.addListenner(locationListener);
		}
	}

	/**
	 * 控制定位方法
	 *
	 * @param RELOCATION true 直接重新定位 false 判断条件 在进行动作
	 */
	public void sendRequest(boolean RELOCATION) {
		// True skips both cached checks and always asks for a new fix.
		if (RELOCATION) {
			locationClient.addListenner(locationListener);
		} else {
			sendRequest();
		}
	}


	/**
	 * 控制定位方法
	 *
	 * @param callBack   自定义回调函数
	 * @param RELOCATION true 直接重新定位 false 判断条件 在进行动作
	 */
	public void addCallBack(LocationCallBack callBack, boolean RELOCATION) {
		callBacks.add(callBack);
		// While a round is running, later callbacks just wait in the list; the flag is cleared
		// only in sendResult.
		if (!isloading) {
			isloading = true;
			sendRequest(RELOCATION);
		}
	}

	public void addCallBack(LocationCallBack callBack) {
		callBacks.add(callBack);
		if (!isloading) {
			isloading = true;
			sendRequest();
		}
	}

	/**
	 * @param statue 是否拿到内容 0为只拿到定位信息 1为什么都没有拿到 2为全部都有
	 */
	private void sendResult(int statue) {
		isloading = false;

		// Callbacks run from a copy after the flag is reset, so one that queues again starts a
		// fresh round.
		ArrayList<LocationCallBack> pending = new ArrayList<LocationCallBack>(callBacks);
		callBacks.clear();
		for (LocationCallBack callBack : pending) {
			callBack.onCallBack(statue);
		}
	}

	/**
	 * 检查否有定位信息(是否需要重新定位)
	 */
	private boolean checkLocationInfo() {
		return !(TextUtils.isEmpty(AppContext.CURRENT_X) || TextUtils
				.isEmpty(AppContext.CURRENT_Y));
	}

	/**
	 * 检查否有城市解析信息
	 */
	private boolean checkCityInfo() {
		return !TextUtils.isEmpty(AppContext.CURRENT_LOCATION_CITY_EN);
	}

	LejuLocationClient.OnLocationListener locationListener = new LejuLocationClient.OnLocationListener() {

		@Override
		public void onGeoPoint(GeoPoint data, double aLat, double aLon) {
			// A coordinate above 360 degrees cannot be real, so the fix is treated as unusable.
			if ((aLat > 360) || (aLon > 360)) {
				sendResult(STATUE_NOTHING);
			} else {
				handler.sendRequest(aLat, aLon);
			}
		}
	};

	CityInfoHandler.CityInfoCallback cityInfoCallback = new CityInfoHandler.CityInfoCallback() {

		@Override
		public void onResult(boolean isSuccess, String msg) {
			if (isSuccess) {
				sendResult(STATUE_OK);
			} else {
				sendResult(STATUE_ONLYLOC);
			}
		}
	};
}
