/*
 * Base for assessment screens that wraps one HttpRequestUtil per activity and runs one request at
 * a time. Subclasses add their layout with addDataLayout, which stays invisible unless asked
 * otherwise, fill parameters with put or putCity, and then call doAsyncRequestGet; starting a
 * request cancels any pending one. HttpRequestUtil reports back through requestSuccess and
 * requestFailure, which route the reply to the onRequestSuccess and onRequestFailure hooks and
 * reveal the data layout on success. Cancelling the loading dialog or destroying the activity sets
 * isRequestCancel, so later replies reach no hook.
 */
package com.ralsanex.microestate.assessment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ralsanex.common.util.Utils;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.impl.TitleActivity;
import com.ralsanex.microestate.util.HttpRequestUtil;

import java.lang.reflect.Field;
import java.util.concurrent.Future;

import org.json.JSONException;
import org.json.JSONObject;

public class AssessmentBaseActivity extends TitleActivity implements HttpRequestUtil.RequestCallBack{
	
	protected View mDataViewLayout;// 数据布局
	private HttpRequestUtil mRequest;// 网络请求
	private Future mCurFuture;// 当前HTTP请求
	/**
	 * Set by onCancel and onDestroy and cleared when a new request starts; while it is set,
	 * replies reach neither hook.
	 */
	private boolean isRequestCancel = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBackgroudColor(Color.parseColor("#F3F3F3"));
		hideButton(btnLeft);
		hideButton(btnRight1);
		hideButton(btnRight2);
	}
	
	/** 添加数据布局 */
	protected void addDataLayout(int layoutResID,boolean isShow) {
		mDataViewLayout = getLayoutInflater().inflate(layoutResID, null);
		// Hidden with INVISIBLE rather than GONE, so the layout keeps its space until a successful
		// reply calls showDataLayout.
		if(!isShow) hideDataLayout();
		addView(mDataViewLayout);
	}

	/** 添加数据布局 */
	protected void addDataLayout(int layoutResID) {
		addDataLayout(layoutResID, false);
	}
	
	/**
	 * 隐藏数据布局
	 */
	protected void hideDataLayout() {
		if(mDataViewLayout != null) mDataViewLayout.setVisibility(View.INVISIBLE);
	}

	/**
	 * 显示数据布局
	 */
	protected void showDataLayout() {
		if(mDataViewLayout != null) mDataViewLayout.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Creates the request helper on first use, so parameters can be added before any request is
	 * sent.
	 */
	protected void put(String key, String value){
		if(mRequest == null){
			createRequestParam();
		}
		mRequest.put(key, value);
	}
	
	protected void putCity(){
		String city = AssessmentActivity.mCityEN;
		// A non-empty city extra on the starting intent overrides the cached
		// AssessmentActivity.mCityEN, so a screen can be opened for another city.
		if(getIntent() != null && getIntent().hasExtra("city")){
			String tmp = getIntent().getStringExtra("city");
			if(!TextUtils.isEmpty(tmp))
				city = tmp;
		}
		put("city", city);
	}
	
	protected void remove(String key){
		if(mRequest != null){
			mRequest.remove(key);
		}
	}
	
	private void createRequestParam(){
		mRequest = new HttpRequestUtil(getApplicationContext());
		mRequest.setRequestCallBack(this);
	}
	
	public void resetRequestParam(){
		if(mRequest != null){
			mRequest.resetRequestParam();
		}
	}
	
	protected Future<?> doAsyncRequestGet(String cmd){
		return doAsyncRequestGet(cmd, true,null);
	}
	
	protected Future<?> doAsyncRequestGet(String cmd,boolean showLoadingDialog){
		return doAsyncRequestGet(cmd, showLoadingDialog,null);
	}
	
	protected Future<?> doAsyncRequestGet(String cmd,String loadingMsg) {
		return doAsyncRequestGet(cmd, true,loadingMsg);
	}
	
	/**异步请求*/
	@Deprecated
	protected Future<?> doAsyncRequestGet(String cmd,boolean showLoadingDialog,String loadingMsg) {
		return doAsyncRequestGet(HttpRequestUtil.FromIndex.ASSESSMENT, cmd, showLoadingDialog, loadingMsg);
	}
	
	/**异步请求*/
	protected Future<?> doAsyncRequestGet(HttpRequestUtil.FromIndex fromIndex,String cmd,boolean showLoadingDialog,String loadingMsg) {
		if(mRequest == null){
			createRequestParam();
		}
		// The flag is cleared before the old future is cancelled, so this new request's reply is
		// delivered.
		isRequestCancel = false;// 被取消的请求，不再返回消息
		cancelCurRequest();
		if(showLoadingDialog)
			showLoadDialog(loadingMsg);
		// Without a network no request is sent and the dialog is closed again; the returned value
		// is then whatever mCurFuture already held, possibly the request just cancelled, or null.
		if(Utils.ConnectNetwork.checkNetwork(this)){
			mCurFuture = mRequest.doAsyncRequestGet(fromIndex, cmd);
		}else{
			closeLoadDialog();
			Utils.showMsg(this, getString(R.string.network_fails));
		}
		return mCurFuture;
	}
	
	protected void onRequestSuccess(JSONObject obj) {}
	
	/**
	 * 这方法子类有必要就去覆盖
	 * 
	 * 请求失败时调用
	 */
	protected void onRequestFailure(int type,String arg1) {
		showToast(arg1);
		Utils.log(arg1);
	}
		

	/**
	 * 对话框取消时调用
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
		cancelCurRequest();
		isRequestCancel = true;
	}
	
	private void cancelCurRequest(){
		// Only a pending request is cancelled; cancel(true) also interrupts it if it is running.
		if(mCurFuture != null)
			if(!mCurFuture.isCancelled() && !mCurFuture.isDone())
				mCurFuture.cancel(true);
	}
	
	@Override
	protected void onDestroy() {
		cancelCurRequest();
		isRequestCancel = true;
		super.onDestroy();
	}
	

	@Override
	public void indexCallBack(int index) {
	}

	@Override
	public void requestSuccess(JSONObject obj) {
		try {
			if(!isRequestCancel){
				// A reply with an entry key counts as success, and a null entry only shows a
				// toast. Without entry, error_code defaults to 0 and a missing or null error
				// becomes {}: {"error_code":3,"error":"x"} calls onRequestFailure(3, "x").
				if(obj.has("entry")){
					if(!obj.isNull("entry")){
						showDataLayout();
						onRequestSuccess(obj);
					}else {
						showToast("加载数据失败，请检查您的网络!");
					}
				}else{
					int code = 0;
					if(obj.has("error_code")){
						code = obj.getInt("error_code");
					}
					if(!obj.isNull("error")){
						onRequestFailure(code, obj.getString("error"));
					}else{
						onRequestFailure(code, "{}");
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// A malformed field, such as a non-numeric error_code, is reported with code 10001 and
			// the parser's message.
			onRequestFailure(10001, e.getMessage());
		}
		// Runs for a cancelled request too, so the dialog is closed once any reply arrives.
		closeLoadDialog();
	}

	@Override
	public void requestFailure(int type, String arg1) {
		if(!isRequestCancel){
			// HttpRequestUtil reports a server's error reply here too, with its code and message.
			onRequestFailure(type, arg1);
			// Unlike requestSuccess, this leaves the dialog alone once the request has been
			// cancelled.
			closeLoadDialog();
		}
	}
	
	/**
	 * Shows each public String field of the bean in the view of root whose id has the field's
	 * name: as text in a TextView, as a number in a RatingBar.
	 */
	protected void bindFields(View root, Object bean) {
		for (Field field : bean.getClass().getFields()) {
			// getIdentifier returns 0 when no id has the field's name, and that field is skipped.
			// Each field has its own try, so a value that Float.parseFloat rejects leaves only
			// that RatingBar unchanged.
			int id = getResources().getIdentifier(field.getName(), "id", getPackageName());
			View view = id == 0 ? null : root.findViewById(id);
			try {
				Object value = field.get(bean);
				if (value instanceof String) {
					if (view instanceof TextView) {
						((TextView) view).setText((String) value);
					} else if (view instanceof RatingBar) {
						((RatingBar) view).setRating(Float.parseFloat((String) value));
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	protected void bindTextView(int tvid,CharSequence text){
		// Null or empty text leaves the view's current text in place.
		if(!TextUtils.isEmpty(text)){
			((TextView)findViewById(tvid)).setText(text);
		}
	}

}
