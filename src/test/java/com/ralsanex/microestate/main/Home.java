/*
 * Shared helpers for home-screen tests. start prepares a device id and the current city, then
 * builds MainActivity. The other methods tap a tile or a personal-center row, follow the activity
 * just started, and collect texts from a view tree. start must run first, since the city and
 * AppContext.IMEI it sets are used by the screens built afterwards.
 */
package com.ralsanex.microestate.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralsanex.common.util.DeviceInfo;
import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.AppTestSupport;
import com.ralsanex.microestate.MainActivity;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.bean.CityBean;
import com.ralsanex.microestate.util.CityUtils;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The home screen of the personal-center, more, message, loan and ad jobs. */
public final class Home {
	/** Starts the app with the server's city cityEn chosen as MainActivity.onActivityResult does it. */
	public static MainActivity start(String cityEn) throws Exception {
		// city fetches the list from this server, so it must be running first.
		AppTestSupport.startServer();
		// A device id, as a phone has one (Robolectric has none; unique for the shared server); AppContext reads it at start.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID,
				"device-" + System.nanoTime());
		// IMEI is derived after the id is stored, so the put must come before this read.
		AppContext.IMEI = DeviceInfo.getIMEI(RuntimeEnvironment.getApplication());
		// The city is set before MainActivity is built, so the home screen opens on it.
		CityUtils.changeLEJUCityInfo(city(cityEn));
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** The city from the server's city list, as SwitchCityAct builds it. */
	public static CityBean city(String cityEn) throws Exception {
		// The base url comes from the system property microestate.api; the reply's entry array
		// holds one object per city, with a nested map of x and y.
		try (InputStream in = new URL(System.getProperty("microestate.api") + "/api/v2/city/lists.json").openStream()) {
			for (JsonElement e : JsonParser.parseString(new String(in.readAllBytes(), "UTF-8")).getAsJsonObject().getAsJsonArray("entry")) {
				JsonObject c = e.getAsJsonObject();
				if (c.get("city_en").getAsString().equals(cityEn)) {
					CityBean b = new CityBean();
					b.setCity_cn(c.get("city_cn").getAsString());
					b.setCity_en(cityEn);
					b.setEsf(c.get("esf").getAsString());
					b.setLjd(c.get("ljd").getAsString());
					b.setX(c.getAsJsonObject("map").get("x").getAsString());
					b.setY(c.getAsJsonObject("map").get("y").getAsString());
					return b;
				}
			}
		}
		// Reached only when no entry has the given city_en.
		throw new AssertionError("no city " + cityEn);
	}

	/** Opens the personal center with its home button and taps the row labelled label. */
	public static void menuRow(MainActivity a, String label) {
		a.findViewById(R.id.main_act_my_persenal_center_btn).performClick();
		ListView list = (ListView) a.findViewById(R.id.main_personal_center_listview);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each row is rendered with no recycled view and searched for the label among all its
			// texts; performItemClick then runs the list's item listener with position and id both
			// i.
			if (texts(list.getAdapter().getView(i, null, list)).contains(label)) {
				list.performItemClick(null, i, i);
				return;
			}
		}
		throw new AssertionError("no row " + label);
	}

	/** Taps the home-page tile labelled label. */
	public static void tile(MainActivity a, String label) {
		a.getWindow().getDecorView().findViewWithTag(label).performClick();
	}

	/** Starts the activity that from has just started, checking that it is a cls. */
	public static <T extends Activity> T follow(Activity from, Class<T> cls) {
		Intent i = shadowOf(from).getNextStartedActivity();
		// Checks the target class by name; the intent is used unchanged to build the activity.
		assertEquals(cls.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(cls, i).setup().get();
	}

	/** The texts of all TextViews under v, shown or not. */
	public static List<String> texts(View v) {
		List<String> out = new ArrayList<String>();
		if (v instanceof TextView) {
			out.add(((TextView) v).getText().toString());
		}
		// Depth-first with the parent before its children, so texts come in layout order, and
		// visibility is ignored.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			out.addAll(texts(((ViewGroup) v).getChildAt(i)));
		}
		return out;
	}
}
