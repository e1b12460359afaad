// Stand-in for the company common library's ImageViewAsyncLoadingTask: async URL image loading into ImageViews.
package com.ralsanex.common.lrucache;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.LruCache;
import android.widget.ImageView;

import net.tsz.afinal.FinalBitmap;

import com.loopj.android.http.HttpUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Loads off the UI thread through an in-memory LRU cache; one instance serves any number of execute calls. */
public class ImageViewAsyncLoadingTask {
	private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(
			(int) (Runtime.getRuntime().maxMemory() / 8)) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount();
		}
	};
	private static final ExecutorService POOL = Executors.newFixedThreadPool(3);
	private static final Handler MAIN = new Handler(Looper.getMainLooper());
	/** The URL each ImageView is to show (UI thread only); a late result for an older URL is dropped. */
	private static final Map<ImageView, String> WANTED = new WeakHashMap<ImageView, String>();

	public void execute(ImageView view, String url) {
		load(view, url, 0, false, null);
	}

	public void execute(ImageView view, String url, int defaultResId) {
		load(view, url, defaultResId, false, null);
	}

	/** fullSize: keep the image's own resolution instead of scaling it down to the screen size. */
	public void execute(ImageView view, String url, int defaultResId, boolean fullSize) {
		load(view, url, defaultResId, fullSize, null);
	}

	/** Loads through afinal's FinalBitmap; callBack gets its progress/status reports on the UI thread. */
	public void execute(ImageView view, String url, FinalBitmap.DownLoadBitmapCallBack callBack) {
		load(view, url, 0, false, callBack);
	}

	private void load(final ImageView view, final String url, int defaultResId, final boolean fullSize,
			final FinalBitmap.DownLoadBitmapCallBack callBack) {
		final String key = fullSize ? url + "#full" : url;
		Bitmap cached = TextUtils.isEmpty(url) ? null : CACHE.get(key);
		if (cached != null) {
			WANTED.remove(view);
			view.setImageBitmap(cached);
			if (callBack != null) {
				callBack.callBack(1, 0, 0);
			}
			return;
		}
		if (defaultResId != 0) {
			view.setImageResource(defaultResId);
		}
		if (TextUtils.isEmpty(url)) {
			WANTED.remove(view);
			return;
		}
		WANTED.put(view, url);
		DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
		final int maxW = fullSize ? 0 : dm.widthPixels;
		final int maxH = fullSize ? 0 : dm.heightPixels;
		final FinalBitmap.DownLoadBitmapCallBack onMain = callBack == null ? null : new FinalBitmap.DownLoadBitmapCallBack() {
			@Override
			public void callBack(final int status, final int totalCount, final int currentCount) {
				MAIN.post(new Runnable() {
					@Override
					public void run() {
						callBack.callBack(status, totalCount, currentCount);
					}
				});
			}
		};
		final FinalBitmap finalBitmap = callBack == null ? null : FinalBitmap.create(view.getContext());
		POOL.execute(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				if (finalBitmap != null) {
					bitmap = finalBitmap.loadBitmap(url, onMain);
				} else {
					try {
						bitmap = decode(download(url), maxW, maxH);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				final Bitmap result = bitmap;
				MAIN.post(new Runnable() {
					@Override
					public void run() {
						if (result != null) {
							CACHE.put(key, result);
							if (url.equals(WANTED.get(view))) {
								WANTED.remove(view);
								view.setImageBitmap(result);
							}
						}
					}
				});
			}
		});
	}

	private static byte[] download(String url) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) HttpUtils.target(url).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(20000);
		try (InputStream in = conn.getInputStream()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			return out.toByteArray();
		} finally {
			conn.disconnect();
		}
	}

	/** Decodes data, halving the size until it fits maxW x maxH (0 = no limit). */
	private static Bitmap decode(byte[] data, int maxW, int maxH) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		if (maxW > 0 && maxH > 0) {
			opts.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(data, 0, data.length, opts);
			int sample = 1;
			while (opts.outWidth / sample > maxW || opts.outHeight / sample > maxH) {
				sample *= 2;
			}
			opts.inJustDecodeBounds = false;
			opts.inSampleSize = sample;
		}
		return BitmapFactory.decodeByteArray(data, 0, data.length, opts);
	}
}
