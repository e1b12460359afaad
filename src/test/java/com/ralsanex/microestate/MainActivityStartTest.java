/*
 * Drives a first launch from end to end. It builds MainActivity, taps away the guide laid over its
 * content, and replays the city button's recorded start intent into a real SwitchCityAct, where
 * the 北京 row is clicked. The picker's result intent goes back to MainActivity through
 * receiveResult. The test then waits for the home screen to show the city and its tiles, prints
 * the texts and saves a screenshot.
 */
package com.ralsanex.microestate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ralsanex.microestate.bean.CityBean;
import com.ralsanex.microestate.more.SwitchCityAct;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: the launcher against the stand-in server, its first-start guide, a city chosen from the
 * city list; prints the screen's texts and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityStartTest {
	/**
	 * Runs once before any activity is built, so the property already names the server when
	 * MainActivity sends its first requests.
	 */
	@BeforeClass
	public static void server() {
		AppTestSupport.startServer();
	}

	@Test
	public void homeScreenShowsTheChosenCityWithItsTiles() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ViewGroup content = (ViewGroup) main.findViewById(android.R.id.content);
		// The guide is taken to be the last child of android.R.id.content; after the tap only the
		// layout is left, which the assertion counts.
		View guide = content.getChildAt(content.getChildCount() - 1);
		guide.performClick();
		assertEquals("the guide goes on a tap", 1, content.getChildCount());

		View cityButton = main.findViewById(R.id.main_location_city_btn);
		cityButton.performClick();
		// Robolectric records a started activity instead of launching it, so the intent is taken
		// and the activity is built by hand.
		Intent toCities = shadowOf(main).getNextStartedActivityForResult().intent;
		ActivityController<SwitchCityAct> cities = Robolectric.buildActivity(SwitchCityAct.class, toCities).setup();
		final ListView list = (ListView) cities.get().findViewById(R.id.switch_city_listview);
		// The city list fills asynchronously from the server; waitFor pumps the looper until a
		// visible row reads 北京.
		AppTestSupport.waitFor(() -> AppTestSupport.texts(list).contains("北京"));
		int position = AppTestSupport.texts(list).indexOf("北京");
		// The index in texts(list) is used as both child index and position, which holds while
		// each visible row gives one text and the list starts at position 0.
		list.performItemClick(list.getChildAt(position), position, position);
		Intent result = shadowOf(cities.get()).getResultIntent();
		assertEquals("北京", ((CityBean) result.getSerializableExtra(MainActivity.CITY_LIST_KEY)).getCity_cn());
		// Delivers the chosen city back as onActivityResult would, with the request intent
		// captured earlier.
		shadowOf(main).receiveResult(toCities, 100, result);

		final View root = main.getWindow().getDecorView();
		AppTestSupport.waitFor(() -> AppTestSupport.texts(root).contains("北京"));
		List<String> texts = AppTestSupport.texts(root);
		System.out.println("Screen texts: " + texts);
		// Written relative to the working directory, so target/ must already exist there.
		AppTestSupport.screenshot(root, "target/start.png");
		assertTrue(texts.toString(), texts.contains("房价评估") && texts.contains("二手房"));
	}
}
