/*
 * Tests the scan screen reached from the home scan button. The fake camera is driven by hand:
 * surface callbacks, autofocus success, then one preview frame that holds a QR code built by
 * ZXing. scan returns the intent the screen starts after it decodes the frame and finishes. Each
 * test opens that intent: a web page for a URL, the single-offer screen for plain text or an offer
 * link. A native-graphics test draws the window with the overlay shown and hidden, to check that
 * only the area outside the scan frame is darkened.
 */
package com.ralsanex.microestate.preferential;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.webkit.WebView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ralsanex.microestate.MainActivity;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.newlookhouse.Home;
import com.ralsanex.microestate.preferential.view.FrontView;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

/** The scan screen from the home scan button: camera preview frames holding a QR code, decoded by ZXing. */
@RunWith(RobolectricTestRunner.class)
public class ScanCodeJobsTest {
	/** An NV21 preview frame, white, with the QR code of text in its middle. */
	private static byte[] frame(String text, int w, int h) throws Exception {
		// Example: for a 640 by 480 preview, side is 240, the frame holds 460800 bytes, and the
		// code starts at column 200, row 120.
		int side = Math.min(w, h) / 2;
		BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side,
				Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
		// NV21 holds a full-size Y plane, then half as many bytes again of chroma. Only the Y
		// plane gets the code; every other byte stays 255.
		byte[] f = new byte[w * h * 3 / 2];
		Arrays.fill(f, (byte) 255);
		for (int y = 0; y < side; y++) {
			for (int x = 0; x < side; x++) {
				// The index is row times width plus column in the Y plane. Dark modules become 0
				// and light ones 255.
				f[((h - side) / 2 + y) * w + (w - side) / 2 + x] = qr.get(x, y) ? 0 : (byte) 255;
			}
		}
		return f;
	}

	/** Shows text to the camera once the screen has focused, and returns the intent the screen then sends. */
	private static Intent scan(String text) throws Exception {
		MainActivity main = Home.withCity("北京");
		ScanCodeAct s = Home.open(Home.click(main, main.findViewById(R.id.main_act_scan_btn)));
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) s.findViewById(R.id.preview)).getFakeSurfaceHolder();
		// The fake holder does not call its callbacks itself, so surfaceCreated is delivered to
		// each one by hand before the size change.
		for (SurfaceHolder.Callback c : holder.getCallbacks()) {
			c.surfaceCreated(holder);
		}
		holder.emitSurfaceChanged(PixelFormat.RGBA_8888, 320, 470);
		// Two idle seconds let the screen open the camera and ask for autofocus.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		// The camera is read from the screen's mCamera field by reflection.
		Camera camera = ReflectionHelpers.getField(s, "mCamera");
		assertTrue(shadowOf(camera).hasRequestedAutoFocus());
		shadowOf(camera).invokeAutoFocusCallback(true, camera);
		// The frame is built at the preview size the screen set, so its byte count matches what a
		// real preview would deliver.
		Camera.Size size = camera.getParameters().getPreviewSize();
		shadowOf(camera).invokePreviewCallback(frame(text, size.width, size.height));
		// A decoded frame makes the screen finish, and the intent it started is returned.
		assertTrue(s.isFinishing());
		return shadowOf(s).getNextStartedActivity();
	}

	/** The scan screen's overlay dims the camera picture around the frame and leaves the frame clear. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void scanScreenDimsAllButTheFrame() throws Exception {
		MainActivity main = Home.withCity("北京");
		ScanCodeAct s = Home.open(Home.click(main, main.findViewById(R.id.main_act_scan_btn)));
		FrontView overlay = s.findViewById(R.id.frontview);
		// The overlay's clip rect is the clear scan frame.
		Rect frame = overlay.getClipRect();
		// One probe point lies a quarter of the frame's height above its centre. The other lies
		// halfway between the frame's bottom edge and the window's bottom edge.
		int[] in = { frame.centerX(), frame.centerY() - frame.height() / 4 }, out = { frame.centerX(), frame.bottom + (s.getWindow().getDecorView().getHeight() - frame.bottom) / 2 };
		Bitmap shown = draw(s);
		overlay.setVisibility(View.INVISIBLE);
		Bitmap under = draw(s);
		// Inside the frame, the picture is the same with or without the overlay; below the frame,
		// the overlay changes the pixel.
		assertEquals(under.getPixel(in[0], in[1]), shown.getPixel(in[0], in[1]));
		assertTrue(shown.getPixel(out[0], out[1]) != under.getPixel(out[0], out[1]));
	}

	private static Bitmap draw(Activity a) {
		View root = a.getWindow().getDecorView();
		// Renders the whole window into an ARGB bitmap of the decor view's size. Real pixel values
		// need the NATIVE graphics mode set on the test.
		Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(b));
		return b;
	}

	@Test
	public void urlOpensTheWebPage() throws Exception {
		WebViewAct web = Home.open(scan("http://m.estate.example/news/2.html"));
		// The decoded URL is the one the web screen's WebView loads.
		assertEquals("http://m.estate.example/news/2.html", shadowOf((WebView) web.findViewById(R.id.scan_code_webView)).getLastLoadedUrl());
	}

	@Test
	public void plainTextOpensTheSingleOffer() throws Exception {
		// Plain text opens the single-offer screen, which shows the decoded text.
		Home.screen(Home.open(scan("星光花园认购券")), "星光花园认购券");
	}

	@Test
	public void offerLinkOpensTheOfferPageToGetIt() throws Exception {
		Intent i = scan("lejuplatform://preferential?city=bj&id=303");
		Context app = RuntimeEnvironment.getApplication();
		// Resolving the intent through the package manager finds the activity whose filter matches
		// the scanned URI. Setting that class makes it an explicit intent for Home.open.
		i.setClassName(app, app.getPackageManager().resolveActivity(i, 0).activityInfo.name); // the manifest's lejuplatform filter
		HousePreferentialSingleAct single = Home.open(i);
		String s = Home.screen(single, "购房送车位");
		assertTrue(s, s.contains("国贸公馆") && s.contains("立即获取") && s.contains("客服电话：4008101103"));
		single.findViewById(R.id.house_preferential_item_get).performClick();
		Home.fill(R.id.use_youhui_name, "李四", R.id.use_youhui_id, "110101199202021234", R.id.use_youhui_num, "13822220002")
				.findViewById(R.id.use_yh_ok).performClick();
		// The SMS code is the last four digits of the mobile entered, 0002 here.
		assertEquals("购房送车位", PreferentialJobsTest.coupon(PreferentialJobsTest.smsCode(single, "0002")));
	}
}
