package com.ralsanex.microestate.ad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.ralsanex.microestate.AppTestSupport;
import com.ralsanex.microestate.MainActivity;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.dymanicnews.DymanicNewsActivity;
import com.ralsanex.microestate.main.Home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The news page's top ad (an inner link) opens the ad page on the ad's link. */
@RunWith(RobolectricTestRunner.class)
public class ADActivityTest {
	@Test
	public void newsTopAdOpensTheAdPage() throws Exception {
		MainActivity home = Home.start("bj");
		Home.tile(home, "房产资讯");
		DymanicNewsActivity news = Home.follow(home, DymanicNewsActivity.class);
		final ImageView ad = (ImageView) news.findViewById(R.id.ad_top);
		AppTestSupport.waitFor(() -> ad.getVisibility() == View.VISIBLE);
		ad.performClick();
		Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(ADActivity.class.getName(), open.getComponent().getClassName());
		ADActivity page = Robolectric.buildActivity(ADActivity.class, open).setup().get();
		WebView web = (WebView) page.findViewById(R.id.scan_code_webView);
		assertEquals("http://m.estate.example/news/2.html", shadowOf(web).getLastLoadedUrl());
	}
}
