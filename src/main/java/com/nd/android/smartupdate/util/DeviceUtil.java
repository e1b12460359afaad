/*
 * Two device helpers: one maps the API level to an Android version name, the other reports whether
 * the active network is Wi-Fi.
 */
package com.nd.android.smartupdate.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;

/**
 * 判断当前联网方式是否为WIFI
 */
public final class DeviceUtil {
	public static String getSdkVersionName() {
		String res;
		try {		
			// Build.VERSION.SDK is the API level as a string. Unlisted levels and parse failures
			// both fall back to 2.2; for example, level 17 returns 2.2.
			int sDKVersion = Integer.parseInt(Build.VERSION.SDK);
			switch (sDKVersion) {
				case 3: res = "1.5"; break;
				case 4: res = "1.6"; break;
				case 5: res = "2.0"; break;
				case 6: res = "2.0.1"; break;
				case 7: res = "2.1"; break;
				case 8: res = "2.2"; break;
				case 9: res = "2.3"; break;
				case 10: res = "2.3.3"; break;
				case 11: res = "3.0"; break;
				case 12: res = "3.1"; break;
				case 13: res = "3.2"; break;
				case 14: res = "4.0"; break;
				case 15: res = "4.0.3"; break;
				case 16: res = "4.1"; break;
				default: res = "2.2";
			}
		} catch (Exception e) {
			res = "2.2";
		}
		return  res;
	}
	
	public static boolean isWifiConnected(Context context) {
		boolean res = false;
		
		if (context == null) 
			return res;

		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			// No active network, or one that is not available, counts as not Wi-Fi. A null
			// ConnectivityManager passes this check but throws at the next line, and the catch
			// turns that into false.
			if (cm != null && (cm.getActiveNetworkInfo() == null || !cm.getActiveNetworkInfo().isAvailable())) {
				return res;
			}
			int type = cm.getActiveNetworkInfo().getType();
			if (type == ConnectivityManager.TYPE_WIFI) {
				return true;				 
			}
		}catch (Exception e) {
			 e.printStackTrace();
		}
		return res;
	}
}
