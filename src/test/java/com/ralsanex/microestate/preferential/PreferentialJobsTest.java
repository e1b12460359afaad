/*
 * Covers 购房特惠 from the home tile and the 我的口袋优惠 pocket of collected offers. The test flings the
 * carousel card by card and gets an offer through the name, ID and mobile form, then the SMS-code
 * dialog. Each coupon's QR image is decoded with ZXing and must match its order number. It then
 * deletes pocket rows through context-menu items built by menu. smsCode and coupon are
 * package-visible, so ScanCodeJobsTest reuses them for the offer reached from a scanned link.
 */
package com.ralsanex.microestate.preferential;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.ralsanex.microestate.AppTestSupport;
import com.ralsanex.microestate.MainActivity;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.newlookhouse.Home;
import com.ralsanex.microestate.personalcenter.PreferentialCollectionAct;
import com.ralsanex.microestate.preferential.view.PreferentialGallery;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/** 购房特惠 from the home screen, and the pocket of collected offers (我的口袋优惠). */
@RunWith(RobolectricTestRunner.class)
public class PreferentialJobsTest {
	/** The coupon screen after the SMS code (the server's code is the mobile's last four digits). */
	static HousePreferntialDetailAct smsCode(Activity a, String code) throws Exception {
		// Waits for the code dialog, types the code and sends it. The next activity the screen
		// starts is opened as the coupon.
		Dialog yz = Home.dialogWith(R.id.preferential_yz_code);
		((EditText) yz.findViewById(R.id.preferential_yz_code)).setText(code);
		yz.findViewById(R.id.send_yz_btn).performClick();
		return Home.open(Home.next(a));
	}

	/** Checks the coupon's QR code, read back by ZXing, against its order number; returns the title. */
	static String coupon(HousePreferntialDetailAct c) throws Exception {
		// The coupon image must be a BitmapDrawable; its ARGB pixels feed ZXing's luminance
		// source.
		Bitmap b = ((BitmapDrawable) ((ImageView) c.findViewById(R.id.house_preferential_detail_code)).getDrawable()).getBitmap();
		int[] px = new int[b.getWidth() * b.getHeight()];
		b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
		// decode throws NotFoundException when no code is found, which fails the test.
		String qr = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
		assertEquals(((TextView) c.findViewById(R.id.house_preferential_detail_dingdan_id)).getText().toString(), qr);
		return ((TextView) c.findViewById(R.id.house_preferential_detail_title)).getText().toString();
	}

	/** The pocket's context-menu item (0 delete this, 1 delete all) on the first row. */
	private static MenuItem menu(int id, ListView list) {
		// The pocket reads the row from getMenuInfo, so the item reports the first child at
		// position 0 as the row pressed.
		return new RoboMenuItem(id) {
			@Override
			public ContextMenu.ContextMenuInfo getMenuInfo() {
				return new AdapterView.AdapterContextMenuInfo(list.getChildAt(0), 0, 0);
			}
		};
	}

	/** Flings the carousel one card on, stepping the clock the fling's scroller runs on. */
	private static void fling(PreferentialGallery g, HousePreferentialAct a, String counter) {
		// A negative x velocity flings toward the next card.
		g.onFling(null, null, -1000, 0);
		TextView tv = a.findViewById(R.id.house_preferential_curposition);
		// Up to 500 steps of 16 ms (8 simulated seconds). Each step advances the clock and runs
		// one main-looper task, and the loop stops once the counter shows the target and the
		// looper is idle.
		for (int i = 0; i < 500 && !(tv.getText().toString().equals(counter) && shadowOf(Looper.getMainLooper()).isIdle()); i++) {
			ShadowSystemClock.advanceBy(Duration.ofMillis(16));
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
		assertEquals(counter, tv.getText().toString());
	}

	@Test
	public void carouselGetOfferWithSmsCodeSeeCouponThenPocketDeletesOneAndAll() throws Exception {
		MainActivity main = Home.withCity("北京");
		HousePreferentialAct a = Home.open(Home.tile(main, "购房特惠"));
		// The carousel opens on card 1 of 3.
		String s = Home.screen(a, "1/3");
		assertTrue(s, s.contains("交2万抵5万") && s.contains("星光花园"));
		PreferentialGallery g = a.findViewById(R.id.house_preferential_gallery);
		fling(g, a, "2/3");
		g.getSelectedView().findViewById(R.id.house_preferential_item_get).performClick();
		Home.fill(R.id.use_youhui_name, "张三", R.id.use_youhui_id, "123", R.id.use_youhui_num, "13811110001")
				.findViewById(R.id.use_yh_ok).performClick();
		// An ID number of three digits is refused with the p_id_wrong toast.
		assertEquals(a.getString(R.string.p_id_wrong), ShadowToast.getTextOfLatestToast());
		// Only the ID is refilled with 18 characters; name and mobile stay from before.
		Home.fill(R.id.use_youhui_id, "11010119900101123X").findViewById(R.id.use_yh_ok).performClick();
		Dialog yz = Home.dialogWith(R.id.preferential_yz_code);
		((EditText) yz.findViewById(R.id.preferential_yz_code)).setText("9999"); // a wrong code first
		yz.findViewById(R.id.send_yz_btn).performClick();
		TextView err = yz.findViewById(R.id.preferential_yz_result);
		// A wrong code keeps the dialog open and writes an error into its result view.
		AppTestSupport.waitFor(() -> err.getText().length() > 0);
		// The right code is the mobile's last four digits, 0001 for a number ending 0001.
		assertEquals("全款9.5折", coupon(smsCode(a, "0001")));

		fling(g, a, "3/3");
		for (int i = 0; i < 2; i++) { // the mobile is verified now; the form comes filled in; twice the same offer
			g.getSelectedView().findViewById(R.id.house_preferential_item_get).performClick();
			// With the mobile verified, the form comes filled, so Home.fill with no fields just
			// returns the dialog to confirm.
			Home.fill().findViewById(R.id.use_yh_ok).performClick();
			assertEquals(HousePreferntialDetailAct.class.getName(), Home.next(a).getComponent().getClassName());
		}

		PreferentialCollectionAct pocket = Home.open(Home.row(main, "我的口袋优惠"));
		s = Home.screen(pocket, "全款9.5折");
		assertTrue(s, s.contains("购房送车位"));
		ListView list = pocket.findViewById(R.id.preferential_collection_listview);
		// Offer three was taken twice yet adds one row, so offers two and three give two rows.
		assertEquals(2, list.getCount()); // one row per person and offer
		pocket.onContextItemSelected(menu(0, list));
		// Item 0 deletes only the first row; deletion is asynchronous, so the count is polled.
		AppTestSupport.waitFor(() -> list.getCount() == 1);
		pocket.onContextItemSelected(menu(1, list));
		Home.screen(pocket, "您还没有口袋优惠");
	}

	@Test
	public void cityWithoutOffersShowsTheEmptyState() throws Exception {
		HousePreferentialAct a = Home.open(Home.tile(Home.withCity("天津"), "购房特惠"));
		// A city with no offers shows the preferential_empty_tip text.
		Home.screen(a, a.getString(R.string.preferential_empty_tip)); // the server's 20003 reply
	}
}
