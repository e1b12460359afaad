/*
 * Hosts the new-house screen, which holds a list fragment from the layout and a map fragment
 * created on first use, and switches between them with the title bar's second right button. City
 * data comes from the launching intent's "citybean" extra on each start or new intent, with the
 * global AppContext city as fallback, and sets the title. Fragments call requestDict, which stores
 * the listener and dict type in fields that the shared callback reads when the conditions request
 * returns, so a newer call replaces the listener of an earlier one.
 */
package com.ralsanex.microestate.newhouse;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.bean.CityBean;
import com.ralsanex.microestate.bean.SearchConditionBean;
import com.ralsanex.microestate.search.SearchActivity;
import com.ralsanex.microestate.search.handler.SearchConditionsHandler;
import com.ralsanex.microestate.util.DataCollectionUtil;

import java.util.HashMap;

public class NewHouseActivity extends NewHouseBaseActivity implements View.OnClickListener {
	private Fragment mFragmentList;
	private Fragment mFragmentMap;
	private SearchConditionsHandler mSearchCondHandler;
	private CityBean mCityBean;
	private String mDictType;
	private OnDiceRequestComplateListener mDictRequestListener;

	public interface OnDiceRequestComplateListener {
		void onRequestComplate(SearchConditionBean bean, String dictType);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
	}

	private void initViews() {
		addView(getLayoutInflater().inflate(R.layout.newhouse_activity_main, null));
		showButton(btnLeft, R.drawable.btn_back);
		showButton(btnRight2, R.drawable.rent_house_map);
		showButton(btnRight1, R.drawable.rent_house_search);

		btnLeft.setOnClickListener(this);
		btnRight2.setOnClickListener(this);
		btnRight1.setOnClickListener(this);
		mFragmentList = fragmentManager.findFragmentById(R.id.newhouse_list);
		// The map fragment is found by tag only when one already exists in the fragment manager;
		// otherwise it stays null until the first switch to map mode.
		mFragmentMap = fragmentManager.findFragmentByTag("newhouse_map");

	}

	/**
	 * Falls back to the AppContext city when the extra is missing or has an empty English city
	 * code, so mCityBean is never null after this runs.
	 */
	private void getCityInfo() {
		Intent intent = getIntent();
		if (intent.hasExtra("citybean")) {
			mCityBean = (CityBean) intent.getSerializableExtra("citybean");
		}

		if (mCityBean == null || TextUtils.isEmpty(mCityBean.getCity_en())) {
			mCityBean = new CityBean();
			mCityBean.city_cn = AppContext.cityCN;
			mCityBean.setCity_en(AppContext.cityEN);
			mCityBean.x = String.valueOf(AppContext.cityX);
			mCityBean.y = String.valueOf(AppContext.cityY);
			mCityBean.esf = String.valueOf(AppContext.isSupportSecondHouse);
		}
	}

	@Override
	protected void onStart() {
		// Must run before setTitle, since mCityBean is still null on the first start.
		getCityInfo();
		setTitle(mCityBean.city_cn + "-新房");
		super.onStart();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		getCityInfo();
		setTitle(mCityBean.city_cn + "-新房");
		// A hidden list means the map is showing; an intent carrying "map" or "price" forces the
		// view back to the list and resets the toggle icon.
		if ((intent.hasExtra("map") || intent.hasExtra("price")) && mFragmentList.isHidden()) {
			showButton(btnRight2, R.drawable.rent_house_map);
			fragmentManager.beginTransaction().hide(mFragmentMap).show(mFragmentList).commitAllowingStateLoss();
		}
		// Merges the new extras into the stored intent so that later getIntent() reads see them.
		getIntent().putExtras(intent);
		super.onNewIntent(intent);
	}

	public void requestDict(OnDiceRequestComplateListener listener, String dict) {
		this.mDictRequestListener = listener;
		this.mDictType = dict;
		// The city code comes from mCityBean, so this relies on onStart having already filled it
		// in.
		new SearchConditionsHandler(getApplicationContext(), mCityBean.getCity_en(), 0, searchCallBack).requestConditions();
	}

	private SearchConditionsHandler.SearchCallBack searchCallBack = new SearchConditionsHandler.SearchCallBack() {

		@Override
		public void onStart() {
			showLoadDialog();
		}

		@Override
		public void onRequest(HashMap<String, SearchConditionBean> result, int resultCode) {
			closeLoadDialog();
			// When the result map is null or lacks the stored type, the listener receives a null
			// bean.
			SearchConditionBean bean = null;
			if (result != null) {
				bean = result.get(mDictType);
			}
			 mDictRequestListener.onRequestComplate(bean, mDictType);
		}

	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_btn_left:
			finish();
			break;
		case R.id.title_btn_right2: {
			int id;
			FragmentTransaction tran = fragmentManager.beginTransaction();
			// List visibility is the only mode flag. For example, on the first tap the list is
			// visible, so the map fragment is created, added under the tag "newhouse_map", shown
			// in place of the list, and the icon becomes btn_category.
			if (mFragmentList.isHidden()) {
				id = R.drawable.rent_house_map;
				if (mFragmentMap != null) {
					tran.hide(mFragmentMap);
				}
				tran.show(mFragmentList).commit();
				DataCollectionUtil.sendUMengData(getApplicationContext(), "house_mode_change", "新房地图切换列表");
			} else {
				id = R.drawable.btn_category;
				if (mFragmentMap == null) {
					mFragmentMap = new NewHouseMapFragment();
					tran.add(R.id.newhouse_container, mFragmentMap, "newhouse_map");
				}
				tran.hide(mFragmentList).show(mFragmentMap).commit();
				DataCollectionUtil.sendUMengData(getApplicationContext(), "house_mode_change", "新房列表切换地图");
			}
			showButton(btnRight2, id);
			break;
		}
		case R.id.title_btn_right1: {
			// Sends a different analytics event for map mode and list mode, then opens the search
			// screen with the "new_house" entrance.
			if (mFragmentList.isHidden()) {// 地图
				DataCollectionUtil.sendUMengData(getApplicationContext(), "loupan_map_search", "楼盘地图页搜索");
			} else {// 列表
				DataCollectionUtil.sendUMengData(getApplicationContext(), "loupan_list_search", "楼盘列表页搜索");
			}
			Intent intent = new Intent(this, SearchActivity.class);
			intent.putExtra("entrance", "new_house");
			startActivity(intent);
			break;
		}
		default:
			break;
		}
	}

}
