/*
 * Download and install events, passed by UpdateManager to UpdateManager2 for update and
 * install91AndUpdate.
 */
package com.nd.android.smartupdate;

public interface IUpdateCallback {
	void onDownloadStart(long size);

	void onDownloadProgress(long downloaded, long total);

	void onDownloadSuccess();

	void onFail();

	void onInstallStart();

	void onInstallSuccess();
}
