/*
 * Shows a report for one new-building unit and lets the user pick a room to start a house
 * assessment. On creation it sends the intent's "id" as "unit_id" to "cricxf/unit.json", and
 * onRequestSuccess parses the "entry" field into mReport before fillData binds it to the views.
 * Tapping the road, building or room field opens BuildingRoomSelectActivity with request code 100.
 * onActivityResult then stores the chosen room id, block id and a bracketed address. The start
 * button uses those to open either PhoneVerifyActivity or NewHouseReportActivity with the
 * selection as extras.
 */
package com.ralsanex.microestate.assessment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ralsanex.common.util.Utils;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.assessment.bean.NewBuildingReportBean;
import com.ralsanex.microestate.dialog.AlertDialogPhone;
import com.ralsanex.microestate.util.DataCollectionUtil;
import com.ralsanex.microestate.util.SharedPrefUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NewBuildingReportActivity extends WeiboShareActivity implements
		View.OnClickListener, SlidingDrawer.OnDrawerCloseListener,
		SlidingDrawer.OnDrawerOpenListener {

	/**
	 * Stays null until a response parses; onClick and colleationData check it before reading any
	 * field.
	 */
	private NewBuildingReportBean mReport;

	private View mBtnOpenClose;

	private SlidingDrawer mSlidingDrawer;

	private TextView mBidingPriceLabel;

	private TextView mRoad;

	private TextView mBuilding;

	private TextView mRoom;

	/**
	 * Set only from the room picker's result, and its being non-empty is what enables the
	 * start-assessment button.
	 */
	private String mRoomId;

	private String mBlockId;

	/**
	 * Built in onActivityResult as "《" + road + building + room + "》"; NewHouseReportActivity
	 * strips the first and last characters back off.
	 */
	private String mRoomAddress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
	}

	private void initViews() {
		addDataLayout(R.layout.assessment_activity_newbuilding_report);
		setTitle("楼盘报告");

		showButton(btnLeft, R.drawable.btn_back);
		showButton(btnRight1, R.drawable.assessment_activity_btn_share_selector);

		btnLeft.setOnClickListener(this);
		btnRight1.setOnClickListener(this);

		findViewById(R.id.slider_btn_demo).setOnClickListener(this);
		findViewById(R.id.slider_btn_start).setOnClickListener(this);
		findViewById(R.id.housetype_analyse).setOnClickListener(this);
		findViewById(R.id.building_analyse).setOnClickListener(this);
		findViewById(R.id.region_analyse).setOnClickListener(this);
		findViewById(R.id.building_recommend).setOnClickListener(this);
		findViewById(R.id.house_purchasing_advise).setOnClickListener(this);
		findViewById(R.id.info_layout).setOnClickListener(this);

		mBidingPriceLabel = (TextView) findViewById(R.id.biding_price_label);

		mBtnOpenClose = findViewById(R.id.slider_btn_open_close);
		mSlidingDrawer = (SlidingDrawer) findViewById(R.id.slidingdrawer);
		// Hidden until fillData sees is_data equal to "1", so the room picker cannot be reached
		// before a report has loaded.
		mSlidingDrawer.setVisibility(View.GONE);

		mBtnOpenClose = findViewById(R.id.slider_btn_open_close);
		mSlidingDrawer.setOnDrawerCloseListener(this);
		mSlidingDrawer.setOnDrawerOpenListener(this);
		mSlidingDrawer.getContent().setOnClickListener(this);

		mBuilding = (TextView) findViewById(R.id.slider_building);
		mBuilding.setOnClickListener(this);
		mRoad = (TextView) findViewById(R.id.slider_road);
		mRoad.setOnClickListener(this);
		mRoom = (TextView) findViewById(R.id.slider_room);
		mRoom.setOnClickListener(this);

		putCity();
		// The unit id from the launching intent becomes the "unit_id" query parameter of the
		// request on the next line.
		put("unit_id", getIntent().getStringExtra("id"));
		doAsyncRequestGet("cricxf/unit.json");
	}

	@Override
	protected void onRequestSuccess(JSONObject obj) {
		if (obj != null) {
			try {
				// If "entry" is missing, getString throws and mReport stays as it was; if it
				// parses to null, mReport becomes null. Either way the null check below shows the
				// parse-failure toast.
				mReport = new Gson().fromJson(obj.getString("entry"),
						NewBuildingReportBean.class);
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
			// is_open "1", in any case, labels the price as the actual selling price; any other
			// value, including null, labels it as an estimated quote.
			if ("1".equalsIgnoreCase(mReport.is_open)) {
				mBidingPriceLabel.setText("实际售价：");
			} else {
				mBidingPriceLabel.setText("预估报价：");
			}
			bindTextView(R.id.name, mReport.name);
			bindTextView(R.id.address, mReport.address);
			bindTextView(R.id.developer, mReport.developer);

			bindTextView(R.id.plan_count, mReport.plan_count);
			bindTextView(R.id.price, mReport.price);
			bindTextView(R.id.biding_price, mReport.biding_price);

			bindTextView(R.id.ejscore, mReport.ejscore);
			bindTextView(R.id.ejdescription, mReport.ejdescription);
			bindTextView(R.id.remark, mReport.remark);

			bindTextView(R.id.open_time, mReport.open_time);
			bindTextView(R.id.deliver_time, mReport.deliver_time);

			bindTextView(R.id.neibu, mReport.neibu);
			bindTextView(R.id.waibu, mReport.waibu);
			bindTextView(R.id.yingxiao, mReport.yingxiao);

			// The call button stays in its layout state unless the report carries a phone number.
			if (!TextUtils.isEmpty(mReport.phone)) {
				initBtnCallListener(mReport.phone);
			}

			if ("1".equals(mReport.is_data)) {
				mSlidingDrawer.setVisibility(View.VISIBLE);
				mSlidingDrawer.open();
			} else {
				// Without the drawer, this view's bottom margin is set equal to its top margin.
				View view = findViewById(R.id.region_analyse);
				LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) view.getLayoutParams();
				param.bottomMargin = param.topMargin;
			}
		}
	}

	private void initBtnCallListener(final String phone) {
		findViewById(R.id.btn_tel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The raw number is passed as is, while the displayed text turns each comma into "
				// 转 ", for example "4001234,567" shows as "4001234 转 567". Each tap also sends a
				// collection record.
				AlertDialogPhone dialog = new AlertDialogPhone(
						NewBuildingReportActivity.this, phone,
						phone.indexOf(",") != -1 ? phone.replace(",", " 转 ")
								: phone);
				dialog.show();
				colleationData();
			}
		});
		findViewById(R.id.btn_tel).setVisibility(View.VISIBLE);
	}

	private void colleationData() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("table", "loupan_report_call");
		map.put("city", AssessmentActivity.mCityEN);
		map.put("city_name", AssessmentActivity.mCityCN);

		// City fields come from AssessmentActivity's static fields, and the building name and id
		// are added only once a report has loaded.
		if (mReport != null) {
			map.put("loupan_name", mReport.name);
			map.put("Loupan_id", mReport.unit_id);
		}

		DataCollectionUtil.sendLejuData(NewBuildingReportActivity.this, map);
	}

	@Override
	public void onClick(View v) {
		// Cases that need another screen only set this intent, and the single startActivity at the
		// end launches it. A case that leaves it null does nothing.
		Intent intent = null;
		switch (v.getId()) {
		case R.id.title_btn_left:
			finish();
			break;
		case R.id.title_btn_right1: {
			if (mReport != null) {
				showShareList(
						getString(R.string.share_to_weibo_content, mReport.name
								+ " 楼盘", mReport.ejscore),
						getString(R.string.share_to_weixin_content));
			}
		}
			break;
		case R.id.house_purchasing_advise:// 购房建议
			intent = new Intent(this, HousePurchasingAdviseActivity.class);
			break;
		case R.id.housetype_analyse: // 户型
		if (mReport != null) {
			intent = new Intent(this, HouseTypeAnalyseActivity.class);
			intent.putExtra("id", mReport.unit_id);
		}
			break;
		case R.id.building_analyse: // 楼栋
		if (mReport != null) {
			intent = new Intent(this, BuildingAnalyseActivity.class);
			intent.putExtra("id", mReport.unit_id);
		}
			break;
		case R.id.region_analyse: // 区域
		{
			intent = new Intent(this, HousePriceAnalyseActivity.class);
			intent.putExtra("city", AssessmentActivity.mCityEN);
		}
			break;
		case R.id.building_recommend:// 楼盘推荐
			intent = new Intent(this, AroundBuildingRecommendActivity.class);
			break;
		case R.id.slider_road:
		case R.id.slider_building:
		// Any of the three fields opens the same picker, and its result comes back through
		// onActivityResult with request code 100.
		case R.id.slider_room: {
			if (mReport != null && !TextUtils.isEmpty(mReport.unit_id)) {
				Intent sintent = new Intent(this,
						BuildingRoomSelectActivity.class);
				sintent.putExtra("id", mReport.unit_id);
				startActivityForResult(sintent, 100);
			} else {
				Utils.showMsg(this, "没有获取到小区信息！");
			}
		}
			break;
		case R.id.slider_btn_demo: {// 查看示例
			intent = new Intent(this, HouseEvaluationReportDemoActivity.class);
			intent.putExtra("new", true);
		}
			break;
		case R.id.slider_btn_start: {// 开始评估
			// mRoomId is set only by the picker, which opens only when mReport has a unit_id, so
			// mReport is non-null by the time the extras below read it.
			if (!TextUtils.isEmpty(mRoomId)) {
				// With no stored verified mobile, the user is sent to phone verification. The same
				// room extras are still attached, and no click data is sent.
				if (SharedPrefUtil.get(
						"leju_pref_field_verify_mobile", null) == null)
				// 跳转验证手机
				{
					intent = new Intent(this, PhoneVerifyActivity.class);
					Utils.showMsg(this, "请先绑定手机");
				} else {
					intent = new Intent(this, NewHouseReportActivity.class);
					Map<String, String> collData = new HashMap<String, String>();
					collData.put("table", "evaluate_click");
					collData.put("gj_rz_xqaddress", mRoad.getText().toString());
					collData.put("gj_rz_storey", mBuilding.getText().toString());
					collData.put("gj_rz_room", mRoom.getText().toString());
					DataCollectionUtil.sendLejuData(this, collData);
				}

				// These extras go on whichever intent was chosen above. NewHouseReportActivity
				// reads "unit_id", "block_id", "room_id" and "address".
				intent.putExtra("isNew", true);
				intent.putExtra("unit_id", mReport.unit_id);
				intent.putExtra("block_id", mBlockId);
				intent.putExtra("room_id", mRoomId);
				intent.putExtra("address", mRoomAddress);
			} else {
				Utils.showMsg(this, "请选择房间号！");
			}
		}
			break;
		default:
			break;
		}
		if (intent != null)
			startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The result code is not checked, so any returned intent with data counts as a selection.
		if (requestCode == 100 && data != null) {
			StringBuffer sb = new StringBuffer();
			sb.append("《");
			String str = data.getStringExtra("road");
			// Each view and id is overwritten only when the returned value is non-empty, so
			// earlier picks survive a partial result. The address string is rebuilt every time and
			// appends "null" for a missing extra, for example "《A路null101》".
			if (!TextUtils.isEmpty(str)) {
				mRoad.setText(str);
			}
			sb.append(str);
			str = data.getStringExtra("building");
			if (!TextUtils.isEmpty(str)) {
				mBuilding.setText(str);
			}
			sb.append(str);
			str = data.getStringExtra("room");
			if (!TextUtils.isEmpty(str)) {
				mRoom.setText(str);
			}
			sb.append(str);
			sb.append("》");
			String id = data.getStringExtra("room_id");
			if (!TextUtils.isEmpty(id)) {
				mRoomId = id;
			}
			id = data.getStringExtra("building_id");
			if (!TextUtils.isEmpty(id)) {
				mBlockId = id;
			}
			mRoomAddress = sb.toString();
		}
	}

	@Override
	public void onDrawerOpened() {
		// The toggle button's background follows the drawer's state: the close image while it is
		// open and the open image after it closes.
		mBtnOpenClose
				.setBackgroundResource(R.drawable.assessment_slider_btn_close);
	}

	@Override
	public void onDrawerClosed() {
		mBtnOpenClose
				.setBackgroundResource(R.drawable.assessment_slider_btn_open);
	}

}
