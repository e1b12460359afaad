/*
 * Asks the bound service held in UpdateManager2.updateService to download a URL, with results
 * coming back through the binder ICallback. Any exception, including one from a null service,
 * becomes onFail on the local progress callback.
 */
package com.nd.android.smartupdate;

import com.nd.android.smartupdate.aidl.ICallback;
import com.nd.android.smartupdate.util.LogUtil;

final class DownloadRunnable implements Runnable {
	private final String url;
	private final ICallback callback; 	
	private final IUpdateCallback progressCallback;
	
	// 构造函数
	DownloadRunnable(BackgroundServiceTask task, String _url, ICallback _callback, IUpdateCallback _progressCallback) {
		this.url = _url;
		this.callback = _callback;
		this.progressCallback = _progressCallback;	
	}

	public final void run() {
		try {
			LogUtil.d("开始连接91助手下载");
			// The task argument of the constructor is not kept; only the URL and the two callbacks
			// are used.
			UpdateManager2.updateService.download(this.url, this.callback);
		} catch (Exception e) {			
			if (this.progressCallback != null)
				this.progressCallback.onFail();
			e.printStackTrace();
		}
	}
}
