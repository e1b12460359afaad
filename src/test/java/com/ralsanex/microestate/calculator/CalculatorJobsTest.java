/*
 * Exercises the mortgage, tax and repayment-reminder screens through their home tiles against a
 * test server started once per class, asserting the exact rows each result screen shows. Every
 * test enters through tile, which sets 北京 as the current city and taps the labelled tile. It then
 * moves on with follow, which builds whatever activity the last screen started. Clicks idle the
 * main looper so posted work and toasts land before any assertion. The static
 * Calculator.mCalculator is cleared before each test so each test parses the rate table again, and
 * refreshed blocks until the asynchronous rate refresh has written its preferences.
 */
package com.ralsanex.microestate.calculator;

import static com.ralsanex.microestate.AppTestSupport.waitFor;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.ralsanex.common.view.WheelView;
import com.ralsanex.microestate.AppTestSupport;
import com.ralsanex.microestate.MainActivity;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.bean.CityBean;
import com.ralsanex.microestate.newhouse.NewHouseActivity;
import com.ralsanex.microestate.secondhandhouse.SecondHandHouseActivity;
import com.ralsanex.microestate.util.CityUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The calculator jobs from the home screen: mortgage, taxes, the repayment reminder and the rate-table refresh.
 * Figures are the code's formulas worked by hand (rates from assets/interest.txt, label index 1).
 */
@RunWith(RobolectricTestRunner.class)
public class CalculatorJobsTest {
	@BeforeClass
	public static void server() {
		// Started once for the whole class, before any test opens a screen.
		AppTestSupport.startServer();
	}

	@Before
	public void freshProcess() {
		// As in a new process, the rate table is parsed again.
		Calculator.mCalculator = null;
	}

	@Test
	public void mortgageByUnitByTotalAndCombined() throws Exception {
		MortgageCalculatorAcitivity m = tile("贷款计算", MortgageCalculatorAcitivity.class);
		refreshed(m);
		// Before any input, the screen shows the 商贷 rate of the default selection, 6.5500%.
		assertEquals("6.5500%", text(m, R.id.mortage_text_showrates));
		// Calculating with the fields empty must only toast about the unit price and start
		// nothing.
		click(m, R.id.mortage_jisuan);
		assertEquals("请输入单价", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(m).getNextStartedActivity());

		// 商贷, by unit, 等额本息, 7成, 20 years at 6.55%
		edit(m, R.id.shangdai_price, "20000");
		// Worked: 20000 × 100 = 2,000,000 total, 70% loaned = 1,400,000, and a down payment of
		// 600,000. That is 10,479.28 a month over 240 months, and interest = 2,515,026.18 −
		// 1,400,000 = 1,115,026.18.
		edit(m, R.id.shangdai_area, "100");
		ResultActivity r = calculate(m);
		assertEquals(asList("房款总额:2,000,000元", "贷款总额:1,400,000元", "还款总额:2,515,026.18元", "支付利息:1,115,026.18元",
				"首期付款:600,000元", "贷款月数:240月", "月均还款:10,479.28元"), rows(r, R.id.result_display_listview));
		// Both recommend buttons pass the unit price on as a string extra; each target screen is
		// also set up to check that it opens with that intent.
		click(r, R.id.result_display_recommend);
		Intent toNew = next(r, NewHouseActivity.class);
		assertEquals("20000", toNew.getStringExtra("price"));
		Robolectric.buildActivity(NewHouseActivity.class, toNew).setup();
		click(r, R.id.result_display_recommend_secondhand);
		Intent toOld = next(r, SecondHandHouseActivity.class);
		assertEquals("20000", toOld.getStringExtra("price"));
		Robolectric.buildActivity(SecondHandHouseActivity.class, toOld).setup();

		// 公积金, by total 50万, 等额本金 at 4.5%, with the monthly list
		click(m, R.id.mortgage_caculator_gongjijin);
		// By total, the 50 entered is in 万, so the loan is 500,000 and the result has no price or
		// down-payment rows.
		click(m, R.id.mortgage_caculator_bytotle);
		click(m, R.id.mortgage_caculator_benjin);
		assertEquals("4.5000%", text(m, R.id.mortage_text_showrates));
		edit(m, R.id.mortage_totleprice, "50");
		r = calculate(m);
		assertEquals(asList("贷款总额:500,000元", "还款总额:725,937.5元", "支付利息:225,937.5元", "贷款月数:240月"),
				rows(r, R.id.result_display_listview));
		// Worked 等额本金 at 4.5%: principal is 500,000 / 240 = 2,083.33 a month and the monthly rate
		// is 0.375%. Month 1 pays 2,083.33 + 1,875 = 3,958.33, month 2 pays interest on 497,916.67
		// for 3,950.52, and month 240 pays 2,083.33 + 7.81 = 2,091.15. Interest sums to 7.8125 ×
		// (240 × 241 / 2) = 225,937.5.
		click(r, R.id.result_display_btn_detail);
		List<String> months = rows(r, R.id.result_detail_listview);
		assertEquals(240, months.size());
		assertEquals(asList("第1月还款:3,958.33元", "第2月还款:3,950.52元"), months.subList(0, 2));
		assertEquals("第240月还款:2,091.15元", months.get(239));

		// 组合: 商贷 30万 at 6.55% + 公积金 20万 at 4.5%
		click(m, R.id.mortgage_caculator_zonghe);
		// Combined mode shows both rates: the 公积金 rate in the first view and the 商贷 rate in the
		// second.
		assertEquals("公积金利率:4.5000%", text(m, R.id.mortage_text_showrates));
		assertEquals("商业贷款利率:6.5500%", text(m, R.id.mortage_text_showrates_1));
		// Worked first month: 商贷 1,250 principal + 1,637.50 interest at 6.55%/12, plus 公积金 833.33
		// + 750 at 4.5%/12, gives 4,470.83. The last month is 1,256.82 + 836.46 = 2,093.28.
		edit(m, R.id.gongjijin_totol, "20");
		edit(m, R.id.shangdai_totle, "30");
		assertEquals(asList("贷款总额:500,000元", "还款总额:787,693.75元", "支付利息:287,693.75元", "贷款月数:240月",
				"首月还款:4,470.83元", "末月还款:2,093.28元"), rows(calculate(m), R.id.result_display_listview));
		// Switching to 等额本息 keeps the entered amounts and replaces the first- and last-month rows
		// with one equal monthly payment.
		click(m, R.id.mortgage_caculator_benxi);
		assertEquals(asList("贷款总额:500,000元", "还款总额:842,605.88元", "支付利息:342,605.88元", "贷款月数:240月",
				"月均还款:3,510.86元"), rows(calculate(m), R.id.result_display_listview));

		// after a visit by total, the next visit computes by unit again, as its radio shows
		m = Robolectric.buildActivity(MortgageCalculatorAcitivity.class).setup().get();
		edit(m, R.id.shangdai_price, "20000");
		edit(m, R.id.shangdai_area, "100");
		assertEquals("房款总额:2,000,000元", rows(calculate(m), R.id.result_display_listview).get(0));
	}

	@Test
	public void taxesForNewAndOldHouses() throws Exception {
		TaxCalculatorActivity t = tile("税费计算", TaxCalculatorActivity.class);
		((EditText) t.findViewById(R.id.unit_price1)).setText("9000");
		((EditText) t.findViewById(R.id.area)).setText("130.5");
		// Worked new-house taxes: 9000 × 130.5 = 1,174,500. Stamp duty at 0.05% is 587.25, the
		// notary and 委托 fees at 0.3% are 3,523.5 each, deed tax at 1.5% is 17,617.5, and the
		// handling fee is a flat 1,500.
		click(t, R.id.tax_jisuan_newhouse);
		ResultActivity r = follow(t, ResultActivity.class);
		assertEquals(asList("房款总价:1,174,500元", "印花税:587.25元", "公证费:3,523.5元", "契   税:17,617.5元",
				"委托办理产权手续费:3,523.5元", "房屋买卖手续费:1,500元"), rows(r, R.id.result_display_listview));
		// The second-hand recommend button is hidden on a tax result.
		assertEquals(View.GONE, r.findViewById(R.id.result_display_recommend_secondhand).getVisibility());
		click(r, R.id.title_btn_right1);
		// The help screen gets formId 0 for taxes; the default of 1 passed to getIntExtra makes a
		// missing extra fail the check.
		assertEquals("tax help", 0, follow(r, CalculatorHelp.class).getIntent().getIntExtra("formId", 1));

		// ordinary, by total, first home of 100 ㎡ (1.5%), not only, under five years: 300万
		click(t, R.id.tax_radiobutton_oldhouse);
		// Worked: deed tax is 1.5% of 3,000,000 = 45,000 and the fee is 250 at 100 ㎡, giving
		// 45,250; income tax is 1% = 30,000.
		edit(t, R.id.tax_second_are, "100");
		edit(t, R.id.tax_second_price, "300");
		check(t, R.id.tax_checkbox_isfirstimebuy, true);
		click(t, R.id.tax_jisuan_secondhouse);
		TaxResultActivity o = follow(t, TaxResultActivity.class);
		assertEquals(asList("45000元", "250元", "合计：45250元", "168000.01元", "30000元", "合计：198000元"), taxTexts(o));
		click(o, R.id.tax_result_recomand);
		// The recommend button passes the price per ㎡, 3,000,000 / 100 = 30000.0, as a string.
		assertEquals("30000.0", next(o, SecondHandHouseActivity.class).getStringExtra("price"));

		// non-ordinary, by difference 500万 − 200万, only home over five years, 150 ㎡
		((Spinner) t.findViewById(R.id.tax_secont_taxtype).findViewById(R.id.text_spinner_edit)).setSelection(1);
		((Spinner) t.findViewById(R.id.tax_secont_housetype).findViewById(R.id.text_spinner_edit)).setSelection(1);
		// Idling lets the spinners' selection callbacks run; choosing by difference must reveal
		// the original-price field.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, t.findViewById(R.id.tax_second_oldprice).getVisibility());
		// Worked: deed tax is 3% of 5,000,000 = 150,000, and the fee is 375 at 150 ㎡ (2.5 per ㎡,
		// as 250 was at 100 ㎡). There is no income tax for an only home held over five years, and
		// business tax is charged on the 300万 difference.
		edit(t, R.id.tax_second_are, "150");
		edit(t, R.id.tax_second_price, "500");
		edit(t, R.id.tax_second_oldprice, "200");
		check(t, R.id.tax_checkbox_isfirstimebuy, false);
		check(t, R.id.tax_checkbox_isfull5year, true);
		check(t, R.id.tax_checkbox_isonlyhouse, true);
		click(t, R.id.tax_jisuan_secondhouse);
		assertEquals(asList("150000元", "375元", "合计：150375元", "168000.01元", "0元", "合计：168000.01元"),
				taxTexts(follow(t, TaxResultActivity.class)));
	}

	@Test
	public void repaymentReminderArmsFiresReArmsAndCancels() throws Exception {
		RepayRemindActivity a = tile("还款提醒", RepayRemindActivity.class);
		ShadowAlarmManager alarms = shadowOf((AlarmManager) a.getSystemService(Context.ALARM_SERVICE));
		// The reminder switch starts on.
		assertTrue(((CheckBox) a.findViewById(R.id.remind_switch)).isChecked());
		// While the help overlay is still up, tapping the date opens no picker.
		click(a, R.id.remide_date_text);
		assertNull("pickers wait for the help to go", popup());
		click(a, R.id.repayment_help_open);

		click(a, R.id.remide_date_text);
		pick(14, -1); // 15日
		// Hour wheel index 21 and minute wheel index 30 give 21:30, just as date index 14 gave
		// 15日.
		click(a, R.id.remide_time_text);
		pick(21, 30);
		assertEquals("15日", text(a, R.id.remide_date_text));
		assertEquals("21:30", text(a, R.id.remide_time_text));
		// After both picks, exactly one alarm may be scheduled.
		assertEquals(1, alarms.getScheduledAlarms().size());
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		Calendar at = at(alarm.triggerAtTime);
		assertEquals(asList(15, 21, 30), asList(at.get(Calendar.DAY_OF_MONTH), at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE)));
		// The trigger is less than 32 days away, so it is the next 15th rather than one further
		// out.
		assertTrue(alarm.triggerAtTime - System.currentTimeMillis() < 32L * 24 * 3600 * 1000);

		// Firing the alarm and idling lets its broadcast run; the notification text names today's
		// date with a 1-based month.
		alarms.fireAlarm(alarm);
		shadowOf(Looper.getMainLooper()).idle();
		Calendar now = Calendar.getInstance();
		String tip = (now.get(Calendar.MONTH) + 1) + "月" + now.get(Calendar.DAY_OF_MONTH) + "日是您的房贷还款日";
		Notification n = shadowOf((NotificationManager) a.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(12343);
		assertEquals(tip, n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// Tapping the notification leads to MainActivity, which must show the same text in a
		// dialog.
		Intent open = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
		Robolectric.buildActivity(MainActivity.class, open).setup();
		assertEquals(tip, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		// re-armed for the 15th of next month; switching off cancels that alarm
		assertEquals(1, alarms.getScheduledAlarms().size());
		// Calendar.MONTH is 0-based, so (current index + 1) % 12 is next month, and December wraps
		// to January.
		at = at(alarms.peekNextScheduledAlarm().triggerAtTime);
		assertEquals(asList((now.get(Calendar.MONTH) + 1) % 12, 15), asList(at.get(Calendar.MONTH), at.get(Calendar.DAY_OF_MONTH)));
		// Switching off cancels the scheduled alarm and hides the day settings.
		click(a, R.id.remind_switch);
		assertTrue(alarms.getScheduledAlarms().isEmpty());
		assertEquals(View.GONE, a.findViewById(R.id.remind_day_set).getVisibility());
	}

	@Test
	public void calculatorsTakeDecimalsAndRefuseTextThatIsNotANumber() throws Exception {
		MortgageCalculatorAcitivity m = tile("贷款计算", MortgageCalculatorAcitivity.class);
		refreshed(m);
		// A lone dot is not a number: the mortgage screen toasts and starts nothing.
		edit(m, R.id.shangdai_price, ".");
		edit(m, R.id.shangdai_area, "100");
		click(m, R.id.mortage_jisuan);
		assertEquals("请输入正确的数字", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(m).getNextStartedActivity());

		TaxCalculatorActivity t = tile("税费计算", TaxCalculatorActivity.class);
		click(t, R.id.tax_radiobutton_oldhouse);
		edit(t, R.id.tax_second_are, "150");
		// The tax screen refuses it too; only the toast count is checked, and this is the test's
		// second toast.
		edit(t, R.id.tax_second_price, ".");
		click(t, R.id.tax_jisuan_secondhouse);
		assertEquals(2, ShadowToast.shownToastCount());
		assertNull(shadowOf(t).getNextStartedActivity());

		// non-ordinary, by difference 500万 − 200.5万, only home over five years
		((Spinner) t.findViewById(R.id.tax_secont_taxtype).findViewById(R.id.text_spinner_edit)).setSelection(1);
		((Spinner) t.findViewById(R.id.tax_secont_housetype).findViewById(R.id.text_spinner_edit)).setSelection(1);
		shadowOf(Looper.getMainLooper()).idle();
		edit(t, R.id.tax_second_price, "500");
		// A dot in the original price must be refused as well, with the third toast.
		edit(t, R.id.tax_second_oldprice, ".");
		check(t, R.id.tax_checkbox_isfull5year, true);
		check(t, R.id.tax_checkbox_isonlyhouse, true);
		click(t, R.id.tax_jisuan_secondhouse);
		assertEquals("请输入正确的数字", ShadowToast.getTextOfLatestToast());
		assertEquals(3, ShadowToast.shownToastCount());
		assertNull(shadowOf(t).getNextStartedActivity());
		// With 500 − 200.5 = 299.5万 as the difference, business tax shows 167720.01 instead of the
		// 168000.01 of a 300万 difference, so the decimal is kept. Deed tax and fee do not depend
		// on the original price.
		edit(t, R.id.tax_second_oldprice, "200.5");
		click(t, R.id.tax_jisuan_secondhouse);
		assertEquals(asList("150000元", "375元", "合计：150375元", "167720.01元", "0元", "合计：167720.01元"),
				taxTexts(follow(t, TaxResultActivity.class)));
	}

	@Test
	public void mortgageAndNewHouseTaxesInACommaLocale() throws Exception {
		// The default locale is switched to German and restored in finally, so later tests format
		// as before.
		Locale was = Locale.getDefault();
		Locale.setDefault(Locale.GERMANY);
		try {
			MortgageCalculatorAcitivity m = tile("贷款计算", MortgageCalculatorAcitivity.class);
			refreshed(m);
			edit(m, R.id.shangdai_price, "20000");
			edit(m, R.id.shangdai_area, "100");
			// German formatting groups with dots and uses a comma as the decimal mark: 10,479.28
			// becomes 10.479,28.
			assertEquals("月均还款:10.479,28元", rows(calculate(m), R.id.result_display_listview).get(6));

			TaxCalculatorActivity t = tile("税费计算", TaxCalculatorActivity.class);
			((EditText) t.findViewById(R.id.unit_price1)).setText("9000");
			((EditText) t.findViewById(R.id.area)).setText("130.5");
			click(t, R.id.tax_jisuan_newhouse);
			assertEquals("契   税:17.617,5元", rows(follow(t, ResultActivity.class), R.id.result_display_listview).get(3));
		} finally {
			Locale.setDefault(was);
		}
	}

	@Test
	public void reminderIsArmedWhenTheScreenOpensAndWhenSwitchedBackOn() throws Exception {
		RepayRemindActivity a = tile("还款提醒", RepayRemindActivity.class);
		ShadowAlarmManager alarms = shadowOf((AlarmManager) a.getSystemService(Context.ALARM_SERVICE));
		// nothing picked yet: the 1st at 08:00
		assertEquals(1, alarms.getScheduledAlarms().size());
		Calendar at = at(alarms.peekNextScheduledAlarm().triggerAtTime);
		assertEquals(asList(1, 8, 0), asList(at.get(Calendar.DAY_OF_MONTH), at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE)));
		// Switching off and then on again cancels the alarm and arms exactly one.
		click(a, R.id.remind_switch);
		assertTrue(alarms.getScheduledAlarms().isEmpty());
		click(a, R.id.remind_switch);
		assertEquals(1, alarms.getScheduledAlarms().size());
	}

	@Test
	public void rateTableIsReplacedOnlyByANewerOne() throws Exception {
		MortgageCalculatorAcitivity m = tile("贷款计算", MortgageCalculatorAcitivity.class);
		// The refresh stores the table's version, 20131101, under data beside interestStr.
		SharedPreferences sp = refreshed(m);
		assertEquals(20131101, sp.getInt("data", 0));

		// the next process's calculator uses the stored table
		Calculator.mCalculator = null;
		m = Robolectric.buildActivity(MortgageCalculatorAcitivity.class).setup().get();
		Spinner rates = (Spinner) m.findViewById(R.id.shangdai_rates).findViewById(R.id.text_spinner_edit);
		assertEquals("基准利率85折", rates.getSelectedItem());
		assertEquals("5.5700%", text(m, R.id.mortage_text_showrates));

		String stored = sp.getString("interestStr", null);
		// A manager told it holds version 20131101 is fed a reply whose latest is 20131001; being
		// older, the reply must leave both stored keys untouched.
		InterestsManager older = new InterestsManager(m);
		older.data = sp.getInt("data", 0);
		older.jsonHttpResponseHandler.onSuccess(new JSONObject("{\"latest\":20131001,\"Interests\":[]}"));
		assertEquals(stored, sp.getString("interestStr", null));
		assertEquals(20131101, sp.getInt("data", 0));
	}

	/** Opens a home tile with a city chosen as MainActivity does with SwitchCityAct's answer. */
	private static <T extends Activity> T tile(String label, Class<T> cls) {
		// Each call builds a new MainActivity and sets 北京 as the city before tapping, so the tile
		// opens for that city.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		CityBean bj = new CityBean();
		bj.setCity_cn("北京");
		bj.setCity_en("bj");
		bj.setEsf("Y");
		bj.setLjd("Y");
		bj.setX("116.404");
		bj.setY("39.915");
		CityUtils.changeLEJUCityInfo(bj);
		// Tiles are found by a tag equal to their label.
		main.getWindow().getDecorView().findViewWithTag(label).performClick();
		return follow(main, cls);
	}

	private static Intent next(Activity from, Class<?> cls) {
		// Fails with a message if nothing was started, and checks the target class by name.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started from " + from, intent);
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return intent;
	}

	private static <T extends Activity> T follow(Activity from, Class<T> cls) {
		return Robolectric.buildActivity(cls, next(from, cls)).setup().get();
	}

	/** Waits for the refresh the mortgage screen starts, so that it lands in this test. */
	private static SharedPreferences refreshed(Activity a) throws Exception {
		// Polls until the refresh has written interestStr into the leju preferences; mode 0 is
		// private.
		final SharedPreferences sp = a.getSharedPreferences("leju", 0);
		waitFor(() -> sp.getString("interestStr", null) != null);
		return sp;
	}

	private static ResultActivity calculate(MortgageCalculatorAcitivity m) {
		// click idles the looper, so the result intent is already queued when follow reads it.
		click(m, R.id.mortage_jisuan);
		return follow(m, ResultActivity.class);
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		// Idling runs what the click posted to the main looper before the test reads views or
		// toasts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Input rows are compound views, so the EditText is found inside the row by the shared id
	 * text_edit_edit.
	 */
	private static void edit(Activity a, int row, String value) {
		((EditText) a.findViewById(row).findViewById(R.id.text_edit_edit)).setText(value);
	}

	private static void check(Activity a, int id, boolean on) {
		((CheckBox) a.findViewById(id)).setChecked(on);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The rows of a result list as "title:value". */
	private static List<String> rows(Activity a, int list) {
		LinearLayout l = (LinearLayout) a.findViewById(list);
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < l.getChildCount(); i++) {
			View row = l.getChildAt(i);
			// The empty string makes the + a String concatenation, because getText returns a
			// CharSequence. Title and value are joined with nothing between them.
			out.add(((TextView) row.findViewById(R.id.display_item_title)).getText() + ""
					+ ((TextView) row.findViewById(R.id.display_item_value)).getText());
		}
		return out;
	}

	private static List<String> taxTexts(TaxResultActivity o) {
		List<String> out = new ArrayList<String>();
		// The six tax result fields in a fixed order: the buyer's deed tax, fee and total, then
		// the seller's business tax, income tax and total.
		for (int id : new int[] { R.id.tax_resuilt_deedtax, R.id.tax_resuilt_handingfee, R.id.tax_resuilt_consumers_totle,
				R.id.tax_resuilt_businesstax, R.id.tax_resuilt_incometax, R.id.tax_resuilt_sellortotle }) {
			out.add(text(o, id));
		}
		return out;
	}

	private static PopupWindow popup() {
		// Returns the latest popup shown, even if it is already dismissed, so callers check
		// isShowing where that matters.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** Turns the shown picker's wheels (second -1: one wheel) and confirms. */
	private static void pick(int first, int second) {
		// level_1 is set to index first, and level_2 only when second is 0 or more; confirm must
		// be handled and must close the popup.
		View content = popup().getContentView();
		((WheelView) content.findViewById(R.id.level_1)).setCurrentItem(first);
		if (second >= 0) {
			((WheelView) content.findViewById(R.id.level_2)).setCurrentItem(second);
		}
		assertTrue(content.findViewById(R.id.confim).performClick());
		assertFalse(popup().isShowing());
	}

	private static Calendar at(long millis) {
		// Reads the time in the default zone, so the day and hour checks are against local time.
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(millis);
		return c;
	}
}
