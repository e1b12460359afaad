/*
 * Runs one second-hand house page in two phases. onCreate reads the house extra, wires the buttons
 * and the photo gallery, and sends an async GET with the city and the house id. onRequestSuccess
 * then keeps the entry object in mDetail and fills in the photos, text, agent details and a static
 * map. Clicks follow that order: back, favourite and calculator work at once, while description,
 * map, phone and SMS do nothing until mDetail is set. The favourite icon comes from a lookup by id
 * in the DAO.
 */
package com.ralsanex.microestate.secondhandhouse;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.common.lrucache.ImageViewAsyncLoadingTask;
import com.ralsanex.common.util.Utils;
import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.adpter.RentHouseDetailGalleryAdapter;
import com.ralsanex.microestate.assessment.AssessmentBaseActivity;
import com.ralsanex.microestate.calculator.MortgageCalculatorAcitivity;
import com.ralsanex.microestate.daobean.SecondHouseDao;
import com.ralsanex.microestate.dialog.PhoneDialog;
import com.ralsanex.microestate.renthouse.RentHouseBigPicAct;
import com.ralsanex.microestate.renthouse.RentHouseLookRoutAct;
import com.ralsanex.microestate.secondhandhouse.bean.SecondHouse;
import com.ralsanex.microestate.util.StringConstants;

import java.util.ArrayList;

import leju.common.widget.PageIndicatorView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 二手房详情: loads esf/house_info.json for the "secondHouse" extra; photos, price, layout,
 * community, map, agent call/SMS and favourite (SecondHouseDao). A "citybean" extra is passed on
 * to the mortgage calculator.
 */
public class SecondHouseDetail extends AssessmentBaseActivity implements View.OnClickListener {

	/**
	 * The "secondHouse" extra is required: onCreate reads mHouse.id straight away.
	 */
	private SecondHouse mHouse;
	private SecondHouseDao mDao;
	/**
	 * Null until the request succeeds and the reply contains an entry. onClick checks it before
	 * any action that reads the detail.
	 */
	private JSONObject mDetail;
	/**
	 * Large and thumbnail picture addresses in server order. They stay null until the request
	 * succeeds, but the gallery has no adapter until then, so no item click can pass them on.
	 */
	private ArrayList<String> mPics, mSmallPics;
	private PageIndicatorView mIndicator;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mHouse = (SecondHouse) getIntent().getSerializableExtra("secondHouse");
		addDataLayout(R.layout.house_detail);
		setTitle("二手房-详情");
		showButton(btnLeft, R.drawable.btn_back);
		mDao = new SecondHouseDao(getApplicationContext());
		// The icon shows whether the DAO already holds this id, so it matches the state that
		// onClick toggles.
		showButton(btnRight1, mDao.findById(mHouse.id) == null ? R.drawable.collect : R.drawable.has_collect);
		// Every id here must exist in the inflated layout, because setOnClickListener is called on
		// each findViewById result without a null check.
		int[] clickIds = { R.id.title_btn_left, R.id.title_btn_right1, R.id.house_detail_calculator,
				R.id.housedetail_info_item_des, R.id.housedetail_info_item_zhoubianView, R.id.agent_bottom_phone,
				R.id.agent_bottom_message };
		for (int id : clickIds) {
			findViewById(id).setOnClickListener(this);
		}
		mIndicator = (PageIndicatorView) findViewById(R.id.house_detail_pageIndector);
		Gallery gallery = (Gallery) findViewById(R.id.house_detail_photos);
		// Keeps the dot indicator on the photo that is currently selected.
		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				mIndicator.setCurrentPosition(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(SecondHouseDetail.this, RentHouseBigPicAct.class);
				intent.putExtra("curPosition", position);
				intent.putStringArrayListExtra("piclist", mPics);
				intent.putStringArrayListExtra("smallpiclist", mSmallPics);
				startActivity(intent);
			}
		});

		// Sends the house's own ciyt_en when it is not empty, and AppContext.cityEN otherwise.
		put("city", TextUtils.isEmpty(mHouse.ciyt_en) ? AppContext.cityEN : mHouse.ciyt_en);
		put("houseid", mHouse.id);
		doAsyncRequestGet(StringConstants.HOUSE_DETAIL_URL);
	}

	private static ArrayList<String> toList(JSONArray array) {
		ArrayList<String> list = new ArrayList<String>();
		// The loop checks array first, so a missing array (optJSONArray returns null) gives an
		// empty list. Entries that fail isNotBlank are dropped, so "a", "", "b" becomes a, b.
		for (int i = 0; array != null && i < array.length(); i++) {
			if (Utils.StringUitls.isNotBlank(array.optString(i))) {
				list.add(array.optString(i));
			}
		}
		return list;
	}

	@Override
	protected void onRequestSuccess(JSONObject obj) {
		// optJSONObject returns null when entry is missing or is not an object. Then only a toast
		// shows, and mDetail stays null, so the buttons that need the detail stay inert.
		mDetail = obj.optJSONObject("entry");
		if (mDetail == null) {
			showToast("解析数据失败，请重试!");
			return;
		}
		mPics = toList(mDetail.optJSONArray("pics"));
		mSmallPics = toList(mDetail.optJSONArray("pics_thum"));
		((Gallery) findViewById(R.id.house_detail_photos)).setAdapter(new RentHouseDetailGalleryAdapter(this, mPics));
		// The indicator gets one dot per photo and starts at the first dot.
		mIndicator.setPropertise(mPics.size(), 0);

		bindTextView(R.id.house_detail_housetitle, mDetail.optString("title"));
		bindTextView(R.id.house_detail_totleprice, mDetail.optString("price"));
		// optString returns an empty string for a missing key, so the separators and 平米 always
		// print. For example, roomtype 3室, area 89, direction 南 and floor 5/18 give "3室  89平米  南
		// 5/18".
		bindTextView(R.id.housedetail_info_item_housetype, mDetail.optString("roomtype") + "  "
				+ mDetail.optString("area") + "平米  " + mDetail.optString("direction") + "  " + mDetail.optString("floor"));
		bindTextView(R.id.housedetail_info_item_commname, mDetail.optString("unit_name"));
		bindTextView(R.id.housedetail_info_item_block, mDetail.optString("block"));
		bindTextView(R.id.housedetail_info_item_adress, mDetail.optString("address"));
		bindTextView(R.id.housedetail_info_item_traffic, mDetail.optString("subway") + " " + mDetail.optString("bus"));
		bindTextView(R.id.housedetail_info_item_des, mDetail.optString("desc"));
		// The company name is bracketed before the agent only when it is present. conpany X with
		// agent Y gives [X]Y, and an empty conpany gives just Y.
		String company = mDetail.optString("conpany");
		bindTextView(R.id.agent_bottom_info, (TextUtils.isEmpty(company) ? "" : "[" + company + "]")
				+ mDetail.optString("agent"));
		new ImageViewAsyncLoadingTask().execute((ImageView) findViewById(R.id.agent_bottom_photo),
				mDetail.optString("picagent"), R.drawable.agent_photo_bg);
		// optDouble returns NaN when x or y is missing or not numeric, and then the map is
		// skipped.
		double x = mDetail.optDouble("x"), y = mDetail.optDouble("y");
		if (!Double.isNaN(x) && !Double.isNaN(y)) {
			// The map is sized in density-independent units. A 1080-pixel screen at density 3
			// gives a width of 360 and a height of 120.
			int width = (int) (AppContext.screenWidth / AppContext.density);
			Utils.MapUitls.getMapImageView(width, width / 3, x, y,
					(WebView) findViewById(R.id.housedetail_info_item_webview));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_btn_left:
			finish();
			break;
		case R.id.title_btn_right1:
			// The toggle decides from a fresh DAO lookup rather than from the icon, so the icon
			// and the stored record flip together.
			if (mDao.findById(mHouse.id) == null) {
				mDao.insert(mHouse);
				btnRight1.setBackgroundResource(R.drawable.has_collect);
				Utils.showMsg(this, "已加入收藏");
			} else {
				mDao.delete(mHouse.id);
				btnRight1.setBackgroundResource(R.drawable.collect);
				Utils.showMsg(this, "已取消收藏");
			}
			break;
		case R.id.house_detail_calculator:
			Intent calc = new Intent(this, MortgageCalculatorAcitivity.class);
			// The citybean extra is forwarded as it is; when it is absent the calculator receives
			// null.
			calc.putExtra("citybean", getIntent().getSerializableExtra("citybean"));
			startActivity(calc);
			break;
		}
		// Every case below reads mDetail, so these buttons do nothing until the request succeeds.
		if (mDetail == null) {
			return;
		}
		switch (v.getId()) {
		case R.id.housedetail_info_item_des:
			Intent desc = new Intent(this, HouseDescription.class);
			desc.putExtra("text", mDetail.optString("desc"));
			startActivity(desc);
			break;
		case R.id.housedetail_info_item_zhoubianView:
			// This is the same NaN guard as the map image: without both coordinates the route
			// screen never opens.
			if (!Double.isNaN(mDetail.optDouble("x")) && !Double.isNaN(mDetail.optDouble("y"))) {
				Intent route = new Intent(this, RentHouseLookRoutAct.class);
				Bundle bundle = new Bundle();
				bundle.putDouble("x", mDetail.optDouble("x"));
				bundle.putDouble("y", mDetail.optDouble("y"));
				bundle.putString("address", mDetail.optString("address"));
				bundle.putInt("index", 0);
				route.putExtras(bundle);
				startActivity(route);
			}
			break;
		case R.id.agent_bottom_phone:
			// The two extension numbers are joined with a comma. If one is missing that side is
			// empty, so ext_number1 801 alone gives "801,".
			PhoneDialog dialog = new PhoneDialog(this, mDetail.optString("ext_number1") + ","
					+ mDetail.optString("ext_number2"));
			dialog.setTipText(getString(R.string.call_tip));
			dialog.disDialog();
			dialog.callPhone();
			dialog.show();
			break;
		case R.id.agent_bottom_message:
			// The agent's mobile goes into the smsto address, and the prefilled body names the
			// house title.
			Intent sms = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + mDetail.optString("mobile")));
			sms.putExtra("sms_body", "我想咨询一下" + mDetail.optString("title") + "。看到消息后，请尽快与我联系！【来自微房产用户】；");
			startActivity(sms);
			break;
		}
	}
}
