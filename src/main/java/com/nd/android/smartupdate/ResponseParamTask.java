/*
 * Runs UpdateManager2.fillUpdateInfo with the package, APK path and mode on a background thread,
 * then UpdateManager2.fillInstallState with the listener on the UI thread. The same Response
 * object carries the results of the first call into the second.
 */
package com.nd.android.smartupdate;

import android.content.Context;
import android.os.AsyncTask;

final class ResponseParamTask extends AsyncTask {
	private final Context context;
	private final Response response;
	private final String packageName;
	private final String apkPath;
	private final int mode;
	private final CallbackListener listener;
	
	// 构造函数
	ResponseParamTask(Context _context, Response _response, String _packageName, String _apkPath, int _mode, CallbackListener _listener) {
		super();
		this.context = _context;
		this.response = _response;
		this.packageName = _packageName;
		this.apkPath = _apkPath;
		this.mode = _mode;
		this.listener = _listener;
	}
	
	@Override
	protected final Object doInBackground(Object thiz[]) {
		UpdateManager2.fillUpdateInfo(this.context, this.response, this.packageName, this.apkPath, this.mode);
		// The returned value is ignored by onPostExecute.
		return true;
	}
	
	protected final void onPostExecute(Object obj) {
		UpdateManager2.fillInstallState(this.context, this.response, this.listener);
	}
}
