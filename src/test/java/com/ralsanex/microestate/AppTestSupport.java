/*
 * Shared helpers for the Robolectric tests. They start one ApiServer per loaded class and publish
 * its origin in the system property microestate.api. They also provide a wait that pumps the main
 * looper so replies from background threads can land, and readers that turn a view tree into its
 * visible texts or a PNG. Tests call startServer() in a @BeforeClass method before building
 * activities, and serverData() reads from server, so it needs that call first.
 */
package com.ralsanex.microestate;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import apiserver.ApiServer;

import com.google.gson.JsonObject;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Starts the stand-in API server once, points the app's HTTP client at it, and reads screens. */
public final class AppTestSupport {
	/**
	 * Created lazily and kept for the life of this loaded class; startServer is synchronized so
	 * concurrent callers share one instance.
	 */
	private static ApiServer server;

	private AppTestSupport() {
	}

	/**
	 * Setting the property on every call, not only the first, restores the origin after
	 * noNetwork() or after a test that pointed it elsewhere.
	 */
	public static synchronized void startServer() {
		if (server == null) {
			// Port 0 lets the system choose a free port, and origin() then carries the chosen one.
			server = ApiServer.start(0);
		}
		// Each Robolectric sandbox (test config) loads this class anew with its own server.
		System.setProperty("microestate.api", server.origin());
	}

	/** Points the app's HTTP client at a port where nothing answers, as without a network; startServer() points it back. */
	public static void noNetwork() {
		System.setProperty("microestate.api", "http://127.0.0.1:1");
	}

	/** The stand-in API server's data set, to change what it serves while a screen is open. */
	public static JsonObject serverData() throws Exception {
		Field data = ApiServer.class.getDeclaredField("data");
		data.setAccessible(true);
		// Returns the very object held in the server's field, not a copy, so changes a test makes
		// to it are seen through that reference.
		return (JsonObject) data.get(server);
	}

	/** Runs the main looper until the condition holds (requests answer on other threads). */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			// Idling runs work posted to the main thread, such as callbacks of finished requests;
			// without it the condition would not see UI updates.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			// The short sleep gives background threads time to finish before the next idle and
			// check.
			Thread.sleep(25);
		}
		throw new AssertionError("condition not met in 20 s");
	}

	/** The texts of the TextViews shown on screen under root, in layout order. */
	public static List<String> texts(View root) {
		List<String> out = new ArrayList<String>();
		collect(root, out);
		return out;
	}

	private static void collect(View v, List<String> out) {
		// A view that is not VISIBLE or lies wholly off screen is skipped along with its whole
		// subtree, so hidden tabs and scrolled-out rows give no text.
		if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(new Rect())) {
			return;
		}
		// Empty texts are left out, so blank labels never appear in the result.
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			out.add(((TextView) v).getText().toString());
		}
		if (v instanceof ViewGroup) {
			// Depth-first in child index order, which is what makes the result follow layout
			// order.
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}

	public static void screenshot(View root, String path) throws Exception {
		// Math.max(1, ...) keeps the bitmap from having a zero size when the view has not been
		// laid out, which createBitmap would reject.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// FileOutputStream replaces any file already at path and fails if its directory does not
		// exist.
		try (FileOutputStream out = new FileOutputStream(path)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
