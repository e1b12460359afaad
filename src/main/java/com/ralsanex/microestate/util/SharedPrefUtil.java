/*
 * Keeps app settings in one private SharedPreferences file. init loads a snapshot of the file into
 * a static map and copies the saved city fields into AssessmentActivity's static fields, where
 * HttpRequestUtil.putCity reads the English name. String reads come from that snapshot, String
 * writes update both the snapshot and the file, and boolean and int values go straight to the
 * file. init must run first: before it, boolean and int reads return their defaults and String
 * puts stay in memory only.
 */
package com.ralsanex.microestate.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ralsanex.microestate.assessment.AssessmentActivity;

import java.util.HashMap;
import java.util.Map;

public class SharedPrefUtil {

	public static final String LEJU_NEW_LOOKHOUSE_ENTER_TIMES = "leju_new_lookhouse_enter_times";

	public static final String LEJU_NEW_LOOKHOUSE_COLLECT_ENTER_TIMES = "leju_new_lookhouse_bus_enter_times";
	/**
	 * 房价评估 请求时需要传递此字段
	 */
	public static final String LEJU_PREF_FIELD_ASSESSMENT_CITY_EN = "leju_pref_field_assessment_city_en";

	/**
	 * 配置文件名
	 */
	public static final String LEJU_PREF_FILE_NAME = "leju_pref";
	/**
	 * 城市中文
	 */
	public static final String LEJU_PREF_FIELD_ASSESSMENT_CITY_CN = "leju_pref_field_assessment_city_cn";
	/**
	 * 经
	 */
	public static final String LEJU_PREF_FIELD_ASSESSMENT_CITY_X = "leju_pref_field_assessment_city_x";
	/**
	 * 纬
	 */
	public static final String LEJU_PREF_FIELD_ASSESSMENT_CITY_Y = "leju_pref_field_assessment_city_y";
	/**
	 * 是否开通了居店业务
	 */
	public static final String LEJU_PREF_FIELD_ASSESSMENT_CITY_SUPPORT_LJD = "leju_pref_field_assessment_city_support_ljd";
	/**
	 * 摇一摇
	 */
	public static final String LEJU_PEEF_FIELD_SHAKE = "leju_pref_field_shake";

	/**
	 * 验证码
	 */
	public static final String LEJU_PREF_FIELD_VERIFY_CODE = "leju_pref_field_verify_code";
	/**
	 * 电话
	 */
	public static final String LEJU_PREF_FIELD_VERIFY_MOBILE = "leju_pref_field_verify_mobile";

	/**
	 * 微博AuthAccessToken
	 */
	public static final String LEJU_PREF_FIELD_SINA_ACCESSTOKEN = "leju_pref_field_sina_accesstoken";
	/**
	 * 微博http请求时间
	 */
	public static final String LEJU_PREF_FIELD_SINA_REQUESTTIME = "leju_pref_field_sina_requesttime";
	/**
	 * 微博授权有效期（秒）
	 */
	public static final String LEJU_PREF_FIELD_SINA_EXPIRESIN = "leju_pref_field_sina_expiresin";

	/**
	 * 帮助列表
	 */
	public static final String LEJU_PREF_FIELD_HELP_ASSESSMENT_LIST = "leju_pref_field_help_assessment_list";
	/**
	 * 房价分析
	 */
	public static final String LEJU_PREF_FIELD_HELP_PRICE_ANALYSE = "leju_pref_field_help_price_analyse";
	/**
	 * 详细收藏
	 */
	public static final String LEJU_PREF_FIELD_HELP_DETAIL_COLLECT = "leju_pref_field_help_detail_collect";
	/**
	 * 动态消息
	 */
	public static final String LEJU_PREF_FIELD_HELP_DYNAMIC_NEWS = "leju_pref_field_help_dynamic_news";
	/**
	 * 新房销售
	 */
	public static final String LEJU_PREF_FIELD_HELP_NEWHOUSE_SALERS = "leju_pref_field_help_newhouse_salers";

	/**
	 * 消息推送设置
	 */
	public static final String LEJU_PREF_FIELD_HELP_MESSAGE_SETTING = "leju_pref_field_help_message_setting";

	/**
	 * 主页
	 */
	public static final String LEJU_PREF_FIELD_HELP_MAIN = "leju_pref_field_help_main";

	/**
	 * 消息接收开关
	 */
	public static final String LEJU_PEEF_FIELD_MESSAGE_SETTING_ISOPEN = "leju_pref_field_message_setting_isopen";
	/**
	 * 消息接收开始时间
	 */
	public static final String LEJU_PEEF_FIELD_MESSAGE_SETTING_STARTTIME = "leju_pref_field_message_setting_starttime";
	/**
	 * 消息接收结束时间
	 */
	public static final String LEJU_PEEF_FIELD_MESSAGE_SETTING_ENDTIME = "leju_pref_field_message_setting_endtime";

	/**
	 * Snapshot taken by getAll at init; later int and boolean writes never reach it.
	 */
	private static Map<String, String> mSharedPrefMap;

	private static Context mContext;

	public static void init(Context context) {
		mContext = context;
		// A null context still leaves an empty map, so String puts and gets work in memory.
		if (context != null) {
			SharedPreferences pref = context.getSharedPreferences(
				LEJU_PREF_FILE_NAME, 0);
			// Mode 0 is MODE_PRIVATE; the cast is unchecked, so the map may also hold values
			// stored through the boolean and int overloads.
			mSharedPrefMap = (Map<String, String>) pref.getAll();
		} else {
			mSharedPrefMap = new HashMap<String, String>();
		}

		AssessmentActivity.mCityCN = get(LEJU_PREF_FIELD_ASSESSMENT_CITY_CN,
			null);
		AssessmentActivity.mCityEN = get(LEJU_PREF_FIELD_ASSESSMENT_CITY_EN,
			null);
		AssessmentActivity.mCityX = get(LEJU_PREF_FIELD_ASSESSMENT_CITY_X, null);
		AssessmentActivity.mCityY = get(LEJU_PREF_FIELD_ASSESSMENT_CITY_Y, null);
		// Stays false when init had a null context, because the boolean get then returns its
		// default.
		AssessmentActivity.isSupportLJD = get(
			LEJU_PREF_FIELD_ASSESSMENT_CITY_SUPPORT_LJD, false);
	}

	public static void put(String key, boolean value) {
		if (mContext != null) {
			mContext.getSharedPreferences(LEJU_PREF_FILE_NAME, 0).edit()
				.putBoolean(key, value).commit();
		}
	}

	public static boolean get(String key, boolean defValue) {
		// The map check only shows that init or a String put has run; the value itself is read
		// from the file, not from the snapshot.
		if (mSharedPrefMap == null || mContext == null) {
			return defValue;
		} else {
			return mContext.getSharedPreferences(LEJU_PREF_FILE_NAME, 0)
				.getBoolean(key, defValue);
		}
	}

	public static void put(String key, String value) {
		// Keeps the snapshot in step, so the next String get sees this value without re-reading
		// the file.
		if (mSharedPrefMap == null) {
			mSharedPrefMap = new HashMap<String, String>();
		}
		mSharedPrefMap.put(key, value);

		if (mContext != null) {
			// commit() writes synchronously on the calling thread.
			mContext.getSharedPreferences(LEJU_PREF_FILE_NAME, 0).edit()
				.putString(key, value).commit();

		}
	}

	public static void put(String key, int value) {
		if (mContext != null) {
			mContext.getSharedPreferences(LEJU_PREF_FILE_NAME, 0).edit()
				.putInt(key, value).commit();
		}
	}

	public static int get(String key, int defValue) {
		if (mSharedPrefMap == null || mContext == null) {
			return defValue;
		} else {
			return mContext.getSharedPreferences(LEJU_PREF_FILE_NAME, 0)
				.getInt(key, defValue);
		}
	}

	public static String get(String key, String defValue) {
		String result = null;
		if (mSharedPrefMap != null) {
			result = mSharedPrefMap.get(key);
			// Empty strings count as absent: after put("k", "") a get("k", "d") returns "d".
			if (TextUtils.isEmpty(result)) {
				result = defValue;
			}
		} else {
			result = defValue;
		}
		return result;
	}

	/**
	 * Only clears the stored context; afterwards int and boolean calls return defaults or do
	 * nothing, and String puts update only the snapshot.
	 */
	public static void commit(Context context) {
		mContext = null;
	}

	/**
	 * 微博授权是否过期
	 */
	public static boolean isWeiboBindExpires() {
		// Starts as expired, so a missing token, expiry or request time, or a non-numeric value,
		// reports expired.
		boolean isExpires = true;
		if (mSharedPrefMap != null) {
			if (mSharedPrefMap
				.get(SharedPrefUtil.LEJU_PREF_FIELD_SINA_ACCESSTOKEN) != null) {
				String expiresIn = mSharedPrefMap
					.get(SharedPrefUtil.LEJU_PREF_FIELD_SINA_EXPIRESIN);
				if (!TextUtils.isEmpty(expiresIn)) {
					String requestTIme = mSharedPrefMap
						.get(SharedPrefUtil.LEJU_PREF_FIELD_SINA_REQUESTTIME);
					if (!TextUtils.isEmpty(requestTIme)) {
						try {
							// Request time is in milliseconds and the lifetime in seconds: a
							// request time of 1,000,000 with expires-in 3600 lapses after
							// 4,600,000 ms since the epoch.
							if (Long.valueOf(requestTIme)
								+ Long.valueOf(expiresIn) * 1000 < System
									.currentTimeMillis()) {
								isExpires = true;
							} else {
								isExpires = false;
							}
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
		return isExpires;
	}
}
