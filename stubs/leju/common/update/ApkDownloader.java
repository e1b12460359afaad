// Stand-in for leju.common.update.ApkDownloader: downloads an APK on a background thread with a
// progress notification (through HttpUtils.target, like every request), then opens the system installer on it.
package leju.common.update;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.loopj.android.http.HttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;

public class ApkDownloader {
	private static final String CHANNEL = "apk_download";
	private final Activity activity;
	private final String url;
	private final int iconRes;
	private final String appName;
	/** Notification id, so that several downloads show apart. */
	private int apkId;

	public ApkDownloader(Activity activity, String url, int iconRes, String appName) {
		this.activity = activity;
		this.url = url;
		this.iconRes = iconRes;
		this.appName = appName;
	}

	public void setApkId(int apkId) {
		this.apkId = apkId;
	}

	public void downLoadApp() {
		final NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		if (Build.VERSION.SDK_INT >= 26) {
			nm.createNotificationChannel(new NotificationChannel(CHANNEL, "下载", NotificationManager.IMPORTANCE_LOW));
		}
		final Notification.Builder builder = (Build.VERSION.SDK_INT >= 26 ? new Notification.Builder(activity, CHANNEL)
				: new Notification.Builder(activity)).setSmallIcon(iconRes).setContentTitle(appName)
				.setContentText("正在下载...").setOngoing(true);
		nm.notify(apkId, builder.build());
		new Thread(() -> {
			File dir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
			File file = new File(dir != null ? dir : activity.getCacheDir(), appName + ".apk");
			boolean done = false;
			try {
				URLConnection connection = HttpUtils.target(url).openConnection();
				int total = connection.getContentLength(), read = 0, shown = -1;
				try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
					byte[] buffer = new byte[8192];
					for (int n; (n = in.read(buffer)) > 0;) {
						out.write(buffer, 0, n);
						read += n;
						int percent = total > 0 ? (int) (read * 100L / total) : 0;
						if (percent != shown) {
							shown = percent;
							nm.notify(apkId, builder.setProgress(100, percent, total <= 0).setContentText(percent + "%").build());
						}
					}
				}
				done = true;
			} catch (IOException e) {
				// reported below
			}
			builder.setOngoing(false).setAutoCancel(true).setProgress(0, 0, false);
			if (!done) {
				nm.notify(apkId, builder.setContentText("下载失败").build());
				return;
			}
			final Intent install = new Intent(Intent.ACTION_VIEW)
					.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			nm.notify(apkId, builder.setContentText("下载完成，点击安装")
					.setContentIntent(PendingIntent.getActivity(activity, apkId, install, PendingIntent.FLAG_IMMUTABLE)).build());
			activity.runOnUiThread(() -> activity.startActivity(install));
		}).start();
	}
}
