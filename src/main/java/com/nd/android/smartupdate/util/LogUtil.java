/*
 * Writes debug messages to the Android log under the SmartUpdate tag.
 */
package com.nd.android.smartupdate.util;

import android.util.Log;

public final class LogUtil {
	private static final String TAG = "SmartUpdate";

	public static void d(String msg) {
		Log.d(TAG, msg);
	}
}
