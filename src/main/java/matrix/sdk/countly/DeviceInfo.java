/*
 * Collects device model, OS, carrier, screen size, locale, app version and network type into one
 * URL-encoded JSON string, and supplies the device id. getDeviceMetricsJson calls the private
 * helpers in turn. Each helper catches its own failure and returns a fallback value, so the
 * metrics string is still built when a single lookup fails.
 */
package matrix.sdk.countly;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

import matrix.sdk.util.ManagerCenter;

import org.json.JSONException;
import org.json.JSONObject;

final class DeviceInfo {
  /**
   * Returns the network operator name, or an empty string if the telephony lookup throws.
   */
  private static String getCarrierName(Context context) {
    String carrier = "";
    try {
      carrier = ((TelephonyManager) context.getSystemService("phone")).getNetworkOperatorName();
      return carrier;
    } catch (Exception e) {
    }
    return carrier;
  }

  /**
   * Falls back to "1.0" when the package manager cannot find this package.
   */
  private static String getAppVersion(Context context) {
    try {
      String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
      return version;
    } catch (PackageManager.NameNotFoundException e) {
    }
    return "1.0";
  }

  public static String getDeviceMetricsJson(Context context) {
    JSONObject json = new JSONObject();
    try {
      json.put("_device", Build.MODEL);
      json.put("_os", "Android");
      json.put("_os_version", Build.VERSION.RELEASE);
      json.put("_carrier", getCarrierName(context));
      Display display = ((WindowManager) context.getSystemService("window")).getDefaultDisplay();
      DisplayMetrics metrics = new DisplayMetrics();
      display.getMetrics(metrics);
      json.put("_resolution", metrics.widthPixels + "x" + metrics.heightPixels);
      Locale locale = Locale.getDefault();
      json.put("_locale", locale.getLanguage() + "_" + locale.getCountry());
      json.put("_app_version", getAppVersion(context));
      // The _network key is left out when the current network type maps to no label.
      if (getNetworkName() != null) {
        json.put("_network", getNetworkName());
      }
    } catch (JSONException e) {
    }
    // If a put above throws, the keys added before it are kept and the remaining keys are skipped.
    String result = json.toString();
    try {
      // If UTF-8 is unsupported, the raw JSON is returned without encoding.
      result = URLEncoder.encode(result, "UTF-8");
      return result;
    } catch (UnsupportedEncodingException e) {
    }
    return result;
  }

  /**
   * Before OpenUDID is initialized, returns the "REPLACE_UDID" placeholder, which RequestSender
   * swaps for the real id before sending.
   */
  public static String getDeviceId() {
    if (OpenUDID_manager.isInitialized()) {
      return OpenUDID_manager.getOpenUDID();
    }
    return "REPLACE_UDID";
  }

  /**
   * Maps the ManagerCenter network type code to a label: 1 gives WIFI, 2, 3 and 4 give 2G, 3G and
   * 4G, 99 gives UNKNOWN, and any other code gives null.
   */
  private static String getNetworkName() {
    String name = null;
    int networkType = ManagerCenter.getInstance().getNetworkType().get();
    switch (networkType) {
      default:
        break;
      case 1:
        name = "WIFI";
        break;
      case 2:
        name = "2G";
        break;
      case 3:
        name = "3G";
        break;
      case 4:
        name = "4G";
        break;
      case 99:
        name = "UNKNOWN";
    }
    return name;
  }
}
