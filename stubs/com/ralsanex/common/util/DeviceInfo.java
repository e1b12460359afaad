// Stand-in for the company common library's DeviceInfo: the device id sent as "uuid".
package com.ralsanex.common.util;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class DeviceInfo {
	/** The IMEI where the platform still gives it, otherwise ANDROID_ID. */
	public static String getIMEI(Context context) {
		try {
			String id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
			if (id != null) {
				return id;
			}
		} catch (SecurityException e) {
			// not allowed since Android 10
		}
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
