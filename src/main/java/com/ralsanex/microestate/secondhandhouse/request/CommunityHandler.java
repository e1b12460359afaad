/*
 * Searches second-hand communities for either the map or the list view, the mode picking the
 * endpoint once in the constructor. Filters go into one parameter set, either from a map of
 * SearchConditionBean selections or one key at a time, and pullData sends a GET with this object
 * as the handler. The parsed community list and the reply's "total", or null and 0 on any error,
 * go to the CommunityCallBack.
 */
package com.ralsanex.microestate.secondhandhouse.request;

import android.content.Context;

import com.ralsanex.common.util.Logger;
import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.bean.SearchConditionBean;
import com.ralsanex.microestate.secondhandhouse.SecondHandHouseActivity;
import com.ralsanex.microestate.secondhandhouse.bean.Community;
import com.ralsanex.microestate.secondhandhouse.parseing.JsonParse;
import com.loopj.android.http.HttpUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommunityHandler extends JsonHttpResponseHandler {

	RequestParams params;
	String url = null;

	public static final byte MODE_MAP = 0x01;
	public static final byte MODE_LIST = 0x02;
	private int mode = MODE_MAP;

	public CommunityHandler(Context mContext, int mode, CommunityCallBack callBack) {
		this.mode = mode;
		this.callBack = callBack;
		params = AppContext.creatBasicRequestParams();
		// Must run after mode is assigned, because initUrl picks the endpoint from it.
		initUrl(mContext);
	}

	public RequestParams getRequestParams() {
		if (params == null) {
			params = AppContext.creatBasicRequestParams();
		}
		return params;
	}

	/**
	 * Drops every filter set so far; the new set holds only the base parameters.
	 */
	public void reSetParams() {
		params = null;
		params = AppContext.creatBasicRequestParams();
	}

	CommunityCallBack callBack;

	public void setConditons(HashMap<String, SearchConditionBean> conditons) {

		if (conditons == null || conditons.size() == 0)
			return;
		Iterator<String> iterator = conditons.keySet().iterator();
		while (iterator.hasNext()) {
			String key = iterator.next();
			SearchConditionBean bean = conditons.get(key);
			appendConditions(key, bean);

			// in list mode the selected sub-area overrides the district value
			if (key.equals("district") && mode == MODE_LIST) {
				// The district bean's index selects a key from its keys list, and that key finds
				// the sub-area bean in mapArea; writing it under "district" replaces the value
				// written just above. A missing sub-area leaves the district value, since
				// appendConditions ignores null.
				HashMap<String, SearchConditionBean> childMap = bean.mapArea;
				String childKey = bean.keys.get(bean.index);
				SearchConditionBean childBean = childMap.get(childKey);
				appendConditions("district", childBean);
			}
		}
	}

	/**
	 * 设置筛选条件
	 * 
	 * @param key
	 * @param value
	 */
	public void setConditons(String key, String value) {
		params.replaceKey(key, value);
	}

	/**
	 * 移除 筛选条件
	 * 
	 * @param key
	 */
	public void remove(String key) {
		params.remove(key);
	}

	public void pullData() {

		HttpUtils.get(url + params.toString(), null, this);
		Logger.e("二手房列表通过价钱搜索" + url + params.toString());
	}

	private void initUrl(Context context) {

		if (mode == MODE_LIST) {
			url = AppContext.URL + context.getString(R.string.second_list_search);
		} else {
			url = AppContext.URL + context.getString(R.string.second_map_search);
		}
	}

	private void appendConditions(String key, SearchConditionBean bean) {
		if (key == null || bean == null)
			return;
		// A "pricerange" selection is sent under the parameter name "price".
		key = key.equals("pricerange") ? "price" : key;
		// Writes only when index falls inside keys: with three keys, index 2 sends keys.get(2),
		// while index 3 sends nothing and keeps any earlier value.
		if (bean.keys.size() >= bean.index + 1) {
			params.replaceKey(key, bean.keys.get(bean.index));
		}
	}

	@Override
	public void onSuccess(JSONObject response) {
		try {
			JSONArray array = response.getJSONArray("entry");
			ArrayList<Community> list = JsonParse.getSecondHandCommunityListByCity(array,
					SecondHandHouseActivity.cityBean.id, SecondHandHouseActivity.cityBean.city_cn);
			int totlePage = response.getInt("total");
			callBack.onCallBack(list, totlePage);
		} catch (JSONException e) {
			callBack.onCallBack(null, 0);
			e.printStackTrace();
		}
		super.onSuccess(response);

	}

	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		callBack.onCallBack(null, 0);
	}

	public interface CommunityCallBack {
		public void onCallBack(ArrayList<Community> mData, int totalPage);
	}
}
