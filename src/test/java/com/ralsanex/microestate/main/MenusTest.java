/*
 * Checks the home screen's menus against the running server. Each personal-center row label is
 * paired by index with the screen class it should open. Other tests cover the version dialog, the
 * recommended-apps grid with its download and installer intent, and recovery of that grid after a
 * failed load. The last two check that the exit question survives recreation and how HomePage lays
 * out its tiles. Home helpers drive the screen, and AppTestSupport.waitFor polls until background
 * loads finish.
 */
package com.ralsanex.microestate.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.GridView;

import com.ralsanex.microestate.AppTestSupport;
import com.ralsanex.microestate.MainActivity;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.calculator.RepayRemindActivity;
import com.ralsanex.microestate.main.view.AppRecommendBean;
import com.ralsanex.microestate.main.view.HomePage;
import com.ralsanex.microestate.message.MsgSettingActivity;
import com.ralsanex.microestate.more.AboutAct;
import com.ralsanex.microestate.more.SwitchCityAct;
import com.ralsanex.microestate.newlookhouse.NewLookHouseBusActivity;
import com.ralsanex.microestate.personalcenter.AssessmentRecordAct;
import com.ralsanex.microestate.personalcenter.CollectionRecord;
import com.ralsanex.microestate.personalcenter.MessageCenterAct;
import com.ralsanex.microestate.personalcenter.PreferentialCollectionAct;

import java.io.File;
import java.util.List;
import java.util.zip.ZipFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The home screen: each personal-center row opens its screen, the version check, the recommended apps, the exit question, the tiles. */
@RunWith(RobolectricTestRunner.class)
public class MenusTest {
	@Test
	public void eachPersonalCenterRowOpensItsScreen() throws Exception {
		MainActivity home = Home.start("bj");
		List<Class<? extends Activity>> screens = List.of(PreferentialCollectionAct.class, NewLookHouseBusActivity.class,
				AssessmentRecordAct.class, CollectionRecord.class, RepayRemindActivity.class, SwitchCityAct.class,
				MessageCenterAct.class, AboutAct.class, MsgSettingActivity.class);
		// rows and screens must keep the same length and order: row i is expected to open
		// screens.get(i).
		List<String> rows = List.of("我的口袋优惠", "我的看房团", "我的评估记录", "我的收藏", "还款提醒", "切换城市", "我的消息", "关于我们", "设置");
		for (int i = 0; i < rows.size(); i++) {
			Home.menuRow(home, rows.get(i));
			// The row label is the assertion message, so a failure names the row whose screen
			// finished at once.
			assertTrue(rows.get(i), !Home.follow(home, screens.get(i)).isFinishing());
		}
	}

	@Test
	public void versionRowOffersTheServersNewerVersion() throws Exception {
		Home.menuRow(Home.start("bj"), "版本更新");
		// A progress dialog shows while the check runs, so waiting until the latest dialog is
		// something else means the server's answer has arrived.
		AppTestSupport.waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		assertEquals("发现新版本2.9.0", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	@Test
	public void recommendedAppDownloadsAndOpensTheInstaller() throws Exception {
		final MainActivity home = Home.start("bj");
		home.findViewById(R.id.main_act_more_btn).performClick();
		final GridView grid = (GridView) home.findViewById(R.id.main_act_more_gridview);
		AppTestSupport.waitFor(() -> grid.getAdapter() != null);
		assertEquals("业主论坛", ((AppRecommendBean) grid.getAdapter().getItem(1)).getTitle());
		// Position 0 is the first recommended app, whose download question is checked next.
		grid.performItemClick(null, 0, 0);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否下载房贷助手", shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The download runs in the background, so the test polls for the installer intent before
		// taking it.
		AppTestSupport.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
		Intent install = shadowOf(home).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The intent's data path points at the downloaded file; opening it as a zip and finding
		// README.txt shows a whole archive was written.
		try (ZipFile apk = new ZipFile(new File(install.getData().getPath()))) {
			assertTrue(apk.getEntry("README.txt") != null);
		}
	}

	@Test
	public void recommendedAppsShowWhenOpenedAgainAfterAFailedLoad() throws Exception {
		MainActivity home = Home.start("bj");
		final View strip = home.findViewById(R.id.main_ad_container);
		// Waiting for the ad strip lets the home screen's own loads finish before the network
		// goes, so only the more screen's load fails.
		AppTestSupport.waitFor(() -> Home.texts(strip).contains("北京春季房展会"));
		// No network the first time the more screen is opened.
		AppTestSupport.noNetwork();
		try {
			home.findViewById(R.id.main_act_more_btn).performClick();
			final View error = home.findViewById(R.id.more_app_list_error);
			AppTestSupport.waitFor(() -> error.getVisibility() == View.VISIBLE);
		} finally {
			// The server is restarted in finally so that a failed wait does not leave later tests
			// without one.
			AppTestSupport.startServer();
		}
		// The button is clicked twice once the server is back; after this second opening the grid
		// must be loaded and shown.
		home.findViewById(R.id.main_act_more_btn).performClick();
		home.findViewById(R.id.main_act_more_btn).performClick();
		final GridView grid = (GridView) home.findViewById(R.id.main_act_more_gridview);
		AppTestSupport.waitFor(() -> grid.getAdapter() != null);
		assertEquals("业主论坛", ((AppRecommendBean) grid.getAdapter().getItem(1)).getTitle());
		assertTrue(grid.isShown());
	}

	@Test
	public void exitQuestionStaysWhenTheScreenTurns() throws Exception {
		Home.start("bj");
		// recreate needs a controller, so this home screen is built here rather than taken from
		// Home.start.
		ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
		home.get().onBackPressed();
		AlertDialog asked = ShadowAlertDialog.getLatestAlertDialog();
		home.recreate();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
		// After recreation the dialog must be a new instance that is showing, because the old one
		// belonged to the destroyed activity.
		assertTrue(again != asked && again.isShowing());
		assertEquals("确定要退出微房产吗？", shadowOf(again).getMessage().toString());
	}

	@Test
	public void tilesStartAtTheLeftMarginNotTheSpaceBetweenThem() throws Exception {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		HomePage page = new HomePage(a, Robolectric.buildAttributeSet().addAttribute(R.attr.childSpace, "10px")
				.addAttribute(R.attr.leftMargin, "30px").addAttribute(R.attr.columnNum, "3").addAttribute(R.attr.rowNum, "3").build());
		View tile = new View(a);
		page.addView(tile);
		page.measure(MeasureSpec.makeMeasureSpec(330, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(330, MeasureSpec.EXACTLY));
		page.layout(0, 0, 330, 330);
		// With a 30px leftMargin and a 10px childSpace on a 330px page, the first tile's left edge
		// must be 30, the margin alone.
		assertEquals(30, tile.getLeft());
	}
}
