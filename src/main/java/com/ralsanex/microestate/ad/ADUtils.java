/*
 * Fetches the ad list for a screen placement and reports it to a listener, and opens a tapped ad.
 * asyncRequestAD turns placement bit flags into a page name and sends a GET to index/ad.json. It
 * reuses one HttpRequestUtil, with this object as the callback. requestSuccess or requestFailure
 * then reports to the most recently given listener. clickAD is static and does not touch the
 * request state: it picks a target screen from the ad's type and link, then sends the
 * click-tracking hit.
 */
package com.ralsanex.microestate.ad;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.preferential.WebViewAct;
import com.ralsanex.microestate.util.HttpRequestUtil;
import com.loopj.android.http.HttpUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ADUtils implements HttpRequestUtil.RequestCallBack {

	/**
	 * Replaced on each asyncRequestAD call, so only the latest caller is notified.
	 */
	private OnRequestADComplateListener mListener;
	private HttpRequestUtil mRequest;

	/** 资讯页顶部 */
	public static final int AD_LOCAL_DYNAMIC_TOP = 1;
	/** 贷款详情 */
	public static final int AD_LOCAL_MORTGAGE_TOP = 1 << 1;
	/** 新房详情页底部广告 */
	public static final int AD_LOCAL_NEWHOUSE_DETAIL_BOTTOM = 1 << 2;
	/** 分时详情页底部广告 */
	public static final int AD_LOCAL_DYNAMIC_DETAIL_BOTTOM = 1 << 3;
	/** 税费 */
	public static final int AD_LOCAL_TAX_BOTTOM = 1 << 4;
	/** 咨询页底部广告 */
	public static final int AD_LOCAL_CRIC_BOTTOM = 1 << 5;

	public void asyncRequestAD(Context context, int place, OnRequestADComplateListener listener) {
		mListener = listener;
		if (mRequest == null) {
			mRequest = new HttpRequestUtil(context);
		} else {
			// A reused request first cancels whatever is still running, and only then are its
			// parameters reset.
			cancel();
		}
		mRequest.resetRequestParam();
		mRequest.put("city", AppContext.cityEN);
		String key = "page";
		// Each flag is a single bit, so callers may OR several together, but only the first
		// matching branch sets page: place 1|4 = 5 sends "newslist". A value with none of these
		// bits sends only city.
		if (hasPlace(place, AD_LOCAL_DYNAMIC_TOP)) {
			// 资讯页顶部广告
			mRequest.put(key, "newslist");
		} else if (hasPlace(place, AD_LOCAL_MORTGAGE_TOP)) {
			// 贷款详情页
			mRequest.put(key, "loan");
		} else if (hasPlace(place, AD_LOCAL_NEWHOUSE_DETAIL_BOTTOM)) {
			// 新房详情页，底部广告
			mRequest.put(key, "houseinfo");
		} else if (hasPlace(place, AD_LOCAL_DYNAMIC_DETAIL_BOTTOM)) {
			// 分时详情页，底部广告
			mRequest.put(key, "newsinfo");
		} else if (hasPlace(place, AD_LOCAL_TAX_BOTTOM)) {
			// 税费底部
			mRequest.put(key, "tax");
		} else if (hasPlace(place, AD_LOCAL_CRIC_BOTTOM)) {
			// 咨询页底部
			mRequest.put(key, "cric");
		}
		mRequest.setRequestCallBack(this);
		mRequest.doAsyncRequestGet(HttpRequestUtil.FromIndex.AD, "index/ad.json");
	}

	public void cancel() {
		if (mRequest != null) {
			mRequest.cancelCurRequest();
		}
	}

	/** 是否有广告位 */
	private boolean hasPlace(int places, int place) {
		// True only when every bit of place is also set in places; for example 5 & 4 == 4.
		return (places & place) == place;
	}

	/** 点击广告 */
	public static void clickAD(Context context, AdBean bean) {
		// An ad without a link is ignored.
		if (bean == null || TextUtils.isEmpty(bean.link)) {
			return;
		}
		Intent intent = new Intent();
		// NEW_TASK lets the activity start from a non-Activity context.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("come_from", "ad");
		// Branch order decides the target. Type "http" opens ADActivity. Type "houseloan", or any
		// link starting with "http" (https included), opens WebViewAct. Anything else goes to the
		// system as ACTION_VIEW on the trimmed link.
		if ("http".equals(bean.type)) { // 内链
			intent.setClass(context, ADActivity.class);
			intent.putExtra("url", bean.link);
		} else if ("houseloan".equals(bean.type)) { // 贷款广告
			intent.setClass(context, WebViewAct.class);
			intent.putExtra("url", bean.link);
		} else if (bean.link.startsWith("http")) { // 外链
			intent.setClass(context, WebViewAct.class);
			intent.putExtra("url", bean.link);
		} else { // 其他链接交给系统处理
			intent.setAction(Intent.ACTION_VIEW);
			Uri content_url = Uri.parse(bean.link.trim());
			intent.setData(content_url);
			intent.putExtra("type", "fromCric");
		}
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// When no activity can take the intent, the click is not recorded.
			return;
		}
		// 点击打点
		if (!TextUtils.isEmpty(bean.click_url)) {
			// The tracking hit is sent with no parameters and no response handler.
			HttpUtils.get(bean.click_url, null, null);
		}
	}

	public static interface OnRequestADComplateListener {
		void onRequestADComplate(int code, List<AdBean> list);
	}

	@Override
	public void indexCallBack(int index) {

	}

	@Override
	public void requestSuccess(JSONObject result) {
		// The "entry" string is parsed as a JSON array of AdBean. Code 0 comes with the parsed
		// list, which may be empty; -1 comes with null when the result or its entry is missing.
		if (mListener != null) {
			Map<String, List<AdBean>> data = new HashMap<String, List<AdBean>>();
			List<AdBean> adList = null;
			if (result != null) {
				String entry = result.optString("entry");
				if (!TextUtils.isEmpty(entry)) {
					Gson gson = new Gson();
					Type type = new TypeToken<ArrayList<AdBean>>() {
					}.getType();
					adList = gson.fromJson(entry, type);
				}
			}
			if (adList != null) {
				mListener.onRequestADComplate(0, adList);
			} else {
				mListener.onRequestADComplate(-1, null);
			}
		}

	}

	@Override
	public void requestFailure(int type, String e) {
		if (mListener != null) {
			// A failure reports -1 with a null list, the same as a reply without entries.
			mListener.onRequestADComplate(-1, null);
		}
	}

}
