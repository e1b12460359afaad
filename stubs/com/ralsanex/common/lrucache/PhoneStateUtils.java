// Stand-in for the company common library's PhoneStateUtils: classifies the active connection.
package com.ralsanex.common.lrucache;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class PhoneStateUtils {
	private static final String[] APNS = { "cmwap", "uniwap", "3gwap", "ctwap" };

	/**
	 * -1 none, 1 Wi-Fi, 2 other mobile; for the APNs cmwap/uniwap/3gwap/ctwap 11/21/31/41 (the WAP
	 * gateways) and for their "net" twins cmnet/uninet/3gnet/ctnet 12/22/32/42.
	 */
	public static int checkNetworkType(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return -1;
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return 1;
		}
		String apn = info.getExtraInfo() == null ? "" : info.getExtraInfo().toLowerCase();
		for (int i = 0; i < APNS.length; i++) {
			if (apn.startsWith(APNS[i])) {
				return (i + 1) * 10 + 1;
			}
			if (apn.startsWith(APNS[i].replace("wap", "net"))) {
				return (i + 1) * 10 + 2;
			}
		}
		return 2;
	}
}
