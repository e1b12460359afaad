/*
 * Computes mortgage repayment figures from yearly interest rates and returns them as Result
 * objects made of labelled ResultItme rows. The single shared instance loads named rate tables
 * into map and keys when it is first built, preferring JSON saved by InterestsManager over the
 * bundled asset. getInteres then picks a rate by table name, loan type and term.
 * getCalculatorResult and the two composite methods work out the loan and down-payment amounts,
 * then call getMonthMoney2 (equal principal, a different payment each month) or getMonthMoney1
 * (equal instalment, one fixed payment). They total the payments, subtract the principal to get
 * the interest, and round each shown figure to two decimals through getPerfectResult.
 */
package com.ralsanex.microestate.calculator;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;

import com.ralsanex.common.util.Logger;
import com.ralsanex.common.util.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 房贷计算
 */
public class Calculator {
	/**
	 * Context kept from the first getInstance call; it is used for assets, SharedPreferences and
	 * every new Result.
	 */
	Context mContext;

	/**
	 * Name of the bundled asset, read when SharedPreferences holds no downloaded rate JSON.
	 */
	private final String fileName = "interest.txt";

	/**
	 * Rate table per label, filled by parperseJson; a repeated label replaces the earlier table.
	 */
	private HashMap<String, Interes> map = new HashMap<String, Interes>();
	/**
	 * Labels in the order they appear in the JSON, one per parsed entry, so a repeated label
	 * appears here twice.
	 */
	private ArrayList<String> keys = new ArrayList<String>();
	/**
	 * Selects the equal-principal branch in getCalculatorResult; any other value takes the
	 * equal-instalment branch.
	 */
	public final static int REPAYMENTTYPE_BJ = 1;
	public final static int REPAYMENTTYPE_BX = 2;

	/**
	 * Loan types understood by getInteres; TYPE_LOAN is also the formId value that CalculatorHelp
	 * maps to the mortgage help page.
	 */
	public final static int TYPE_LOAN = 1;
	public final static int TYPE_FUND = 2;
	public final static int TYPE_COMPOSITE = 3;

	/**
	 * Private, so instances come only from getInstance; the rate tables are parsed here, once per
	 * instance.
	 */
	private Calculator(Context context) {
		this.mContext = context;
		parpersInteres();
	}

	static Calculator mCalculator;

	/**
	 * Lazily creates the single instance; the context passed on later calls is ignored, and the
	 * rates are not reloaded.
	 */
	public static Calculator getInstance(Context context) {
		if (mCalculator == null) {
			mCalculator = new Calculator(context);
		}
		return mCalculator;
	}

	/**
	 * Copies keys into a new array in load order; the array is empty when no entry was parsed.
	 */
	public String[] getKeys() {
		int length = keys.size();
		String[] retsultkeys = new String[keys.size()];
		for (int i = 0; i < length; i++) {
			retsultkeys[i] = keys.get(i);
		}
		return retsultkeys;
	}

	/**
	 * Looks the table up by label; gives null for a label that was not loaded.
	 */
	public Interes getInteres(String lable) {
		return map.get(lable);
	}

	/**
	 * 根据利率表名称和type获取贷款利率
	 * 
	 * @param type
	 *            1.商贷2.公积金
	 * @return
	 */
	public double getInteres(String lable, int type, int years) {
		// ret stays 0 for a null label, or for a type other than TYPE_LOAN or TYPE_FUND.
		double ret = 0;
		if (lable == null) {
			return ret;
		}
		// The label must be one of getKeys(); for any other non-null label the lookup gives null.
		Interes mInteres = getInteres(lable);
		// Commercial tiers by years: 1 gives loan1, 2–3 loan1_3, 4–5 loan3_5, and anything else,
		// including 0 or more than 5, gives loan5_30; for example, 20 years returns loan5_30.
		if (type == TYPE_LOAN) {
			if (years == 1) {
				ret = mInteres.loan1;
			} else if (years > 1 && years <= 3) {
				ret = mInteres.loan1_3;
			} else if (years > 3 && years <= 5) {
				ret = mInteres.loan3_5;
			} else {
				ret = mInteres.loan5_30;
			}
		} else if (type == TYPE_FUND) {
			// Fund loans have two tiers: fund1_5 for up to 5 years, fund5_30 above that.
			ret = years <= 5 ? mInteres.fund1_5 : mInteres.fund5_30;
		}
		return ret;
	}

	/**
	 * 按总额或按单价面积的计算结果
	 * 
	 * @param lilv
	 *            贷款利率
	 * @param daikuanType
	 *            贷款方式
	 * @param huankuanType
	 *            还款方式
	 * @param area
	 *            房屋面积
	 * @param price
	 *            单价
	 * @param years
	 *            贷款年限
	 * @param percent
	 *            贷款成数
	 */
	public Result getCalculatorResult(double lv, int daikuanType,
			int huankuanType, double area, double price, int years,
			int percent, String livTitle) {
		// lv is the yearly rate as a fraction; the monthly helpers divide it by 12.
		double lilv = lv;
		/* 房屋总价 */
		double houseValue = area * price;
		/* 贷款总额 */
		double daikuanValue = houseValue * percent / 10;
		/* 首付 */
		double firstPay = houseValue - daikuanValue;
		// percent counts tenths of the house price: area 100, price 10000 and percent 7 give a
		// house value of 1,000,000, a loan of 700,000 and a first payment of 300,000.
		Result mResult = new Result(mContext);
		if (huankuanType == REPAYMENTTYPE_BJ) { // 如果是等额本金
			// area 1 with percent 10 is the by-total mode: price carries the whole loan and the
			// first payment is 0, so no house-total or first-payment row is added.
			if (area == 1 && percent == 10) {// 按总额计算
				mResult = getBenjinLoanBytotleResult(lilv, daikuanValue,
						(years * 12), firstPay, mResult);
			} else {
				// In unit mode the house total is added first, ahead of the rows the helper
				// appends.
				mResult.addItem(new ResultItme("房款总额", String
						.valueOf(getPerfectResult(houseValue)), "元"));
				mResult = getBenjinLoanByUnitResult(lilv, daikuanValue,
						(years * 12), firstPay, mResult);
			}
		} else {// 等额本息
			if (area == 1 && percent == 10) {// 按总额计算
				mResult = getBenxiLoanByTotleResult(lilv, daikuanValue,
						(years * 12), mResult);
			} else {
				mResult.addItem(new ResultItme("房款总额", String
						.valueOf(getPerfectResult(houseValue)), "元"));
				mResult = getBenxiLoanByUnitResult(lilv, daikuanValue,
						(years * 12), firstPay, mResult);
			}
		}
		return mResult;
	}

	/**
	 * 等额本金 计算单位所得
	 * 
	 * @param lilv
	 * @param daikuaiValue
	 * @param month
	 * @param firstPay
	 * @param mResult
	 * @return
	 */
	private Result getBenjinLoanByUnitResult(double lilv, double daikuaiValue,
			int month, double firstPay, Result mResult) {
		// Builds one detail row per month from getMonthMoney2 and sums the unrounded payments, so
		// rounding happens only for display.
		double huankuanMonth = 0;
		double huankuanTotle = 0;
		ArrayList<ResultItme> list = new ArrayList<ResultItme>();
		for (int j = 0; j < month; j++) {
			huankuanMonth = getMonthMoney2(lilv, daikuaiValue, month, j);
			list.add(new ResultItme("第" + (j + 1) + "月还款", String
					.valueOf(getPerfectResult(huankuanMonth)), "元"));
			huankuanTotle = huankuanTotle + huankuanMonth;
			huankuanMonth = Math.round(huankuanMonth * 100) / 100;
		}
		// Example: a loan of 120000 over 120 months at 0.06 gives payments of 1600, 1595, … down
		// to 1005, which sum to 156300, so the interest is 36300.
		double accrual = (huankuanTotle - daikuaiValue);
		mResult.addItem(new ResultItme("贷款总额", String
				.valueOf(getPerfectResult(daikuaiValue)), "元"));
		mResult.addItem(new ResultItme("还款总额", String
				.valueOf(getPerfectResult(huankuanTotle)), "元"));
		mResult.addItem(new ResultItme("支付利息", String
				.valueOf(getPerfectResult(accrual)), "元"));
		mResult.addItem(new ResultItme("首期付款", String
				.valueOf(getPerfectResult(getPerfectResult(firstPay))), "元"));
		mResult.addItem(new ResultItme("贷款月数", String.valueOf(month), "月"));
		// The per-month rows go into details, kept apart from the summary items.
		mResult.setDetails(list);
		return mResult;
	}

	/**
	 * 等额本金计算总额
	 * 
	 * @param lilv
	 * @param daikuaiValue
	 * @param month
	 * @param firstPay
	 * @param mResult
	 * @return
	 */
	private Result getBenjinLoanBytotleResult(double lilv, double daikuaiValue,
			int month, double firstPay, Result mResult) {
		// Same calculation as the unit variant, without the house-total and first-payment rows.
		double huankuanMonth = 0;
		double huankuanTotle = 0;
		ArrayList<ResultItme> list = new ArrayList<ResultItme>();
		for (int j = 0; j < month; j++) {
			huankuanMonth = getMonthMoney2(lilv, daikuaiValue, month, j);

			list.add(new ResultItme("第" + (j + 1) + "月还款", String
					.valueOf(getPerfectResult(huankuanMonth)), "元"));
			huankuanTotle = huankuanTotle + huankuanMonth;
			huankuanMonth = Math.round(huankuanMonth * 100) / 100;
		}
		double accrual = (huankuanTotle - daikuaiValue);
		mResult.addItem(new ResultItme("贷款总额", String
				.valueOf(getPerfectResult(daikuaiValue)), "元"));
		mResult.addItem(new ResultItme("还款总额", String
				.valueOf(getPerfectResult(huankuanTotle)), "元"));
		mResult.addItem(new ResultItme("支付利息", String
				.valueOf(getPerfectResult(accrual)), "元"));
		mResult.addItem(new ResultItme("贷款月数", String.valueOf(month), "月"));
		mResult.setDetails(list);
		return mResult;

	}

	/**
	 * 等额本息计算单位所得
	 * 
	 * @param lilv
	 * @param daikuaiValue
	 * @param month
	 * @param firstPay
	 * @param mResult
	 * @return
	 */
	private Result getBenxiLoanByUnitResult(double lilv, double daikuaiValue,
			int month, double firstPay, Result mResult) {
		// One fixed payment from getMonthMoney1; the total repaid is that payment times the month
		// count, and no per-month details are set because every month is equal.
		double huankuanMonth = getMonthMoney1(lilv, daikuaiValue, month);
		double huankuanTotle = huankuanMonth * month;
		double accrual = huankuanTotle - daikuaiValue;
		accrual = getPerfectResult(accrual);

		mResult.addItem(new ResultItme("贷款总额", String
				.valueOf(getPerfectResult(daikuaiValue)), "元"));
		mResult.addItem(new ResultItme("还款总额", String
				.valueOf(getPerfectResult(huankuanTotle)), "元"));
		mResult.addItem(new ResultItme("支付利息", String
				.valueOf(getPerfectResult(accrual)), "元"));
		mResult.addItem(new ResultItme("首期付款", String
				.valueOf(getPerfectResult(firstPay)), "元"));
		mResult.addItem(new ResultItme("贷款月数", String.valueOf(month), "月"));
		mResult.addItem(new ResultItme("月均还款", String
				.valueOf(getPerfectResult(huankuanMonth)), "元"));

		return mResult;
	}

	/**
	 * 等额本息计算总额
	 * 
	 * @param lilv
	 * @param daikuaiValue
	 * @param month
	 * @param mResult
	 * @return
	 */
	private Result getBenxiLoanByTotleResult(double lilv, double daikuaiValue,
			int month, Result mResult) {
		// By-total variant: the same figures as the unit variant, without the house-total and
		// first-payment rows.
		double huankuanMonth = getMonthMoney1(lilv, daikuaiValue, month);
		double huankuanTotle = huankuanMonth * month;
		double accrual = huankuanTotle - daikuaiValue;
		// Rounds the interest to cents, half-up, before it is formatted again.
		accrual = Math.round(accrual * 100) / 100d;
		/* 设置数据 */

		mResult.addItem(new ResultItme("贷款总额", String
				.valueOf(getPerfectResult(daikuaiValue)), "元"));
		mResult.addItem(new ResultItme("还款总额", String
				.valueOf(getPerfectResult(huankuanTotle)), "元"));
		mResult.addItem(new ResultItme("支付利息", String
				.valueOf(getPerfectResult(accrual)), "元"));
		mResult.addItem(new ResultItme("贷款月数", String.valueOf(month), "月"));
		mResult.addItem(new ResultItme("月均还款", String
				.valueOf(getPerfectResult(huankuanMonth)), "元"));
		return mResult;
	}

	/**
	 * 保留两位小数
	 * 
	 * @param result
	 * @return
	 */
	private double getPerfectResult(double result) {
		// "#.00" keeps two decimals with DecimalFormat's default half-even rounding. Locale.US
		// fixes '.' as the separator, so parseDouble can read the text back: 3.14159 becomes
		// "3.14" and then 3.14, and 0.5 becomes ".50", which parseDouble still accepts.
		DecimalFormat df = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
		return Double.parseDouble(df.format(result));
	}

	/**
	 * 根据贷款总额,贷款年限,当前月数求月还款
	 * 
	 * @param lilv
	 *            贷款利率
	 * @param total
	 *            贷款总额
	 * @param month
	 *            贷款月数
	 * @param cur_month
	 *            当前月数,从0开始
	 * @return
	 */
	private double getMonthMoney2(double lv, double total, int month,
			double cur_month) {
		/* 转换月利率 */
		double lilv = lv;
		// The monthly rate is the yearly rate over 12, and the principal is repaid in equal parts
		// of total/month.
		double lilv_month = lilv / 12;
		double benjin_money = total / month;
		// Interest accrues only on the principal still owed before cur_month; for 120000 over 120
		// months at 0.06, month 0 gives 120000×0.005+1000 = 1600 and month 1 gives
		// 119000×0.005+1000 = 1595.
		return (total - benjin_money * cur_month) * lilv_month + benjin_money;
	}

	/**
	 * 根据贷款总额和年限求月还款
	 * 
	 * @param lilv
	 * @param total
	 * @param month
	 * @return
	 */
	private double getMonthMoney1(double lv, double total, int month) {
		/* 转换月利率 */
		double lilv = lv;
		double lilv_month = lilv / 12;

		// Annuity formula P·r·(1+r)^n/((1+r)^n−1); for 100000 at 0.06 over 12 months, r is 0.005
		// and the payment is about 8606.64. The rate must be nonzero, because 0 makes the
		// expression 0/0.
		return (total * lilv_month * Math.pow(1 + lilv_month, month) / (Math
				.pow(1 + lilv_month, month) - 1));
	}

	/**
	 * 解析利率
	 */
	private void parpersInteres() {
		AssetManager am = mContext.getResources().getAssets();
		try {
			/* 优先使用SharedPreferences中保存的利率 */
			InterestsManager interestsManager = new InterestsManager(mContext);
			// Downloaded JSON stored by InterestsManager under interestStr takes priority; the
			// asset is opened only when that key is absent.
			String jString = interestsManager.getJsonString();
			if (jString != null) {
				parperseJson(jString);
			} else {
				InputStream is = am.open(fileName);
				if (is != null) {
					jString = Utils.StringUitls.getStringFromInputStream(is);
					parperseJson(jString);
				}
				is.close();
			}
		} catch (IOException e) {
			// Read and parse failures are only printed; tables parsed before the failure stay in
			// map and keys, and the instance is still created.
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * json解析
	 * 
	 * @param jString
	 * @throws JSONException
	 */
	private void parperseJson(String jString) throws JSONException {
		// Same "leju" file and "data" version key as InterestsManager. These values are committed
		// before the Interests array is read, so they persist even if an entry fails.
		SharedPreferences sp = mContext.getSharedPreferences("leju",
				0);
		SharedPreferences.Editor mEditor = sp.edit();
		// Expects latest, fund1_5 and fund5_30 at the top level, plus an Interests array of
		// objects that each have a lable and six rate fields.
		JSONObject jsonObject = new JSONObject(jString);
		// Storing latest as "data" makes InterestsManager ask the server only for versions newer
		// than the table just parsed.
		mEditor.putInt("data", jsonObject.getInt("latest"));
		mEditor.putFloat("fund1_5", (float) jsonObject.getDouble("fund1_5"));
		mEditor.putFloat("fund5_30", (float) jsonObject.getDouble("fund5_30"));
		mEditor.commit();

		// A missing array, or any required field missing from an entry, throws JSONException out
		// of the loop, and only the entries before it stay loaded.
		JSONArray jsonArray = jsonObject.getJSONArray("Interests");

		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject object = jsonArray.getJSONObject(i);
			String lable = object.getString("lable");
			Interes mInteres = new Interes();
			mInteres.loan1 = object.getDouble("loan1");
			mInteres.loan1_3 = object.getDouble("loan1_3");
			mInteres.loan3_5 = object.getDouble("loan3_5");
			// Only loan5_30 may be missing: the failure is logged with the label and the field
			// stays 0, so long commercial terms then read 0 for that table.
			try {
				mInteres.loan5_30 = object.getDouble("loan5_30");
			} catch (Exception e) {
				Logger.e(lable);
				e.printStackTrace();
			}
			mInteres.fund1_5 = object.getDouble("fund1_5");
			mInteres.fund5_30 = object.getDouble("fund5_30");
			map.put(lable, mInteres);
			// For labels ending in "new", the rates times 1.1 are only logged; the stored table is
			// unchanged.
			if (lable.endsWith("new")) {
				Logger.e(lable);
				StringBuffer sBuffer = new StringBuffer();
				sBuffer.append("loan1  " + mInteres.loan1 * 1.1f);
				sBuffer.append("loan1_3  " + mInteres.loan1_3 * 1.1f);
				sBuffer.append("loan3_5  " + mInteres.loan3_5 * 1.1f);
				sBuffer.append("loan5_30  " + mInteres.loan5_30 * 1.1f);
				sBuffer.append("fund1_5  " + mInteres.fund1_5 * 1.1f);
				sBuffer.append("fund5_30  " + mInteres.fund5_30 * 1.1f);

				Logger.e(sBuffer.toString());
			}
			// The label is added to keys only after its table is in map, so an entry that throws
			// appears in neither.
			keys.add(lable);
		}
	}

	/**
	 * 组合贷款计算 等额本金
	 * 
	 * @param shangdaiTotle
	 *            商贷总额
	 * @param gongjijjinTotle
	 *            公积金贷款总额
	 * @param years
	 *            年
	 * @return
	 */
	public Result getCompositeLoanResultBenjin(double shangdaiTotle,
			double gongjijjinTotle, int years, String lilvTitle) {
		Result mResult = new Result(mContext);
		mResult.setName("等额本金还款法");
		// Both rates come from one table with the same years, so the commercial and fund parts use
		// tiers for the same term.
		double lilv_sd = getInteres(lilvTitle, Calculator.TYPE_LOAN, years);
		double lilv_gjj = getInteres(lilvTitle, Calculator.TYPE_FUND, years);

		double returnTotle = 0;
		int month = years * 12;
		double huankuan = 0;// 月还款
		/* 存放首期，末期还款 */
		double firstPay = 0;
		double lastPay = 0;
		ArrayList<ResultItme> list = new ArrayList<ResultItme>();

		// Each month adds the commercial and fund equal-principal payments; j 0 and j month-1
		// capture the first and last payments for the summary.
		for (int j = 0; j < month; j++) {
			huankuan = getMonthMoney2(lilv_sd, shangdaiTotle, month, j)
					+ getMonthMoney2(lilv_gjj, gongjijjinTotle, month, j);
			if (j == 0) {
				/* 保存首期还款 */
				firstPay = huankuan;
			} else if (j == month - 1) {
				/* 保存末期还款 */
				lastPay = huankuan;
			}
			list.add(new ResultItme("第" + (j + 1) + "月还款", String
					.valueOf(getPerfectResult(huankuan)), "元"));
			returnTotle = returnTotle + huankuan;
		}
		// The head text lists the rate label, the loan type, the fund and commercial amounts, and
		// the years.
		StringBuffer buffer = new StringBuffer();
		buffer.append("贷款利率:").append(lilvTitle).append("贷款方式:").append(
				"组合贷款").append("\n公积金贷款额:").append(gongjijjinTotle + "元").append(
				"\n商贷总额:").append(shangdaiTotle + "元").append("\n按揭年数:").append(
				years + "年");
		mResult.setHeadText(buffer.toString());
		// The interest is everything repaid minus both principals.
		double accrual = (returnTotle - shangdaiTotle - gongjijjinTotle);
		mResult.addItem(new ResultItme("贷款总额", String
				.valueOf(getPerfectResult(gongjijjinTotle + shangdaiTotle)),
				"元"));
		mResult.addItem(new ResultItme("还款总额", String
				.valueOf(getPerfectResult(returnTotle)), "元"));
		mResult.addItem(new ResultItme("支付利息", String
				.valueOf(getPerfectResult(accrual)), "元"));
		mResult.addItem(new ResultItme("贷款月数", String.valueOf(month), "月"));
		mResult.addItem(new ResultItme("首月还款", String
				.valueOf(getPerfectResult(firstPay)), "元"));
		mResult.addItem(new ResultItme("末月还款", String
				.valueOf(getPerfectResult(lastPay)), "元"));

		mResult.setDetails(list);
		return mResult;
	}

	/**
	 * 组合贷款计算 等额本息
	 * 
	 * @param shangdaiTotle
	 *            商贷总额
	 * @param gongjijjinTotle
	 *            公积金贷款总额
	 * @param years
	 *            年
	 * @return
	 */
	public Result getCompositeLoanResultBenxi(double shangdaiTotle,
			double gongjijjinTotle, int years, String lilvTitle) {// 等额本息
		/* 开始计算 */
		Result mResult = new Result(mContext);
		mResult.setName("等额本息还款法");
		double lilv_sd = getInteres(lilvTitle, Calculator.TYPE_LOAN, years);
		double lilv_gjj = getInteres(lilvTitle, Calculator.TYPE_FUND, years);

		int month = years * 12;

		/* 公积金和商贷贷款总额，贷款月数，每月还款 */
		double daikuan_total = shangdaiTotle + gongjijjinTotle;
		// Each part gets its own equal-instalment payment at its own rate, and the sum is the
		// fixed combined monthly payment.
		double month_money1 = getMonthMoney1(lilv_sd, shangdaiTotle, month)
				+ getMonthMoney1(lilv_gjj, gongjijjinTotle, month);

		double all_total1 = month_money1 * month;
		double accrual1 = all_total1 - daikuan_total;
		StringBuffer buffer = new StringBuffer();
		buffer.append("贷款利率:").append(lilvTitle).append("贷款方式:").append(
				"组合贷款").append("\n公积金贷款额:").append(gongjijjinTotle + "元").append(
				"\n商贷总额:").append(shangdaiTotle + "元").append("\n按揭年数:").append(
				years + "年");
		mResult.setHeadText(buffer.toString());

		mResult.addItem(new ResultItme("贷款总额", String
				.valueOf(getPerfectResult(gongjijjinTotle + shangdaiTotle)),
				"元"));
		// Rounds to cents with Math.round (half-up), not with getPerfectResult's half-even
		// formatting.
		mResult.addItem(new ResultItme("还款总额", String
				.valueOf(Math.round(all_total1 * 100) / 100d), "元"));
		mResult.addItem(new ResultItme("支付利息", String
				.valueOf(getPerfectResult(accrual1)), "元"));
		mResult.addItem(new ResultItme("贷款月数", String.valueOf(month), "月"));
		mResult.addItem(new ResultItme("月均还款", String
				.valueOf(Math.round(month_money1 * 100) / 100d), "元"));

		return mResult;
	}
}
