/*
 * Runs the tax calculator screen. A radio group uses a ViewFlipper to switch between a new-home
 * form and a second-hand form. New-home fees are computed here from unit price and area, formatted
 * as strings and handed to ResultActivity in a Parcelable Result. Second-hand amounts entered in
 * 万元 are converted to yuan and passed, with the spinner and checkbox choices, to a fresh
 * TaxCalculatorForOldHouse. Its TaxResult goes to TaxResultActivity together with the price per
 * square meter. Both paths send their inputs through DataCollectionUtil before starting the result
 * screen, and the spinner listener keeps calculatorType and houseType current for the second-hand
 * path.
 */
package com.ralsanex.microestate.calculator;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.ralsanex.common.util.Utils;
import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.adpter.SpnnierAdapter;
import com.ralsanex.microestate.impl.TitleActivity;
import com.ralsanex.microestate.util.DataCollectionUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;

public class TaxCalculatorActivity extends TitleActivity implements
		View.OnClickListener {
	private EditText areaText;

	private EditText unitPriceText;

	/**
	 * The *Result strings are filled by calculatorNewHouse on each tap and read back when it
	 * builds the result list, and they keep their values between taps.
	 */
	private String deedTaxResult;

	private String houseTradeFeeResult;

	/**
	 * Fee in yuan, chosen by area bracket before it is formatted into houseTradeFeeResult.
	 */
	private float houseTradeFeeResultF;

	private String commissionFeeResult;

	private String houseTotalpriceResult;

	private String publicLienceFeeResult;

	private String stampDutyResult;

	CheckBox cbFirstHouse;
	CheckBox cbOnlyHouse;
	CheckBox cbIsfull5Year;

	View view = null;
	ViewFlipper mViewFlipper = null;
	private EditText editAre = null;
	private EditText editTotlePrece = null;
	private EditText editiOriginalPrece = null;
	Spinner spinnerCalculatorMethod = null;
	Spinner spinnerHouseType = null;
	/**
	 * Spinner labels whose selected position is stored as-is, so houseTypes index 0 and 1 match
	 * TaxCalculatorForOldHouse.ORDINARY_HOUSE and UNORDINARY_HOUSE, and calculatorMethod index 1
	 * selects the difference method.
	 */
	String houseTypes[] = { "普通住宅", "非普通住宅" };
	String calculatorMethod[] = { "总价", "差价" };
	/**
	 * Both start at 0 (total price, ordinary housing) and change only in onItemSelectedListener.
	 */
	int calculatorType = 0;
	int houseType = 0;

	/**
	 * Price per square meter in yuan as a string, set by calculatorSecondHandHouse and passed to
	 * TaxResultActivity as the "price" extra.
	 */
	String price=null;
	ImageView adView = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view = getLayoutInflater().inflate(R.layout.tax_calculator, null);
		addView(view);
		// findViews runs after addView so the views of the inflated layout can be found by id.
		findViews();
		setBackgroudResouce(R.drawable.calculator_result_parent_bg);
		setTitle("税费计算器");

		showADView(adView,16,false);
	}

	private void findViews() {
		unitPriceText = (EditText) findViewById(R.id.unit_price1);
		areaText = (EditText) findViewById(R.id.area);
		btnLeft.setOnClickListener(this);

		adView=(ImageView) findViewById(R.id.ad_image);

		// The ad image fills its parent's width and is one third of the screen width tall.
		adView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				AppContext.screenWidth / 3));

		findViewById(R.id.tax_jisuan_newhouse).setOnClickListener(this);
		findViewById(R.id.tax_jisuan_secondhouse).setOnClickListener(this);
		// Both right title buttons are hidden on this screen.
		btnRight1.setVisibility(View.GONE);
		btnRight2.setVisibility(View.GONE);

		RadioGroup radioGroup = (RadioGroup) findViewById(R.id.tax_radiogroup);
		radioGroup.setOnCheckedChangeListener(onCheckedChangeListener);

		mViewFlipper = (ViewFlipper) findViewById(R.id.tax_viewflipper);

		// Each second-hand input is a reusable row layout that getEdit labels before returning its
		// inner EditText, and the unit labels show that total and original price are entered in
		// 万元.
		editAre = getEdit(R.id.tax_second_are, "房屋面积", "㎡");
		editTotlePrece = getEdit(R.id.tax_second_price, "房屋总价", "万元");
		editiOriginalPrece = getEdit(R.id.tax_second_oldprice, "房屋原价", "万元");

		// Both spinners share one listener, which tells them apart by comparing the spinner
		// object.
		spinnerCalculatorMethod = getSpinner(R.id.tax_secont_taxtype, "计征方式");
		spinnerCalculatorMethod.setAdapter(new SpnnierAdapter(
				getApplicationContext(), calculatorMethod));

		spinnerCalculatorMethod.setOnItemSelectedListener(onItemSelectedListener);
		spinnerHouseType = getSpinner(R.id.tax_secont_housetype, "房屋性质");
		spinnerHouseType.setAdapter(new SpnnierAdapter(getApplicationContext(),
				houseTypes));

		spinnerHouseType.setOnItemSelectedListener(onItemSelectedListener);

		cbFirstHouse = (CheckBox) findViewById(R.id.tax_checkbox_isfirstimebuy);
		cbOnlyHouse = (CheckBox) findViewById(R.id.tax_checkbox_isonlyhouse);
		cbIsfull5Year = (CheckBox) findViewById(R.id.tax_checkbox_isfull5year);
	}

	// 获取编辑框
	EditText getEdit(int resultid, String title, String value) {
		// Child views are looked up inside the row with id resultid, not across the whole
		// activity, so several rows can reuse the same inner ids.
		View view = (View) findViewById(resultid);
		TextView textViewTitle = (TextView) view
				.findViewById(R.id.text_edit_text);
		TextView textViewValue = (TextView) view
				.findViewById(R.id.text_edit_text_right);
		textViewTitle.setText(title);
		textViewValue.setText(value);

		EditText editText = (EditText) view.findViewById(R.id.text_edit_edit);
		editText.setGravity(Gravity.LEFT);
		return editText;
	}

	// 获取下拉表
	Spinner getSpinner(int resultid, String title) {
		// Same row pattern as getEdit: only the title is set here, and the caller attaches the
		// adapter.
		View view = (View) findViewById(resultid);
		TextView textViewTitle = (TextView) view
				.findViewById(R.id.text_spinner_text);
		textViewTitle.setText(title);
		Spinner spinner = (Spinner) view.findViewById(R.id.text_spinner_edit);
		return spinner;
	}

	@Override
	public void onClick(View view) {
		// Only the left title button, the two calculate buttons and the help button are handled,
		// and any other id falls through.
		switch (view.getId()) {
		case R.id.title_btn_left:
			finish();
			break;
		case R.id.tax_jisuan_newhouse:// 新房计算
			calculatorNewHouse();
			break;
		case R.id.tax_jisuan_secondhouse: // 二手房计算
			calculatorSecondHandHouse();
			break;
		case R.id.title_btn_right2:// 帮助
			Intent mIntent = new Intent(getApplicationContext(), CalculatorHelp.class);
			mIntent.putExtra("formId", 0);
			startActivity(mIntent);
			break;
		}
	}

	/**
	 * Validates the second-hand form, converts 万元 to yuan, runs the selected calculation and opens
	 * TaxResultActivity, with each blank or non-numeric input showing a toast and returning before
	 * anything is sent or started.
	 */
	private void calculatorSecondHandHouse() {
		String areStr = editAre.getText().toString();
		String equityTotalStr ;
		String originalStr = null;
		if (checkBlank(areStr, "请输入房屋面积"))
			return;
		
		equityTotalStr = editTotlePrece.getText().toString();
		if (checkBlank(equityTotalStr, "请输入房屋总价"))
			return;
		
		// Parsing happens only after both blank checks. Non-numeric text shows a toast and
		// stops the calculation.
		double totlePrice;
		float are;
		try {
			totlePrice =Double.parseDouble(equityTotalStr);
			are = Float.parseFloat(areStr);
		} catch (NumberFormatException e) {
			showToast("请输入正确的数字");
			return;
		}
		
		// Example: a total of 200 (万元) over 100 ㎡ gives 2000000 / 100 = 20000.0 yuan per ㎡, and
		// because this is floating-point division a zero area gives Infinity, or NaN when the
		// total is also zero.
		price=String.valueOf((totlePrice*10000)/are);
		
		// A new calculator is made on each tap, because its methods return one shared TaxResult
		// that every call resets.
		TaxCalculatorForOldHouse calculator = new TaxCalculatorForOldHouse();
		TaxResult result;
		int originalPrice = 0;
		// calculatorType 0 selects the total-price method, and any other value takes the
		// difference branch, which needs the original price.
		if (calculatorType == 0) {

			result = calculator.CalculatorByTotle(are, totlePrice * 10000,
					houseType, cbIsfull5Year.isChecked(),
					cbFirstHouse.isChecked(), cbOnlyHouse.isChecked());
		} else {
			originalStr =editiOriginalPrece.getText().toString();
			
			// calculatorType is nonzero in this branch, so a blank original price stops the
			// calculation when it is 1, the method spinner's other position.
			if (checkBlank(originalStr, "请输入房屋原价"))
				if (calculatorType == 1)
					return;

			// The original price is converted to whole yuan, so "150.5" becomes 1505000.
			// Example: "150" becomes 1500000 yuan. Non-numeric text shows a toast and stops.
			try {
				originalPrice = (int) Math.round(Double.parseDouble(originalStr) * 10000);
			} catch (NumberFormatException e) {
				showToast("请输入正确的数字");
				return;
			}
			result = calculator.CalculatorByDifference(are, totlePrice * 10000,
					originalPrice, houseType,
					cbIsfull5Year.isChecked(), cbFirstHouse.isChecked(),
					cbOnlyHouse.isChecked());
		}
		// The data record re-parses the total as a float, so "200" is sent as "2000000.0", while
		// cost_price is the whole-yuan int such as "1500000".
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("table", "tax_esf_calculate");
		map.put("tax_esf_area", areStr);
		map.put("tax_totalprice", (Float.parseFloat(equityTotalStr) * 10000)
				+ "");

		if (calculatorType == 0) {
			map.put("levy_mode", "按总价计算");
		} else {
			map.put("levy_mode", "按差价计算");
			map.put("cost_price", originalPrice + "");
		}
		if (houseType == 0)
			map.put("character", "普通住宅");
		else
			map.put("character", "非普通住宅");
		map.put("five_years", cbIsfull5Year.isChecked() ? "是" : "否");
		map.put("first", cbFirstHouse.isChecked() ? "是" : "否");
		map.put("only", cbOnlyHouse.isChecked() ? "是" : "否");
		DataCollectionUtil.sendLejuData(getApplicationContext(), map);
		
		// TaxResult travels as a Serializable extra, and price is the per-square-meter string
		// computed above.
		Intent intent = new Intent(getApplicationContext(), TaxResultActivity.class);
		intent.putExtra("TaxResult", result);
    	intent.putExtra("price", price);
		startActivity(intent);
	}

	// 检查是否为空
	boolean checkBlank(String str, String toastInfo) {
		// Returns true and shows toastInfo when Utils.StringUitls.isNotBlank rejects str, so
		// callers return on true.
		boolean isBlank = false;
		if (!Utils.StringUitls.isNotBlank(str)) {
			showToast(toastInfo);
			isBlank = true;
		}
		return isBlank;

	}

	/**
	 * 计算费用
	 */
	void calculatorNewHouse() {
		// Blank fields show a toast, but non-numeric text only reaches the catch at the end, which
		// prints the stack trace and shows no result screen.
		String unitPriceVal = unitPriceText.getText().toString();
		String areaVal = areaText.getText().toString();
		try {

			if (!Utils.StringUitls.isNotBlank(unitPriceVal)) {
				showToast("请输入单价");
			} else if (!Utils.StringUitls.isNotBlank(areaVal)) {
				showToast("请输入面积");
			} else {
				Float unitPriceValF = Float.parseFloat(unitPriceVal);
				Float areaValF = Float.parseFloat(areaVal);

				// Example: 10000 yuan/㎡ over 100 ㎡ gives a total of 1000000, and the stamp duty
				// computed next is 0.05% of that, 500.
				Float priceAreaMulti = unitPriceValF * areaValF;

				Float temp1 = (priceAreaMulti * (float) (0.0005));

				// Deed tax rate depends on unit price: up to 9432 yuan/㎡ is 1.5% and above is 3%,
				// so the 10000 example gives 30000.
				if (unitPriceValF <= 9432) {
					deedTaxResult = getNumber(priceAreaMulti
							* (float) (1.50 / 100));
				} else if (unitPriceValF > (9432)) {
					deedTaxResult = getNumber(priceAreaMulti
							* (float) (3.00 / 100));
				}

				// Trade fee is a flat amount by area: 500 up to 120 ㎡, 1500 up to 5000 ㎡, and 5000
				// above that.
				if (areaValF <= 120) {
					houseTradeFeeResultF = 500;
				} else if (areaValF > 120 && areaValF <= 5000) {
					houseTradeFeeResultF = 1500;
				} else {
					houseTradeFeeResultF = 5000;
				}
				// Notary fee is 0.3% of the total (3000 in the example), and the commission fee
				// reuses the same string.
				publicLienceFeeResult = Utils.StringUitls.saveNDecimalPlaces(
						((float) (priceAreaMulti * 0.0030)), null);
				houseTotalpriceResult = Utils.StringUitls.saveNDecimalPlaces(
						priceAreaMulti, null);

				stampDutyResult = Utils.StringUitls.saveNDecimalPlaces(temp1,
						null);
				commissionFeeResult = publicLienceFeeResult;
				houseTradeFeeResult = Utils.StringUitls.saveNDecimalPlaces(
						houseTradeFeeResultF, null);
				
				// Result is filled with labeled items in display order and sent as a Parcelable in
				// the same Bundle as the showBtnNum, tax and fromId values.
				Result mResult=new Result(getApplicationContext());
				mResult.setHousePrice(unitPriceVal);
				
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("table", "tax_house_calculate");
				map.put("tax_house_price", unitPriceVal);
				map.put("tax_house_area", areaVal);
				DataCollectionUtil.sendLejuData(getApplicationContext(), map);

				mResult.setHousePrice(unitPriceVal);
				mResult.addItem(new ResultItme("房款总价", houseTotalpriceResult, "元"));
				mResult.addItem(new ResultItme("印花税", stampDutyResult, "元"));
				mResult.addItem(new ResultItme("公证费", publicLienceFeeResult, "元"));
				mResult.addItem(new ResultItme("契   税", deedTaxResult, "元"));
				mResult.addItem(new ResultItme("委托办理产权手续费", commissionFeeResult,
						"元"));
				mResult.addItem(new ResultItme("房屋买卖手续费", houseTradeFeeResult, "元"));
				
				Intent intent = new Intent(getApplicationContext(), ResultActivity.class);
				Bundle mBundle = new Bundle();
				mBundle.putParcelable("result", mResult);
				mBundle.putInt("showBtnNum", 1);
				mBundle.putBoolean("tax", true);
				mBundle.putInt("fromId", 1);
				intent.putExtras(mBundle);
				startActivity(intent);
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

	}

	
	 /**
	  * Shows the new-home form as flipper child 0 and the second-hand form as child 1, with the ad
	  * area visible only for the new-home form.
	  */
	 RadioGroup.OnCheckedChangeListener onCheckedChangeListener=new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			switch (checkedId) {

			case R.id.tax_radiobutton_newhouse:// 新房
				mViewFlipper.setDisplayedChild(0);

				findViewById(R.id.ad_image_layout).setVisibility(View.VISIBLE);
				break;
			case R.id.tax_radiobutton_oldhouse: // 二手房
				mViewFlipper.setDisplayedChild(1);

				findViewById(R.id.ad_image_layout).setVisibility(View.GONE);
				break;
			}
		}
	};
	 
	//计征方式和房屋性质的选择事件;  
	 AdapterView.OnItemSelectedListener onItemSelectedListener=	 new AdapterView.OnItemSelectedListener() {
			// arg0 is the spinner that fired and arg2 the chosen position: the method spinner
			// stores it in calculatorType and shows the original-price row only for position 1,
			// and any other spinner sets houseType.
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				if (arg0.equals(spinnerCalculatorMethod)) {
					calculatorType = arg2;
					View view=(View) findViewById(R.id.tax_second_oldprice);
					if(calculatorType==1)
						view.setVisibility(View.VISIBLE);
					else
						view.setVisibility(View.GONE);
				} else
					houseType = arg2;
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		};
	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Pattern "#.00" with US symbols always uses '.' as the separator with no grouping, and values
	 * below 1 lose the leading zero, so 0.5 becomes ".50".
	 */
	private String getNumber(double d) {
		DecimalFormat df = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
		return df.format(d);
	}

}
