/*
 * Follows the same two-step flow as ResponseParamTask, but with no package or APK path and mode
 * fixed at 1. fillUpdateInfo fills the shared Response in the background, then fillInstallState
 * reports it to the listener.
 */
package com.nd.android.smartupdate;

import android.content.Context;
import android.os.AsyncTask;

/**
 * 获取最新版本信息Task
 */
final class ResponseTask extends AsyncTask {
	private final Context context;
	private final Response response;
	private final CallbackListener listener;
	
	// 构造函数
	ResponseTask(Context _context, Response _response, CallbackListener _listener) {
		super();
		this.context = _context;
		this.response = _response;
		this.listener = _listener;
	}
	
	@Override
	protected final Object doInBackground(Object thiz[]) {
		UpdateManager2.fillUpdateInfo(this.context, this.response, null, null, 1);
		return true;
	}
	
	protected final void onPostExecute(Object obj) {
		UpdateManager2.fillInstallState(context, response, listener);
	}
}
