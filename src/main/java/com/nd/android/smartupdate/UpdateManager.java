/*
 * Lazily created singleton that forwards each call, with its arguments unchanged, to a static
 * method of UpdateManager2.
 */
package com.nd.android.smartupdate;

import android.content.Context;

/**
 * 智能升级对外接口.
 */
public final class UpdateManager {
	private static UpdateManager instance;

	/**
	 * synchronized, so two threads calling it at once still get one and the same instance.
	 */
	public static synchronized UpdateManager getInstance() {
		if (instance == null) {
			instance = new UpdateManager();
		}
		return instance;
	}

	/**
	 * Returns whatever UpdateManager2.initChannel reports.
	 */
	public boolean init(Context context, String channel) {
		return UpdateManager2.initChannel(context, channel);
	}

	public void requestUpdateInfo(Context context, CallbackListener listener) {
		UpdateManager2.checkUpdate(context, listener);
	}

	public void update(Context context, String packageName, IUpdateCallback callback) {
		UpdateManager2.updateByPackage(context, packageName, callback);
	}

	/**
	 * Both callbacks go to UpdateManager2.downloadUpdate, which decides which one is used.
	 */
	public void install91AndUpdate(Context context, String packageName, IUpdateCallback callback,
			IUpdateCallback withFallbackCallback) {
		UpdateManager2.downloadUpdate(context, packageName, callback, withFallbackCallback);
	}
}
