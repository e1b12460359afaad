// Stand-in for the company common library's Utils (with its nested StringUitls, ConnectNetwork, MapUitls).
package com.ralsanex.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {
	private static final String TAG = "microestate";

	public static String getCurFormatDate() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
	}

	/** versionName of the installed package, "" if unknown. */
	public static String getVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/** Application meta-data value under metaKey (e.g. UMENG_CHANNEL), "" if absent. */
	public static String getChannel(Context context, String metaKey) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			if (info.metaData != null && info.metaData.get(metaKey) != null) {
				return String.valueOf(info.metaData.get(metaKey));
			}
		} catch (PackageManager.NameNotFoundException e) {
			// fall through
		}
		return "";
	}

	/** Root of the mounted external storage, or null when there is none. */
	public static String getExtStorePath() {
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return Environment.getExternalStorageDirectory().getAbsolutePath();
		}
		return null;
	}

	/** Lower-case hex MD5 of the UTF-8 bytes. */
	public static String MD5(String s) {
		try {
			byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : d) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public static int dp2px(Context context, int dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** Mainland China mobile number: 11 digits starting 13-19. */
	public static boolean isMobile(String s) {
		return s != null && s.matches("1[3-9]\\d{9}");
	}

	public static void log(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	public static void log(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void showMsg(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public static void showMsg(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	/** Serializes obj into the app-private file. */
	public static void persistObject(Context context, String file, Object obj) {
		try (ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(file, Context.MODE_PRIVATE))) {
			out.writeObject(obj);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** The object persisted under file, or null if missing or unreadable. */
	public static Object readObject(Context context, String file) {
		try (ObjectInputStream in = new ObjectInputStream(context.openFileInput(file))) {
			return in.readObject();
		} catch (Exception e) {
			return null;
		}
	}

	/** Sets a ListView's height to the sum of its rows, so it shows fully inside a scrolling parent. */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		int total = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View item = adapter.getView(i, null, listView);
			item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			total += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = total + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
		listView.setLayoutParams(params);
	}

	public static class StringUitls {
		public static boolean isNotBlank(String s) {
			return s != null && s.trim().length() > 0;
		}

		/** Reads the whole stream as UTF-8 text. */
		public static String getStringFromInputStream(InputStream is) throws IOException {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = is.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			return out.toString("UTF-8");
		}

		/** value rounded half-up to n decimal places; null means 2. */
		public static String saveNDecimalPlaces(float value, Integer n) {
			return new BigDecimal(Float.toString(value)).setScale(n == null ? 2 : n, RoundingMode.HALF_UP)
					.toPlainString();
		}

		/** Colours the characters [start, end) of the TextView's current text. */
		public static void setTextIntervalColor(int start, int end, int color, TextView tv) {
			CharSequence text = tv.getText();
			if (start < 0 || end > text.length() || start > end) {
				return;
			}
			SpannableString span = new SpannableString(text);
			span.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			tv.setText(span);
		}
	}

	public static class ConnectNetwork {
		public static boolean checkNetwork(Context context) {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
			return info != null && info.isConnected();
		}
	}

	public static class MapUitls {
		/** Loads a Baidu static map (w x h, centred on and marking lon x, lat y) into the WebView. */
		public static void getMapImageView(int width, int height, double x, double y, WebView webView) {
			webView.loadUrl("http://api.map.baidu.com/staticimage?center=" + x + "," + y + "&width=" + width
					+ "&height=" + height + "&zoom=15&markers=" + x + "," + y + "&markerStyles=m");
		}
	}
}
