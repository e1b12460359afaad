/*
 * Loads a city's "room", "pricerange" and "order" options and caches them in a static map shared
 * by every instance. RequestConditions answers from the cache when the city is there; otherwise it
 * records the callback and city and sends a GET. onSuccess turns each array into parallel key and
 * value lists of a HouseConditons, reports it and caches it, while failed requests report null.
 */
package com.ralsanex.microestate.secondhandhouse.request;

import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.secondhandhouse.bean.HouseConditons;
import com.loopj.android.http.HttpUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HouseConditionResponseHandler extends JsonHttpResponseHandler {
	ConditionsCallBack callBack = null;
	RequestParams mRequest = AppContext.creatBasicRequestParams();
	String url = AppContext.URL + "v2/esf/house_option_buy.json?";
	private String city = null;
	// conditions already loaded, keyed by city
	static HashMap<String, HouseConditons> map = new HashMap<String, HouseConditons>();

	public HouseConditionResponseHandler() {
	}

	public void RequestConditions(String city, ConditionsCallBack callBack) {
		HouseConditons model = map.get(city);
		// On a cache hit the callback runs synchronously inside this call, and this instance's
		// callBack and city stay unchanged.
		if (model == null) {
			this.callBack = callBack;
			// Kept so onSuccess files the result under the city of the latest request sent by this
			// instance.
			this.city = city;
			mRequest.replaceKey("city", city);
			HttpUtils.get(url + mRequest.toString(), null, this);
		} else
			callBack.onResult(model);
	}

	@Override
	public void onSuccess(JSONObject jsonObject) {
		super.onSuccess(jsonObject);
		JSONObject entry;
		try {
			entry = jsonObject.getJSONObject("entry");
		} catch (JSONException e) {
			e.printStackTrace();
			callBack.onResult(null);
			return;
		}
		try {
			HouseConditons mConditons = new HouseConditons();
			JSONArray jsonArray = entry.getJSONArray("room");
			int jsonArrayLength = jsonArray.length();
			mConditons.houseStyleKey = new ArrayList<String>();
			mConditons.houseStyleValue = new ArrayList<String>();
			for (int i = 0; i < jsonArrayLength; i++) {
				JSONObject object = jsonArray.getJSONObject(i);
				Iterator<String> iterator = object.keys();
				// Only the first key of each element is read: an element {"a":"b"} adds "a" to the
				// key list and "b" to the value list at the same index.
				String key = iterator.next();
				String value = object.getString(key);
				mConditons.houseStyleKey.add(key);
				mConditons.houseStyleValue.add(value);
			}
			jsonArray = entry.getJSONArray("pricerange");
			jsonArrayLength = jsonArray.length();
			mConditons.priceKey = new ArrayList<String>();
			mConditons.priceVale = new ArrayList<String>();
			for (int i = 0; i < jsonArrayLength; i++) {
				JSONObject object = jsonArray.getJSONObject(i);
				Iterator<String> iterator = object.keys();
				String key = iterator.next();
				String value = object.getString(key);
				mConditons.priceKey.add(key);
				mConditons.priceVale.add(value);
			}
			jsonArray = entry.getJSONArray("order");
			jsonArrayLength = jsonArray.length();
			mConditons.orderKey = new ArrayList<String>();
			mConditons.orderValue = new ArrayList<String>();
			for (int i = 0; i < jsonArrayLength; i++) {
				JSONObject object = jsonArray.getJSONObject(i);
				Iterator<String> iterator = object.keys();
				String key = iterator.next();
				String value = object.getString(key);
				mConditons.orderKey.add(key);
				mConditons.orderValue.add(value);
			}
			// The cache is filled only after the whole reply parses; a JSONException in this block
			// is only printed, so the callback is not called and nothing is cached.
			callBack.onResult(mConditons);
			map.put(city, mConditons);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		callBack.onResult(null);
	}

	// A server error with a JSON object body comes here, not to onFailure(Throwable, String).
	@Override
	public void onFailure(Throwable error, JSONObject errorResponse) {
		super.onFailure(error, errorResponse);
		callBack.onResult(null);
	}

	public interface ConditionsCallBack {
		public void onResult(HouseConditons bean);
	}
}
