/*
 * Checks that the 乐居贷 tile on the bj home screen opens LejuLoanActivity, whose web view loads the
 * loan page with the device id Home.start put in AppContext.IMEI and the city code bj.
 */
package com.ralsanex.microestate.loan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.MainActivity;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.main.Home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The 乐居贷 tile (a city with the loan service) opens the loan page with the device and city. */
@RunWith(RobolectricTestRunner.class)
public class LejuLoanTest {
	@Test
	public void loanTileLoadsTheLoanPageForDeviceAndCity() throws Exception {
		MainActivity home = Home.start("bj");
		Home.tile(home, "乐居贷");
		LejuLoanActivity loan = Home.follow(home, LejuLoanActivity.class);
		WebView web = (WebView) loan.findViewById(R.id.scan_code_webView);
		// The query keeps a fixed order: mod, f, uuid, then city.
		assertEquals("http://loan.estate.example/?mod=m&f=app&uuid=" + AppContext.IMEI + "&city=bj", shadowOf(web).getLastLoadedUrl());
	}
}
