/*
 * Shows a Result received through the launching intent as a list of formatted key/value rows.
 * Detail rows are built on demand, and buttons lead to help and to new-house or second-hand-house
 * listings. onCreate runs initView first to find the views, then initData fills them from the
 * extras "result", "citybean", "fromId" and "tax". fromId decides which recommendation button
 * appears. The ListAdapter is never attached to a list view; initData calls its getView once per
 * row and adds each row to a LinearLayout.
 */
package com.ralsanex.microestate.calculator;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsanex.common.util.ImageUtil;
import com.ralsanex.common.util.Utils;
import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.bean.CityBean;
import com.ralsanex.microestate.impl.TitleActivity;
import com.ralsanex.microestate.newhouse.NewHouseActivity;
import com.ralsanex.microestate.secondhandhouse.SecondHandHouseActivity;
import com.ralsanex.microestate.util.DataCollectionUtil;

import java.text.NumberFormat;
import java.util.ArrayList;

public class ResultActivity extends TitleActivity implements View.OnClickListener {
	/**
	 * Values of the "fromId" extra; FROM_DEFAULT leaves both recommendation buttons as the layout
	 * defines them.
	 */
	public static final int FROM_DEFAULT = 0;
	public static final int FROM_NEWHOUSE = 1;
	public static final int FROM_SECONDHOUSE = 2;

	private int fromId = FROM_DEFAULT;
	protected LinearLayout mListView = null;
	protected LinearLayout detailListView = null;
	protected Result mResult = null;
	protected TextView tipTextView = null;
	protected TextView recomentTextView = null;
	protected TextView detailTextView = null;
	/**
	 * Stays null unless MortgageCalculatorAcitivity.calculatorType is 0 when initData runs; it is
	 * passed as the "price" extra to both listing screens.
	 */
	private String price = null;
	boolean isTax = false;
	CityBean cityBean = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initData();

	}

	@Override
	public void onResume() {
		super.onResume();

	}

	protected void initView() {

		setBackgroudResouce(R.drawable.calculator_result_parent_bg);
		this.titleView.setText("计算结果");

		View resultView = getLayoutInflater().inflate(R.layout.result_display,
				null);
		addView(resultView);
		this.mListView = (LinearLayout) resultView
				.findViewById(R.id.result_display_listview);
		this.detailListView = (LinearLayout) resultView
				.findViewById(R.id.result_detail_listview);

		this.tipTextView = (TextView) findViewById(R.id.result_display_tip);
		this.recomentTextView = (TextView) findViewById(R.id.result_display_recommend);

		this.recomentTextView.setOnClickListener(this);
		this.detailTextView = (TextView) findViewById(R.id.result_display_btn_detail);
		detailTextView.setOnClickListener(this);
		showButton(btnRight1, R.drawable.btn_help);
		this.btnRight2.setVisibility(View.GONE);

		btnLeft.setOnClickListener(this);
		btnRight1.setOnClickListener(this);
	}

	protected void initData() {

		// Expects the intent to carry extras; a missing "fromId" reads as 0, which is
		// FROM_DEFAULT.
		Bundle mBundle = getIntent().getExtras();
		cityBean = (CityBean) mBundle.getSerializable("citybean");
		mResult = (Result) mBundle.get("result");
		this.fromId = mBundle.getInt("fromId");
		isTax = mBundle.getBoolean("tax");
		if (MortgageCalculatorAcitivity.calculatorType == 0) {
			price = mResult.getHousePrice();
		}
		TextView btnReconmadNew = (TextView) findViewById(R.id.result_display_recommend);

		View btnReconmadold = (View) findViewById(R.id.result_display_recommend_secondhand);

		// Without second-hand support the button is drawn in greyscale and gets no click listener,
		// so tapping it does nothing.
		if (!AppContext.isSupportSecondHouse) {
			Bitmap mBitmap = ImageUtil.toGrayscale(BitmapFactory
					.decodeResource(getResources(), R.drawable.btn_recommand_old));
			btnReconmadold.setBackgroundDrawable(new BitmapDrawable(mBitmap));

		} else {
			btnReconmadold.setOnClickListener(this);
		}
		btnReconmadNew.setOnClickListener(this);

		switch (fromId) {
		case FROM_DEFAULT:

			break;
		case FROM_NEWHOUSE:
			btnReconmadNew.setVisibility(View.VISIBLE);
			btnReconmadold.setVisibility(View.GONE);
			btnReconmadNew
					.setBackgroundResource(R.drawable.btn_recommand_xinfang);
			break;
		case FROM_SECONDHOUSE:
			btnReconmadNew.setVisibility(View.GONE);
			btnReconmadold.setVisibility(View.VISIBLE);

			break;
		default:
			break;
		}

		if (mResult != null) {
			// The details toggle is made visible only when there are detail rows.
			if (mResult.getDetails().size() > 0) {
				detailTextView.setVisibility(View.VISIBLE);
			}
			ListAdapter adapter = new ListAdapter();
			final int viewNum = adapter.getCount();

			// Every row is inflated fresh because convertView is null, and the adapter's position
			// checks apply the top and bottom backgrounds.
			for (int i = 0; i < viewNum; i++) {
				mListView.addView(adapter.getView(i, null, null));
			}
		}
	}

	void showRecomandButton() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_btn_left:
			finish();
			break;
		case R.id.title_btn_right1:
			Intent mIntent = new Intent(getApplicationContext(),
					CalculatorHelp.class);
			// The help screen receives "formId" 0 for tax results and 1 otherwise.
			if (isTax) {
				mIntent.putExtra("formId", 0);
			} else {
				mIntent.putExtra("formId", 1);
			}
			startActivity(mIntent);

			break;
		case R.id.result_display_btn_detail:
			if (detailListView.getVisibility() == View.VISIBLE) {

				detailListView.setVisibility(View.GONE);
			} else {

				detailListView.setVisibility(View.VISIBLE);

				// Detail rows are built once, on first expansion; later toggles only show or hide
				// them.
				if (detailListView.getChildCount() == 0) {

					ArrayList<ResultItme> arrayList = mResult.getDetails();

					NumberFormat nf1 = NumberFormat.getInstance();

					for (ResultItme itme : arrayList) {
						View view = getLayoutInflater().inflate(
								R.layout.display_item, null);

						TextView title = (TextView) view
								.findViewById(R.id.display_item_title);
						TextView value = (TextView) view
								.findViewById(R.id.display_item_value);

						title.setText(itme.getKey() + ":");

						try {
							// NumberFormat follows the default locale, so "1234567.5" becomes
							// "1,234,567.5" in an English locale before the unit is appended. A
							// non-numeric value is shown unchanged and without its unit.
							String valuestr = nf1.format(Double
									.parseDouble(itme.getValue().trim()));
							value.setText(valuestr + itme.getUnit());
						} catch (NumberFormatException e) {
							value.setText(itme.getValue());
							e.printStackTrace();
						}
						detailListView.addView(view);
					}
				}

			}

			break;
		case R.id.result_display_recommend:
			DataCollectionUtil.sendUMengData(getApplicationContext(),
					"tax_calculate_recommendation", "建议您购买的新盘");

			// Both recommendation buttons need a network connection and stop with a toast when
			// there is none.
			if (!Utils.ConnectNetwork.checkNetwork(getApplicationContext())) {
				Toast.makeText(getApplicationContext(), "没有可用网络，请检查网络！",
						Toast.LENGTH_SHORT).show();
				return;
			}
			Intent intent = new Intent(getApplicationContext(),
					NewHouseActivity.class);
			intent.putExtra("price", price);
			intent.putExtra("citybean", cityBean);
			Bundle bundle = new Bundle();
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.result_display_recommend_secondhand:
			DataCollectionUtil.sendUMengData(getApplicationContext(),
					"tax_calculate_recommendation", "建议您购买的二手房");

			if (!Utils.ConnectNetwork.checkNetwork(getApplicationContext())) {
				Toast.makeText(getApplicationContext(), "没有可用网络，请检查网络！",
						Toast.LENGTH_SHORT).show();
				return;
			}
			Intent mIntent1 = new Intent(getApplicationContext(),
					SecondHandHouseActivity.class);
			mIntent1.putExtra("price", price);

			Bundle mBundle1 = new Bundle();
			// The second-hand screen receives the city under "city", while the new-house screen
			// gets it under "citybean".
			mBundle1.putSerializable("city", cityBean);
			mIntent1.putExtras(mBundle1);
			mIntent1.putExtra("price", price);
			// SINGLE_TOP reuses a SecondHandHouseActivity already at the top of the stack instead
			// of starting another.
			mIntent1.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(mIntent1);
			break;
		}

	}

	/**
	 * Adapter over the main rows of mResult; getView reads the row at each position directly from
	 * the Result.
	 */
	class ListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mResult.getContener().size();
		}

		@Override
		public ResultItme getItem(int position) {
			return mResult.getContener().get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.display_item,
						null);
				ViewHolder mHolder = new ViewHolder();
				mHolder.title = (TextView) convertView
						.findViewById(R.id.display_item_title);
				mHolder.value = (TextView) convertView
						.findViewById(R.id.display_item_value);

				convertView.setTag(mHolder);
			}
			final ViewHolder dispayHolder = (ViewHolder) convertView.getTag();
			dispayHolder.title.setText(mResult.getContener().get(position)
					.getKey() + ":");

			try {
				NumberFormat nf1 = NumberFormat.getInstance();
				String value = nf1.format(Double.parseDouble(mResult
						.getContener().get(position).getValue().trim()));

				value = value + mResult.getContener().get(position).getUnit();

				// The unit is appended after formatting, and the whole string is trimmed in case
				// the unit is empty or padded.
				dispayHolder.value.setText(value.trim());
			} catch (NumberFormatException e) {
				dispayHolder.value.setText(mResult.getContener().get(position)
						.getValue().trim());
				e.printStackTrace();
			}

			// The first row gets the top background and the last row the bottom one. With a single
			// row only the top applies, and middle rows keep the layout's background.
			if (position == 0) {
				convertView
						.setBackgroundResource(R.drawable.calculator_result_top);
			} else if (position == getCount() - 1) {
				convertView.setBackgroundResource(R.drawable.calculator_bg);
			}

			return convertView;
		}
	}

	class ViewHolder {

		TextView title = null;

		TextView value = null;

		TextView unit = null;

	}

}
