/*
 * Helpers that drive the home screen the way a user does and follow the intents it sends. withCity
 * starts the server and MainActivity, clicks the city button and builds SwitchCityAct from the
 * for-result intent. It then picks a row and replays the picker's result to the home screen.
 * click, row, tile and next return the next started intent, which open turns into a running
 * activity. fill, dialogWith and screen act on the latest dialog or the window's texts, polling
 * where a server reply has to arrive first.
 */
package com.ralsanex.microestate.newlookhouse;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsanex.microestate.AppTestSupport;
import com.ralsanex.microestate.MainActivity;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.bean.CityBean;
import com.ralsanex.microestate.more.SwitchCityAct;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The home screen with a city chosen through 切换城市, and following the intents the screens send. */
public final class Home {
	private Home() {
	}

	/** Starts the app and picks the city (by its Chinese name) in SwitchCityAct, as a user does. */
	public static MainActivity withCity(String cityCn) throws Exception {
		AppTestSupport.startServer();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.main_location_city_btn).performClick();
		ShadowActivity.IntentForResult req = shadowOf(main).getNextStartedActivityForResult();
		// The for-result start is also recorded among plain started intents; taking it off here
		// keeps later click and next calls from returning the picker's intent.
		shadowOf(main).getNextStartedActivity();
		SwitchCityAct sw = Robolectric.buildActivity(SwitchCityAct.class, req.intent).setup().get();
		ListView list = sw.findViewById(R.id.switch_city_listview);
		// A count above one waits past the located-city row alone, until the hot and all-city rows
		// are in.
		AppTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			CityBean c = (CityBean) list.getAdapter().getItem(i);
			// The current-city row is skipped. A city listed both under hot and all cities matches
			// twice, and break keeps the earlier row. If nothing matches, no row is clicked and
			// the replayed result carries nothing.
			if (cityCn.equals(c.getCity_cn()) && !c.isCurrentCity()) {
				list.performItemClick(null, i, i);
				break;
			}
		}
		// Robolectric does not deliver results between separately built activities, so the
		// picker's code and intent are handed to MainActivity here.
		shadowOf(main).receiveResult(req.intent, shadowOf(sw).getResultCode(), shadowOf(sw).getResultIntent());
		return main;
	}

	/** Clicks the view and returns the intent its activity sends. */
	public static Intent click(Activity a, View v) {
		v.performClick();
		// Null when the click started no activity.
		return shadowOf(a).getNextStartedActivity();
	}

	/** The next intent the activity sends, once a reply from the server made it send one. */
	public static Intent next(Activity a) throws Exception {
		AppTestSupport.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		return shadowOf(a).getNextStartedActivity();
	}

	/** Types into the latest dialog's fields (id, text, id, text, ...) and returns the dialog. */
	public static Dialog fill(Object... idText) {
		Dialog d = ShadowDialog.getLatestDialog();
		// Arguments alternate id and text, so an odd count throws on the missing last text. Each
		// id must be an Integer naming an EditText.
		for (int i = 0; i < idText.length; i += 2) {
			((EditText) d.findViewById((Integer) idText[i])).setText((String) idText[i + 1]);
		}
		return d;
	}

	/** Waits for a dialog holding the view id (shown on a server reply). */
	public static Dialog dialogWith(int id) throws Exception {
		// Only the latest dialog is checked, so an older dialog still showing never satisfies the
		// wait.
		AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(id) != null);
		return ShadowDialog.getLatestDialog();
	}

	public static Intent tile(MainActivity main, String label) {
		return click(main, main.getWindow().getDecorView().findViewWithTag(label));
	}

	/** Clicks the list row showing this text (e.g. a personal-center row) and returns the intent it sends. */
	public static Intent row(Activity a, String text) {
		// The walk climbs from the matching TextView to the ListView's direct child, whose
		// position drives the click. A text that isn't found, or isn't inside a ListView, makes
		// this walk throw.
		View v = find(a.getWindow().getDecorView(), text);
		while (!(v.getParent() instanceof ListView)) {
			v = (View) v.getParent();
		}
		ListView list = (ListView) v.getParent();
		int pos = list.getPositionForView(v);
		list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
		return shadowOf(a).getNextStartedActivity();
	}

	/** The TextView showing this text anywhere in the view tree, laid out on screen or not (null if none). */
	public static View find(View v, String text) {
		// Depth-first over children in order, so the first match in tree order wins.
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View f = find(((ViewGroup) v).getChildAt(i), text);
			if (f != null) {
				return f;
			}
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	public static <T extends Activity> T open(Intent intent) throws Exception {
		// The intent must name its component explicitly, or getComponent is null and this throws.
		Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** The texts on screen, once the condition on them holds. */
	public static String screen(Activity a, String contains) throws Exception {
		View root = a.getWindow().getDecorView();
		try {
			// On timeout the assertion is rethrown with the texts on screen, so the failure shows
			// what was there instead.
			AppTestSupport.waitFor(() -> AppTestSupport.texts(root).toString().contains(contains));
		} catch (AssertionError e) {
			throw new AssertionError("no " + contains + " in " + AppTestSupport.texts(root));
		}
		return AppTestSupport.texts(root).toString();
	}
}
