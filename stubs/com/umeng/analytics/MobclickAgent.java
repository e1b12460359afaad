// Stand-in for the Umeng analytics SDK's MobclickAgent: the app's hooks are kept, nothing is recorded or sent.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
	public static void onError(Context context) {
	}

	/**
	 * Empty, unlike the Umeng SDK, which records the start of a session here.
	 */
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
