/*
 * Drives the home screen's search under Robolectric. Typing into search_edit fills search_keyword
 * with suggestions, and the tab buttons decide whether a suggestion opens a new house, a community
 * detail or a rental list. It borrows home, follow and titles from RentHouseJobsTest, so a search
 * always starts from Beijing. Because SearchActivity.keyWord is static, it is reset before every
 * test, and one test checks that a keyword left on an earlier search screen does not carry over.
 */
package com.ralsanex.microestate.search;

import static com.ralsanex.microestate.AppTestSupport.waitFor;
import static com.ralsanex.microestate.renthouse.RentHouseJobsTest.follow;
import static com.ralsanex.microestate.renthouse.RentHouseJobsTest.home;
import static com.ralsanex.microestate.renthouse.RentHouseJobsTest.titles;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsanex.microestate.AppTestSupport;
import com.ralsanex.microestate.MainActivity;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.newhouse.NewHouseBuildingInfoActivity;
import com.ralsanex.microestate.secondhandhouse.CommunityDetail;
import com.ralsanex.microestate.secondhandhouse.bean.Community;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Search from the home screen: keyword suggestions, typed keywords, an empty keyword. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {
	@BeforeClass
	public static void server() {
		// Starts the shared test server once for the class.
		AppTestSupport.startServer();
	}

	@Before
	public void freshKeyword() {
		// A keyword left by another test in the same JVM would otherwise prefill a search screen
		// here.
		SearchActivity.keyWord = null;
	}

	/**
	 * Opens SearchActivity from the home screen's search bar; the cast fails if that bar ever
	 * starts another activity.
	 */
	static SearchActivity search() throws Exception {
		MainActivity home = home();
		home.findViewById(R.id.main_search_linear).performClick();
		return (SearchActivity) follow(home);
	}

	/**
	 * Each row is built through getView with no view to reuse and read as a TextView, so the row
	 * layout must be a bare TextView.
	 */
	static List<String> shown(ListView lv) {
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			out.add(((TextView) lv.getAdapter().getView(i, null, lv)).getText().toString());
		}
		return out;
	}

	/** Types word and waits for the suggestions shown. */
	static void suggest(Activity a, String word, String shown) throws Exception {
		((EditText) a.findViewById(R.id.search_edit)).setText(word);
		ListView words = (ListView) a.findViewById(R.id.search_keyword);
		// Suggestions arrive asynchronously, so the whole list, rendered like "[星光花园]", is polled
		// until it matches.
		waitFor(() -> shown(words).toString().equals(shown));
	}

	static void pick(Activity a, int i) {
		ListView words = (ListView) a.findViewById(R.id.search_keyword);
		// Builds row i and clicks it, with the id fixed at 0.
		words.performItemClick(words.getAdapter().getView(i, null, words), i, 0);
	}

	/**
	 * Only waits for an adapter; a list that is still empty then gives an empty title list.
	 */
	static List<String> rentals(Activity list) throws Exception {
		ListView lv = (ListView) list.findViewById(R.id.rent_house_main_listview);
		waitFor(() -> lv.getAdapter() != null);
		return titles(lv);
	}

	@Test
	public void suggestionsOpenNewHouseAndCommunity() throws Exception {
		SearchActivity s = search();
		// The search opens on the new-house tab for the chosen city.
		assertEquals("北京-新房搜索", ((TextView) s.findViewById(R.id.title_textview)).getText().toString());
		suggest(s, "星光", "[星光花园]");
		// The cancel button shows once text is typed; emptyKeywordAsksNothingAndSearchesAll checks
		// that clearing hides it again.
		assertEquals(View.VISIBLE, s.findViewById(R.id.btnCancel).getVisibility());
		pick(s, 0);
		Intent i = shadowOf(s).getNextStartedActivity();
		assertEquals(NewHouseBuildingInfoActivity.class.getName(), i.getComponent().getClassName());
		// A new-house suggestion passes its id, name and city as separate string extras, joined
		// here with "|".
		assertEquals("101|星光花园|bj", i.getStringExtra("hid") + "|" + i.getStringExtra("name") + "|" + i.getStringExtra("city"));

		// The second-hand tab turns a suggestion into a Community extra for CommunityDetail.
		s.findViewById(R.id.search_btnSecondHand).performClick();
		suggest(s, "五道口", "[清华园小区]");
		pick(s, 0);
		i = shadowOf(s).getNextStartedActivity();
		assertEquals(CommunityDetail.class.getName(), i.getComponent().getClassName());
		Community c = (Community) i.getSerializableExtra("community");
		assertEquals("503 bj", c.id + " " + c.city_en);
	}

	@Test
	public void typedKeywordAndRentSuggestionOpenTheRentals() throws Exception {
		SearchActivity s = search();
		s.findViewById(R.id.search_btnRent).performClick();
		suggest(s, "望京", "[望京花园]");
		// The search button on the rent tab searches the typed keyword and opens the rental list.
		s.findViewById(R.id.search_btnSearch).performClick();
		assertEquals("[望京花园精装两居整租, 望京花园次卧合租]", rentals(follow(s)).toString());

		suggest(s, "华贸", "[华贸中心公寓]");
		// Picking a rent suggestion opens a list of that building's rentals.
		pick(s, 0);
		assertEquals("[华贸中心高层一居]", rentals(follow(s)).toString());
	}

	@Test
	public void emptyKeywordAsksNothingAndSearchesAll() throws Exception {
		// A keyword typed on an earlier search screen is not searched for on a new one.
		SearchActivity earlier = search();
		earlier.findViewById(R.id.search_btnRent).performClick();
		suggest(earlier, "望京", "[望京花园]");
		// The second screen is opened without the per-test reset, so only the activity itself can
		// keep the earlier keyword out.
		SearchActivity s = search();
		s.findViewById(R.id.search_btnRent).performClick();
		s.findViewById(R.id.search_btnSearch).performClick();
		// 10 rows is the unfiltered first page; a keyword would have left two rows.
		assertEquals(10, rentals(follow(s)).size());

		suggest(s, "望京", "[望京花园]");
		// Clearing empties the field and the suggestions and hides the cancel button.
		s.findViewById(R.id.search_btn_clearkeywords).performClick();
		assertEquals("", ((EditText) s.findViewById(R.id.search_edit)).getText().toString());
		assertEquals(0, ((ListView) s.findViewById(R.id.search_keyword)).getAdapter().getCount());
		assertEquals(View.GONE, s.findViewById(R.id.btnCancel).getVisibility());
		// The cleared keyword is not searched for.
		s.findViewById(R.id.search_btnSearch).performClick();
		assertEquals(10, rentals(follow(s)).size());
	}
}
