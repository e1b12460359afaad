/*
 * Drives the 房产资讯 screen from a home tile against the shared test server. The first test checks
 * the first tab's list, the banner title and the tab count, then pages back by day through
 * end-of-list scrolls. It then opens an article in WebViewAct and shares it by SMS. The second
 * test adds a policy item to the server's data while the screen is open. A tab that was empty at
 * first must pick the item up on the next visit and list it only once, and finally removes it
 * because other tests share that data.
 */
package com.ralsanex.microestate.dymanicnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralsanex.microestate.AppTestSupport;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.newlookhouse.Home;
import com.ralsanex.microestate.preferential.WebViewAct;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 房产资讯 from the home screen: tabs, banner, paging, an article in the web page screen, sharing it. */
@RunWith(RobolectricTestRunner.class)
public class DymanicNewsJobsTest {
	/** The list scrolled to its end, and the finger lifted. */
	private static void scrollToEnd(ListView list) {
		// Selecting the last row and idling lays the list out at its end; the idle scroll state is
		// then sent to the list's own scroll listener, which must load the previous day.
		list.setSelection(list.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	@Test
	public void tabsBannerPagingArticleAndShare() throws Exception {
		DymanicNewsActivity a = Home.open(Home.tile(Home.withCity("北京"), "房产资讯"));
		View root = a.getWindow().getDecorView();
		String s = Home.screen(a, "望京板块新盘扎堆");
		assertTrue(s, s.contains("头条…") && s.contains("家居…") && s.contains("2014-01-10"));
		assertEquals("京城楼市年终盘点", ((TextView) a.findViewById(R.id.title_transparent_name)).getText().toString()); // banner
		RadioGroup tabs = a.findViewById(R.id.radioGroup);
		assertEquals(5, tabs.getChildCount());

		ListView topics = a.findViewById(R.id.dymanic_listView);
		scrollToEnd(topics); // the previous day's topics
		AppTestSupport.waitFor(() -> Home.find(root, "地铁新线沿线楼盘") != null);
		// With no older day, each further end scroll must toast 没有数据了 once, so the toast count
		// follows the loop index.
		for (int i = 1; i <= 2; i++) { // no older day: told so each time
			scrollToEnd(topics);
			assertEquals("没有数据了", ShadowToast.getTextOfLatestToast());
			assertEquals(i, ShadowToast.shownToastCount());
		}

		tabs.getChildAt(1).performClick();
		AppTestSupport.waitFor(() -> Home.find(root, "上周北京新房成交1200套") != null);
		Intent article = Home.row(a, "上周北京新房成交1200套");
		String url = "http://m.estate.example/news/5.html";
		assertEquals(url, article.getStringExtra("url"));
		WebViewAct web = Home.open(article);
		WebView page = web.findViewById(R.id.scan_code_webView);
		assertEquals(url, shadowOf(page).getLastLoadedUrl());
		shadowOf(page).getWebViewClient().onPageFinished(page, url); // the share button shows once the page is in
		web.findViewById(R.id.title_btn_right1).performClick();
		// Sharing by SMS starts an smsto: intent whose body contains the article title.
		ShadowDialog.getLatestDialog().findViewById(R.id.share_sms).performClick();
		Intent sms = shadowOf(web).getNextStartedActivity();
		assertEquals("smsto:", sms.getDataString());
		assertTrue(sms.getStringExtra("sms_body"), sms.getStringExtra("sms_body").contains("上周北京新房成交1200套"));
	}

	@Test
	public void aTabEmptyAtFirstShowsNewsPublishedSince() throws Exception {
		DymanicNewsActivity a = Home.open(Home.tile(Home.withCity("上海"), "房产资讯"));
		View root = a.getWindow().getDecorView();
		Home.screen(a, "上海滨江板块价值分析");
		RadioGroup tabs = a.findViewById(R.id.radioGroup);
		tabs.getChildAt(2).performClick(); // 政策解读: no news yet
		// Waits for the loading dialog to close, so the empty answer for 政策解读 has been handled
		// before the data changes.
		AppTestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		tabs.getChildAt(0).performClick();

		JsonObject n = new JsonObject();
		n.addProperty("id", "12");
		n.addProperty("city", "sh");
		n.addProperty("col", "policy");
		n.addProperty("date", "2014-01-11");
		n.addProperty("title", "上海公积金新政出台");
		n.addProperty("desc", "");
		// The item goes into the server's live data, so only requests made after this see it.
		JsonArray news = AppTestSupport.serverData().getAsJsonArray("news");
		news.add(n);
		try {
			tabs.getChildAt(2).performClick();
			AppTestSupport.waitFor(() -> Home.find(root, "上海公积金新政出台") != null);
			// and once more: still listed once
			tabs.getChildAt(0).performClick();
			tabs.getChildAt(2).performClick();
			// There is no change to wait for, so the looper is idled for about a second to let any
			// repeated load arrive before counting.
			for (int i = 0; i < 40; i++) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(25);
			}
			View row = Home.find(root, "上海公积金新政出台");
			// Walks up from the title view to the row that is a direct child of the ListView.
			while (!(row.getParent() instanceof ListView)) {
				row = (View) row.getParent();
			}
			ListView list = (ListView) row.getParent();
			// The adapter the ListView returns counts footer views too, so they are subtracted to
			// count only rows.
			assertEquals(1, list.getAdapter().getCount() - list.getFooterViewsCount());
		} finally {
			news.remove(n);
		}
	}
}
