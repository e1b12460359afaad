/*
 * Listener that UpdateManager.requestUpdateInfo passes on to UpdateManager2.checkUpdate; it is
 * given a Response.
 */
package com.nd.android.smartupdate;

public interface CallbackListener {
	void callback(Response response);
}
