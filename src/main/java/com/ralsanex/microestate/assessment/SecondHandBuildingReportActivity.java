/*
 * Second-hand building report screen that drives several requests through one onRequestSuccess:
 * the community report first, then description dialogs on demand, with mDescLayout telling which
 * one answered. The bottom drawer for road, building and room appears only when the report says
 * data exists. Its pick comes back from BuildingRoomSelectActivity, and the start button sends the
 * chosen ids to the house report, through phone verification when no number is stored yet.
 */
package com.ralsanex.microestate.assessment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.assessment.bean.PropertyDescBean;
import com.ralsanex.microestate.assessment.bean.SecondHandBuildingReportBean;
import com.ralsanex.microestate.util.SharedPrefUtil;
import com.ralsanex.microestate.util.StringConstants;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 二手房楼盘报告: loads cricesf/community.json for the intent's "id" (unit_id). Community and
 * property descriptions open in a dialog; picking road, building and room (request 100) leads to
 * the second-hand house evaluation.
 */
public class SecondHandBuildingReportActivity extends AssessmentBaseActivity implements View.OnClickListener {

	private SecondHandBuildingReportBean mReport;
	private String mUnitId;
	/** Layout of the description dialog whose data is being loaded, 0 while loading the report. */
	private int mDescLayout;
	private TextView mRoad, mBuilding, mRoom;
	/**
	 * Set only from BuildingRoomSelectActivity's result; an empty mRoomId means no room has been
	 * picked and blocks the start button.
	 */
	private String mRoomId, mBlockId, mRoomAddress;
	private SlidingDrawer mSlidingDrawer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addDataLayout(R.layout.assessment_activity_secondhandbuilding_report);
		setTitle("楼盘报告");
		showButton(btnLeft, R.drawable.btn_back);
		btnLeft.setOnClickListener(this);
		// Every view in this list is handled in onClick; an id without a case there would do
		// nothing.
		int[] clickIds = { R.id.community_bidding_house, R.id.around_bidding_house, R.id.community_desc,
				R.id.property_desc, R.id.evaluation_method, R.id.slider_road, R.id.slider_building,
				R.id.slider_room, R.id.slider_btn_demo, R.id.slider_btn_start };
		for (int id : clickIds) {
			findViewById(id).setOnClickListener(this);
		}
		mRoad = (TextView) findViewById(R.id.slider_road);
		mBuilding = (TextView) findViewById(R.id.slider_building);
		mRoom = (TextView) findViewById(R.id.slider_room);
		mSlidingDrawer = (SlidingDrawer) findViewById(R.id.slidingdrawer);
		// Stays hidden until the report arrives with is_data "1", so no room can be picked for a
		// community without data.
		mSlidingDrawer.setVisibility(View.GONE);

		mUnitId = getIntent().getStringExtra("id");
		putCity();
		put("unit_id", mUnitId);
		doAsyncRequestGet(StringConstants.CMD_ESFCRIC_COMMUNITY);
	}

	@Override
	protected void onRequestSuccess(JSONObject obj) {
		try {
			String entry = obj.getString("entry");
			// mDescLayout stays 0 until a description is requested, so the first success is the
			// report; once a description has been asked for, every later response is treated as
			// one.
			if (mDescLayout == 0) {
				mReport = new Gson().fromJson(entry, SecondHandBuildingReportBean.class);
				bindFields(mDataViewLayout, mReport);
				if ("1".equals(mReport.is_data)) {
					mSlidingDrawer.setVisibility(View.VISIBLE);
					mSlidingDrawer.open();
				}
			} else {
				// A new dialog per response; both description commands are parsed into
				// PropertyDescBean and bound into whichever layout was requested.
				Dialog dialog = new Dialog(this, R.style.dialog_menu);
				dialog.setContentView(mDescLayout);
				bindFields(dialog.getWindow().getDecorView(), new Gson().fromJson(entry, PropertyDescBean.class));
				dialog.show();
			}
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			showToast("解析数据失败，请重试!");
		} catch (JSONException e) {
			e.printStackTrace();
			showToast("解析数据失败，请重试!");
		}
	}

	private void showDesc(int layout, String cmd) {
		// Set before the request so the response is shown in the matching dialog; if two
		// descriptions are requested quickly, both responses use the later layout.
		mDescLayout = layout;
		doAsyncRequestGet(cmd);
	}

	@Override
	public void onClick(View v) {
		// Stays null for the cases handled in place; only cases that set it start an activity at
		// the end.
		Intent intent = null;
		switch (v.getId()) {
		case R.id.title_btn_left:
			finish();
			break;
		case R.id.community_desc:
			showDesc(R.layout.assessment_activity_community_desc, StringConstants.CMD_ESFCRIC_DESCRIPTION);
			break;
		case R.id.property_desc:
			showDesc(R.layout.assessment_activity_property_desc, StringConstants.CMD_ESFCRIC_WUYE);
			break;
		case R.id.evaluation_method:
			Dialog dialog = new Dialog(this, R.style.dialog_menu);
			dialog.setContentView(R.layout.assessment_activity_evaluation_method);
			dialog.show();
			break;
		case R.id.community_bidding_house:
			intent = new Intent(this, CommunityHouseRecommendActivity.class);
			intent.putExtra("title", "本楼盘房源推荐");
			break;
		case R.id.around_bidding_house:
			intent = new Intent(this, CommunityHouseRecommendActivity.class);
			intent.putExtra("title", "周边楼盘房源推荐");
			break;
		case R.id.slider_road:
		case R.id.slider_building:
		case R.id.slider_room:
			// All three drawer fields open the same picker, whose choice comes back with request
			// code 100 in onActivityResult.
			Intent select = new Intent(this, BuildingRoomSelectActivity.class);
			select.putExtra("id", mUnitId);
			// false makes BuildingRoomSelectActivity use the second-hand (cricesf/) commands.
			select.putExtra("isNew", false);
			startActivityForResult(select, 100);
			break;
		case R.id.slider_btn_demo:
			intent = new Intent(this, HouseEvaluationReportDemoActivity.class);
			intent.putExtra("new", false);
			break;
		case R.id.slider_btn_start:
			// break leaves intent null, so nothing starts until a room is chosen.
			if (TextUtils.isEmpty(mRoomId)) {
				showToast("请选择房间号！");
				break;
			}
			// The number is written by PhoneVerifyActivity after a successful check; without it
			// verification comes first, and because isNew is false PhoneVerifyActivity passes
			// these same extras on to SecondHandHouseReportActivity.
			if (SharedPrefUtil.get(SharedPrefUtil.LEJU_PREF_FIELD_VERIFY_MOBILE, null) == null) {
				intent = new Intent(this, PhoneVerifyActivity.class);
				showToast("请先绑定手机");
			} else {
				intent = new Intent(this, SecondHandHouseReportActivity.class);
			}
			intent.putExtra("isNew", false);
			intent.putExtra("unit_id", mUnitId);
			intent.putExtra("block_id", mBlockId);
			intent.putExtra("room_id", mRoomId);
			intent.putExtra("address", mRoomAddress);
			break;
		}
		if (intent != null) {
			startActivity(intent);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only data is checked, not the result code; BuildingRoomSelectActivity sets data only
		// with RESULT_OK, and backing out of it gives null.
		if (requestCode == 100 && data != null) {
			mRoad.setText(data.getStringExtra("road"));
			mBuilding.setText(data.getStringExtra("building"));
			mRoom.setText(data.getStringExtra("room"));
			mBlockId = data.getStringExtra("building_id");
			mRoomId = data.getStringExtra("room_id");
			// The three labels are joined with no separator: road "East Rd", building "B2" and
			// room "1203" give "East RdB21203".
			mRoomAddress = mRoad.getText().toString() + mBuilding.getText() + mRoom.getText();
		}
	}
}
