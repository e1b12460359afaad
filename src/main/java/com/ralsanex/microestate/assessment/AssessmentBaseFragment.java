/*
 * Fragment counterpart of AssessmentBaseActivity: it builds request parameters on a lazily created
 * HttpRequestUtil, sends one request at a time, and owns its own ProgressDialog. Unlike the
 * activity, it never shows the dialog by itself, so callers pair showLoading with
 * doAsyncRequestGet. Replies are dropped while the fragment is hidden, after the dialog has been
 * cancelled, or after the fragment is destroyed.
 */
package com.ralsanex.microestate.assessment;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.ralsanex.common.util.Utils;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.util.HttpRequestUtil;

import java.util.concurrent.Future;

import org.json.JSONException;
import org.json.JSONObject;

public class AssessmentBaseFragment extends Fragment implements DialogInterface.OnCancelListener,HttpRequestUtil.RequestCallBack{
	
	ProgressDialog progressDialog = null;
	private HttpRequestUtil mRequest;// 网络请求
	private Future mCurFuture;// 当前HTTP请求
	private boolean isRequestCancel = false;
	

	protected void put(String key, String value){
		if(mRequest == null){
			createRequestParam();
		}
		mRequest.put(key, value);
	}
	
	protected void putCity(){
		// Unlike the activity, no intent extra can override the cached city.
		put("city", AssessmentActivity.mCityEN);
	}
	
	protected void remove(String key){
		if(mRequest != null){
			mRequest.remove(key);
		}
	}
	
	private void createRequestParam(){
		mRequest = new HttpRequestUtil(getActivity());
		mRequest.setRequestCallBack(this);
	}
	
	public void resetRequestParam(){
		if(mRequest != null){
			mRequest.resetRequestParam();
		}
	}
	
	/**异步请求*/
	@Deprecated
	protected Future<?> doAsyncRequestGet(String cmd){
		return doAsyncRequestGet(HttpRequestUtil.FromIndex.ASSESSMENT, cmd);
	}
	
	/**异步请求*/
	protected Future<?> doAsyncRequestGet(HttpRequestUtil.FromIndex fromIndex,String cmd) {
		if(mRequest == null){
			createRequestParam();
		}
		cancelCurRequest();
		// Cleared so that the reply to the request about to start reaches the hooks.
		isRequestCancel = false;// 被取消的请求，不再返回消息
		// Without an attached activity or a network, no request is sent and the loading dialog is
		// closed. The previous future is returned instead, or null if cancelCurRequest dropped it.
		if(getActivity() != null && Utils.ConnectNetwork.checkNetwork(getActivity())){
			mCurFuture = mRequest.doAsyncRequestGet(fromIndex, cmd);
		}else{
			hideLoading();
			Utils.showMsg(getActivity(), getString(R.string.network_fails));
		}
		return mCurFuture;
	}
	
	private void cancelCurRequest(){
		if(mCurFuture != null){
			if(!mCurFuture.isCancelled() && !mCurFuture.isDone()){
				mCurFuture.cancel(true);
				// Only a future cancelled here is dropped; a completed one stays referenced until
				// the next request replaces it.
				mCurFuture = null;
			}
		}
	}
	
	public void showLoading(String msg) {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(getActivity());
			progressDialog.setCanceledOnTouchOutside(false);
		}
		// A null or empty message falls back to the default text; the one dialog is reused, and if
		// it is already showing only its message changes.
		msg = TextUtils.isEmpty(msg)?"加载中，请稍候...":msg;
		progressDialog.setMessage(msg);
		if (!progressDialog.isShowing()) {
			progressDialog.setOnCancelListener(this);
			progressDialog.show();
		}
	}
	
	protected void showLoading() {
		showLoading(null);
	}
	
	protected void hideLoading() {
		// While the fragment is hidden, the dialog is left showing.
		if(!isHidden()){
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
	}
	
	protected void onRequestSuccess(JSONObject jsonObj) {}
	
	/**
	 * 这方法子类有必要就去覆盖
	 * 
	 * 请求失败时调用
	 */
	protected void onRequestFailure(int type,String arg1) {
		Utils.log("请求失败："+arg1);
	}
	
	/**
	 * 对话框取消时调用
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
		isRequestCancel = true;
		cancelCurRequest();
	}

	@Override
	public void indexCallBack(int index) {
		// Index 0 keeps the dialog open; any other index closes it.
		switch (index) {
		case 0:
			
			break;
		default:
			hideLoading();
			break;
		}
	}

	@Override
	public void requestSuccess(JSONObject obj) {
		hideLoading();
		// The dialog is closed before the cancel and hidden checks, so it closes on every
		// successful reply.
		if(!isRequestCancel && !isHidden()){
			try {
				if(obj.has("entry")){
					if(!obj.isNull("entry")){
						onRequestSuccess(obj);
					}else {
						// A null entry is passed on as null, so onRequestSuccess overrides must
						// accept a null argument.
						onRequestSuccess(null);
					}
				}else{
					int code = 0;
					if(obj.has("error_code")){
						code = obj.getInt("error_code");
					}
					if(!obj.isNull("error")){
						onRequestFailure(code, obj.getString("error"));
					}else{
						// A reply without an error message reports the network-failure string,
						// with error_code or 0.
						onRequestFailure(code, getString(R.string.network_fails));
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				onRequestFailure(10001, e.getMessage());
			}
		}
	}

	@Override
	public void requestFailure(int type, String arg1) {
		if(!isRequestCancel && !isHidden()){
			// The transport's type and message are replaced by code 10002 and the network-failure
			// string.
			onRequestFailure(10002, getString(R.string.network_fails));
		}
	}

	@Override
	public void onDestroy() {
		isRequestCancel = true;
		cancelCurRequest();
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// Released so the destroyed fragment no longer holds the dialog, and a later showLoading
		// would build a new one.
		progressDialog = null;
		super.onDestroy();
	}

}
