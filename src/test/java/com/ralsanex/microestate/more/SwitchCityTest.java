/*
 * Checks SwitchCityAct as reached from MainActivity's city button. openLocatedAt resets the static
 * location client, the city list and the located-city fields, then starts the home screen and
 * builds the picker from the for-result intent. It feeds a GPS fix through the home screen's
 * shadow LocationManager and waits until the located city heads the list. Each test then clicks a
 * row and either replays the picker's result to the home screen or checks the refusal toast; the
 * home and request fields carry that state between the helper and the assertions.
 */
package com.ralsanex.microestate.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.AppTestSupport;
import com.ralsanex.microestate.MainActivity;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.bean.CityBean;
import com.ralsanex.microestate.loaction.LejuLocationClient;
import com.ralsanex.microestate.main.Home;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Switch city from the home screen: the located city, hot cities, all cities; the pick goes back home. */
@RunWith(RobolectricTestRunner.class)
public class SwitchCityTest {
	/**
	 * Set by openLocatedAt; the first test uses it, with request, to hand the picker's result
	 * back.
	 */
	private MainActivity home;
	private ShadowActivity.IntentForResult request;

	/**
	 * Each header field in the expected string is empty for a row that continues the group above
	 * it.
	 */
	@Test
	public void locatedHotAndAllCitiesThenPickOne() throws Exception {
		SwitchCityAct pick = openLocatedAt(39.13, 117.19, "天津");
		ListView list = (ListView) pick.findViewById(R.id.switch_city_listview);
		// Rows are the located city, the hot cities, then all cities under letter headers. Only
		// the first row of each group shows a header, so index 1 has 热门城市 and index 2 (上海) has "".
		assertEquals("天津, 北京, 上海, 北京, 上海, 天津 | 当前城市(定位), 热门城市, , B, S, T", rows(list));
		// Position 2 is 上海 in the hot group, so the result's CityBean must carry city_en sh.
		list.performItemClick(null, 2, 2);
		assertEquals("sh", ((CityBean) shadowOf(pick).getResultIntent().getSerializableExtra(MainActivity.CITY_LIST_KEY)).getCity_en());
		// Robolectric does not route results between separately built activities, so the picker's
		// code and intent are replayed to the home screen with the original request intent.
		shadowOf(home).receiveResult(request.intent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
		assertEquals("上海", AppContext.cityCN);
		assertEquals("上海", ((Button) home.findViewById(R.id.main_location_city_btn)).getText().toString());
	}

	@Test
	public void locatedCityNotOpenedIsRefused() throws Exception {
		// 广州 is located but picking it must only toast and keep the picker open.
		SwitchCityAct pick = openLocatedAt(23.13, 113.26, "广州");
		((ListView) pick.findViewById(R.id.switch_city_listview)).performItemClick(null, 0, 0);
		assertEquals(pick.getString(R.string.no_open_city_tip), ShadowToast.getTextOfLatestToast());
		assertFalse(pick.isFinishing());
	}

	/** Home, then 选择城市 with the device at lat/lng in a fresh process; waits for the located city. */
	private SwitchCityAct openLocatedAt(double lat, double lng, final String located) throws Exception {
		// LejuLocationClient keeps its client in a static field. Clearing it by reflection makes
		// the next home screen create a fresh one on its own LocationManager, as a new process
		// would.
		Field client = LejuLocationClient.class.getDeclaredField("client");
		client.setAccessible(true);
		client.set(null, null);
		// Clearing the static city list makes the picker fetch the list again instead of reusing
		// an earlier test's.
		MainActivity.CITY_LIST = null;
		// Granted before the home screen starts, so its location client may request updates.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		home = Home.start("bj");
		home.findViewById(R.id.main_location_city_btn).performClick();
		request = shadowOf(home).getNextStartedActivityForResult();
		// The result is replayed later under this request code, so it is checked here first.
		assertEquals(10, request.requestCode);
		// Once the home screen is up: by then the answers that an earlier test's home screen still awaited are in.
		AppContext.CURRENT_LOCATION_CITY_CN = AppContext.CURRENT_LOCATION_CITY_EN = AppContext.IS_IN_SITE = null;
		SwitchCityAct pick = Robolectric.buildActivity(SwitchCityAct.class, request.intent).setup().get();
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(lat);
		here.setLongitude(lng);
		// The location client was made by the home screen, on its LocationManager.
		shadowOf((LocationManager) home.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
		final ListView list = (ListView) pick.findViewById(R.id.switch_city_listview);
		// The adapter may be set before the fix is handled; only the located city at the head of
		// the list shows the location answer is in.
		AppTestSupport.waitFor(() -> list.getAdapter() != null && rows(list).startsWith(located));
		return pick;
	}

	/** The rows' city names, then their headers ("" when hidden). */
	private static String rows(ListView list) {
		// Each row is inflated anew with getView(i, null, list), so header visibility follows the
		// adapter's rule for position i, not a recycled view.
		List<String> names = new ArrayList<String>(), headers = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			names.add(((CityBean) list.getAdapter().getItem(i)).getCity_cn());
			View header = list.getAdapter().getView(i, null, list).findViewById(R.id.all_city_list_item_alpha);
			// Takes the first text Home.texts finds under a visible header.
			headers.add(header.getVisibility() == View.VISIBLE ? Home.texts(header).get(0) : "");
		}
		// Output looks like "天津, 北京, ... | 当前城市(定位), 热门城市, , ...", names and headers joined in the
		// same row order.
		return String.join(", ", names) + " | " + String.join(", ", headers);
	}
}
