/*
 * Fetches one community's detail: requestData puts city and unit id into the base parameters and
 * sends a GET. onSuccess hands the JSON and the remembered community to CommunityDetailBeanParse,
 * whose result reaches the caller's CallBack through parseCallBack; a failed request reports null
 * to the same callback.
 */
package com.ralsanex.microestate.secondhandhouse.request;

import android.content.Context;

import com.ralsanex.common.util.Logger;
import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.secondhandhouse.bean.Community;
import com.ralsanex.microestate.secondhandhouse.bean.CommunityDetailBean;
import com.ralsanex.microestate.secondhandhouse.parseing.CommunityDetailBeanParse;
import com.loopj.android.http.HttpUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

public class CommunityDetailHandler extends JsonHttpResponseHandler {

	private String url = null;

	/**
	 * mCallBack is read only when the parser answers, so it is already assigned by then, even
	 * though this field is initialised before the constructor body runs.
	 */
	CommunityDetailBeanParse.ParseCallBack parseCallBack = new CommunityDetailBeanParse.ParseCallBack() {
		@Override
		public void onRespond(CommunityDetailBean bean) {

			mCallBack.onResponse(bean);
		}
	};

	RequestParams mParams = AppContext.creatBasicRequestParams();
	CallBack mCallBack;
	Community community;

	public CommunityDetailHandler(Context content, CallBack callBack) {
		this.mCallBack = callBack;
		if (url == null) {
			url = AppContext.URL + content.getString(R.string.community_detail_url);
		}
	}

	public void requestData(Community community) {
		mParams.replaceKey("city", community.city_en);
		mParams.replaceKey("unitid", String.valueOf(community.id));
		// Kept for onSuccess, which gives it to the parser together with the response.
		this.community = community;
		HttpUtils.get(url + mParams.toString(), null, this);
		Logger.e("小区详情" + url + mParams.toString());
	}

	@Override
	public void onSuccess(JSONObject response) {
		super.onSuccess(response);

		new CommunityDetailBeanParse(community, parseCallBack).execute(response);
	}

	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		mCallBack.onResponse(null);
	}

	public interface CallBack {
		public void onResponse(CommunityDetailBean detailBean);
	}
}
