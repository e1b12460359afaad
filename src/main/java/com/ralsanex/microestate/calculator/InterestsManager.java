/*
 * Keeps the downloaded rate table in the "leju" SharedPreferences, which Calculator reads when it
 * is built. startUpdate reads the stored version number and requests the server with it appended
 * to url. The response handler saves the whole JSON and its latest value only when the server
 * version is higher than that number.
 */
package com.ralsanex.microestate.calculator;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralsanex.microestate.AppContext;
import com.loopj.android.http.HttpUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class InterestsManager {
	SharedPreferences sp = null;
	String url = AppContext.URL
			+ "interest/i.json?appkey=YOUR_APP_KEY&latest=";
	/**
	 * Set by startUpdate and compared by the handler, so a response is judged against the version
	 * that was asked for.
	 */
	int data = 0;
	public InterestsManager(Context context) {
		this.sp = context.getSharedPreferences("leju", 0);
	}

	public void startUpdate() {
		data = sp.getInt("data", 20130116);
		RequestParams params = new RequestParams();
		params.put("latest", String.valueOf(data));
		HttpUtils.get(url + data, null, jsonHttpResponseHandler);
	}

	public int getDate() {
		return sp.getInt("data", 20130116);
	}

	public String getJsonString() {
		return sp.getString("interestStr", null);
	}

	JsonHttpResponseHandler jsonHttpResponseHandler = new JsonHttpResponseHandler() {

		@Override
		public void onSuccess(JSONObject response) {
			if (response != null) {
				try {
					int serverData = response.getInt("latest");
					// Equal or older versions are ignored; saved text takes effect only when a
					// Calculator is next constructed.
					if (data < serverData) {
						SharedPreferences.Editor editor = sp.edit();
						editor.putInt("data", response.getInt("latest"));
						editor.putString("interestStr", response.toString());
						editor.commit();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			super.onSuccess(response);
		}

		@Override
		public void onFailure(Throwable e, JSONObject errorResponse) {
			super.onFailure(e, errorResponse);
		}

	};
}
