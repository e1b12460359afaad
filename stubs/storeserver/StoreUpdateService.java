// Stand-in for the 91 store app's background update service (package com.dragon.android.pandaspace, action
// com.nd.android.smartupdate.aidl.UpdateService): the binder a client gets from bindService. download(pkg, cb)
// fetches pkg's update from the store's catalogue (StoreServer.APPS; the patch when there is one) in four steps
// and calls back onDownloadStart(size), onDownloadProgress(done, size), onDownloadSuccess() and onInstallStart();
// a package the store does not have gets onFail().
package storeserver;

import android.os.RemoteException;

import com.nd.android.smartupdate.aidl.ICallback;
import com.nd.android.smartupdate.aidl.IUpdateService;

public class StoreUpdateService extends IUpdateService.Stub {
	@Override
	public void download(String packageName, ICallback callback) throws RemoteException {
		Object[] app = StoreServer.app(packageName);
		if (app == null) {
			callback.onFail();
			return;
		}
		long size = (Long) app[3] > 0 ? (Long) app[3] : (Long) app[2];
		callback.onDownloadStart(size);
		for (int i = 1; i <= 4; i++) {
			callback.onDownloadProgress(size * i / 4, size);
		}
		callback.onDownloadSuccess();
		callback.onInstallStart();
	}
}
