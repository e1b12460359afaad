/*
 * Loads one second-hand house valuation report and shows it. onCreate picks the city from the
 * intent, or AssessmentActivity.mCityEN when the extra is empty. It puts either the saved report
 * id or the unit, block and room ids as request parameters, then starts the GET. onRequestSuccess
 * parses the reply's entry into mReport, binds it to the layout and records any report id the
 * local store does not yet hold. onClick reads mReport and city, so the trend preview only opens
 * once a reply has been parsed.
 */
package com.ralsanex.microestate.assessment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ralsanex.common.lrucache.ImageViewAsyncLoadingTask;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.assessment.bean.SecondHandHouseReportBean;
import com.ralsanex.microestate.daobean.AssessmentSecondHandHouseDao;
import com.ralsanex.microestate.loan.LejuLoanActivity;
import com.ralsanex.microestate.preferential.bean.AssessmentRecordSecondHandHouseBean;
import com.ralsanex.microestate.util.SharedPrefUtil;
import com.ralsanex.microestate.util.StringConstants;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 二手房估价报告: cricesf/report.json for a saved report ("id") or for the room picked in the
 * building report (unit_id, block_id, room_id). Each report is recorded once.
 */
public class SecondHandHouseReportActivity extends AssessmentBaseActivity implements View.OnClickListener {

	/**
	 * Null until onRequestSuccess parses a reply; onClick checks it before opening the trend
	 * picture.
	 */
	private SecondHandHouseReportBean mReport;
	private String city;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addDataLayout(R.layout.assessment_activity_secondhandhouse_report);
		setTitle("房屋报告");
		showButton(btnLeft, R.drawable.btn_back);
		btnLeft.setOnClickListener(this);
		findViewById(R.id.price_trend).setOnClickListener(this);
		// The loan button keeps its layout visibility unless the current city supports it, and
		// only then gets a click listener.
		if (AssessmentActivity.City.isSupportLjd()) {
			View loan = findViewById(R.id.apply_for_loan);
			loan.setVisibility(View.VISIBLE);
			loan.setOnClickListener(this);
		}

		Intent intent = getIntent();
		city = intent.getStringExtra("city");
		// An empty or missing extra falls back to the assessment screen's current city, so the
		// same value is sent, stored with the record and passed to the loan screen.
		if (TextUtils.isEmpty(city)) {
			city = AssessmentActivity.mCityEN;
		}
		put("city", city);
		// A saved report id wins: the unit, block and room ids are sent only when there is no "id"
		// extra, even if they are present.
		if (intent.hasExtra("id")) {
			put("report_id", intent.getStringExtra("id"));
		} else {
			put("unit_id", intent.getStringExtra("unit_id"));
			put("block_id", intent.getStringExtra("block_id"));
			put("room_id", intent.getStringExtra("room_id"));
		}
		doAsyncRequestGet(StringConstants.CMD_ESFCRIC_REPORT);
		showGuideView(R.drawable.second_house_report_demo_help, "second_house_report");
	}

	@Override
	protected void onRequestSuccess(JSONObject obj) {
		try {
			// A missing entry key (JSONException) or malformed JSON (JsonSyntaxException) leaves
			// mReport unchanged, null on a first reply, so the check below shows the parse-failure
			// toast.
			mReport = new Gson().fromJson(obj.getString("entry"), SecondHandHouseReportBean.class);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (mReport == null) {
			showToast("解析数据失败，请重试!");
			return;
		}
		bindFields(mDataViewLayout, mReport);
		bindTextView(R.id.rent_price, mReport.rent);
		bindTextView(R.id.sale_price, mReport.unit_price);
		// Loads trendpic into the same view that opens the full-size preview on click, with the
		// given drawable as the default.
		new ImageViewAsyncLoadingTask().execute((ImageView) findViewById(R.id.price_trend), mReport.trendpic,
				R.drawable.assessment_activity_price_trend_default);

		AssessmentSecondHandHouseDao dao = new AssessmentSecondHandHouseDao(getApplicationContext());
		// The lookup keeps each report recorded once: reopening a saved report inserts nothing,
		// and a reply without report_id is never recorded.
		if (!TextUtils.isEmpty(mReport.report_id) && dao.findById(mReport.report_id) == null) {
			AssessmentRecordSecondHandHouseBean bean = new AssessmentRecordSecondHandHouseBean();
			bean.id = mReport.report_id;
			bean.city = city;
			bean.date = mReport.eva_time;
			// The verified mobile from preferences, or an empty string when none is saved.
			bean.phone = SharedPrefUtil.get(SharedPrefUtil.LEJU_PREF_FIELD_VERIFY_MOBILE, "");
			bean.address = mReport.address_detail;
			bean.name = mReport.name;
			// Local insertion time in milliseconds, kept apart from the server's eva_time stored
			// in date.
			bean.inserTime = System.currentTimeMillis();
			dao.insert(bean);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_btn_left:
			finish();
			break;
		case R.id.price_trend:
			// Nothing happens before a reply is parsed or when the report has no trend picture.
			if (mReport != null && !TextUtils.isEmpty(mReport.trendpic)) {
				Intent intent = new Intent(this, ImagePrevActivity.class);
				intent.putExtra("title", "价格走势");
				intent.putExtra("url", mReport.trendpic);
				startActivity(intent);
			}
			break;
		case R.id.apply_for_loan:
			// Passes the same city the report was requested for.
			Intent loan = new Intent(this, LejuLoanActivity.class);
			loan.putExtra("city", city);
			startActivity(loan);
			break;
		}
	}
}
