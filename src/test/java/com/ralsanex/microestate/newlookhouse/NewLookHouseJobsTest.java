/*
 * Drives the tour-group (看房团) screens end to end under Robolectric against the test server.
 * Covered are the city's tour list and hotline call, the district route request, picking a
 * building from a map marker, sign-up with phone checks, and listing and deleting stored sign-ups
 * and saved lines. Each test starts from a city's home screen through Home helpers. It then checks
 * the text shown, the dialogs raised and the intents the screens start. Stored rows are read back
 * through their DAOs to confirm writes and deletions. The saved-lines tests put rows into the
 * LookHouseDao table first and start the server explicitly, since they build the screens
 * themselves.
 */
package com.ralsanex.microestate.newlookhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.ralsanex.microestate.AppTestSupport;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.bean.LookHouseSaveBean;
import com.ralsanex.microestate.daobean.LookHouseDao;
import com.ralsanex.microestate.daobean.NewLookHouseSignInfoDao;
import com.ralsanex.microestate.lookhouse.LookHouseActivity;
import com.ralsanex.microestate.lookhouse.MyLookHouseSave;
import com.ralsanex.microestate.newhouse.NewHouseBuildingInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 看房团 from the home screen against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class NewLookHouseJobsTest {
	/**
	 * Opens the tour screen from the given city's home tile. The expected text goes to Home.screen
	 * as the sign that the server's list is on screen, so callers get a loaded activity.
	 */
	private static NewLookHouseActivity tours(String city, String shows) throws Exception {
		NewLookHouseActivity a = Home.open(Home.tile(Home.withCity(city), "看房团"));
		Home.screen(a, shows);
		return a;
	}

	/**
	 * The cast has no check, so every view passed here (dialog message, district label, popup
	 * title) must be a TextView or the test fails with ClassCastException.
	 */
	private static String text(View v) {
		return ((TextView) v).getText().toString();
	}

	@Test
	public void routesWithBuildingsAndPhoneThenAskForARouteInADistrict() throws Exception {
		NewLookHouseActivity a = tours("北京", "星光花园");
		// The route title is the text waited for. The returned screen text must also hold the
		// sign-up count label, the unit price and the offer, all of which come from the server's
		// reply for that route.
		String s = Home.screen(a, "周六望京-CBD精品看房团");
		assertTrue(s, s.contains("人已报名") && s.contains("52000元/㎡") && s.contains("交2万抵5万"));
		a.findViewById(R.id.btn_call).performClick();
		// The call button first raises a confirm dialog showing the hotline number. Nothing is
		// dialled until confirm is pressed.
		assertEquals("4006101010", text(ShadowDialog.getLatestDialog().findViewById(R.id.message)));
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
		// Confirming starts an activity whose data is a tel: URI built from the same number as the
		// dialog message.
		assertEquals("tel:4006101010", shadowOf(a).getNextStartedActivity().getDataString());
		View district = a.findViewById(R.id.rent_house_spinner_tv);
		// For 北京 the district label starts on 朝阳.
		assertEquals("朝阳", text(district));
		((View) district.getParent().getParent()).performClick();
		// Item 1 of the district list is 海淀, and picking it must rewrite the label.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals("海淀", text(district));
		((EditText) a.findViewById(R.id.et_user_name)).setText("李女士");
		((EditText) a.findViewById(R.id.et_user_no)).setText("13900000002");
		// Submitting the filled form ends in a dialog holding a dismiss button, which
		// Home.dialogWith looks for.
		a.findViewById(R.id.bt_submit).performClick();
		Home.dialogWith(R.id.btn_dismiss);
	}

	@Test
	public void cityWithoutToursShowsServicePhone() throws Exception {
		// A city with no tours shows the service phone line instead of a list. The second call
		// then checks the route form's district defaults to 和平.
		Home.screen(tours("天津", "客服电话：4006303030"), "和平"); // and the form asks for a route in 和平
	}

	@Test
	public void routeOnTheMapLeadsToABuildingAndSignUp() throws Exception {
		NewLookHouseActivity a = tours("北京", "星光花园");
		// The map button starts the map screen for the same city's routes.
		NewLookHouseMapActivity m = Home.open(Home.click(a, a.findViewById(R.id.lookhouse_view)));
		String s = Home.screen(m, "2月15日 周六");
		// On the map the long route title is cut and ends with an ellipsis.
		assertTrue(s, s.contains("周六望京-CBD精…"));
		MapView map = m.findViewById(R.id.mapView);
		// The building's coordinates are projected through the map's own projection, so the tap
		// position follows whatever zoom and centre the screen chose.
		Point p = map.getProjection().toPixels(new GeoPoint(39996000, 116476000), null); // 星光花园's marker
		// Down and up go to the same point just above the projected anchor, giving the map a tap
		// on that marker.
		map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, p.x, p.y - 3, 0));
		map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, p.x, p.y - 3, 0));
		View pop = null;
		// The marker's popup lives in its own window, so every window root is searched. When
		// several hold a title view, the last one found is kept.
		for (View w : WindowManagerGlobal.getInstance().getWindowViews()) {
			pop = w.findViewById(R.id.tv_house_title) != null ? w.findViewById(R.id.tv_house_title) : pop;
		}
		assertEquals("星光花园", text(pop));
		// Climbs from the title to the first ancestor that has a click listener, which is the view
		// that opens the building.
		while (!pop.hasOnClickListeners()) {
			pop = (View) pop.getParent();
		}
		// Clicking the popup starts the building screen with hid 101 for 星光花园.
		assertEquals("101", Home.click(m, pop).getStringExtra("hid"));
		m.findViewById(R.id.btn_signup_now).performClick();
		// The sign-up button starts ImmediatelySignUpActivity; Home.next returns the intent it
		// started.
		assertEquals(ImmediatelySignUpActivity.class.getName(), Home.next(m).getComponent().getClassName());
	}

	@Test
	public void registerInterestInABuildingWithoutTour() throws Exception {
		// The 找新房 tile lists new houses for 天津, one of which has no tour.
		Activity list = Home.open(Home.tile(Home.withCity("天津"), "找新房"));
		Home.screen(list, "和平里公寓");
		ListView rows = list.findViewById(R.id.listView1);
		// Header rows take the first positions, so the first data row sits at index
		// getHeaderViewsCount.
		int row = rows.getHeaderViewsCount();
		rows.performItemClick(rows.getChildAt(row), row, 0);
		Activity detail = Home.open(shadowOf(list).getNextStartedActivity());
		Home.screen(detail, "和平里公寓");
		NewLookHouseSubmitLineActivity sub = Home.open(Home.click(detail, detail.findViewById(R.id.line_lookhouse)));
		// Home.fill returns the dialog that holds the filled fields; that dialog also names the
		// building the request is for.
		Dialog d = Home.fill(R.id.edName, "赵先生", R.id.edPhone, "13700000003");
		assertEquals("和平里公寓", text(d.findViewById(R.id.line_name)));
		d.findViewById(R.id.imConfirm).performClick();
		Home.dialogWith(R.id.btn_dismiss).findViewById(R.id.btn_dismiss).performClick();
		// Dismissing the success dialog finishes the route-request screen.
		assertTrue(sub.isFinishing());
	}

	@Test
	public void signUpRefusesBadPhoneThenShowsInMyToursAndDeletes() throws Exception {
		NewLookHouseActivity a = tours("北京", "星光花园");
		ImmediatelySignUpActivity sign = Home.open(Home.click(a, a.findViewById(R.id.btn_signup_now)));
		// A seven-digit number fails the mobile check: a mobile_wrong toast is shown and no
		// success dialog appears.
		Home.fill(R.id.edName, "王先生", R.id.edPhone, "1380000").findViewById(R.id.imConfirm).performClick();
		assertEquals(sign.getString(R.string.mobile_wrong), ShadowToast.getTextOfLatestToast());
		// Only the phone is filled again; the name typed before stays in the same dialog.
		Home.fill(R.id.edPhone, "13800000001").findViewById(R.id.imConfirm).performClick();
		// The success dialog offers a button to see the bus list and names the route signed up
		// for.
		Dialog ok = Home.dialogWith(R.id.btn_seebus);
		assertEquals("周六望京-CBD精品看房团", text(ok.findViewById(R.id.line_name)));
		AppTestSupport.waitFor(() -> new NewLookHouseSignInfoDao(sign).findAll().size() == 1); // stored on a worker thread
		NewLookHouseBusActivity bus = Home.open(Home.click(sign, ok.findViewById(R.id.btn_seebus)));
		Home.screen(bus, "周六望京-CBD精品看房团");
		View v = bus.findViewById(R.id.tv_phone_no);
		assertEquals("报名电话:13800000001", text(v));
		// Walks up from the phone label to its enclosing ListView, so row 0 is the sign-up just
		// made.
		while (!(v instanceof ListView)) {
			v = (View) v.getParent();
		}
		ListView list = (ListView) v;
		// The long-click listener is called directly, with position 0, instead of through a touch.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // 删除此条记录
		// With the only sign-up deleted the screen shows its empty text, and the table must be
		// empty too.
		Home.screen(bus, "暂无收藏的看房班车");
		assertTrue(new NewLookHouseSignInfoDao(bus).findAll().isEmpty());
	}

	/** A line an older version kept in its saved-tours table. */
	private static void savedLine(LookHouseDao dao, String id, String activityId, String activity, String line) {
		// Builds a saved-line row. Title and name both carry the line text, and city code "bj"
		// places it in 北京.
		LookHouseSaveBean b = new LookHouseSaveBean();
		b.id = id;
		b.activity_id = activityId;
		b.activity_name = activity;
		b.line_title = line;
		b.line_name = line;
		b.city_code = "bj";
		dao.insert(b);
	}

	@Test
	public void savedToursOpenALineTapItsButtonRowThenDeleteAll() throws Exception {
		// The server is started here because the activity is built directly, not through the home
		// screen.
		AppTestSupport.startServer();
		LookHouseDao dao = new LookHouseDao(RuntimeEnvironment.getApplication());
		savedLine(dao, "11", "a1", "望京看房", "周六望京-CBD精品看房团");
		savedLine(dao, "12", "a2", "海淀看房", "周日海淀学区看房团");
		MyLookHouseSave saved = Robolectric.buildActivity(MyLookHouseSave.class).setup().get();
		Home.screen(saved, "周日海淀学区看房团");
		ExpandableListView groups = saved.findViewById(R.id.listView);
		// Clicking group 1 opens the line screen, whose route list includes 星光花园.
		groups.performItemClick(groups.getChildAt(1), 1, 0);
		LookHouseActivity line = Home.open(shadowOf(saved).getNextStartedActivity());
		Home.screen(line, "星光花园");
		ListView houses = line.findViewById(R.id.listAlong);
		// The last position is the footer row with the phone and apply buttons. Clicking it as a
		// list item must start nothing.
		int footer = houses.getCount() - 1;
		houses.performItemClick(null, footer, footer); // the row of the phone and apply buttons
		assertEquals(null, shadowOf(line).getNextStartedActivity());
		// Position 1 is the first building row; it opens the building screen with hid 101.
		houses.performItemClick(null, 1, 1);
		Intent house = shadowOf(line).getNextStartedActivity();
		assertEquals(NewHouseBuildingInfoActivity.class.getName(), house.getComponent().getClassName());
		assertEquals("101", house.getStringExtra("hid"));
		groups.getOnItemLongClickListener().onItemLongClick(groups, groups.getChildAt(1), 1, 0);
		// Item 1 of the long-press menu clears every saved line, both on screen and in the table.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // 删除全部收藏
		Home.screen(saved, "暂无收藏的看房班车");
		assertTrue(dao.findAll().isEmpty());
	}

	@Test
	public void savedLinesOfAnOlderVersionShowAfterAFailedFirstLoad() throws Exception {
		AppTestSupport.startServer();
		savedLine(new LookHouseDao(RuntimeEnvironment.getApplication()), "11", "a1", "望京看房", "周六望京-CBD精品看房团");
		// The network is cut only after the rows are stored, so the bus screen's first load fails.
		AppTestSupport.noNetwork();
		NewLookHouseBusActivity bus;
		try {
			bus = Robolectric.buildActivity(NewLookHouseBusActivity.class).setup().get();
			Home.screen(bus, "暂无收藏的看房班车");
		} finally {
			// The server is restarted in finally so the second screen, and any later test, has a
			// network even if the first part throws.
			AppTestSupport.startServer();
		}
		assertEquals(bus.getString(R.string.network_fails), ShadowToast.getTextOfLatestToast());
		// A second screen built with the network back lists the saved line from the table.
		Home.screen(Robolectric.buildActivity(NewLookHouseBusActivity.class).setup().get(), "周六望京-CBD精品看房团");
	}
}
