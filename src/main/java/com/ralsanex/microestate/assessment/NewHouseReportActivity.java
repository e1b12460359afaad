/*
 * Shows the assessment report for one room and saves a history record of it. It reads the unit,
 * block and room ids plus an address from the intent, lets a non-empty "city" extra override
 * AssessmentActivity.mCityEN, and requests "cricxf/room.json". onRequestSuccess parses the "entry"
 * field into mReport, and fillData binds the text and star lists. fillData then inserts a record
 * keyed by room id plus city unless one already exists. Every screen opened from here receives the
 * same city.
 */
package com.ralsanex.microestate.assessment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.assessment.bean.NewHouseReportBean;
import com.ralsanex.microestate.daobean.AssessmentNewHouseDao;
import com.ralsanex.microestate.loan.LejuLoanActivity;
import com.ralsanex.microestate.preferential.bean.AssessmentRecordNewHouseBean;

import org.json.JSONException;
import org.json.JSONObject;

public class NewHouseReportActivity extends AssessmentBaseActivity implements
		View.OnClickListener {

	private NewHouseReportBean mReport;

	private RelativeLayout mApplyForLoan;

	/**
	 * Resolved once in initViews and used for the request, the saved record's key and every
	 * outgoing intent.
	 */
	private String city;

	private String unit_id;

	private String block_id;

	private String address;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
	}

	private void initViews() {
		addDataLayout(R.layout.assessment_activity_newhouse_report);
		setTitle("房屋报告");

		showButton(btnLeft, R.drawable.btn_back);
		btnLeft.setOnClickListener(this);

		findViewById(R.id.local_house_recommend).setOnClickListener(this);
		findViewById(R.id.around_house_recommend).setOnClickListener(this);

		mApplyForLoan = (RelativeLayout) findViewById(R.id.apply_for_loan);

		// The loan row gets its click listener only in supported cities, so the apply_for_loan
		// case in onClick is reachable only there.
		if (AssessmentActivity.City.isSupportLjd()) {
			mApplyForLoan.setVisibility(View.VISIBLE);
			mApplyForLoan.setOnClickListener(this);
		}

		address = getIntent().getStringExtra("address");
		city = AssessmentActivity.mCityEN;
		// A non-empty "city" extra wins, and otherwise the shared AssessmentActivity.mCityEN is
		// kept.
		if (getIntent() != null && getIntent().hasExtra("city")) {
			String tmp = getIntent().getStringExtra("city");
			if (!TextUtils.isEmpty(tmp)) {
				city = tmp;
			}
		}

		unit_id = getIntent().getStringExtra("unit_id");
		block_id = getIntent().getStringExtra("block_id");
		put("city", city);
		put("unit_id", unit_id);
		put("block_id", block_id);
		put("room_id", getIntent().getStringExtra("room_id"));
		doAsyncRequestGet("cricxf/room.json");

		showGuideView(R.drawable.new_house_report_demo_help,
				"new_house_report");
	}

	@Override
	protected void onRequestSuccess(JSONObject obj) {
		if (obj != null) {
			try {
				mReport = new Gson().fromJson(obj.getString("entry"),
						NewHouseReportBean.class);
				fillData();
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (mReport == null) {
				showToast("解析数据失败，请重试!");
			}
		}
	}

	private void fillData() {
		if (mReport != null) {
			bindTextView(R.id.name, mReport.name);
			// The date is shown after a fixed label, and a null time appears as the text "null".
			bindTextView(R.id.time, "评估日期：" + mReport.time);
			bindTextView(R.id.total_price, mReport.total_price);
			bindTextView(R.id.price, mReport.price);
			bindTextView(R.id.score, mReport.score);

			// An empty assessment text hides its view instead of leaving a blank line. The block
			// assessment below follows the same rule.
			if (!TextUtils.isEmpty(mReport.assess)) {
				bindTextView(R.id.assess, mReport.assess);
			} else {
				findViewById(R.id.assess).setVisibility(View.GONE);
			}

			setUpSupAndInf(R.id.superior_list, mReport.superior_list,
					R.drawable.assessment_icon_star_light);

			setUpSupAndInf(R.id.inferior_list, mReport.inferior_list,
					R.drawable.assessment_icon_star_grey);

			bindTextView(R.id.block_score, mReport.block_score);

			if (!TextUtils.isEmpty(mReport.block_assess)) {
				bindTextView(R.id.block_assess, mReport.block_assess);
			} else {
				findViewById(R.id.block_assess).setVisibility(View.GONE);
			}

			setUpSupAndInf(R.id.block_superior_list,
					mReport.block_superior_list,
					R.drawable.assessment_icon_star_light);

			setUpSupAndInf(R.id.block_inferior_list,
					mReport.block_inferior_list,
					R.drawable.assessment_icon_star_grey);

			try {
				AssessmentNewHouseDao dao = new AssessmentNewHouseDao(
						getApplicationContext());
				// The id is room id concatenated with city, for example "8812" + "bj" gives
				// "8812bj". A room already stored for that city is not inserted again.
				if (dao.findById(mReport.room_id + city) == null) {
					AssessmentRecordNewHouseBean bean = new AssessmentRecordNewHouseBean();
					bean.city = city;
					// Drops the first and last characters, the "《" and "》" that
					// NewBuildingReportActivity wraps around the address. A null address throws
					// here, the catch below absorbs it, and no record is saved.
					bean.address = address.substring(1, address.length() - 1);
					bean.room_id = mReport.room_id;
					bean.block_id = block_id;
					bean.unit_id = unit_id;
					bean.id = mReport.room_id + city;
					bean.date = mReport.time;
					bean.name = mReport.name;
					bean.inserTime = System.currentTimeMillis();
					dao.insert(bean);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Inflates one star row per string, with the given star image and the string as text, and
	 * appends it to the container. A null or empty array hides the container instead.
	 */
	private void setUpSupAndInf(int layoutid, String[] texts, int starId) {
		if (texts != null && texts.length > 0) {
			LinearLayout layout = (LinearLayout) findViewById(layoutid);
			for (String str : texts) {
				View item = getLayoutInflater().inflate(
						R.layout.assessment_activity_star_item, null);
				((ImageView) item.findViewById(R.id.star))
						.setImageResource(starId);
				((TextView) item.findViewById(R.id.text)).setText(str);
				layout.addView(item);
			}
		} else {
			findViewById(layoutid).setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.title_btn_left:
			finish();
			break;
		case R.id.local_house_recommend:
			intent = new Intent(this, CommunityHouseRecommendActivity.class);
			intent.putExtra("title", "本楼盘房源推荐");
			break;
		case R.id.around_house_recommend:
			intent = new Intent(this, CommunityHouseRecommendActivity.class);
			intent.putExtra("title", "周边楼盘房源推荐");
			break;
		case R.id.apply_for_loan:
			intent = new Intent(this, LejuLoanActivity.class);
			break;
		default:
			break;
		}
		// Every launched screen receives the resolved city, including the two recommendation
		// screens, which are told apart only by their "title" extra.
		if (intent != null) {
			intent.putExtra("city", city);
			startActivity(intent);
		}
	}

}
