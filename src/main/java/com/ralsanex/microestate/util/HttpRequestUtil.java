/*
 * Sends asynchronous HTTP GET and POST calls to a JSON API and reports progress and results
 * through a RequestCallBack. Callers build query parameters with put, putCity and remove; these
 * collect in one RequestParams, which is created with appkey, os and version fields.
 * doAsyncRequestGet or doAsyncRequestPost then cancels any request still in flight, signals
 * REQUEST_START, picks the production or staging root through getBaseUrl, and sends. Responses go
 * through handleSuccess or the failure overrides, which turn them into requestSuccess or
 * requestFailure calls followed by REQUEST_FINISH. The isRequestCancel flag is set by onCancel and
 * cleared by each new request; while it is set, late responses are ignored.
 */
package com.ralsanex.microestate.util;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.ralsanex.common.util.Logger;
import com.ralsanex.common.util.Utils;
import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.assessment.AssessmentActivity;
import com.loopj.android.http.HttpUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.concurrent.Future;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 该类 描述 ：该类为网络请求数据的工具类，在实例化该类需要实现RequestCallBack接口
 */
public class HttpRequestUtil {
	/**
	 * Production root, returned by getBaseUrl when the chosen test flag is false; the caller's cmd
	 * is appended directly after its trailing slash.
	 */
	public static final String BASE_URL = "https://m.estate-api.example/api/v2/";

	public static final String TEST_BASE_URL = "https://m.staging.estate-api.example/api/v2/";

	// 楼盘优惠列表
	private static boolean isPreferentialTest = false;

	// 带看房列表页
	private static boolean isLookHouseTest = false;

	// 新房列表
	private static boolean isNewHouseTest = false;

	// 房价评估
	private static boolean isAssessmentTest = false;

	// 消息中心
	private static boolean isMessageCenterTest = false;

	// 推送服务
	private static boolean isPushServiceTest = false;

	// 首页
	private static boolean isHomeTest = false;

	// 广告
	private static boolean isADTest = false;

	// 楼盘动态更多
	private static boolean isDymanicNewsTest = false;

	// 楼盘评论
	private static boolean isMoreCommentsTest = false;

	// 是否停止网络请求
	private boolean isRequestCancel = false;
	// 请求参数
	private RequestParams mParams;

	private Context mContext;

	/**
	 * Handle of the most recent request, kept so that the next request or onCancel can cancel it.
	 */
	private Future mCurFuture;

	private RequestCallBack callBack;

	public static enum FromIndex {
		PREFERENTIAL_INDEX, LOOK_HOUSE_INDEX, ASSESSMENT, NEW_HOUSE, RENT_HOUSE, SECOND_HOUSE, MESSAGE_CENTER, HOME, PUSH_SERVICE, DYMANIC_NEWS, MORE_COMMENTS, AD, DEFAULT;
	}

	public interface RequestCallBack {
		/**
		 * Sent through indexCallBack before a request goes out; REQUEST_FINISH follows when it
		 * ends, including the offline and malformed-JSON cases.
		 */
		int REQUEST_START = 0;
		int REQUEST_FINISH = 1;

		void indexCallBack(int index);

		void requestSuccess(JSONObject jsonObject);

		void requestFailure(int errorcode, String errorMsg);
	}

	public HttpRequestUtil(Context context) {
		mContext = context;
	}

	public void setRequestCallBack(RequestCallBack callBack) {
		this.callBack = callBack;
	}

	public void put(String key, String value) {
		if (mParams == null) {
			createRequestParam();
		}
		mParams.put(key, value);
	}

	public void putCity() {
		put("city", AssessmentActivity.mCityEN);
	}

	/**
	 * Does nothing until a put or a request has created the parameter set.
	 */
	public void remove(String key) {
		if (mParams != null) {
			mParams.remove(key);
		}
	}

	/**
	 * Drops every caller key; the next put or request rebuilds a set holding only the three
	 * default fields, so without this call keys from an earlier request are sent again.
	 */
	public void resetRequestParam() {
		mParams = null;
	}

	private void createRequestParam() {
		mParams = new RequestParams();
		mParams.put("appkey", "YOUR_APP_KEY");
		mParams.put("os", "android");
		mParams.put("v", AppContext.APP_VERSION);
	}

	public Future<?> doAsyncRequestGet(FromIndex fromIndex, String cmd) {
		if (mParams == null) {
			createRequestParam();
		}

		// Cleared before sending, so a cancel made during an earlier request does not suppress
		// this request's results.
		isRequestCancel = false;
		// Cancelling first keeps at most one request per instance in flight.
		cancelCurRequest();
		indexCallBack(RequestCallBack.REQUEST_START);
		// The offline path reports REQUEST_FINISH first and then failure 10002 with the
		// network-failure text, without building a URL or replacing mCurFuture.
		if (Utils.ConnectNetwork.checkNetwork(mContext)) {
			mCurFuture = HttpUtils.get(getBaseUrl(fromIndex) + cmd, mParams,
					new JsonHttpResponseHandler() {

						@Override
						public void onSuccess(final JSONObject obj) {
							handleSuccess(obj);
						}

						@Override
						public void onFailure(final Throwable e,
								final JSONArray errorResponse) {
							Logger.d("request failure:" + e.getMessage());
							// Failures that arrive after onCancel are dropped entirely, including
							// the REQUEST_FINISH notice.
							if (!isRequestCancel) {
								onRequestFailure(
										10002,
										mContext.getString(R.string.network_fails));
								indexCallBack(RequestCallBack.REQUEST_FINISH);
							}

						}

						@Override
						public void onFailure(final Throwable e,
								final JSONObject errorResponse) {
							Logger.d("request failure:" + e.getMessage());
							if (!isRequestCancel) {
								onRequestFailure(
										10002,
										mContext.getString(R.string.network_fails));
								indexCallBack(RequestCallBack.REQUEST_FINISH);
							}
						}

						@Override
						protected void handleFailureMessage(final Throwable e,
								final String responseBody) {
							if (!isRequestCancel) {
								onRequestFailure(
										10002,
										mContext.getString(R.string.network_fails));
								indexCallBack(RequestCallBack.REQUEST_FINISH);
							}
						}

					});
		} else {
			indexCallBack(RequestCallBack.REQUEST_FINISH);
			onRequestFailure(10002,
					mContext.getString(R.string.network_fails));
		}
		// When offline this is the previous request's future, or null on the first call, not a new
		// one.
		return mCurFuture;
	}

	public Future<?> doAsyncRequestPost(FromIndex fromIndex, String cmd) {
		if (mParams == null) {
			createRequestParam();
		}
		isRequestCancel = false;
		cancelCurRequest();
		indexCallBack(RequestCallBack.REQUEST_START);
		if (Utils.ConnectNetwork.checkNetwork(mContext)) {
			mCurFuture = HttpUtils.post(getBaseUrl(fromIndex) + cmd, mParams,
					new JsonHttpResponseHandler() {

						@Override
						public void onSuccess(final JSONObject obj) {
							handleSuccess(obj);
						}

						@Override
						public void onFailure(final Throwable e,
								final JSONArray errorResponse) {
							if (!isRequestCancel) {
								onRequestFailure(
										10002,
										mContext.getString(R.string.network_fails));
								indexCallBack(RequestCallBack.REQUEST_FINISH);
							}
						}

						@Override
						public void onFailure(final Throwable e,
								final JSONObject errorResponse) {
							if (!isRequestCancel) {
								onRequestFailure(
										10002,
										mContext.getString(R.string.network_fails));
								indexCallBack(RequestCallBack.REQUEST_FINISH);
							}
						}

						@Override
						protected void handleFailureMessage(final Throwable e,
								final String responseBody) {
							if (!isRequestCancel) {
								onRequestFailure(
										10002,
										mContext.getString(R.string.network_fails));
								indexCallBack(RequestCallBack.REQUEST_FINISH);
							}
						}

					});
		} else {
			// Offline POST shows the message itself and does not call requestFailure, so the
			// callback sees only REQUEST_START and REQUEST_FINISH.
			indexCallBack(RequestCallBack.REQUEST_FINISH);
			Utils.showMsg(mContext, mContext.getString(R.string.network_fails));
		}
		return mCurFuture;
	}

	/**
	 * Classifies a parsed response. A non-null "entry" means success, and an "entry" that is
	 * present but null only shows a toast. With no "entry", the call fails with the server's
	 * error_code (0 if absent) and its error text, or "{}" when error is null or missing; for
	 * {"error_code":5,"error":"x"} the callback gets (5, "x"). REQUEST_FINISH is sent in every
	 * case, even after a cancel.
	 */
	private void handleSuccess(final JSONObject obj) {
		try {
			if (!isRequestCancel) {
				if (obj.has("entry")) {
					if (!obj.isNull("entry")) {
						onRequestSuccess(obj);
					} else {
						showToast(R.string.network_fails);
					}
				} else {
					int code = 0;
					if (obj.has("error_code")) {
						code = obj.getInt("error_code");
					}
					if (!obj.isNull("error")) {
						onRequestFailure(code, obj.getString("error"));
					} else {
						onRequestFailure(code, "{}");
					}
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
			// 10001 marks an unparseable response body, as distinct from 10002 for transport
			// failure.
			onRequestFailure(10001,
					e.getMessage());
		}
		indexCallBack(RequestCallBack.REQUEST_FINISH);
	}

	private void onRequestSuccess(JSONObject obj) {
		requestSuccessCallBack(obj);
	}

	/**
	 * Every failure passes through here, so each one is logged before it is forwarded.
	 */
	private void onRequestFailure(int type, String message) {
		Utils.log(message);
		requestFailureCallBack(type, message);
	}

	/**
	 * Shaped as a dialog-cancel hook: it stops the running request and then sets the flag, so any
	 * response still delivered is ignored until the next request.
	 */
	public void onCancel(final DialogInterface dialog) {
		cancelCurRequest();
		isRequestCancel = true;
	}

	public void cancelCurRequest() {
		// Skips futures that are already done or cancelled; cancel(true) may also interrupt the
		// worker thread if it is running.
		if (mCurFuture != null && !mCurFuture.isCancelled()
				&& !mCurFuture.isDone()) {
			mCurFuture.cancel(true);
		}
	}

	/**
	 * The build-based starting value survives only for SECOND_HOUSE and DEFAULT, RENT_HOUSE
	 * repeats the same build check, and every other index takes its static flag. With all flags
	 * false in a non-release build, HOME resolves to BASE_URL while DEFAULT resolves to
	 * TEST_BASE_URL.
	 */
	public static String getBaseUrl(FromIndex index) {
		boolean isTest = !AppContext.isRelease ? true : false;
		switch (index) {
		case PREFERENTIAL_INDEX:
			isTest = isPreferentialTest;
			break;
		case LOOK_HOUSE_INDEX:
			isTest = isLookHouseTest;
			break;
		case ASSESSMENT:
			isTest = isAssessmentTest;
			break;
		case NEW_HOUSE:
			isTest = isNewHouseTest;
			break;
		case RENT_HOUSE:
			isTest = AppContext.isRelease ? false : true;
			break;
		case MESSAGE_CENTER:
			isTest = isMessageCenterTest;
			break;
		case HOME:
			isTest = isHomeTest;
			break;
		case PUSH_SERVICE:
			isTest = isPushServiceTest;
			break;
		case DYMANIC_NEWS:
			isTest = isDymanicNewsTest;
			break;
		case MORE_COMMENTS:
			isTest = isMoreCommentsTest;
			break;
		case AD:
			isTest = isADTest;
			break;
		default:
			break;

		}
		Logger.d("isTest= " + isTest + " index= " + index);
		return isTest ? TEST_BASE_URL : BASE_URL;
	}

	public void showToast(String text) {
		Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
	}

	public void showToast(int resId) {
		Toast.makeText(mContext, resId, Toast.LENGTH_SHORT).show();
	}

	/**
	 * The callback is optional: with none set, requests still run and their results are discarded.
	 */
	private void indexCallBack(int index) {
		if (callBack != null)
			callBack.indexCallBack(index);
	}

	private void requestSuccessCallBack(JSONObject jsonObject) {
		if (callBack != null)
			callBack.requestSuccess(jsonObject);
	}

	private void requestFailureCallBack(int errorcode, String errorMsg) {
		if (callBack != null)
			callBack.requestFailure(errorcode, errorMsg);
	}
}
