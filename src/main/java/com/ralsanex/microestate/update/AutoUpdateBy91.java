/*
 * Checks a server for a newer app version and decides how to offer it. checkUpdate sends an
 * asynchronous GET, and this object receives the reply. onSuccess reads the installed version
 * name, compares it with the server's latest_version, and first offers the result to the listener.
 * If the listener does not consume the result, it passes the download URL and texts to the
 * UpdateApplication singleton, which shows one of two update paths. Failures reach the listener
 * with a fixed error message. Both callbacks do nothing once the activity is null or finishing.
 */
package com.ralsanex.microestate.update;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.Html;
import android.text.TextUtils;

import com.ralsanex.common.util.Logger;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.util.HttpRequestUtil;
import com.ralsanex.microestate.util.StringConstants;
import com.loopj.android.http.HttpUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class AutoUpdateBy91  extends JsonHttpResponseHandler {
	
	private String url;
	private RequestParams mParam;
	public Activity activity = null;
	private OnCheckUpDateListener mListener = null;
	private UpdateApplication mUpdateApp = null;
	private int versionCode = 0;
	private String versionName;
	
	
	public interface OnCheckUpDateListener{
		boolean oncheckResult(boolean isOk, boolean isNeedUpdate, String url, String msg);
	}
	
	/**
	 * Getting the UpdateApplication instance here also makes this activity the one that singleton
	 * uses for its dialogs and downloads.
	 */
	public AutoUpdateBy91(Activity enterActivity, OnCheckUpDateListener listener) {
		super();
		activity = enterActivity;
		mListener = listener;
		mUpdateApp = UpdateApplication.getInstance(enterActivity);
		mParam = new RequestParams();
		mParam.put("appkey", "YOUR_APP_KEY");
		url = HttpRequestUtil.getBaseUrl(HttpRequestUtil.FromIndex.HOME) + StringConstants.CHECK_UPDATE_VERSION;
	}
	
	/**
	 * Passing this object as the handler sends the JSON reply to onSuccess and errors to
	 * handleFailureMessage.
	 */
	public void checkUpdate(){
		HttpUtils.get(url, mParam, this);
	}
	
	
	/**
	 * If the package lookup fails, versionCode stays 0 and versionName keeps its earlier value,
	 * which is null on the first call.
	 */
	private void getCurrentVersion() {
		PackageInfo info;
		try {
			info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
			versionCode = info.versionCode;
			versionName = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Compares dotted versions part by part, numerically where both parts parse, padding the
	 * shorter one with "0". For example, "1.10" against "1.9" compares 10 with 9 and returns a
	 * positive value, and "1.2" against "1.2.0" returns 0. A part that is not a number falls back
	 * to string ordering for that position.
	 */
	private static int compareVersion(String a, String b) {
		String[] pa = a.split("\\.");
		String[] pb = b.split("\\.");
		int n = Math.max(pa.length, pb.length);
		for (int i = 0; i < n; i++) {
			String sa = i < pa.length ? pa[i].trim() : "0";
			String sb = i < pb.length ? pb[i].trim() : "0";
			int c;
			try {
				c = Integer.compare(Integer.parseInt(sa), Integer.parseInt(sb));
			} catch (NumberFormatException e) {
				c = sa.compareTo(sb);
			}
			if (c != 0) {
				return c;
			}
		}
		return 0;
	}

	@Override
	public void onSuccess(JSONObject jsonObject) {
		if(activity == null || activity.isFinishing())
		{
			return;
		}
		
		getCurrentVersion();
		Logger.d("jsonObject=" + jsonObject.toString());
		try {
			JSONObject jObj = jsonObject.getJSONObject("android");
			String server_version = jObj.getString("latest_version");
			String url = jObj.getString("web_url");
			boolean is91Update = jObj.optBoolean("91_market");
			String features = jObj.optString("new_function");
			String message = activity.getString(R.string.new_version, server_version);
			// An update is needed only when the server version is non-empty and strictly greater,
			// so an equal or older server version never prompts.
			boolean isNeedUpdate = !TextUtils.isEmpty(server_version) && compareVersion(server_version, versionName) > 0;
			// A listener that returns true takes over the result, and no dialog is shown.
			if(mListener != null && mListener.oncheckResult(true, isNeedUpdate, url, null)){
				// the listener has handled the result
			}
			else if(isNeedUpdate)
			{
				// The URL is stored before either dialog, because the direct-download button reads
				// it later from the static field.
				UpdateApplication.setLejuAppUrl(url);
				// The 91_market flag chooses the SDK-driven path over the plain download dialog,
				// and it defaults to false when absent.
				if(is91Update){
					mUpdateApp.requestUpdateInfo(activity, message, Html.fromHtml(features));
				}
				else{
					mUpdateApp.showLejuUpdateDialog(activity, message, Html.fromHtml(features));
				}
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
			if(mListener != null){
				mListener.oncheckResult(false, false, null, "检测失败，请稍后重试！");
			}
		}
	}
	
	@Override
	protected void handleFailureMessage(Throwable e, String responseBody) {
		if(activity == null || activity.isFinishing())
		{
			return;
		}
		
		// The listener is told about the failure only after the base handler has processed it.
		super.handleFailureMessage(e, responseBody);
		if(mListener != null){
			mListener.oncheckResult(false, false, null, "检测失败，请稍后重试！");
		}
	}
}
