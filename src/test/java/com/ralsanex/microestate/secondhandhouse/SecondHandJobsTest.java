/*
 * Covers the second-hand-house flows and supplies helpers that other test classes import. home
 * picks a city by answering the city picker's result, and fromHome taps a home tile. follow builds
 * whatever activity the last started intent names, so steps chain from screen to screen. choose
 * drives a filter popup's wheels, rows counts list items without headers, and all flattens a
 * view's texts with a bar after each. The tests cover paging, filtering, the map, search starting
 * again at page one, a city without listings, another city's filters, community details with
 * agents and house lists, and favouring a house.
 */
package com.ralsanex.microestate.secondhandhouse;

import static com.ralsanex.microestate.AppTestSupport.texts;
import static com.ralsanex.microestate.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.ralsanex.common.view.WheelView;
import com.ralsanex.microestate.AppTestSupport;
import com.ralsanex.microestate.MainActivity;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.main.Home;
import com.ralsanex.microestate.bean.CityBean;
import com.ralsanex.microestate.personalcenter.view.CollectionSecondHouseView;
import com.ralsanex.microestate.secondhandhouse.bean.Community;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SecondHandJobsTest {
	/** The home screen with a city from the server's list chosen as SwitchCityAct returns it. */
	static MainActivity home(String cityEn, String esf) throws Exception {
		// Each call starts the server, so a test can begin with home alone.
		AppTestSupport.startServer();
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		a.findViewById(R.id.main_location_city_btn).performClick();
		// The city button's intent is answered with result code 100 and a CityBean, as the city
		// picker would return it.
		Intent pick = shadowOf(a).getNextStartedActivity();
		CityBean c = new CityBean();
		c.setCity_en(cityEn);
		// Any code other than bj gets the sh name and coordinates.
		c.setCity_cn("bj".equals(cityEn) ? "北京" : "上海");
		c.setEsf(esf);
		c.setX("bj".equals(cityEn) ? "116.404" : "121.473");
		c.setY("bj".equals(cityEn) ? "39.915" : "31.230");
		shadowOf(a).receiveResult(pick, 100, new Intent().putExtra(MainActivity.CITY_LIST_KEY, c));
		return a;
	}

	/** Taps the home tile labelled tile and follows the intent it sends. */
	public static Activity fromHome(String cityEn, String esf, String tile) throws Exception {
		MainActivity a = home(cityEn, esf);
		View root = a.getWindow().getDecorView();
		// Tiles are found by a tag equal to their label, once they have been built.
		waitFor(() -> root.findViewWithTag(tile) != null);
		root.findViewWithTag(tile).performClick();
		return follow(a);
	}

	public static Activity follow(Activity from) throws Exception {
		Intent i = shadowOf(from).getNextStartedActivity();
		@SuppressWarnings("unchecked")
		Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(i.getComponent().getClassName());
		return Robolectric.buildActivity(c, i).setup().get();
	}

	/** Taps button until its filter popup shows (taps before the filters load do nothing), turns its wheels to rows, confirms. */
	static void choose(View button, int... rows) throws Exception {
		// The click sits inside the polled condition, so every poll taps again until a showing
		// popup is found.
		waitFor(() -> {
			button.performClick();
			PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			return shown != null && shown.isShowing();
		});
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((WheelView) popup.findViewById(R.id.level_1)).setCurrentItem(rows[0]);
		// A second wheel row is set only for two-level filters, such as district then area.
		if (rows.length > 1) {
			((WheelView) popup.findViewById(R.id.level_2)).setCurrentItem(rows[1]);
		}
		popup.findViewById(R.id.confim).performClick();
	}

	static int rows(ListView lv) {
		// The wrapped adapter's count leaves out the header and footer views the list wraps around
		// it.
		return ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter().getCount();
	}

	@Test
	public void communitiesListPagedFilteredAndOnTheMap() throws Exception {
		Activity a = fromHome("bj", "Y", "二手房");
		ListView lv = (ListView) a.findViewById(R.id.listfragment_secondhandhouse_listview);
		// The first page holds 10 rows; selecting the last one loads the next page, which adds 1
		// for 11 in all.
		waitFor(() -> rows(lv) == 10);
		lv.setSelection(9);
		waitFor(() -> rows(lv) == 11);
		// Price row 2 narrows the list to one community.
		choose(a.findViewById(R.id.listfragment_secondhandhouse_list_price), 2);
		waitFor(() -> rows(lv) == 1);
		assertTrue(all(lv.getChildAt(0)), all(lv.getChildAt(0)).startsWith("望京花园|朝阳|均价48000|"));
		// District row 3 with area row 2 sets the button text and leaves no community.
		choose(a.findViewById(R.id.listfragment_secondhandhouse_list_distract), 3, 2);
		waitFor(() -> "海淀五道口".equals(((TextView) a.findViewById(R.id.listfragment_secondhandhouse_list_distract)).getText().toString()));
		waitFor(() -> rows(lv) == 0);

		// This switches to the map view, whose tip counts the communities found: 8 before the type
		// filter, 3 after it.
		a.findViewById(R.id.title_btn_right2).performClick();
		TextView tip = (TextView) a.findViewById(R.id.mapfragment_secondhandhouse_textview);
		waitFor(() -> "共找到8个小区".equals(tip.getText().toString()));
		choose(a.findViewById(R.id.mapfragment_secondhandhouse_mapview_spinnertype), 2);
		waitFor(() -> "共找到3个小区".equals(tip.getText().toString()));
		MapView map = (MapView) a.findViewById(R.id.mapfragment_secondhandhouse_mapview);
		// The point is in microdegrees (39.912, 116.411); a touch 5 pixels above its pixel
		// position should hit that community's marker.
		Point p = map.getProjection().toPixels(new GeoPoint(39912000, 116411000), null);
		map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, p.x, p.y - 5, 0));
		map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, p.x, p.y - 5, 0));
		View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		assertEquals("东单公寓|均价96000|", all(pop));
		pop.performClick();
		// Tapping the popup opens the detail of community 504.
		assertEquals(504, ((Community) shadowOf(a).getNextStartedActivity().getSerializableExtra("community")).id);
	}

	/** A search opened from a list paged on starts the new results at their first page. */
	@Test
	public void searchFromAPagedListStartsAtPageOne() throws Exception {
		MainActivity home = home("bj", "Y");
		View root = home.getWindow().getDecorView();
		waitFor(() -> root.findViewWithTag("二手房") != null);
		root.findViewWithTag("二手房").performClick();
		ActivityController<SecondHandHouseActivity> list = Robolectric
				.buildActivity(SecondHandHouseActivity.class, shadowOf(home).getNextStartedActivity()).setup();
		ListView lv = (ListView) list.get().findViewById(R.id.listfragment_secondhandhouse_listview);
		waitFor(() -> rows(lv) == 10);
		// The first row of page one, compared again after the search.
		int first = ((Community) lv.getItemAtPosition(0)).id;
		lv.setSelection(9);
		waitFor(() -> rows(lv) == 11);

		list.get().findViewById(R.id.title_btn_right1).performClick();
		Activity search = follow(list.get());
		ListView filters = (ListView) search.findViewById(R.id.listFilter);
		// The search screen's filter list must load before the search button is pressed.
		waitFor(() -> filters.getAdapter().getCount() > 0);
		search.findViewById(R.id.search_btnSearch).performClick();
		// SecondHandHouseActivity is singleTask: the search reaches the open list.
		list.newIntent(shadowOf(search).getNextStartedActivity());
		waitFor(() -> rows(lv) >= 10);
		// The first row must again be page one's first community.
		assertEquals(first, ((Community) lv.getItemAtPosition(0)).id);
	}

	/** The texts of every TextView under v, shown or scrolled away. */
	public static String all(View v) {
		if (v instanceof TextView) {
			// A TextView ends the recursion; its text gets a bar after it, so texts a and b give
			// a|b|.
			return ((TextView) v).getText() + "|";
		}
		StringBuilder b = new StringBuilder();
		// The loop condition also checks for a ViewGroup, so a plain View adds an empty string.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			b.append(all(((ViewGroup) v).getChildAt(i)));
		}
		return b.toString();
	}

	@Test
	public void refusedInACityWithoutSecondHandHouses() throws Exception {
		home("sh", "N");
		// A price extra like the one the tax result sends; the screen must still refuse in a city
		// whose esf is N.
		Intent fromTaxResult = new Intent(RuntimeEnvironment.getApplication(), SecondHandHouseActivity.class).putExtra("price", "30000");
		Activity a = Robolectric.buildActivity(SecondHandHouseActivity.class, fromTaxResult).setup().get();
		assertTrue(a.isFinishing());
		assertEquals("抱歉，当前城市没有二手房数据。", ShadowToast.getTextOfLatestToast());
		// No view flipper in the content means the list layout was never inflated.
		assertNull("no list is built or loaded", a.findViewById(R.id.secondhandhouse_viewflipper));
	}

	/** Opened for another city than the app's (as from the loan calculator), the filters are that city's. */
	@Test
	public void filtersAreThoseOfTheCityShown() throws Exception {
		home("sh", "Y");
		// The app's city is sh but the intent carries bj, so district row 2 must read as a bj
		// district.
		Intent other = new Intent(RuntimeEnvironment.getApplication(), SecondHandHouseActivity.class).putExtra("city", Home.city("bj"));
		Activity a = Robolectric.buildActivity(SecondHandHouseActivity.class, other).setup().get();
		TextView district = (TextView) a.findViewById(R.id.listfragment_secondhandhouse_list_distract);
		choose(district, 2);
		waitFor(() -> district.getText().toString().startsWith("朝阳"));
	}

	/** The detail of the first community of the list, loaded. */
	static Activity firstCommunity() throws Exception {
		Activity list = fromHome("bj", "Y", "二手房");
		ListView lv = (ListView) list.findViewById(R.id.listfragment_secondhandhouse_listview);
		waitFor(() -> rows(lv) > 0);
		lv.performItemClick(null, 0, 0);
		Activity detail = follow(list);
		// The agent list appearing marks the detail as loaded.
		waitFor(() -> detail.findViewById(R.id.secondhouse_community_agentlist) != null);
		return detail;
	}

	@Test
	public void communityDetailCallsAgentsAndListsHouses() throws Exception {
		Activity detail = firstCommunity();
		String shown = all(detail.findViewById(R.id.view_contenner));
		ViewGroup agents = (ViewGroup) detail.findViewById(R.id.secondhouse_community_agentlist);
		// The shown text is the assertion message, so a failure prints what was on screen.
		assertTrue(shown, shown.contains("望京花园|") && shown.contains("市场均价：48000") && shown.contains("[链家地产]刘洋")
				&& all(detail.findViewById(R.id.secondhouse_community_gold_agentlist)).contains("4006101010-601"));
		agents.getChildAt(0).findViewById(R.id.agent_successphone).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.imConfirm).performClick();
		// The agent's number and extension become a tel URI with a comma between them.
		assertEquals("tel:4006101010,601", shadowOf(detail).getNextStartedActivity().getDataString());
		detail.findViewById(R.id.btn_phone).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.imConfirm).performClick();
		assertEquals("tel:4006101010,501", shadowOf(detail).getNextStartedActivity().getDataString());
		detail.findViewById(R.id.secondhouse_community_mapviewtitle).performClick();
		// The map title opens an address screen titled with the second-hand address label.
		assertTrue(all(follow(detail).getWindow().getDecorView()).contains("二手房-地址|"));
		agents.getChildAt(0).performClick();
		Activity agentHouses = follow(detail);
		ListView houses = (ListView) agentHouses.findViewById(R.id.houses_list_listview);
		waitFor(() -> rows(houses) == 3);
		// Price row 3 leaves 2 of the agent's 3 houses and sets the button to that row's label.
		choose(agentHouses.findViewById(R.id.house_list_price), 3);
		waitFor(() -> rows(houses) == 2);
		assertEquals("600万以上", ((TextView) agentHouses.findViewById(R.id.house_list_price)).getText().toString());
		detail.findViewById(R.id.secondhouse_community_housenumbutton).performClick();
		Activity unitHouses = follow(detail);
		ListView unitList = (ListView) unitHouses.findViewById(R.id.houses_list_listview);
		waitFor(() -> rows(unitList) == 2);
		// Room-style row 3 leaves 1 of the 2 houses.
		choose(unitHouses.findViewById(R.id.house_list_roomstyle), 3);
		waitFor(() -> rows(unitList) == 1);
		assertTrue(all(unitList.getChildAt(0)), all(unitList.getChildAt(0)).contains("望京花园大三居"));
	}

	@Test
	public void houseDetailFavouredShowsInCollection() throws Exception {
		Activity detail = firstCommunity();
		((ViewGroup) detail.findViewById(R.id.secondhouse_community_housenumcontenner)).getChildAt(0).performClick();
		// The first child of the community's house block opens that house's detail.
		Activity house = follow(detail);
		waitFor(() -> all(house.getWindow().getDecorView()).contains("满五唯一"));
		house.findViewById(R.id.housedetail_info_item_des).performClick();
		String desc = all(follow(house).getWindow().getDecorView());
		// The description item opens a screen whose texts end with the full description.
		assertTrue(desc, desc.contains("房源描述|") && desc.endsWith("|满五唯一，随时看房。|"));
		house.findViewById(R.id.title_btn_right1).performClick();
		assertEquals("已加入收藏", ShadowToast.getTextOfLatestToast());

		// A new home screen is built, so the favourite has to be found outside the house screen.
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		home.findViewById(R.id.main_act_my_persenal_center_btn).performClick();
		ListView menu = (ListView) home.findViewById(R.id.main_personal_center_listview);
		// The collection row is found by its text rather than by a fixed position; the click
		// passes the index as both position and id.
		for (int i = 0; i < menu.getAdapter().getCount(); i++) {
			if (all(menu.getAdapter().getView(i, null, menu)).contains("我的收藏")) {
				menu.performItemClick(null, i, i);
			}
		}
		Activity collected = follow(home);
		collected.findViewById(R.id.collection_record_second).performClick();
		ViewGroup pager = (ViewGroup) collected.findViewById(R.id.collection_record_viewpager);
		ListView saved = null;
		// The pager's children are searched for the second-hand collection page, whose list is
		// taken.
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (pager.getChildAt(i) instanceof CollectionSecondHouseView) {
				saved = (ListView) pager.getChildAt(i).findViewById(R.id.collection_record_item_listview);
			}
		}
		// Copied to an effectively final local so the lambda below can use it.
		ListView rows = saved;
		waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
		assertTrue(all(rows.getAdapter().getView(0, null, rows)).startsWith("望京花园南北通透两居|"));
		rows.performItemClick(null, 0, 0);
		Intent again = shadowOf(collected).getNextStartedActivity();
		// The reopened house detail is marked as coming from the collection.
		assertEquals("fromcollection", again.getStringExtra("type"));
	}
}
