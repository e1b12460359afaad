/*
 * Resolves a latitude and longitude to city data through an HTTP GET and stores the result in
 * static AppContext fields. The constructor builds the URL and base parameters once; each
 * sendRequest overwrites the coordinates in those shared parameters and sends this object as the
 * response handler. On a response with an entry the city fields are copied and the callback
 * reports success; otherwise, or on a transport failure, it reports failure with a message.
 */
package com.ralsanex.microestate.loaction;

import android.content.Context;

import com.ralsanex.common.util.Logger;
import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.R;
import com.loopj.android.http.HttpUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class CityInfoHandler extends JsonHttpResponseHandler {
    public interface CityInfoCallback {
        public void onResult(boolean isSuccess, String msg);
    }

    String url = null;
    CityInfoCallback callback;
    RequestParams mParams;

    public CityInfoHandler(Context mContext, CityInfoCallback callback) {
        this.callback = callback;
        url = AppContext.URL + mContext.getString(R.string.locat_city);
        mParams = AppContext.creatBasicRequestParams();
        mParams.put("is_all", "0");
    }

    /**
     * @param lat 纬度
     * @param lon 经度
     */
    public void sendRequest(double lat, double lon) {
        mParams.replaceKey("lat", lat + "");
        mParams.replaceKey("lng", lon + "");
        // The parameters are turned into text and appended to the URL, so no separate parameter
        // object is passed.
        HttpUtils.get(url + mParams.toString(), null, this);
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        // With a null response, or a JSONException, the callback is never called.
        if (response != null) {
            try {
                if (response.has("entry")) {
                    JSONObject jsonObject = response.getJSONObject("entry");
                    AppContext.CURRENT_LOCATION_CITY_CN = jsonObject.optString("city_cn");
                    AppContext.CURRENT_LOCATION_CITY_EN = jsonObject.optString("city_en");
                    AppContext.IS_IN_SITE = jsonObject.optString("is_site_city");
                    AppContext.CURRENT_ESF = jsonObject.optString("esf");
                    AppContext.CURRENT_LJD = jsonObject.optString("ljd");
                    // The map block is optional; when absent, the previous city centre values
                    // remain in AppContext.
                    JSONObject mapJsonObject = jsonObject.optJSONObject("map");
                    if (mapJsonObject != null) {
                        AppContext.CURRENT_CITY_CENTER_X = mapJsonObject.optString("x");
                        AppContext.CURRENT_CITY_CENTER_Y = mapJsonObject.optString("y");
                    }
                    callback.onResult(true, null);
                } else {
                    String errorMsg = response.optString("error");
                    callback.onResult(false, errorMsg);
                    Logger.d("errorMsg=" + errorMsg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        // Every failure is reported with the same message, whatever the error was.
        callback.onResult(false, "time out");
    }
}
