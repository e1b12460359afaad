/*
 * Reads the active network from Android's ConnectivityManager and maps it to the SDK's
 * NetworkType: Wi-Fi, mobile by generation, or unknown.
 */
package matrix.sdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import matrix.sdk.message.NetworkType;

public class NetworkUtil {
    /**
     * The active network, or null when there is none.
     */
    public static NetworkInfo getNetworkInfo(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null manager, like a null context, yields null rather than an exception.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static NetworkType getNetworkTypeName(NetworkInfo info) {
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetworkType.WIFI;
        }
        // Network types other than Wi-Fi and mobile, such as Ethernet or Bluetooth, report
        // UNKNOWN.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return NetworkType.UNKNOWN;
        }
        // Only the listed older subtypes map to 2G and only LTE maps to 4G. Every other subtype,
        // for example UMTS, HSPA or 5G NR, falls through to 3G, except NETWORK_TYPE_UNKNOWN.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NetworkType.MOBILE_2G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NetworkType.MOBILE_4G;
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                return NetworkType.UNKNOWN;
            default:
                return NetworkType.MOBILE_3G;
        }
    }
}
