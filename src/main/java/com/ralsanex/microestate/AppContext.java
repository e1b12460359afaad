/*
 * Application that fills shared static state once when the process starts: screen size and
 * density, the side-menu gap, device and version values, the map manager and the city setup done
 * by CityUtils.initCity. Screens read these fields directly. creatBasicRequestParams takes its
 * version from APP_VERSION, so it relies on onCreate having run.
 */
package com.ralsanex.microestate;

import android.app.Application;
import android.util.DisplayMetrics;

import com.baidu.mapapi.BMapManager;
import com.loopj.android.http.RequestParams;
import com.ralsanex.common.util.DeviceInfo;
import com.ralsanex.common.util.Utils;
import com.ralsanex.microestate.util.CityUtils;

/**
 * The application. Its static fields are the state the screens share: the chosen city, the
 * located position, device and screen values and the map manager.
 */
public class AppContext extends Application {
	/** Root of the API, ending in "/"; callers append "v1/..." or "v2/..." and the query. */
	public static final String URL = "https://m.estate-api.example/api/";
	/**
	 * false sends RENT_HOUSE, SECOND_HOUSE and DEFAULT requests to the test host (see
	 * HttpRequestUtil.getBaseUrl).
	 */
	public static boolean isRelease = true;
	/**
	 * Version of the local database; the DAOs add columns of older versions (CityDao, HouseTehuiDao).
	 */
	public static int dbVersion = 6;

	// The chosen city (saved under MainActivity.SAVE_CITY_KEY); x, y are its center.
	public static String cityCN, cityEN;
	public static double cityX, cityY;
	public static boolean isSupportSecondHouse, isSupportLJD;

	// The located position (x longitude, y latitude) and the city found there.
	public static String CURRENT_X, CURRENT_Y;
	public static String CURRENT_LOCATION_CITY_CN, CURRENT_LOCATION_CITY_EN, IS_IN_SITE, CURRENT_ESF,
			CURRENT_LJD, CURRENT_CITY_CENTER_X, CURRENT_CITY_CENTER_Y;

	public static String IMEI, APP_VERSION, CHANNEL_ID;
	public static int screenWidth, screenHeight;
	public static float density;
	// What stays visible of the home page when a side menu is open, in px.
	public static float GAP_FROM_EDGE;
	public static BMapManager mBMapMan;

	@Override
	public void onCreate() {
		super.onCreate();
		// Pixel values taken once per process at start; they are not read again here when the
		// screen turns.
		DisplayMetrics dm = getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		density = dm.density;
		GAP_FROM_EDGE = getResources().getDimension(R.dimen.main_gapFromEdge);
		IMEI = DeviceInfo.getIMEI(this);
		APP_VERSION = Utils.getVersion(this);
		CHANNEL_ID = Utils.getChannel(this, "UMENG_CHANNEL");
		// Made before any MapView is inflated.
		mBMapMan = new BMapManager(this);
		// Application.onCreate runs before any activity is created, so this finishes before
		// MainActivity first calls showCity.
		CityUtils.initCity(this);
	}

	/**
	 * The parameters every request starts with, as HttpRequestUtil's own.
	 */
	public static RequestParams creatBasicRequestParams() {
		// A new RequestParams on every call, so a caller can add its own keys without touching
		// other requests; v is null if called before onCreate set APP_VERSION.
		RequestParams params = new RequestParams();
		params.put("appkey", "YOUR_APP_KEY");
		params.put("os", "android");
		params.put("v", APP_VERSION);
		return params;
	}
}
