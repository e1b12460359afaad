/*
 * Generic base for GET requests whose parameters start with app key, OS and app version; callers
 * adjust them with setParam and removeParam, then call sendRequest, which appends the parameter
 * string to the url and passes this object to HttpUtils as the response handler. A result of type
 * M reaches the single-bean listener through onCallBack, so that listener must be set first.
 */
package com.ralsanex.microestate.secondhandhouse.request;

import android.text.TextUtils;

import com.ralsanex.common.util.Logger;
import com.ralsanex.microestate.AppContext;
import com.loopj.android.http.HttpUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class BasicHandler<M> extends JsonHttpResponseHandler {
	String url = null;
	RequestParams mParams = null;
	HandlerSingleBeanCallBack<M> singleBeanCallBack = null;
	HandlerListBeanCallBack<M> listBeanCallBack = null;

	public BasicHandler(String url) {
		this.url = url;
		// Each instance builds its own parameter set, so changing one handler's parameters never
		// touches another's.
		mParams = creatBasicRequestParams();
	}

	public void sendRequest() {
		// A null or empty url goes straight to onFailure and no request is made.
		if (TextUtils.isEmpty(url)) {
			onFailure(new NullPointerException("url is null "), "url is null");
			return;
		}
		// The parameter string is appended directly, so the url must already end with its query
		// separator.
		HttpUtils.get(url + mParams.toString(), null, this);
		Logger.d(String.valueOf(getGenericClass()) + ":" + url + mParams.toString());
	}

	public String getUrl() {
		return url;
	}

	public void setParam(String key, String value) {
		mParams.replaceKey(key, value);
	}

	public void removeParam(String key) {
		mParams.remove(key);
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public RequestParams getmParams() {
		return mParams;
	}

	public HandlerSingleBeanCallBack<M> getSingleBeanCallBack() {
		return singleBeanCallBack;
	}

	public void setSingleBeanCallBack(HandlerSingleBeanCallBack<M> singleBeanCallBack) {
		this.singleBeanCallBack = singleBeanCallBack;
	}

	public HandlerListBeanCallBack<M> getListBeanCallBack() {
		return listBeanCallBack;
	}

	public void setListBeanCallBack(HandlerListBeanCallBack<M> listBeanCallBack) {
		this.listBeanCallBack = listBeanCallBack;
	}

	private RequestParams creatBasicRequestParams() {
		RequestParams mParams = new RequestParams();
		mParams.put("appkey", "YOUR_APP_KEY");
		mParams.put("os", "android");
		mParams.put("v", AppContext.APP_VERSION);
		return mParams;
	}

	public void onCallBack(M m) {
		singleBeanCallBack.onCallBack(m);
	}

	protected Class<?> getGenericClass() {
		Type type = this.getClass().getGenericSuperclass();
		if (type instanceof ParameterizedType) {
			// Gives the first type argument only when a subclass fixes M, e.g. class X extends
			// BasicHandler<Community> yields Community; a plain BasicHandler instance has the
			// unparameterized superclass JsonHttpResponseHandler, so null is returned and logged.
			return (Class<?>) (((ParameterizedType) type).getActualTypeArguments()[0]);
		}
		return null;
	}

	public interface HandlerSingleBeanCallBack<M> {
		public void onCallBack(M m);
	}

	public interface HandlerListBeanCallBack<M> {
		public void onCallBack(M m);
	}
}
