/*
 * Checks the 我的收藏 screen, whose pager has one page each for new-house, second-hand and rental
 * favourites. favourites seeds the DAO tables the way the detail screens' favourite buttons do,
 * including the city row the new-house page needs to name its city. The test opens the screen from
 * the home menu and reads each page's list through list, which waits for the pager page to exist
 * and its adapter to fill. It checks that a row's click starts the right detail screen with the
 * stored bean. It also checks, through delete, that the long-press menu removes one row or all of
 * them.
 */
package com.ralsanex.microestate.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.AppTestSupport;
import com.ralsanex.microestate.MainActivity;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.bean.CityBean;
import com.ralsanex.microestate.bean.RentHouseZWSearchBean;
import com.ralsanex.microestate.daobean.CityDao;
import com.ralsanex.microestate.daobean.NewHouseDao;
import com.ralsanex.microestate.daobean.RentHouseDao;
import com.ralsanex.microestate.daobean.SecondHouseDao;
import com.ralsanex.microestate.main.Home;
import com.ralsanex.microestate.newhouse.NewHouseBuildingInfoActivity;
import com.ralsanex.microestate.personalcenter.view.CollectionRecordNewHouseView;
import com.ralsanex.microestate.personalcenter.view.CollectionRentHouseView;
import com.ralsanex.microestate.personalcenter.view.CollectionSecondHouseView;
import com.ralsanex.microestate.personalcenter.view.NewHouseBean;
import com.ralsanex.microestate.renthouse.RentHouseDetailActivity;
import com.ralsanex.microestate.secondhandhouse.SecondHouseDetail;
import com.ralsanex.microestate.secondhandhouse.bean.SecondHouse;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** My collection: the new-house, second-hand and rental tabs list the favourites; open one; delete one and all. */
@RunWith(RobolectricTestRunner.class)
public class CollectionRecordTest {
	@Test
	public void tabsListOpenAndDeleteFavourites() throws Exception {
		MainActivity home = Home.start("bj");
		// Favourites are stored after the home screen starts but before the record screen opens,
		// so its first load reads them.
		favourites();
		Home.menuRow(home, "我的收藏");
		CollectionRecord record = Home.follow(home, CollectionRecord.class);

		ListView newHouses = list(record, CollectionRecordNewHouseView.class);
		// A fresh row is built from the adapter for position 0, so the check does not depend on
		// what is laid out.
		assertTrue(Home.texts(newHouses.getAdapter().getView(0, null, newHouses)).contains("星光花园"));
		// A long press opens only the delete menu.
		View first = newHouses.getChildAt(0);
		// The centre of the first row, in the list's coordinates, is where the touch events go.
		float x = first.getLeft() + first.getWidth() / 2f, y = first.getTop() + first.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		newHouses.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// Holding past the tap timeout plus the long-press timeout, with 100 ms to spare, lets the
		// list fire its long press before the up event.
		ShadowLooper.idleMainLooper(ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 100, TimeUnit.MILLISECONDS);
		t = SystemClock.uptimeMillis();
		newHouses.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// The up that ends a long press must not count as a click, so no detail screen is started.
		assertNull(shadowOf(record).getNextStartedActivity());
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		newHouses.performItemClick(null, 0, 0);
		Intent open = opened(record, NewHouseBuildingInfoActivity.class);
		// The city bean is looked up from the row's code "bj" in the stored city table, which
		// yields 北京.
		assertEquals("101 北京", open.getStringExtra("hid") + " " + ((CityBean) open.getSerializableExtra("citybean")).getCity_cn());
		delete(newHouses, 0, 0);
		// With its only favourite deleted, the new-house list is hidden rather than shown empty.
		assertEquals(View.GONE, newHouses.getVisibility());

		record.findViewById(R.id.collection_record_second).performClick();
		ListView secondHand = list(record, CollectionSecondHouseView.class);
		List<String> row = Home.texts(secondHand.getAdapter().getView(0, null, secondHand));
		// Row 0 carries house 701's unit price and area, and the total price both houses share.
		assertTrue(row.toString(), row.containsAll(List.of("48089元/平米", "89平米", "428万")));
		secondHand.performItemClick(null, 1, 1);
		// Position 1 is house 702, passed whole as the secondHouse extra.
		assertEquals("702", ((SecondHouse) opened(record, SecondHouseDetail.class).getSerializableExtra("secondHouse")).id);
		delete(secondHand, 0, 1);
		// Menu item 1 removes every second-hand favourite from the table.
		assertEquals(0, new SecondHouseDao(record).findAll().size());

		record.findViewById(R.id.collection_record_rent).performClick();
		ListView rentals = list(record, CollectionRentHouseView.class);
		rentals.performItemClick(null, 0, 0);
		assertEquals("901", ((RentHouseZWSearchBean) opened(record, RentHouseDetailActivity.class).getSerializableExtra("renthousebean")).getId());
	}

	/** Stored as the detail screens' favourite buttons store them (with the city row). */
	private static void favourites() throws Exception {
		// The new-house bean stores only the city code. The CityDao row lets the screen turn "bj"
		// into a city name for the detail intent.
		Context c = RuntimeEnvironment.getApplication();
		NewHouseBean b = new NewHouseBean();
		b.id = "101";
		b.name = "星光花园";
		b.city = "bj";
		new NewHouseDao(c).insert(b);
		new CityDao(c, AppContext.dbVersion).insert(Home.city("bj"));
		// The two second-hand houses differ only in id, unit price and area, so the row checks can
		// tell them apart.
		for (String[] h : new String[][] { { "701", "48089元/平米", "89平米" }, { "702", "45000元/平米", "60平米" } }) {
			SecondHouse s = new SecondHouse();
			s.id = h[0];
			s.title = "望京花园南北通透两居";
			s.totlePrice = "428万";
			s.unitPrice = h[1];
			s.are = h[2];
			s.ciyt_en = "bj";
			new SecondHouseDao(c).insert(s);
		}
		RentHouseZWSearchBean r = new RentHouseZWSearchBean();
		r.id = "901";
		r.title = "望京花园精装两居整租";
		r.renttype = "整租";
		r.roomtype = "2室1厅";
		r.price = "6500";
		new RentHouseDao(c).insert(r);
	}

	private static Intent opened(CollectionRecord record, Class<?> cls) {
		Intent i = shadowOf(record).getNextStartedActivity();
		assertEquals(cls.getName(), i.getComponent().getClassName());
		return i;
	}

	/** Long-presses a row and picks a menu item (0 this one, 1 all); waits for the reload. */
	private static void delete(final ListView list, int position, int item) throws Exception {
		// The count before deletion is kept, so the wait ends as soon as the adapter shrinks. The
		// listener gets a null view and the position as the id.
		final int before = list.getAdapter().getCount();
		list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		AppTestSupport.waitFor(() -> list.getAdapter().getCount() < before);
	}

	/** The list of the pager's page of that type, once shown and loaded. */
	private static ListView list(CollectionRecord record, final Class<?> page) throws Exception {
		// Pager pages are created while the looper runs, so each poll advances the main looper 100
		// ms before searching the pages again.
		final ViewGroup pager = (ViewGroup) record.findViewById(R.id.collection_record_viewpager);
		// A one-element array lets the lambda hand the found list back out, since it cannot assign
		// a local.
		final ListView[] found = new ListView[1];
		AppTestSupport.waitFor(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			for (int i = 0; i < pager.getChildCount(); i++) {
				if (page.isInstance(pager.getChildAt(i))) {
					found[0] = (ListView) pager.getChildAt(i).findViewById(R.id.collection_record_item_listview);
				}
			}
			// The wait ends only once the page's list has an adapter with at least one row, so an
			// empty page never satisfies it.
			return found[0] != null && found[0].getAdapter() != null && found[0].getAdapter().getCount() > 0;
		});
		return found[0];
	}
}
