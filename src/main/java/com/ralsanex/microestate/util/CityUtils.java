/*
 * Keeps the selected city in static fields on AppContext and AssessmentActivity and in shared
 * preferences. initCity restores AppContext from a saved comma-separated string. updateCity asks
 * the server for city details and applies them through changeCricCityInfo and changeLEJUCityInfo.
 * changeLEJUCityInfo writes back the same string format that initCity reads. The listener gets 0
 * on success or when there is nothing to update, and 1 on any failure.
 */
package com.ralsanex.microestate.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ralsanex.common.util.Logger;
import com.ralsanex.common.util.Utils;
import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.MainActivity;
import com.ralsanex.microestate.assessment.AssessmentActivity;
import com.ralsanex.microestate.bean.CityBean;

import org.json.JSONException;
import org.json.JSONObject;

public class CityUtils {

	/**
	 * A null context does nothing and never calls the listener, and an empty AppContext.cityEN
	 * reports 0 without any request.
	 */
	public static void updateCity(final Context context,final CityUpdateListener listener) {
		if (context != null) {
			// 获取城市信息
			if (!TextUtils.isEmpty(AppContext.cityEN)) {
				HttpRequestUtil mRequest = new HttpRequestUtil(context);
				mRequest.put("city", AppContext.cityEN);
				if (!TextUtils.isEmpty(AssessmentActivity.mCityEN)) {
					mRequest.put("cric_city", AssessmentActivity.mCityCN);
				}
				mRequest.setRequestCallBack(new HttpRequestUtil.RequestCallBack() {

					@Override
					public void requestSuccess(JSONObject obj) {
						// Stays 0 unless "entry" is missing or is not an object. In either case
						// the listener is called after the parsing attempt.
						int error = 0;
						try {

							JSONObject entryObj = obj
									.getJSONObject("entry");
							String city_info_gycic = entryObj
									.optString("cric");
							// The cric text is parsed only when it looks like a non-empty JSON
							// object, so "{}" with a trimmed length of 2 is skipped.
							if (!TextUtils.isEmpty(city_info_gycic)
									&& city_info_gycic.trim().startsWith("{")
									&& city_info_gycic.trim().length() > 2) {
								AssessmentActivity.City city = new Gson()
										.fromJson(city_info_gycic,
												AssessmentActivity.City.class);
								changeCricCityInfo(city);
							}

							// 城市数据
							CityBean city = new CityBean();
							city.setCity_cn(entryObj.optString("city_cn"));
							city.setCity_en(entryObj.optString("city_en"));
							city.setCity_pub(entryObj.optString("city_pub"));
							city.setCity_py(entryObj.optString("city_py"));
							// 二手房支持
							city.setEsf(entryObj.optString("esf"));
							city.setLjd(entryObj.optString("ljd"));
							// 地图坐标
							JSONObject mapObject = entryObj.optJSONObject("map");
							if (mapObject != null) {
								city.setX(mapObject.optString("x"));
								city.setY(mapObject.optString("y"));
							}
							changeLEJUCityInfo(city);

						} catch (JSONException e) {
							e.printStackTrace();
							error = 1;
						}
						if(listener != null){
							listener.onCityUpdateComplate(error);
						}

					}

					@Override
					public void requestFailure(int type, String errorMessage) {
						if(listener != null){
							// A network failure reports the same code, 1, as a parse failure.
							listener.onCityUpdateComplate(1);
						}
					}

					@Override
					public void indexCallBack(int index) {

					}
				});
				mRequest.doAsyncRequestGet(HttpRequestUtil.FromIndex.DEFAULT,
						StringConstants.CMD_UPDATE_CITY_INFO);
			} else {
				if(listener != null){
					listener.onCityUpdateComplate(0);
				}
			}

		}
	}
	
	/**
	 * Expects fields in the order cn,en,esf,x,y,ljd and needs at least five. For example,
	 * "Shanghai,sh,Y,121.4,31.2,N" gives second-hand support true, cityX 121.4 and LJD support
	 * false. Because split drops trailing empty strings, an empty ljd leaves five fields, and
	 * isSupportLJD becomes false.
	 */
	public static void initCity(Context context){
		SharedPrefUtil.init(context);
		String lastCity = SharedPrefUtil
				.get(MainActivity.SAVE_CITY_KEY, "");
		
		if(Utils.StringUitls.isNotBlank(lastCity)){
			String[]cityDatas = lastCity.split(",");
			if(cityDatas != null && cityDatas.length > 4){
				AppContext.cityCN=cityDatas[0];
				AppContext.cityEN=cityDatas[1];
				AppContext.isSupportSecondHouse = Utils.StringUitls.isNotBlank(cityDatas[2]) ? cityDatas[2].equalsIgnoreCase("Y")
						: false;
				if(cityDatas.length >= 6){
					AppContext.isSupportLJD = Utils.StringUitls.isNotBlank(cityDatas[5]) ? cityDatas[5].equalsIgnoreCase("Y")
							: false;
				}
				else{
					AppContext.isSupportLJD=false;
				}
					AppContext.cityX = Utils.StringUitls.isNotBlank(cityDatas[3]) ? Double.valueOf(cityDatas[3])
							: 0;
					AppContext.cityY = Utils.StringUitls.isNotBlank(cityDatas[4]) ? Double.valueOf(cityDatas[4])
							: 0;
					Logger.d("cityX="+AppContext.cityX);
					Logger.d("cityY="+AppContext.cityY);
			}
		}
	}
	
	public interface CityUpdateListener{
		void onCityUpdateComplate(int errorCode);
	}

	/**
	 * lejudai must be exactly "1" to enable LJD. Values are saved only when both the city code and
	 * the name are non-empty, though the static fields change either way.
	 */
	public static void changeCricCityInfo(AssessmentActivity.City city) {
		if (city != null) {
			AssessmentActivity.mCityCN = city.city_name;
			AssessmentActivity.mCityEN = city.city_code;
			AssessmentActivity.mCityX = city.x;
			AssessmentActivity.mCityY = city.y;
			AssessmentActivity.isSupportLJD = !TextUtils.isEmpty(city.lejudai)
					&& "1".equals(city.lejudai);
			if (!TextUtils.isEmpty(AssessmentActivity.mCityEN)
					&& !TextUtils.isEmpty(AssessmentActivity.mCityCN)) {
				SharedPrefUtil.put(
						"leju_pref_field_assessment_city_cn",
						AssessmentActivity.mCityCN);
				SharedPrefUtil.put(
						"leju_pref_field_assessment_city_en",
						AssessmentActivity.mCityEN);
				SharedPrefUtil
						.put("leju_pref_field_assessment_city_x",
								AssessmentActivity.mCityX);
				SharedPrefUtil
						.put("leju_pref_field_assessment_city_y",
								AssessmentActivity.mCityY);
				SharedPrefUtil.put("leju_pref_field_assessment_city_support_ljd",
						AssessmentActivity.isSupportLJD);
			}
			
		}
	}

	/**
	 * Coordinates are overwritten only when non-blank, and esf and ljd count as supported on "Y"
	 * in any case. The joined string is saved in the field order initCity parses.
	 */
	public static void changeLEJUCityInfo(CityBean cityBean) {
		if (cityBean != null) {
			AppContext.cityCN = cityBean.getCity_cn();
			AppContext.cityEN = cityBean.getCity_en();
			if (Utils.StringUitls.isNotBlank(cityBean.getX())) {
				AppContext.cityX = Double.valueOf(cityBean.getX());
			}
			if (Utils.StringUitls.isNotBlank(cityBean.getY())) {
				AppContext.cityY = Double.valueOf(cityBean.getY());
			}
			Logger.d("cityX=" + AppContext.cityX);
			Logger.d("cityY=" + AppContext.cityY);
			AppContext.isSupportSecondHouse = Utils.StringUitls.isNotBlank(cityBean
					.getEsf()) ? cityBean.getEsf().equalsIgnoreCase("Y")
					: false;
			AppContext.isSupportLJD = Utils.StringUitls.isNotBlank(cityBean
					.getLjd()) ? cityBean.getLjd().equalsIgnoreCase("Y")
					: false;
			SharedPrefUtil.put(
					MainActivity.SAVE_CITY_KEY,
					AppContext.cityCN + "," + AppContext.cityEN + ","
							+ cityBean.getEsf() + "," + AppContext.cityX + ","
							+ AppContext.cityY + "," + cityBean.getLjd());
		}
	}
}
