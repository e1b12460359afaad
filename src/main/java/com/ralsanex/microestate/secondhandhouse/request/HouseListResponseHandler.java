/*
 * Fetches a page of second-hand houses: the constructor seeds the base parameters with the city
 * from the BeanMark, callers add more through getRequest, and pullData sends a GET with this
 * object as the handler. The reply's "entry" array is parsed with the same BeanMark and passed
 * with "total" to HousesCallBack, which gets null and 0 when the request fails.
 */
package com.ralsanex.microestate.secondhandhouse.request;

import com.ralsanex.common.util.Logger;
import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.secondhandhouse.bean.SecondHouse;
import com.ralsanex.microestate.secondhandhouse.impl.BeanMark;
import com.ralsanex.microestate.secondhandhouse.parseing.JsonParse;
import com.loopj.android.http.HttpUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HouseListResponseHandler extends JsonHttpResponseHandler {

	HousesCallBack callBack = null;
	BeanMark mBeanMark = null;
	String url = null;
	RequestParams mRequest = AppContext.creatBasicRequestParams();

	public HouseListResponseHandler(String url, BeanMark mBeanMark, HousesCallBack callBack) {
		// mBeanMark must be non-null, as it is read here before any field is assigned.
		mRequest.replaceKey("city", mBeanMark.getCityEn());
		this.url = url;
		this.callBack = callBack;
		this.mBeanMark = mBeanMark;
	}

	public RequestParams getRequest() {
		return mRequest;
	}

	public void pullData() {
		HttpUtils.get(url + mRequest.toString(), null, this);
		Logger.e("房源列表=" + url + mRequest.toString());
	}

	@Override
	public void onSuccess(JSONObject jsonObject) {
		super.onSuccess(jsonObject);
		try {
			JSONArray ObjectArray = jsonObject.getJSONArray("entry");
			int totlepage = jsonObject.getInt("total");
			ArrayList<SecondHouse> list = JsonParse.parseHouses(ObjectArray, mBeanMark);
			callBack.onResult(list, totlepage);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		callBack.onResult(null, 0);
	}

	public void setHousesCallBack(HousesCallBack callBack) {
		this.callBack = callBack;
	}

	public interface HousesCallBack {
		public void onResult(ArrayList<SecondHouse> secondHouses, int totalPage);
	}
}
