/*
 * Downloads an APK off the UI thread with NetworkUtil.downloadFile, then on the UI thread either
 * installs it or reports failure. On success it registers an InstallReceiver for package-added
 * broadcasts before starting the install. The receiver is kept in the static
 * UpdateManager2.installReceiver so that it can unregister itself once the install is seen.
 */
package com.nd.android.smartupdate;

import android.content.Context;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Handler;

import com.nd.android.smartupdate.util.NetworkUtil;

/**
 * 本地升级任务(异步执行)
 */
final class DownloadInstallTask extends AsyncTask {
	private final Context context;
	private final String url;
	private final String apkPath;
	private final Handler handler;
	private final IUpdateCallback callback;
	private final String packageName;
	private final IUpdateCallback failCallback;
	
	DownloadInstallTask(Context _context, String _url, String _apkPath, Handler _handler, IUpdateCallback _callback, 
			String _packageName,IUpdateCallback _failCallback) {
		super();
		this.context = _context;
		this.url = _url;
		this.apkPath = _apkPath;
		this.handler = _handler;
		this.callback = _callback;
		this.packageName = _packageName;
		this.failCallback = _failCallback;
	}
	
	@Override
	protected final Object doInBackground(Object... arg0) {
		// downloadFile returns a primitive boolean, autoboxed here, so the cast in onPostExecute
		// never meets null.
		return NetworkUtil.downloadFile(this.context, this.url, this.apkPath, this.handler, this.callback);
	}

	protected final void onPostExecute(Object result) {
		boolean isdownload = (Boolean) result;
		if (isdownload) {
			// 设置广播监听器
			UpdateManager2.installReceiver = new InstallReceiver(this.apkPath, "com.dragon.android.pandaspace", this.packageName, this.failCallback, this.callback);
			// Only PACKAGE_ADDED broadcasts with the package data scheme match, because their data
			// is a package: URI; without addDataScheme this filter would not match them.
			IntentFilter filter = new IntentFilter();
			filter.addAction("android.intent.action.PACKAGE_ADDED");
			filter.addDataScheme("package");		
			// Registration comes before installApk so the broadcast cannot arrive unheard.
			// failCallback fills the receiver's primary slot and callback fills its secondary
			// slot.
			this.context.registerReceiver(UpdateManager2.installReceiver, filter);
			// Only a file under the app's files directory has its parent directories made
			// accessible first; files elsewhere are installed as they are.
			if (UpdateManager2.isInFilesDir(this.context, this.apkPath)) {
				UpdateManager2.makeParentsAccessible(this.context, this.apkPath);
			}
			// 开始安装程序
			UpdateManager2.installApk(this.context, this.apkPath);
		} else {
			// 如果下载失败, 回调函数
			if (this.failCallback != null) {
				this.failCallback.onFail();
			}
		}		
	}	
}
