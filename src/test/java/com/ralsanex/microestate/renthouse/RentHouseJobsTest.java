/*
 * Drives the rental screens end to end under Robolectric, against the test server that
 * AppTestSupport starts. Each test reaches its screen the way a user would: home() picks Beijing,
 * a tile or button is clicked, and follow() builds whatever activity the last click asked for. The
 * list is checked through its filter popups and paging, the map through synthetic taps and drags,
 * and the detail screen through its favourite, call, SMS, picture and address actions. The static
 * helpers (home, follow, titles, choose) are shared with SearchJobsTest, so their behaviour is
 * part of that class's contract too.
 */
package com.ralsanex.microestate.renthouse;

import static com.ralsanex.microestate.AppTestSupport.texts;
import static com.ralsanex.microestate.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Overlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.ralsanex.common.view.WheelView;
import com.ralsanex.microestate.AppTestSupport;
import com.ralsanex.microestate.MainActivity;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.bean.CityBean;
import com.ralsanex.microestate.bean.RentHouseZWSearchBean;
import com.ralsanex.microestate.daobean.RentHouseDao;
import com.ralsanex.microestate.search.SearchActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Rentals from the home screen: list with filters, order and paging; the map; a rental's detail. */
@RunWith(RobolectricTestRunner.class)
public class RentHouseJobsTest {
	@BeforeClass
	public static void server() {
		// Starts the server once for the class; listLoadsAgainAfterAFailedLoad stops it and must
		// restart it before returning, or every later test would lose its data.
		AppTestSupport.startServer();
	}

	/** The last typed keyword is a static; a fresh process starts without one. */
	@Before
	public void freshKeyword() {
		// Without this reset a keyword left by an earlier test in the same JVM would silently
		// narrow every later search.
		SearchActivity.keyWord = null;
	}

	/** The home screen with Beijing chosen, as SwitchCityAct returns it to MainActivity. */
	public static MainActivity home() {
		// setup() runs create, start and resume, so the city button is live; its click only
		// records a started intent, which stands in for the city picker and is answered directly.
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		a.findViewById(R.id.main_location_city_btn).performClick();
		Intent pick = shadowOf(a).getNextStartedActivity();
		CityBean bj = new CityBean();
		bj.setCity_en("bj");
		bj.setCity_cn("北京");
		bj.setEsf("Y");
		bj.setLjd("Y");
		bj.setX("116.404");
		bj.setY("39.915");
		// receiveResult feeds MainActivity.onActivityResult the way the picker would, so the home
		// tiles that follow are those of a city with Y for esf and ljd.
		shadowOf(a).receiveResult(pick, 100, new Intent().putExtra(MainActivity.CITY_LIST_KEY, bj));
		return a;
	}

	/** Starts the activity that from asked for last. */
	public static Activity follow(Activity from) throws Exception {
		// Consumes the next started intent of from; calling it twice for one click throws, because
		// the second poll returns null.
		return controller(shadowOf(from).getNextStartedActivity()).get();
	}

	@SuppressWarnings("unchecked")
	static ActivityController<? extends Activity> controller(Intent i) throws Exception {
		// The activity class is taken from the intent's explicit component, so implicit intents
		// cannot be followed; the unchecked cast assumes the named class really is an Activity.
		return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(i.getComponent().getClassName()), i).setup();
	}

	/** Turns the open filter popup's wheels to parent (and child, when not negative) and confirms. */
	public static void choose(int parent, int child) {
		// Reads the latest popup the application shadow has seen, so the caller must have just
		// clicked the filter button that opens it.
		View c = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((WheelView) c.findViewById(R.id.level_1)).setCurrentItem(parent);
		// A negative child leaves the second wheel untouched, for one-level filters such as order,
		// source and price.
		if (child >= 0) {
			((WheelView) c.findViewById(R.id.level_2)).setCurrentItem(child);
		}
		c.findViewById(R.id.confim).performClick();
	}

	/**
	 * Collects the titles of the adapter's RentHouseZWSearchBean items; anything else the adapter
	 * returns is skipped, so only real rentals count.
	 */
	public static List<String> titles(ListView lv) {
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			Object o = lv.getAdapter().getItem(i);
			if (o instanceof RentHouseZWSearchBean) {
				out.add(((RentHouseZWSearchBean) o).getTitle());
			}
		}
		return out;
	}

	/**
	 * Opens the rental list from the home tile tagged 租房 and returns once the first page is in,
	 * which the tests take to be 10 rows.
	 */
	static Activity rentals() throws Exception {
		MainActivity home = home();
		View root = home.getWindow().getDecorView();
		waitFor(() -> root.findViewWithTag("租房") != null);
		root.findViewWithTag("租房").performClick();
		Activity list = follow(home);
		ListView lv = (ListView) list.findViewById(R.id.rent_house_main_listview);
		// Loading runs off the main thread, so the adapter may still be null when the activity is
		// returned.
		waitFor(() -> lv.getAdapter() != null && titles(lv).size() == 10);
		return list;
	}

	@Test
	public void listWithFiltersOrderAndPaging() throws Exception {
		Activity list = rentals();
		ListView lv = (ListView) list.findViewById(R.id.rent_house_main_listview);
		// The server reports 11 matches, one more than the first page holds.
		assertEquals("共搜到11个房源", ((TextView) list.findViewById(R.id.rent_house_main_count)).getText().toString());
		// Scrolling to the last row asks for the next page; it brings the 11th row, and once all
		// rows are in the list keeps no footer.
		lv.setSelection(lv.getCount() - 1);
		waitFor(() -> titles(lv).size() == 11);
		assertEquals(0, lv.getFooterViewsCount());

		list.findViewById(R.id.rent_house_list_order).performClick();
		choose(2, -1); // 租金从高到低
		// Reordering reloads the list, so the test waits for a full list with the highest rent
		// first rather than for a count alone.
		waitFor(() -> titles(lv).size() == 11 && titles(lv).get(0).equals("灯市口三居整租"));
		assertEquals("租金从高到低", ((TextView) list.findViewById(R.id.rent_house_list_order)).getText().toString());

		list.findViewById(R.id.rent_house_list_area).performClick();
		// Parent 2 and child 1 of the area wheels are expected to show as 朝阳 望京 on the button; the
		// order chosen before stays in force.
		choose(2, 1); // 朝阳 望京
		waitFor(() -> titles(lv).size() == 2);
		assertEquals("[望京花园精装两居整租, 望京花园次卧合租]", titles(lv).toString());
		assertEquals("朝阳 望京", ((TextView) list.findViewById(R.id.rent_house_list_area)).getText().toString());

		list.findViewById(R.id.rent_house_list_source).performClick();
		choose(1, -1); // 个人
		// Each further filter narrows the previous result: the source filter keeps one of the two
		// 望京 rentals, and the price band then leaves none.
		waitFor(() -> titles(lv).size() == 1);
		assertEquals("望京花园次卧合租", titles(lv).get(0));
		list.findViewById(R.id.rent_house_list_price).performClick();
		choose(2, -1); // 4000-7000元
		waitFor(() -> titles(lv).isEmpty());
		// The count text is looked for anywhere in the window, since an empty result may be shown
		// outside rent_house_main_count.
		assertTrue(texts(list.getWindow().getDecorView()).contains("共搜到0个房源"));
	}

	/** A load that fails (the network is gone) leaves the list able to load again. */
	@Test
	public void listLoadsAgainAfterAFailedLoad() throws Exception {
		Activity list = rentals();
		ListView lv = (ListView) list.findViewById(R.id.rent_house_main_listview);
		// With the network gone the area choice cannot load, and the failure shows only as a
		// toast.
		AppTestSupport.noNetwork();
		try {
			list.findViewById(R.id.rent_house_list_area).performClick();
			choose(2, 1); // 朝阳 望京
			waitFor(() -> "网络不给力，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			// The finally block brings the server back even when the toast never comes, so later
			// tests still have data.
			AppTestSupport.startServer();
		}
		// Repeating the same choice must load again, which shows that the failed load did not
		// leave the list stuck.
		list.findViewById(R.id.rent_house_list_area).performClick();
		choose(2, 1);
		waitFor(() -> titles(lv).size() == 2);
		assertEquals("[望京花园精装两居整租, 望京花园次卧合租]", titles(lv).toString());
	}

	/** The rental search (title button of the list) with condition rows set, each as {row, parent, child}; its result list. */
	static Activity searched(int[]... rows) throws Exception {
		// Each int[] is {row of the condition list, parent wheel, child wheel}; the condition list
		// must have all its 7 rows before any is clicked.
		Activity list = rentals();
		list.findViewById(R.id.title_btn_right1).performClick();
		Activity search = follow(list);
		ListView filters = (ListView) search.findViewById(R.id.listFilter);
		waitFor(() -> filters.getAdapter().getCount() == 7);
		for (int[] row : rows) {
			// getView builds the clicked row fresh, and position and id are both the row index.
			filters.performItemClick(filters.getAdapter().getView(row[0], null, filters), row[0], row[0]);
			choose(row[1], row[2]);
		}
		// The search result opens as a new rental list, which follow() builds from the intent the
		// search button sent.
		search.findViewById(R.id.search_btnSearch).performClick();
		return follow(search);
	}

	@Test
	public void mapTakesTheSearchFiltersAndOpensOneBuilding() throws Exception {
		// Row 6 with parent 2 and row 1 with parent 2 pick the property type and rent band named
		// beside them, which together leave one rental.
		Activity list = searched(new int[] { 6, 2, -1 }, new int[] { 1, 2, -1 }); // 物业类型 公寓, 租金 4000-7000元
		ListView lv = (ListView) list.findViewById(R.id.rent_house_main_listview);
		waitFor(() -> lv.getAdapter() != null && titles(lv).size() == 1);

		list.findViewById(R.id.title_btn_right2).performClick();
		Activity l = list;
		// The map is loaded with the same filters, so it shows a single building marker.
		waitFor(() -> markers(l) != null && markers(l).size() == 1);
		MapView map = (MapView) list.findViewById(R.id.rent_house_mapview1);
		// The building's coordinates are turned into screen pixels and tapped 5 pixels above that
		// point.
		android.graphics.Point p = map.getProjection().toPixels(new GeoPoint(39915000, 116402000), null); // 东华门公寓
		tap(map, p.x, p.y - 5);
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(pop.isShowing());
		String unit = ((TextView) pop.getContentView().findViewById(R.id.rent_house_map_unit_name)).getText().toString();
		assertEquals("1套租房", ((TextView) pop.getContentView().findViewById(R.id.rent_house_map_count)).getText().toString());
		// Clicking the popup narrows the list to that building and brings the list back into view;
		// the one row left must carry the unit name the popup showed.
		pop.getContentView().performClick();
		waitFor(() -> titles(lv).size() == 1);
		assertEquals(unit, ((RentHouseZWSearchBean) lv.getAdapter().getItem(0)).getUnit());
		assertTrue(lv.isShown());
	}

	/** Drags that are each short but add up to a long way load the buildings of the area reached. */
	@Test
	public void mapLoadsTheAreaShortDragsReach() throws Exception {
		// This test opens the plain list, not a searched one, so the map starts with every
		// building near the city centre.
		Activity list = rentals();
		list.findViewById(R.id.title_btn_right2).performClick();
		waitFor(() -> markers(list) != null && markers(list).size() > 0);
		MapView map = (MapView) list.findViewById(R.id.rent_house_mapview1);
		GeoPoint from = map.getMapCenter();
		GeoPoint wangjing = new GeoPoint(39992000, 116470000); // 望京花园, about 10 km away
		// Each pass drags the point i/6 of the way from the starting centre to the target onto the
		// centre. The projection is read again every time, so the offsets add up; with the centre
		// at latitude 39915000, i = 1 gives 39915000 + 77000 * 1 / 6 = 39927833. Multiplying
		// before dividing keeps the integer steps even.
		for (int i = 1; i <= 6; i++) { // each drag about 1.7 km
			android.graphics.Point p = map.getProjection().toPixels(new GeoPoint(
					from.getLatitudeE6() + (wangjing.getLatitudeE6() - from.getLatitudeE6()) * i / 6,
					from.getLongitudeE6() + (wangjing.getLongitudeE6() - from.getLongitudeE6()) * i / 6), null);
			drag(map, p.x, p.y);
			// Idling the main looper runs what each drag posted before the next drag begins.
			shadowOf(android.os.Looper.getMainLooper()).idle();
		}
		// The tap is retried until the popup names 望京花园, because buildings near the new centre
		// load asynchronously after the last drag.
		waitFor(() -> {
			android.graphics.Point p = map.getProjection().toPixels(wangjing, null);
			tap(map, p.x, p.y - 5);
			PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			return pop != null && pop.isShowing() && "望京花园".equals(
					((TextView) pop.getContentView().findViewById(R.id.rent_house_map_unit_name)).getText().toString());
		});
	}

	/** Drags the map so that the point at (x, y) comes to its centre. */
	static void drag(View map, int x, int y) {
		// All four events share the down time t, and their event times step by 50 ms. The move
		// goes through the midpoint to the centre, so the point under the finger ends at the
		// centre.
		int cx = map.getWidth() / 2, cy = map.getHeight() / 2;
		long t = SystemClock.uptimeMillis();
		map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (x + cx) / 2f, (y + cy) / 2f, 0));
		map.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, cx, cy, 0));
		map.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, cx, cy, 0));
	}

	/** A filter popup starts from its own button's choice, whatever was chosen before. */
	@Test
	public void filterPopupKeepsTheChoiceItOpensWith() throws Exception {
		// Row 0 of the search conditions is the area, with 朝阳 望京 chosen; the list opens already
		// narrowed to two rentals.
		Activity list = searched(new int[] { 0, 2, 1 }); // 行政区域 朝阳 望京
		ListView lv = (ListView) list.findViewById(R.id.rent_house_main_listview);
		waitFor(() -> lv.getAdapter() != null && titles(lv).size() == 2);
		TextView area = (TextView) list.findViewById(R.id.rent_house_list_area);
		assertEquals("朝阳 望京", area.getText().toString());
		area.performClick();
		// Confirming the area popup without turning it shows that it opens at the choice already
		// shown on its button.
		choose(2, 1);
		list.findViewById(R.id.rent_house_list_order).performClick();
		// Order item 0 is confirmed just as the order popup opened; if that popup inherited the
		// area popup's wheel positions, the list would be reordered or refiltered and the
		// assertions below would fail.
		choose(0, -1); // 默认排序, as it opened
		waitFor(() -> titles(lv).size() == 2);
		assertEquals("默认排序", ((TextView) list.findViewById(R.id.rent_house_list_order)).getText().toString());
		assertEquals("[望京花园精装两居整租, 望京花园次卧合租]", titles(lv).toString());
	}

	/** The message centre's link (as MessageCenterAct sends it): city and title come from the reply. */
	@Test
	public void messageLinkOpensDetailOrSaysTheHouseIsGone() throws Exception {
		// id 903 is a rental the server knows; the detail title and price are filled from the
		// reply, since the link carries no title.
		Activity detail = link("903");
		TextView title = (TextView) detail.findViewById(R.id.title_textview);
		waitFor(() -> title.getText().toString().equals("北京-租房-详情"));
		assertEquals("9000元/月", ((TextView) detail.findViewById(R.id.rent_house_detail_price)).getText().toString());

		// An unknown id leaves no detail and shows only a toast.
		link("999");
		waitFor(() -> "房源不存在".equals(ShadowToast.getTextOfLatestToast()));
	}

	static Activity link(String id) throws Exception {
		// The city and the id travel in the query of the URI, and the target class is set
		// explicitly so that controller() can build it.
		Intent i = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("lejuplatform://renthouse?city=bj&id=" + id));
		i.setClassName(RuntimeEnvironment.getApplication(), RentHouseDetailActivity.class.getName());
		return controller(i.putExtra("type", "frommsgcenter")).get();
	}

	/**
	 * Returns the map's first ItemizedOverlay, or null while the map view or its overlay is
	 * missing, so waitFor can poll it.
	 */
	static ItemizedOverlay<?> markers(Activity a) {
		MapView map = (MapView) a.findViewById(R.id.rent_house_mapview1);
		// Before the map fragment is inflated the view is null, and an empty list makes the loop
		// fall through to null.
		for (Overlay o : map == null ? new ArrayList<Overlay>() : map.getOverlays()) {
			if (o instanceof ItemizedOverlay) {
				return (ItemizedOverlay<?>) o;
			}
		}
		return null;
	}

	/**
	 * A down and an up at the same spot 50 ms apart, with no move between them, which the map
	 * treats as a tap.
	 */
	static void tap(View v, int x, int y) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	@Test
	public void detailFavouriteCallSmsPicturesAndPlace() throws Exception {
		Activity list = rentals();
		ListView lv = (ListView) list.findViewById(R.id.rent_house_main_listview);
		// Row 0 of the default list is 望京花园精装两居整租, the rental that the facts below describe.
		lv.performItemClick(lv.getChildAt(0), 0, 0);
		Activity detail = follow(list);
		View root = detail.getWindow().getDecorView();
		waitFor(() -> texts(root).contains("望京花园精装两居整租"));
		assertTrue(texts(root).containsAll(Arrays.asList("北京-租房-详情", "6500元/月", "89平米", "2室1厅", "南北", "精装")));
		int[] ids = { R.id.rent_house_detail_xiaoqu, R.id.rent_house_detail_subway, R.id.rent_house_detail_company,
				R.id.rent_house_detail_fabu_name, R.id.rent_house_detail_call_num };
		// The five fact fields are joined with ";" after each, so a single assertion checks both
		// their order and their content.
		String facts = "";
		for (int id : ids) {
			facts += ((TextView) detail.findViewById(id)).getText() + ";";
		}
		assertEquals("望京花园;地铁14号线望京站;链家地产;刘洋;13900000601;", facts);

		// The first click on the right title button saves the rental.
		detail.findViewById(R.id.title_btn_right1).performClick();
		assertEquals("已加入收藏", ShadowToast.getTextOfLatestToast());
		// A second home screen shows the saved rental through the collection screen; personal
		// centre item 3 opens that screen.
		MainActivity home = home();
		((ListView) home.findViewById(R.id.main_personal_center_listview)).performItemClick(null, 3, 3);
		Activity collected = follow(home);
		collected.findViewById(R.id.collection_record_rent).performClick();
		ViewGroup pager = (ViewGroup) collected.findViewById(R.id.collection_record_viewpager);
		// The rental page may be any child of the pager, so every child's list is searched until
		// one holds the saved title.
		waitFor(() -> {
			for (int i = 0; i < pager.getChildCount(); i++) {
				ListView c = (ListView) pager.getChildAt(i).findViewById(R.id.collection_record_item_listview);
				if (c.getAdapter() != null && titles(c).contains("望京花园精装两居整租")) {
					return true;
				}
			}
			return false;
		});

		// Clicking again removes the rental, and the DAO no longer finds it by id 901.
		detail.findViewById(R.id.title_btn_right1).performClick();
		assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
		assertNull(new RentHouseDao(detail).findById("901"));

		// The dialog shows the number with the comma extension, and confirming starts a tel:
		// intent with the same text.
		detail.findViewById(R.id.rent_house_detail_call_num_btn).performClick();
		android.app.Dialog call = ShadowDialog.getLatestDialog();
		assertEquals("呼叫电话：4006101010,601", ((TextView) call.findViewById(R.id.phone_number)).getText().toString());
		call.findViewById(R.id.imConfirm).performClick();
		assertEquals("tel:4006101010,601", shadowOf(detail).getNextStartedActivity().getData().toString());
		// The SMS goes to the publisher's mobile number, with a prefilled body.
		detail.findViewById(R.id.rent_house_detail_send_msg).performClick();
		Intent sms = shadowOf(detail).getNextStartedActivity();
		assertEquals("smsto:13900000601", sms.getData().toString());
		assertTrue(sms.hasExtra("sms_body"));

		android.widget.Gallery g = (android.widget.Gallery) detail.findViewById(R.id.rent_house_small_imageview);
		assertEquals(3, g.getCount());
		// Picture positions count from 0, while the big-picture title counts from 1: position 1 of
		// 3 shows as 2/3.
		g.performItemClick(g.getChildAt(0), 1, 1);
		ActivityController<? extends Activity> big = controller(shadowOf(detail).getNextStartedActivity());
		assertEquals("2/3", ((TextView) big.get().findViewById(R.id.title_textview)).getText().toString());
		big.get().findViewById(R.id.title_btn_right1).performClick();
		// The grid of all pictures opens from the big-picture screen's title button, and its
		// choice 2 comes back as 3/3.
		Activity all = follow(big.get());
		android.widget.GridView grid = (android.widget.GridView) all.findViewById(R.id.rent_house_big_pic_gridview);
		assertEquals(3, grid.getAdapter().getCount());
		grid.performItemClick(grid.getChildAt(2), 2, 2);
		// RentHouseBigPicAct is singleTask: the grid's choice reaches the open one.
		big.newIntent(shadowOf(all).getNextStartedActivity());
		assertEquals("3/3", ((TextView) big.get().findViewById(R.id.title_textview)).getText().toString());

		// Overlay 1 of the route map must be an ItemizedOverlay, the marker of the rental's
		// address.
		detail.findViewById(R.id.rent_house_detail_location_linear).performClick();
		Activity place = follow(detail);
		assertEquals("租房-地址", ((TextView) place.findViewById(R.id.title_textview)).getText().toString());
		assertTrue(((MapView) place.findViewById(R.id.rent_house_look_route_mapview)).getOverlays().get(1) instanceof ItemizedOverlay);
		// The right title button hands the address to other apps as a geo URI: latitude, longitude
		// and the address as query.
		place.findViewById(R.id.title_btn_right1).performClick();
		assertEquals("geo:39.992,116.47?q=朝阳区望京街9号", shadowOf(place).getNextStartedActivity().getData().toString());
	}
}
