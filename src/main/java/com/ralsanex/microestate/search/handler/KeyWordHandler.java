/*
 * Fetches keyword suggestions for a city and passes the parsed KeyWordBean list, together with the
 * module name, to a KeyWordsCallBack. The request params are built once in the constructor with
 * the city. Each pullData call then replaces the keyword and sends a GET to the URL chosen by
 * module, with this object as the response handler. onSuccess parses the "entry" array; on a
 * JSONException it only prints the stack trace and makes no callback.
 */
package com.ralsanex.microestate.search.handler;

import com.ralsanex.common.jsonparsing.JsonParseTemplate;
import com.ralsanex.common.util.Logger;
import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.bean.KeyWordBean;
import com.loopj.android.http.HttpUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.concurrent.Future;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KeyWordHandler extends JsonHttpResponseHandler {

	RequestParams params = null;
	
	Future<?> future = null;
	KeyWordsCallBack callBack = null;
	
	/**
	 * Read in onSuccess, so it holds the module of the most recent pullData call.
	 */
	String type=null;
	public KeyWordHandler(KeyWordsCallBack callBack,String city) {
		params = AppContext.creatBasicRequestParams();
		params.replaceKey("city", city);
		
		this.callBack = callBack;
	}

	public void pullData(String key,String moudle) {
		this.type=moudle;
		cancelCurrentTask();
		params.replaceKey("keyword", key);
		HttpUtils.get(getUrlByType(moudle)+params.toString(), null, this);
		Logger.e(getUrlByType(moudle)+params.toString());
	}

	private String getUrlByType(String type) {
		
		// Only "new_house" uses the new-house endpoint; every other module value uses the keyword
		// endpoint.
		if(type.equals("new_house")){
			return AppContext.URL+ "v1/xf/select.json?";
		}
		return AppContext.URL+ "v1/esf/unit_keyword.json?";
	}

	private void cancelCurrentTask() {
		if (future != null) {
			future.cancel(true);
		}

	}

	@Override
	public void onSuccess(JSONObject response) {
		super.onSuccess(response);
		try {
			JSONArray array = response.getJSONArray("entry");
			ArrayList<KeyWordBean> beans = JsonParseTemplate.getInstance().getBeans(KeyWordBean.class, array);
			callBack.onCallBack(beans, type);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Failure only defers to the superclass; the callback is not called.
	 */
	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
	}

	public interface KeyWordsCallBack {

		void onCallBack(ArrayList<KeyWordBean> bens, String moudle);
	}
}
