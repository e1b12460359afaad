/*
 * Runs the price-assessment flows through real activities against the ApiServer: city choice, list
 * and map, filters, building and room reports, phone checks, analyses, sharing and saved records.
 * Robolectric only records started intents, so helpers such as next, pickRoom and openBuilding
 * take each recorded intent, build the target activity themselves and feed results back with
 * receiveResult. Asynchronous loads are awaited with waitFor, and texts come from
 * AppTestSupport.texts, so only views on screen count. Most tests begin with list(), which also
 * sets the chosen city that later starts of AssessmentActivity rely on.
 */
package com.ralsanex.microestate.assessment;

import static com.ralsanex.microestate.AppTestSupport.texts;
import static com.ralsanex.microestate.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Overlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.ralsanex.common.view.WheelView;
import com.ralsanex.microestate.AppTestSupport;
import com.ralsanex.microestate.MainActivity;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.assessment.bean.AssessmentListItemBean;
import com.ralsanex.microestate.daobean.AssessmentNewHouseDao;
import com.ralsanex.microestate.daobean.AssessmentSecondHandHouseDao;
import com.ralsanex.microestate.personalcenter.AssessmentRecordAct;
import com.ralsanex.microestate.personalcenter.view.AssessmentRecordNewHouseView;
import com.ralsanex.microestate.personalcenter.view.AssessmentRecordSecondHouseView;
import com.ralsanex.microestate.personalcenter.view.HouseCollectionRecordBaseView;
import com.ralsanex.microestate.preferential.bean.AssessmentRecordNewHouseBean;

import com.sun.net.httpserver.HttpServer;

import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The price-assessment jobs, each from the home screen's 房价评估 tile, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AssessmentJobsTest {
	@BeforeClass
	public static void server() {
		// Each Robolectric sandbox loads AppTestSupport anew, so the server is started for this
		// class as well.
		AppTestSupport.startServer();
	}

	/** Starts the activity that from started last, as the system would. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T next(Activity from) throws Exception {
		// Takes the latest intent recorded for from; if none was started or it has no component,
		// the next line throws and the test fails.
		Intent i = shadowOf(from).getNextStartedActivity();
		// Loads the class named by the component and runs the full create, start and resume
		// lifecycle through setup().
		return (T) Robolectric.buildActivity((Class<T>) Class.forName(i.getComponent().getClassName()), i).setup().get();
	}

	static boolean shows(Activity a, String text) {
		// Joins the visible texts into one string, so a match may also sit inside a longer label.
		return texts(a.getWindow().getDecorView()).toString().contains(text);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Whether the dialog on top shows text in its view id. */
	static boolean dialogShows(int id, String text) {
		Dialog d = ShadowDialog.getLatestDialog();
		// A missing or dismissed dialog yields null, so the check is false instead of throwing.
		View v = d == null || !d.isShowing() ? null : d.findViewById(id);
		return v instanceof TextView && text.equals(((TextView) v).getText().toString());
	}

	static void clickRow(ListView list, String label) throws Exception {
		// Adapters fill asynchronously, so the loop below runs only once the adapter has items.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			// The first item whose toString contains label wins; getChildAt(i) is that row only
			// while the list has not scrolled.
			if (item != null && item.toString().contains(label)) {
				list.performItemClick(list.getChildAt(i), i, i);
				return;
			}
		}
		throw new AssertionError(label + " not in the list");
	}

	/** Home tile 房价评估, first use: the city picker, then the assessment list in the city chosen. */
	private static AssessmentActivity list(String city) throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		View root = main.getWindow().getDecorView();
		// The home tiles appear after loading and are found by tag, not by id.
		waitFor(() -> root.findViewWithTag("房价评估") != null);
		root.findViewWithTag("房价评估").performClick();
		// On first use the tile goes to CitySelectActivity; this relies on no city having been
		// chosen yet in this sandbox.
		CitySelectActivity select = next(main);
		clickRow((ListView) select.findViewById(R.id.listView1), city);
		AssessmentActivity a = next(select);
		waitFor(() -> rows(a).size() > 0);
		return a;
	}

	/** The building names the list holds. */
	static List<String> rows(AssessmentActivity a) {
		ListView list = (ListView) a.findViewById(R.id.listView1);
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object o = list.getAdapter().getItem(i);
			// Items of other types, such as a no-data row, are skipped, so an empty result gives
			// an empty list.
			if (o instanceof AssessmentListItemBean) {
				out.add(((AssessmentListItemBean) o).name);
			}
		}
		return out;
	}

	@Test
	public void chooseCityFirstTimeThenChangeIt() throws Exception {
		AssessmentActivity a = list("北京");
		assertEquals(Arrays.asList("星光花园", "清华园小区"), rows(a));
		assertTrue(shows(a, "解读北京房价"));

		a.findViewById(R.id.city_select).performClick();
		Intent pick = shadowOf(a).getNextStartedActivity();
		// The picker is built from the recorded intent and must show the city chosen before.
		CitySelectActivity again = Robolectric.buildActivity(CitySelectActivity.class, pick).setup().get();
		assertEquals("北京", text(again, R.id.cur_city));
		clickRow((ListView) again.findViewById(R.id.listView1), "上海");
		// The picker finishes itself after a pick, and its result code and intent go back to the
		// list with the same request intent.
		assertTrue(again.isFinishing());
		shadowOf(a).receiveResult(pick, shadowOf(again).getResultCode(), shadowOf(again).getResultIntent());
		// The list reloads for 上海 and replaces the 北京 rows instead of adding to them.
		waitFor(() -> rows(a).equals(Arrays.asList("陆家嘴滨江苑")));
		assertTrue(shows(a, "解读上海房价"));
	}

	@Test
	public void mapThenListAfterRotation() throws Exception {
		// Called only so that 北京 is chosen and the next AssessmentActivity opens straight on the
		// list.
		list("北京");
		// the tile again, the city known now: straight to the list; the map, then a rotation
		ActivityController<AssessmentActivity> c = Robolectric.buildActivity(AssessmentActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), AssessmentActivity.class)).setup();
		waitFor(() -> rows(c.get()).size() > 0);
		// title_btn_right1 switches between list and map; the map view only appears after loading,
		// hence the wait.
		c.get().findViewById(R.id.title_btn_right1).performClick();
		waitFor(() -> c.get().findViewById(R.id.bmapsView) != null);
		// recreate() destroys and rebuilds the activity, as on rotation, with its saved state.
		c.recreate();
		AssessmentActivity a = c.get();
		// the map, then the list again: one map, and it is gone
		a.findViewById(R.id.title_btn_right1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		a.findViewById(R.id.title_btn_right1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ViewGroup maps = (ViewGroup) a.findViewById(R.id.assessment_container);
		// One child means the rebuilt activity did not stack a second map on the one restored.
		assertEquals(1, maps.getChildCount());
		assertEquals(View.GONE, maps.getChildAt(0).getVisibility());
		waitFor(() -> rows(a).size() > 0);
	}

	/** A slow network in front of origin: counts requests reaching it, answers them once open is counted down. */
	private static HttpServer slowNetwork(String origin, CountDownLatch open, AtomicInteger arrived) throws Exception {
		// Port 0 picks a free port, and a backlog of 0 leaves the queue length to the system
		// default.
		HttpServer slow = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		slow.createContext("/", ex -> {
			// Counted before blocking, so the test can tell a request has left the app while its
			// answer is still held.
			arrived.incrementAndGet();
			try {
				open.await();
				// Forwards the same path and query to origin and copies back status and body,
				// without the headers.
				HttpURLConnection conn = (HttpURLConnection) new URL(origin + ex.getRequestURI()).openConnection();
				byte[] body = conn.getInputStream().readAllBytes();
				ex.sendResponseHeaders(conn.getResponseCode(), body.length);
				ex.getResponseBody().write(body);
			} catch (InterruptedException e) {
				// An interrupted wait answers 503 with no body; a length of -1 means no body
				// follows.
				ex.sendResponseHeaders(503, -1);
			}
			ex.close();
		});
		slow.start();
		return slow;
	}

	@Test
	public void leaveTheListBeforeItLoads() throws Exception {
		list("北京");
		// The origin set by startServer, kept so the finally block can restore it.
		String origin = System.getProperty("microestate.api");
		CountDownLatch open = new CountDownLatch(1);
		AtomicInteger arrived = new AtomicInteger();
		HttpServer slow = slowNetwork(origin, open, arrived);
		// From here on, the app's requests go through the slow proxy.
		System.setProperty("microestate.api", "http://127.0.0.1:" + slow.getAddress().getPort());
		try {
			// the tile again, on a slow network; back while the list still loads
			ActivityController<AssessmentActivity> c = Robolectric.buildActivity(AssessmentActivity.class,
					new Intent(RuntimeEnvironment.getApplication(), AssessmentActivity.class)).setup();
			// Once a request has arrived and is held, the list is certainly still loading.
			waitFor(() -> arrived.get() > 0);
			Dialog loading = ShadowDialog.getLatestDialog();
			assertTrue(loading.isShowing());
			// Tearing the activity down while it loads must also dismiss its loading dialog.
			c.pause().stop().destroy();
			assertFalse(loading.isShowing());
			// the answer comes late and is dropped
			open.countDown();
			// For one second the looper is pumped so a late answer would reach its callbacks; the
			// test passes if nothing throws.
			long end = System.currentTimeMillis() + 1000;
			while (System.currentTimeMillis() < end) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(25);
			}
		} finally {
			// Counting down again does nothing once the latch is open, but it frees blocked
			// handler threads if the test failed earlier.
			open.countDown();
			System.setProperty("microestate.api", origin);
			// A delay of 0 stops the proxy at once, without waiting for open exchanges.
			slow.stop(0);
		}
	}

	/** Opens the filter button id and confirms entry i of its wheel. */
	static void filter(AssessmentActivity a, int id, int i) throws Exception {
		a.findViewById(id).performClick();
		// The filter button opens a popup window, and the newest one is taken as this filter's.
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
		View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((WheelView) pop.findViewById(R.id.level_1)).setCurrentItem(i);
		pop.findViewById(R.id.confim).performClick();
	}

	@Test
	public void searchAndFilterAsListAndOnMap() throws Exception {
		AssessmentActivity a = list("北京");
		// price: 6万以上, then 全部价格 again
		filter(a, R.id.price_layout, 3);
		waitFor(() -> rows(a).equals(Arrays.asList("清华园小区")));
		filter(a, R.id.price_layout, 0);
		waitFor(() -> rows(a).equals(Arrays.asList("星光花园", "清华园小区")));
		// filter: 全部楼盘 -> 二手房
		filter(a, R.id.building_layout, 2);
		waitFor(() -> rows(a).equals(Arrays.asList("清华园小区")));
		assertTrue(shows(a, "二手房"));
		// keyword with the filter kept: nothing, so the no-data line with the phone
		((EditText) a.findViewById(R.id.content)).setText("星光");
		a.findViewById(R.id.submit).performClick();
		// With 二手房 still in force, 星光 matches no second-hand building, so only the no-data line
		// shows.
		waitFor(() -> shows(a, "未找到您要评估的小区"));
		assertTrue(rows(a).isEmpty());
		// 全部楼盘 again: the keyword alone
		filter(a, R.id.building_layout, 0);
		waitFor(() -> rows(a).equals(Arrays.asList("星光花园")));

		// the map, searched by keyword; a marker's popup opens the building's report
		a.findViewById(R.id.title_btn_right1).performClick();
		View mapRoot = a.findViewById(R.id.assessment_container);
		waitFor(() -> mapRoot.findViewById(R.id.bmapsView) != null);
		MapView map = (MapView) mapRoot.findViewById(R.id.bmapsView);
		// nothing within 3 km of the city centre
		waitFor(() -> "在地图上没有找到相关数据".equals(ShadowToast.getTextOfLatestToast()));
		((EditText) mapRoot.findViewById(R.id.content)).setText("清华");
		mapRoot.findViewById(R.id.submit).performClick();
		// markers adds up items across all itemized overlays; 1 means only the searched building
		// is marked.
		waitFor(() -> markers(map) == 1);
		tapAt(map, 39.992, 116.338); // 清华园小区 in data.json
		// Tapping the marker opens a popup window whose root view opens the building's report when
		// clicked.
		View tip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		assertEquals("清华园小区", ((TextView) tip.findViewById(R.id.name)).getText().toString());
		tip.performClick();
		Intent report = shadowOf(a).getNextStartedActivity();
		assertEquals(SecondHandBuildingReportActivity.class.getName(), report.getComponent().getClassName());
		// The report receives the building's id as a string extra.
		assertEquals("802", report.getStringExtra("id"));
	}

	@Test
	public void newBuildingReportRoomPhoneCheckAndRoomReport() throws Exception {
		NewBuildingReportActivity b = openBuilding(list("北京"), "星光花园");
		waitFor(() -> shows(b, "星光置业"));
		assertEquals("52000", text(b, R.id.price));
		assertEquals("实际售价：", text(b, R.id.biding_price_label));
		b.findViewById(R.id.slider_btn_start).performClick();
		// Starting without a room only shows a toast and opens nothing.
		assertEquals("请选择房间号！", ShadowToast.getTextOfLatestToast());
		pickRoom(b, "望京西路", "1号楼", "1单元1202");
		b.findViewById(R.id.slider_btn_start).performClick();
		// With a room chosen, the start goes to phone verification first.
		PhoneVerifyActivity v = next(b);

		((EditText) v.findViewById(R.id.edit_phone)).setText("1380013");
		v.findViewById(R.id.btn_request_code).performClick();
		// A seven-digit number is refused before any code is requested.
		assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
		((EditText) v.findViewById(R.id.edit_phone)).setText("13800138000");
		((EditText) v.findViewById(R.id.edit_code)).setText("1234");
		v.findViewById(R.id.btn_verify).performClick();
		// A wrong code is refused, and the verification page stays open.
		waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(v.isFinishing());
		NewHouseReportActivity r = verify(v);
		waitFor(() -> shows(r, "676.8万"));
		assertTrue(shows(r, "地铁站步行5分钟"));
		// Reading the record back through the DAO shows the evaluated building was saved locally.
		assertEquals("星光花园", new AssessmentNewHouseDao(r).findById("80112bj").name);
		r.findViewById(R.id.local_house_recommend).performClick();
		assertEquals("本楼盘房源推荐", text(next(r), R.id.title_textview));
	}

	/** Binds a good number with the code the stand-in sends (its last four digits); returns the report opened next. */
	static <T extends Activity> T verify(PhoneVerifyActivity v) throws Exception {
		((EditText) v.findViewById(R.id.edit_phone)).setText("13800138000");
		v.findViewById(R.id.btn_request_code).performClick();
		// Waits for the send to succeed, so the server holds a code for this number before it is
		// checked.
		waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
		((EditText) v.findViewById(R.id.edit_code)).setText("8000");
		v.findViewById(R.id.btn_verify).performClick();
		// A correct code finishes the page, which starts the report that next then builds.
		waitFor(() -> v.isFinishing());
		return next(v);
	}

	@Test
	public void secondHandBuildingAndHouseReports() throws Exception {
		SecondHandBuildingReportActivity b = openBuilding(list("北京"), "清华园小区");
		waitFor(() -> shows(b, "清华园房地产"));
		assertEquals("优质学区社区", text(b, R.id.rating_str));
		b.findViewById(R.id.community_desc).performClick();
		// Each description opens a dialog; the check reads the latest showing one, and dismissing
		// it lets the next check find the new dialog.
		waitFor(() -> dialogShows(R.id.project_feature, "名校学区，成熟社区"));
		ShadowDialog.getLatestDialog().dismiss();
		b.findViewById(R.id.property_desc).performClick();
		waitFor(() -> dialogShows(R.id.p_room, "960户"));
		ShadowDialog.getLatestDialog().dismiss();

		pickRoom(b, "成府路", "3号楼", "2单元302");
		b.findViewById(R.id.slider_btn_start).performClick();
		SecondHandHouseReportActivity r = verify((PhoneVerifyActivity) next(b));
		waitFor(() -> shows(r, "470.8"));
		assertEquals("海淀区成府路20号3号楼2单元302", text(r, R.id.address_detail));
		// get(0) relies on this being the only second-hand record saved in this sandbox.
		assertEquals("13800138000", new AssessmentSecondHandHouseDao(r).findAll().get(0).phone);
	}

	/** Picks item i in the single-choice dialog on top. */
	static void choose(int i) {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// A null view is accepted; the click goes to the list's item listener with position i.
		d.getListView().performItemClick(null, i, i);
	}

	@Test
	public void houseTypeBuildingAndPriceAnalyses() throws Exception {
		NewBuildingReportActivity b = openBuilding(list("北京"), "星光花园");
		waitFor(() -> shows(b, "星光置业"));
		b.findViewById(R.id.housetype_analyse).performClick();
		HouseTypeAnalyseActivity t = next(b);
		waitFor(() -> "两室两厅".equals(text(t, R.id.roomtype)));
		assertEquals("1号楼、2号楼", text(t, R.id.block_string));
		// Opens a single-choice dialog of room types, where index 1 is the second type.
		t.findViewById(R.id.roomype_list).performClick();
		choose(1);
		waitFor(() -> "三室两厅".equals(text(t, R.id.type_name)));
		assertEquals("1号楼、5号楼", text(t, R.id.block_string));
		t.findViewById(R.id.price_trend).performClick();
		assertEquals("户型图", text(next(t), R.id.title_textview));

		b.findViewById(R.id.building_analyse).performClick();
		BuildingAnalyseActivity ba = next(b);
		waitFor(() -> "1号楼评分：".equals(text(ba, R.id.block_number)));
		ba.findViewById(R.id.block_layout).performClick();
		choose(2);
		waitFor(() -> "5号楼评分：".equals(text(ba, R.id.block_number)));
		assertEquals("8.1", text(ba, R.id.score));

		b.findViewById(R.id.region_analyse).performClick();
		HousePriceAnalyseActivity p = next(b);
		waitFor(() -> "北京房价分析".equals(text(p, R.id.name)));
		p.findViewById(R.id.region_layout).performClick();
		choose(2);
		waitFor(() -> "北京海淀房价分析".equals(text(p, R.id.name)));
		assertEquals("1066", text(p, R.id.ejindex));
		p.findViewById(R.id.price_trend).performClick();
		assertEquals("价格走势", text(next(p), R.id.title_textview));
	}

	@Test
	public void recommendationsAdviceDemoAndSharing() throws Exception {
		NewBuildingReportActivity b = openBuilding(list("北京"), "星光花园");
		waitFor(() -> shows(b, "星光置业"));
		b.findViewById(R.id.building_recommend).performClick();
		AroundBuildingRecommendActivity around = next(b);
		ListView l = (ListView) around.findViewById(R.id.listView1);
		// The last row is the more-buildings entry, clicked at count minus one.
		l.performItemClick(null, l.getCount() - 1, 0); // 查看更多楼盘
		assertEquals("楼盘推荐", text(next(around), R.id.title_textview));
		b.findViewById(R.id.house_purchasing_advise).performClick();
		assertEquals("购房建议", text(next(b), R.id.title_textview));

		b.findViewById(R.id.slider_btn_demo).performClick();
		HouseEvaluationReportDemoActivity demo = next(b);
		assertEquals("新房房屋报告", text(demo, R.id.title_textview));
		demo.findViewById(R.id.title_btn_right1).performClick();
		assertEquals("二手房房屋报告", text(demo, R.id.title_textview));
		demo.findViewById(R.id.second_hand_apply_for_loan).performClick(); // 北京 has the loan
		// The loan button passes the city code in the "city" extra.
		assertEquals("bj", shadowOf(demo).getNextStartedActivity().getStringExtra("city"));

		b.findViewById(R.id.title_btn_right1).performClick();
		// The share button shows a dialog of targets; the weibo target opens a second dialog
		// holding the text.
		ShadowDialog.getLatestDialog().findViewById(R.id.share_weibo).performClick();
		Dialog weibo = ShadowDialog.getLatestDialog();
		assertEquals("我在#微房产#查看了星光花园 楼盘的评估报告，综合评分8.6分", ((TextView) weibo.findViewById(R.id.share_content)).getText().toString());
		weibo.findViewById(R.id.share_share).performClick();
		// Sharing goes through a chooser that wraps the send intent, whose EXTRA_TEXT holds the
		// same text.
		Intent chooser = shadowOf(b).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("我在#微房产#查看了星光花园 楼盘的评估报告，综合评分8.6分", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	/** Evaluates the room in the building report b (the phone bound already) and waits for its saved report. */
	static void evaluate(Activity b, String road, String building, String room, String shows) throws Exception {
		pickRoom(b, road, building, room);
		b.findViewById(R.id.slider_btn_start).performClick();
		// No verification page comes in between here, so the started activity is the report
		// itself.
		Activity r = next(b);
		waitFor(() -> shows(r, shows));
	}

	@SuppressWarnings("unchecked")
	static <V extends View> V find(View v, Class<V> cls) {
		// Depth-first, checking v before its children; the first view of cls wins, or null when
		// there is none.
		if (cls.isInstance(v)) {
			return (V) v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			V found = find(((ViewGroup) v).getChildAt(i), cls);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Long-presses row i of a record list and picks menu item (0 = this record, 1 = all). */
	static void delete(HouseCollectionRecordBaseView records, int row, int item) {
		// Calls the long-click listener directly with a null view, as a long press on that row
		// would.
		records.listView.getOnItemLongClickListener().onItemLongClick(records.listView, null, row, row);
		// The menu label at item is checked before the click, so the index stays tied to the right
		// action.
		assertEquals(item == 0 ? "删除该记录" : "删除全部记录", records.dialog.getListView().getAdapter().getItem(item));
		records.dialog.getListView().performItemClick(null, item, item);
	}

	@Test
	public void recordsOpenOneDeleteOneDeleteAll() throws Exception {
		AssessmentActivity a = list("北京");
		NewBuildingReportActivity b = openBuilding(a, "星光花园");
		waitFor(() -> shows(b, "星光置业"));
		pickRoom(b, "望京西路", "1号楼", "1单元501");
		b.findViewById(R.id.slider_btn_start).performClick();
		Activity first = verify((PhoneVerifyActivity) next(b));
		waitFor(() -> shows(first, "1单元501"));
		// The phone is bound by now, so these evaluations skip verification; the 清华园小区 room adds
		// one second-hand record.
		evaluate(b, "望京西路", "2号楼", "2单元801", "2单元801");
		evaluate(openBuilding(a, "清华园小区"), "成府路", "3号楼", "2单元302", "470.8");

		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((ListView) main.findViewById(R.id.main_personal_center_listview)).performItemClick(null, 2, 2); // 我的评估记录
		AssessmentRecordAct rec = next(main);
		AssessmentRecordNewHouseView news = find(rec.getWindow().getDecorView(), AssessmentRecordNewHouseView.class);
		waitFor(() -> news.listView.getCount() == 2);
		news.listView.performItemClick(null, 0, 0); // the newest
		NewHouseReportActivity again = next(rec);
		waitFor(() -> shows(again, "2单元801"));
		// After deleting the newest record, only the 1单元501 record is left at position 0.
		delete(news, 0, 0);
		waitFor(() -> news.listView.getCount() == 1);
		assertEquals("望京西路1号楼1单元501", ((AssessmentRecordNewHouseBean) news.listView.getItemAtPosition(0)).address);
		delete(news, 0, 1);
		// Deleting all empties the list and shows tipTv; the DAO confirms the table is empty too.
		waitFor(() -> news.tipTv.getVisibility() == View.VISIBLE);
		assertEquals(0, new AssessmentNewHouseDao(rec).findAll().size());

		// The second tab lists the second-hand records.
		rec.findViewById(R.id.collection_record_second).performClick();
		AssessmentRecordSecondHouseView esf = find(rec.getWindow().getDecorView(), AssessmentRecordSecondHouseView.class);
		waitFor(() -> esf.listView.getCount() == 1);
		esf.listView.performItemClick(null, 0, 0);
		SecondHandHouseReportActivity report = next(rec);
		waitFor(() -> shows(report, "470.8"));
		assertEquals("海淀区成府路20号3号楼2单元302", text(report, R.id.address_detail));
	}

	/** Taps the marker standing on (lat, lon). */
	static void tapAt(MapView map, double lat, double lon) {
		// GeoPoint takes microdegrees, so degrees are scaled by 1E6 and truncated: 39.992 becomes
		// 39992000; the projection turns it into a screen point.
		Point p = map.getProjection().toPixels(new GeoPoint((int) (lat * 1E6), (int) (lon * 1E6)), null);
		long t = SystemClock.uptimeMillis();
		// Down and up 50 ms apart at the same spot, 5 px above the projected point.
		map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y - 5, 0));
		map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y - 5, 0));
	}

	/** Taps the list row of the named building and follows to its report. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T openBuilding(AssessmentActivity a, String name) throws Exception {
		ListView list = (ListView) a.findViewById(R.id.listView1);
		for (int p = 0; p < list.getCount(); p++) {
			Object o = list.getItemAtPosition(p);
			if (o instanceof AssessmentListItemBean && name.equals(((AssessmentListItemBean) o).name)) {
				list.setSelection(p); // scrolls the row on screen
				shadowOf(Looper.getMainLooper()).idle();
				// After scrolling, the child index is the position minus the first visible
				// position: p = 5 with row 3 first visible gives child 2.
				list.performItemClick(list.getChildAt(p - list.getFirstVisiblePosition()), p, p);
				return (T) next(a);
			}
		}
		throw new AssertionError(name);
	}

	/** Picks road, building and room in the picker the report starts, and hands the choice back. */
	static void pickRoom(Activity report, String road, String building, String room) throws Exception {
		report.findViewById(R.id.slider_road).performClick();
		Intent pick = shadowOf(report).getNextStartedActivity();
		BuildingRoomSelectActivity s = Robolectric.buildActivity(BuildingRoomSelectActivity.class, pick).setup().get();
		// The three lists fill in turn, each click loading the next, which clickRow waits for.
		clickRow((ListView) s.findViewById(R.id.list_road), road);
		clickRow((ListView) s.findViewById(R.id.list_building), building);
		clickRow((ListView) s.findViewById(R.id.list_room), room);
		assertTrue(s.isFinishing());
		// After the room is chosen the picker finishes, and its result goes back with the same
		// request intent.
		shadowOf(report).receiveResult(pick, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
	}

	static int markers(MapView map) {
		int n = 0;
		for (Overlay o : map.getOverlays()) {
			// Overlays that are not itemized add nothing; each itemized overlay adds its item
			// count.
			n += o instanceof ItemizedOverlay ? ((ItemizedOverlay<?>) o).size() : 0;
		}
		return n;
	}
}
