// Stand-in for the company common library's Logger: thin wrapper over android.util.Log.
package com.ralsanex.common.util;

import android.util.Log;

public class Logger {
	private static final String TAG = "microestate";

	public static void d(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	public static void d(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void e(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}

	public static void i(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}
}
