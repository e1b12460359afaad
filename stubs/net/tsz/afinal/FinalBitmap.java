// Stand-in for afinal's FinalBitmap (the app's modified copy): one process-wide memory cache of
// bitmaps by URL, filled by loadBitmap, which downloads with progress reports.
package net.tsz.afinal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.util.LruCache;

import com.loopj.android.http.HttpUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;

public class FinalBitmap {
	/** status: 0 while loading (counts in bytes), 1 loaded, -1 failed. */
	public interface DownLoadBitmapCallBack {
		void callBack(int status, int totalCount, int currentCount);
	}

	private static FinalBitmap instance;
	private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>((int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE)) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getRowBytes() * value.getHeight();
		}
	};

	public static synchronized FinalBitmap create(Context context) {
		if (instance == null) {
			instance = new FinalBitmap();
		}
		return instance;
	}

	public Bitmap getBitmapFromCache(String url) {
		return url == null ? null : cache.get(url);
	}

	/** Blocking: the cached bitmap, or else downloads, caches and returns it (null on failure). */
	public Bitmap loadBitmap(String url, DownLoadBitmapCallBack callBack) {
		Bitmap bitmap = getBitmapFromCache(url);
		int total = 0, done = 0;
		if (bitmap == null && url != null) {
			try {
				URLConnection connection = HttpUtils.target(url).openConnection();
				total = connection.getContentLength();
				try (InputStream in = connection.getInputStream()) {
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					byte[] buffer = new byte[8192];
					for (int n; (n = in.read(buffer)) > 0;) {
						out.write(buffer, 0, n);
						done += n;
						if (callBack != null) {
							callBack.callBack(0, total, done);
						}
					}
					bitmap = BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.size());
				}
			} catch (IOException e) {
				// reported as failed below
			}
			if (bitmap != null) {
				cache.put(url, bitmap);
			}
		}
		if (callBack != null) {
			callBack.callBack(bitmap != null ? 1 : -1, total, done);
		}
		return bitmap;
	}
}
