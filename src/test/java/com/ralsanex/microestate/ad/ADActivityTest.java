/*
 * Covers how ads lead to ADActivity: the top image of the news page, the home banner that follows
 * the chosen city, and a download started inside the ad page. Each test starts from the home
 * screen for bj. It reads the recorded start intents through Robolectric shadows and builds the ad
 * page itself where it needs it.
 */
package com.ralsanex.microestate.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.ralsanex.microestate.AppTestSupport;
import com.ralsanex.microestate.MainActivity;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.dymanicnews.DymanicNewsActivity;
import com.ralsanex.microestate.main.Home;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The news page's top ad and the home page's ad banner (inner links) open the ad page on the ad's link. */
@RunWith(RobolectricTestRunner.class)
public class ADActivityTest {
	@Test
	public void newsTopAdOpensTheAdPage() throws Exception {
		MainActivity home = Home.start("bj");
		Home.tile(home, "房产资讯");
		DymanicNewsActivity news = Home.follow(home, DymanicNewsActivity.class);
		final ImageView ad = (ImageView) news.findViewById(R.id.ad_top);
		// The ad image is clicked only after it is shown, since it becomes visible once its data
		// has loaded.
		AppTestSupport.waitFor(() -> ad.getVisibility() == View.VISIBLE);
		ad.performClick();
		// Read from the application's shadow, where this start is recorded.
		Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(ADActivity.class.getName(), open.getComponent().getClassName());
		ADActivity page = Robolectric.buildActivity(ADActivity.class, open).setup().get();
		WebView web = (WebView) page.findViewById(R.id.scan_code_webView);
		// The WebView shadow keeps the last URL given to loadUrl, which shows that the page loaded
		// the ad's link.
		assertEquals("http://m.estate.example/news/2.html", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void homeBannerShowsTheCitysAdsThenTheNewCitysAndOpensOne() throws Exception {
		MainActivity home = Home.start("bj");
		final ViewGroup strip = (ViewGroup) home.findViewById(R.id.main_ad_container);
		// Both bj ads must be on screen before the pager is inspected.
		AppTestSupport.waitFor(() -> Home.texts(strip).containsAll(List.of("北京春季房展会", "望京新盘团购")));
		// The pager is the strip's first child; its two pages match the two bj ads.
		ViewPager pager = (ViewPager) strip.getChildAt(0);
		assertEquals(2, pager.getAdapter().getCount());
		home.findViewById(R.id.main_location_city_btn).performClick();
		Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
		// Hands a result back as the city picker would, with the sh bean under CITY_LIST_KEY,
		// without building the picker.
		shadowOf(home).receiveResult(pick, 100, new Intent().putExtra(MainActivity.CITY_LIST_KEY, Home.city("sh")));
		// equals, not contains: after the switch the banner must hold the one sh ad and none of
		// bj's.
		AppTestSupport.waitFor(() -> Home.texts(strip).equals(List.of("上海滨江看房日")));
		// findViewById returns the first ad_image in the pager's tree, here the page of the only
		// ad.
		pager.findViewById(R.id.ad_image).performClick();
		Intent open = shadowOf(home).getNextStartedActivity();
		assertEquals(ADActivity.class.getName(), open.getComponent().getClassName());
		// The ad's link travels to the ad page in the "url" extra.
		assertEquals("http://m.estate.example/news/10.html", open.getStringExtra("url"));
	}

	@Test
	public void downloadOnTheAdPageWithoutTheStockBrowserKeepsThePage() throws Exception {
		MainActivity home = Home.start("bj");
		final ViewGroup strip = (ViewGroup) home.findViewById(R.id.main_ad_container);
		AppTestSupport.waitFor(() -> Home.texts(strip).contains("北京春季房展会"));
		strip.getChildAt(0).findViewById(R.id.ad_image).performClick();
		ADActivity page = Robolectric.buildActivity(ADActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		// No stock browser on this device: starting it finds no activity.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		WebView web = (WebView) page.findViewById(R.id.scan_code_webView);
		// Calls the WebView's registered download listener directly, as if the page had started an
		// apk download.
		shadowOf(web).getDownloadListener().onDownloadStart("http://m.estate.example/app.apk", "", "", "application/vnd.android.package-archive", 0);
		// The page has to absorb the failed start: it stays open and no activity start is
		// recorded.
		assertFalse(page.isFinishing());
		assertNull(shadowOf(page).getNextStartedActivity());
	}
}
