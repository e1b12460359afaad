/*
 * Walks the new-house flows end to end under Robolectric. Helpers build the home screen for a city
 * read from the server's city list, click the 找新房 tile and start each launched activity with
 * follow. They poll screens through AppTestSupport.waitFor until the server's reply has been
 * drawn. Tests chain the helpers from list to filters, paging, map, detail, gallery, comments,
 * favourites, sharing and coupons. The server is started once for the class, and tests that cut
 * the network restore it in finally blocks.
 */
package com.ralsanex.microestate.newhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralsanex.common.view.WheelView;
import com.ralsanex.microestate.AppTestSupport;
import com.ralsanex.microestate.MainActivity;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.assessment.view.WrapSlidingDrawer;
import com.ralsanex.microestate.bean.CityBean;
import com.ralsanex.microestate.daobean.HouseTehuiDao;
import com.ralsanex.microestate.newhouse.bean.BuildingCommentBean.BBSComment;
import com.ralsanex.microestate.newhouse.bean.HouseInfo;
import com.ralsanex.microestate.newlookhouse.ImmediatelySignUpActivity;
import com.ralsanex.microestate.personalcenter.CollectionRecord;
import com.ralsanex.microestate.personalcenter.view.CollectionRecordNewHouseView;
import com.ralsanex.microestate.preferential.HousePreferntialDetailAct;
import com.ralsanex.microestate.renthouse.RentHouseLookRoutAct;
import com.ralsanex.microestate.search.SearchActivity;
import com.ralsanex.microestate.util.CityUtils;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The new-house jobs, from the home tile "找新房" on, against the stand-in API server. */
@RunWith(RobolectricTestRunner.class)
public class NewHouseJobsTest {
	/**
	 * Runs once before every test in the class; home reads the city list over HTTP, so the server
	 * must be up before any helper runs.
	 */
	@BeforeClass
	public static void server() {
		AppTestSupport.startServer();
	}

	/** The home screen with the server's city cityEn chosen as MainActivity.onActivityResult does. */
	static MainActivity home(String cityEn) throws Exception {
		// The base address comes from the microestate.api system property. The entry with a
		// matching city_en is copied into a CityBean, which changeLEJUCityInfo applies before
		// MainActivity is created.
		try (InputStream in = new URL(System.getProperty("microestate.api") + "/api/v2/city/lists.json").openStream()) {
			for (JsonElement e : JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
					.getAsJsonObject().getAsJsonArray("entry")) {
				JsonObject c = e.getAsJsonObject();
				// If no entry matches, changeLEJUCityInfo is never called and the activity starts
				// with whatever city info is already in place.
				if (c.get("city_en").getAsString().equals(cityEn)) {
					CityBean b = new CityBean();
					b.setCity_cn(c.get("city_cn").getAsString());
					b.setCity_en(cityEn);
					b.setEsf(c.get("esf").getAsString());
					b.setLjd(c.get("ljd").getAsString());
					b.setX(c.getAsJsonObject("map").get("x").getAsString());
					b.setY(c.getAsJsonObject("map").get("y").getAsString());
					CityUtils.changeLEJUCityInfo(b);
				}
			}
		}
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Starts the activity that from has just started. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T follow(Activity from) throws Exception {
		// getNextStartedActivity takes the intent off the queue, so a second follow for one click
		// finds none and throws. The unchecked cast relies on the caller's T matching the intent's
		// class.
		Intent i = shadowOf(from).getNextStartedActivity();
		return Robolectric.buildActivity((Class<T>) Class.forName(i.getComponent().getClassName()), i).setup().get();
	}

	/** The texts of the shown TextViews under v, also those scrolled out of sight, each followed by "|". */
	static String all(View v) {
		StringBuilder sb = new StringBuilder();
		// Children of a hidden group are still visited, but they add nothing because isShown is
		// false for them too. Views that are visible but scrolled out of sight still count, e.g.
		// "静安雅苑|65000元/㎡|".
		if (v.isShown() && v instanceof TextView) {
			sb.append(((TextView) v).getText()).append('|');
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			sb.append(all(((ViewGroup) v).getChildAt(i)));
		}
		return sb.toString();
	}

	/** The activity's texts once they contain text. */
	static String screen(Activity a, String text) throws Exception {
		View root = a.getWindow().getDecorView();
		// all is read again after the wait, so the result may hold more than the snapshot that met
		// the condition.
		AppTestSupport.waitFor(() -> all(root).contains(text));
		return all(root);
	}

	static NewHouseActivity list(String cityEn, String shows) throws Exception {
		MainActivity main = home(cityEn);
		// Home tiles are found by a tag equal to their label.
		main.getWindow().getDecorView().findViewWithTag("找新房").performClick();
		NewHouseActivity a = follow(main);
		screen(a, shows);
		return a;
	}

	/** The building names the list holds. */
	static List<String> rows(ListView lv) {
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			// Adapter items that are not HouseInfo, such as the item at position 1 that holds the
			// filter tabs, are skipped. Indices here are therefore not adapter positions.
			if (lv.getAdapter().getItem(i) instanceof HouseInfo) {
				out.add(((HouseInfo) lv.getAdapter().getItem(i)).name);
			}
		}
		return out;
	}

	/** Chooses rows in a filter tab's drawer and confirms. */
	static void filter(NewHouseActivity a, int tab, int row1, int row2) throws Exception {
		ListView lv = a.findViewById(R.id.listView1);
		// The tabs are reached through a freshly inflated copy of adapter item 1 rather than the
		// child on screen.
		lv.getAdapter().getView(1, null, lv).findViewById(tab).performClick();
		WrapSlidingDrawer drawer = a.findViewById(R.id.slidingdrawer);
		// The drawer opens asynchronously, and the wheels are set only once it is open.
		AppTestSupport.waitFor(() -> drawer.isOpened());
		((WheelView) a.findViewById(R.id.level_1)).setCurrentItem(row1);
		// A negative row2 leaves the second wheel alone, for one-level tabs such as order and
		// price.
		if (row2 >= 0) {
			((WheelView) a.findViewById(R.id.level_2)).setCurrentItem(row2);
		}
		a.findViewById(R.id.confim).performClick();
	}

	static NewHouseBuildingInfoActivity detail(NewHouseActivity a, String name) throws Exception {
		ListView lv = a.findViewById(R.id.listView1);
		// rows skips non-building items, so the header views are counted back in. For example,
		// index 0 with one header view gives position 1. A missing name yields -1 plus the header
		// count.
		int p = rows(lv).indexOf(name) + lv.getHeaderViewsCount();
		lv.performItemClick(lv.getAdapter().getView(p, null, lv), p, p);
		NewHouseBuildingInfoActivity d = follow(a);
		// The right title button becoming visible is the sign that the detail reply has been
		// drawn.
		AppTestSupport.waitFor(() -> d.findViewById(R.id.title_btn_right2).isShown());
		return d;
	}

	/** Scrolls to the end of the list, which asks for the next page. */
	static void scrollToEnd(AbsListView lv) {
		// Selecting the last item and then idling the main looper for 100 ms lets the list's
		// scroll handling run and request the next page.
		lv.setSelection(lv.getAdapter().getCount() - 1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	@Test
	public void listFiltersByOrderDistrictAndPriceThenShowsItsEmptyState() throws Exception {
		NewHouseActivity a = list("bj", "星光花园");
		ListView lv = a.findViewById(R.id.listView1);
		String s = screen(a, "看房团");
		// Both counts come from the summary above the building rows.
		assertTrue(s, s.contains("购房特惠 （共3个特惠）") && s.contains("看房团 （共2条线路）"));
		assertEquals("[星光花园, 科苑华府, 国贸公馆]", rows(lv).toString());
		// Order row 2 reverses the list. The area tab then takes a district and a sub-area (rows 2
		// and 1), leaving one building.
		filter(a, R.id.dict_order, 2, -1);
		AppTestSupport.waitFor(() -> rows(lv).toString().equals("[国贸公馆, 科苑华府, 星光花园]"));
		filter(a, R.id.dict_area, 2, 1);
		AppTestSupport.waitFor(() -> rows(lv).toString().equals("[星光花园]"));
		// Both choices stay labelled on screen: the area label and the reversed-order label.
		assertTrue(screen(a, "朝阳/望京").contains("均价从高到低"));
		filter(a, R.id.dict_price, 1, -1);
		// The price filter matches nothing, so the list empties and a toast reports it.
		AppTestSupport.waitFor(() -> "没有找到相关楼盘数据".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, rows(lv).size());
	}

	@Test
	public void listLoadsTheNextPageOnScroll() throws Exception {
		NewHouseActivity a = list("sh", "静安雅苑");
		ListView lv = a.findViewById(R.id.listView1);
		// The first page holds ten buildings and the second holds one, 豫园新城.
		assertEquals(10, rows(lv).size());
		scrollToEnd(lv);
		AppTestSupport.waitFor(() -> rows(lv).size() == 11);
		assertEquals("豫园新城", rows(lv).get(10));
	}

	/** Scrolls to the end while the server can't be reached, until the failed page request is over. */
	private static void scrollToEndOffline(AbsListView lv, Callable<Boolean> failed) throws Exception {
		// The server is restarted in finally even if the failure never shows, so the next scroll
		// and later tests reach it again.
		AppTestSupport.noNetwork();
		try {
			scrollToEnd(lv);
			AppTestSupport.waitFor(failed);
		} finally {
			AppTestSupport.startServer();
		}
	}

	@Test
	public void aPageThatFailedToLoadIsAskedForAgainOnTheNextScroll() throws Exception {
		NewHouseActivity a = list("sh", "静安雅苑");
		ListView lv = a.findViewById(R.id.listView1);
		assertEquals(10, rows(lv).size());
		// The footer disappears when the page request ends; that marks the failed attempt as over,
		// so the next scroll may ask again.
		scrollToEndOffline(lv, () -> lv.getFooterViewsCount() == 0);
		scrollToEnd(lv);
		AppTestSupport.waitFor(() -> rows(lv).size() == 11);
		assertEquals("豫园新城", rows(lv).get(10));

		// The same flow then checks the thumbnail grid: 27 on the first page, a failed second page
		// reported by a toast with the loading layout hidden, then a retry that reaches 28.
		NewHouseBuildingInfoActivity d = detail(a, "静安雅苑");
		Gallery banner = d.findViewById(R.id.banner_gallery);
		banner.performItemClick(banner.getAdapter().getView(1, null, banner), 1, 1);
		GalleryActivity g = follow(d);
		screen(g, "1/27");
		g.findViewById(R.id.title_btn_right1).performClick();
		ImageThumbActivity thumbs = follow(g);
		AbsListView grid = thumbs.findViewById(R.id.gridView1);
		AppTestSupport.waitFor(() -> grid.getAdapter().getCount() == 27);
		scrollToEndOffline(grid, () -> "网络不给力，请稍后重试".equals(ShadowToast.getTextOfLatestToast())
				&& !thumbs.findViewById(R.id.loading_layout).isShown());
		scrollToEnd(grid);
		AppTestSupport.waitFor(() -> grid.getAdapter().getCount() == 28);
	}

	@Test
	public void anAreaChosenAfterASearchFiltersTheList() throws Exception {
		NewHouseActivity list = list("bj", "星光花园");
		list.findViewById(R.id.title_btn_right1).performClick();
		// The condition list must be loaded before searching, so its adapter count is polled.
		SearchActivity s = follow(list);
		ListView conditions = s.findViewById(R.id.listFilter);
		AppTestSupport.waitFor(() -> conditions.getAdapter().getCount() > 0);
		s.findViewById(R.id.search_btnSearch).performClick();
		// The search starts a second NewHouseActivity, and the area filter must still narrow that
		// list.
		NewHouseActivity a = follow(s);
		AppTestSupport.waitFor(() -> a.findViewById(R.id.data_layout).isShown());
		ListView lv = a.findViewById(R.id.listView1);
		filter(a, R.id.dict_area, 2, 1);
		AppTestSupport.waitFor(() -> !rows(lv).isEmpty());
		assertEquals("[星光花园]", rows(lv).toString());
		screen(a, "朝阳/望京");
	}

	@Test
	public void mapShowsMarkersWhosePopupOpensTheDetail() throws Exception {
		NewHouseActivity a = list("sh", "静安雅苑");
		a.findViewById(R.id.title_btn_right2).performClick();
		// The map view is added to the layout after the switch, so findViewById is polled until it
		// exists.
		AppTestSupport.waitFor(() -> a.findViewById(R.id.bmapsView) != null);
		MapView map = a.findViewById(R.id.bmapsView);
		// Markers live in the overlays, and the map must be laid out before the projection can
		// give pixel positions.
		AppTestSupport.waitFor(() -> !map.getOverlays().isEmpty() && map.getWidth() > 0);
		Point p = map.getProjection().toPixels(new GeoPoint(31235000, 121480000), null);
		long t = SystemClock.uptimeMillis();
		// A down and an up with the same time and place, 5 pixels above the projected point, make
		// a tap on the marker; its popup then opens the detail.
		map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y - 5, 0));
		map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, p.x, p.y - 5, 0));
		PopupWindow pop = shadowOf(a.getApplication()).getLatestPopupWindow();
		assertTrue(pop.isShowing());
		assertEquals("静安雅苑|65000元/㎡|", all(pop.getContentView()));
		pop.getContentView().performClick();
		NewHouseBuildingInfoActivity d = follow(a);
		screen(d, "东昌路8号");
	}

	@Test
	public void detailShowsTheBuildingIsCollectedIntoThePersonalCenterAndShared() throws Exception {
		NewHouseBuildingInfoActivity d = detail(list("bj", "星光花园"), "星光花园");
		String s = screen(d, "星光置业");
		// Each piece comes from a different section of the detail reply: price, opening date,
		// offers, agent, phone, news, house types, comments and tour.
		for (String part : new String[] { "52000元/㎡", "2015年6月", "交2万抵5万", "全款9.5折", "王晓", "4008101101-801",
				"星光花园二期加推两居", "二居", "三居", "两室两厅一卫", "价格偏高", "周六望京-CBD精品看房团", "人报名" }) {
			assertTrue(part + " in " + s, s.contains(part));
		}
		d.findViewById(R.id.line_lookhouse).performClick();
		Intent tour = shadowOf(d).getNextStartedActivity();
		assertEquals(ImmediatelySignUpActivity.class.getName(), tour.getComponent().getClassName());

		// After collecting, a new home screen reaches the favourites through the personal-center
		// menu, found by row name.
		d.findViewById(R.id.title_btn_right1).performClick();
		assertEquals("已加入收藏", ShadowToast.getTextOfLatestToast());
		MainActivity main = home("bj");
		main.findViewById(R.id.main_act_my_persenal_center_btn).performClick();
		ListView menu = main.findViewById(R.id.main_personal_center_listview);
		for (int i = 0; i < menu.getAdapter().getCount(); i++) {
			View row = menu.getAdapter().getView(i, null, menu);
			if ("我的收藏".equals(((TextView) row.findViewById(R.id.personal_center_item_name)).getText().toString())) {
				menu.performItemClick(row, i, i);
			}
		}
		CollectionRecord c = follow(main);
		ViewGroup pages = c.findViewById(R.id.collection_record_viewpager);
		ListView collected = null;
		// The favourites pager holds one page per kind, and the new-house page is found by type.
		// If none matched, collected would stay null and the click below would throw.
		for (int i = 0; i < pages.getChildCount(); i++) {
			if (pages.getChildAt(i) instanceof CollectionRecordNewHouseView) {
				collected = pages.getChildAt(i).findViewById(R.id.collection_record_item_listview);
			}
		}
		s = screen(c, "星光花园");
		assertTrue(s, s.contains("朝阳区望京西路18号") && s.contains("交2万抵5万,全款9.5折"));
		// The first collected row must open the detail for the same building id.
		collected.performItemClick(collected.getChildAt(0), 0, 0);
		assertEquals("101", shadowOf(c).getNextStartedActivity().getStringExtra("hid"));

		// The share dialog opens on the detail activity still alive from above. SMS sharing must
		// put the name, the offer and the city/id path in the body.
		d.findViewById(R.id.title_btn_right2).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.share_sms).performClick();
		Intent sms = shadowOf(d).getNextStartedActivity();
		assertEquals("smsto:", sms.getDataString());
		s = sms.getStringExtra("sms_body");
		assertTrue(s, s.contains("星光花园") && s.contains("交2万抵5万") && s.contains("/bj/101"));
	}

	@Test
	public void galleryOpensOnTheTappedPhotoAndAllPhotosPageByPage() throws Exception {
		NewHouseBuildingInfoActivity d = detail(list("sh", "静安雅苑"), "静安雅苑");
		Gallery banner = d.findViewById(R.id.banner_gallery);
		banner.performItemClick(banner.getAdapter().getView(1, null, banner), 1, 1);
		GalleryActivity g = follow(d);
		assertTrue(screen(g, "1/27").contains("样板间"));
		g.findViewById(R.id.title_btn_right1).performClick();
		ImageThumbActivity thumbs = follow(g);
		AbsListView grid = thumbs.findViewById(R.id.gridView1);
		AppTestSupport.waitFor(() -> grid.getAdapter().getCount() == 27);
		// The thumbnail grid pages like the list: scrolling to the end adds the 28th photo.
		scrollToEnd(grid);
		AppTestSupport.waitFor(() -> grid.getAdapter().getCount() == 28);
	}

	@Test
	public void houseTypesLocationNearbySamePriceAndNews() throws Exception {
		NewHouseBuildingInfoActivity d = detail(list("bj", "星光花园"), "星光花园");
		screen(d, "三居");
		((LinearLayout) d.findViewById(R.id.house_type_layout)).getChildAt(1).performClick();
		assertTrue(screen(follow(d), "1/1").contains("三室两厅两卫"));

		d.findViewById(R.id.building_location).performClick();
		Intent map = shadowOf(d).getNextStartedActivity();
		assertEquals(RentHouseLookRoutAct.class.getName(), map.getComponent().getClassName());
		// The route screen gets the building's x coordinate and address as extras; x is compared
		// with a 1e-9 tolerance.
		assertEquals(116.476, map.getDoubleExtra("x", 0), 1e-9);
		assertEquals("朝阳区望京西路18号", map.getStringExtra("address"));

		d.findViewById(R.id.nearby_house).performClick();
		assertTrue(screen(follow(d), "国贸公馆").contains("周边楼盘"));
		d.findViewById(R.id.same_price_house).performClick();
		// With no buildings at the same price, the screen must show its empty-data text.
		screen(follow(d), "暂无数据");

		LinearLayout news = d.findViewById(R.id.news_parent);
		// The last child of the news layout is opened. The news screen titles itself with the
		// building name, hides both title buttons and loads the article in its WebView.
		news.getChildAt(news.getChildCount() - 1).performClick();
		NewHouseNewsActivity n = follow(d);
		assertEquals("星光花园", ((TextView) n.findViewById(R.id.title_textview)).getText().toString());
		assertFalse(n.findViewById(R.id.title_btn_right1).isShown() || n.findViewById(R.id.title_btn_right2).isShown());
		assertEquals("http://m.estate.example/news/n101.html", shadowOf((WebView) n.findViewById(R.id.wv_content)).getLastLoadedUrl());
	}

	@Test
	public void commentsReadMorePagedAndWriteOneButNotAnEmptyOne() throws Exception {
		NewHouseBuildingInfoActivity d = detail(list("sh", "静安雅苑"), "静安雅苑");
		d.findViewById(R.id.house_comment).performClick();
		BuildingCommentInfoActivity info = follow(d);
		// The first page reaches down to the ninth comment, while the score line counts all
		// eleven.
		assertTrue(screen(info, "第11条点评").contains("第9条点评"));
		assertEquals("网友评分(11)：8.0", ((TextView) info.findViewById(R.id.bbs_score)).getText().toString());
		LinearLayout comments = info.findViewById(R.id.comment_layout);
		// The last child of the comment layout is the read-more entry.
		comments.getChildAt(comments.getChildCount() - 1).performClick();
		MoreCommentsActivity more = follow(info);
		ListView lv = (ListView) ((ViewGroup) more.findViewById(R.id.view_contenner)).getChildAt(0);
		// Ten comments plus one extra adapter item.
		AppTestSupport.waitFor(() -> lv.getAdapter().getCount() == 10 + 1);
		scrollToEnd(lv);
		AbsListView.OnScrollListener scroll = shadowOf(lv).getOnScrollListener();
		// Two idle notifications arrive while the page loads. The sleep and idle afterwards let a
		// second request finish, if one was sent, before the count is checked again.
		scroll.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		// Stopping there again while the page loads adds it once.
		scroll.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		AppTestSupport.waitFor(() -> lv.getAdapter().getCount() == 11 + 1);
		Thread.sleep(1000);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(11 + 1, lv.getAdapter().getCount());
		// The eleventh comment, at index 10, is the last one on the server.
		assertEquals("第1条点评", ((BBSComment) lv.getAdapter().getItem(10)).content);

		info.findViewById(R.id.title_btn_right1).performClick();
		BuildingCommentActivity write = follow(info);
		ViewGroup form = (ViewGroup) write.findViewById(R.id.traffic).getParent();
		String labels = "";
		for (int id : new int[] { R.id.traffic, R.id.environment, R.id.plan, R.id.setting, R.id.developer }) {
			// Each rating bar's label is the sibling just before it in the same parent.
			labels += ((TextView) form.getChildAt(form.indexOfChild(write.findViewById(id)) - 1)).getText() + " ";
		}
		assertEquals("交通 环境 规划 配套 开发商 ", labels);
		write.findViewById(R.id.title_btn_right1).performClick();
		// An empty form is refused with a toast; one rating plus a title and content are enough to
		// submit.
		assertEquals("请先评分或填写评论内容", ShadowToast.getTextOfLatestToast());
		((RatingBar) write.findViewById(R.id.traffic)).setRating(4);
		((EditText) write.findViewById(R.id.title)).setText("采光很好");
		((EditText) write.findViewById(R.id.content)).setText("南北通透");
		write.findViewById(R.id.title_btn_right1).performClick();
		// The activity finishes only after the server answers. Reopening comments from the detail
		// must then show the new text.
		AppTestSupport.waitFor(() -> write.isFinishing());
		assertEquals("评论提交成功！", ShadowToast.getTextOfLatestToast());
		d.findViewById(R.id.house_comment).performClick();
		screen(follow(d), "南北通透");
	}

	@Test
	public void collectAnOfferWithTheSmsCodeStepStoresTheCoupon() throws Exception {
		NewHouseBuildingInfoActivity d = detail(list("bj", "星光花园"), "星光花园");
		screen(d, "交2万抵5万");
		d.findViewById(R.id.new_house_get_preferential_image).performClick();
		UsePreferentialActivity u = follow(d);
		// The offer form is a dialog over UsePreferentialActivity, and it names the building.
		Dialog form = ShadowDialog.getLatestDialog();
		assertTrue(all(form.getWindow().getDecorView()).contains("星光花园"));
		((EditText) form.findViewById(R.id.use_youhui_name)).setText("王先生");
		((EditText) form.findViewById(R.id.use_youhui_id)).setText("110101199001011234");
		((EditText) form.findViewById(R.id.use_youhui_num)).setText("13912348888");
		form.findViewById(R.id.use_yh_ok).performClick();
		// The code dialog appears only after the server answers the form, so the wait is for a
		// dialog holding the code field.
		AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.preferential_yz_code) != null);
		Dialog sms = ShadowDialog.getLatestDialog();
		// The code dialog must be showing over a UsePreferentialActivity that has not finished.
		assertTrue(sms.isShowing() && !u.isFinishing());
		((EditText) sms.findViewById(R.id.preferential_yz_code)).setText("0000");
		sms.findViewById(R.id.send_yz_btn).performClick();
		// A wrong code keeps the dialog open with an error text; the second code leads on to the
		// coupon screen.
		AppTestSupport.waitFor(() -> all(sms.getWindow().getDecorView()).contains("验证码错误，请重新输入"));
		((EditText) sms.findViewById(R.id.preferential_yz_code)).setText("8888");
		sms.findViewById(R.id.send_yz_btn).performClick();
		AppTestSupport.waitFor(() -> shadowOf(u).peekNextStartedActivity() != null);
		HousePreferntialDetailAct coupon = follow(u);
		String s = screen(coupon, "YH");
		assertTrue(s, s.contains("交2万抵5万") && s.contains("星光花园"));
		// Besides the coupon screen, the coupon must be stored locally under id 301.
		assertNotNull(new HouseTehuiDao(u).findById("301"));
	}
}
