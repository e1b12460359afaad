/*
 * Hosts rent listings as a list fragment and a map fragment, switched by a title button. Intent
 * extras carry a filter map, a unit id and a keyword. handleGetIntent stores them on this activity
 * and in RentHouseFragmentList's static fields, and the map fragment reads rentHouseSearchMap. The
 * map fragment is created the first time the map is shown. It is tagged "rent_house_map" so that
 * onCreate can find it again. onNewIntent marks both fragments for reload and reloads the visible
 * one.
 */
package com.ralsanex.microestate.renthouse;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.ralsanex.common.util.Utils;
import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.bean.Factory.SearchConditionFactory;
import com.ralsanex.microestate.bean.SearchConditionBean;
import com.ralsanex.microestate.impl.TitleActivity;
import com.ralsanex.microestate.search.SearchActivity;
import com.ralsanex.microestate.util.DataCollectionUtil;

import java.util.HashMap;

public class RentHouseListActivity extends TitleActivity implements View.OnClickListener {
	private FragmentManager mFragmentMagr;
	private RentHouseFragmentList mFragmentList;
	private RentHouseFragmentMapView mFragmentMapView;
	private boolean isListView;
	private RelativeLayout container;
	/**
	 * Fallback map centre in microdegrees, used when the city coordinates are zero; Y is latitude.
	 */
	public static int X, Y;
	public static final int FROM_UNIT_INDEX = 1;
	public HashMap<String, SearchConditionBean> rentHouseSearchMap; // 从筛选界面传来的筛选map
	public static HashMap<String, String> priceMap, subwayMap, districtMap, fitmentMap, pptypeMap, roomMap,
			renttypeMap, orderMap;

	public String unitId;
	public boolean isFromSearchAct = false; // 是否从首页搜索跳过来

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The static list fields outlive earlier instances, so they are cleared before the new
		// intent is read.
		rentHouseSearchMap = null;
		RentHouseFragmentList.rentHouseSearchMap = null;
		handleGetIntent(getIntent());

		mFragmentMagr = getSupportFragmentManager();
		btnRight1.setBackgroundResource(R.drawable.rent_house_search);
		btnRight2.setBackgroundResource(R.drawable.rent_house_map);
		// City names longer than three characters are dropped from the title.
		if (AppContext.cityCN.length() > 3) {
			setTitle("租房");
		} else {
			setTitle(AppContext.cityCN + "-租房");
		}
		container = (RelativeLayout) View.inflate(this, R.layout.rent_house_main, null);
		addView(container);
		mFragmentList = (RentHouseFragmentList) mFragmentMagr.findFragmentById(R.id.rent_house_list);
		// Null until the map is first shown.
		mFragmentMapView = (RentHouseFragmentMapView) mFragmentMagr.findFragmentByTag("rent_house_map");
		isListView = true;
		isFromSearchAct = false;
		setListener();
	}

	private void setListener() {
		btnLeft.setOnClickListener(this);
		btnRight2.setOnClickListener(this);
		btnRight1.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.title_btn_left:
			finish();
			break;
		case R.id.title_btn_right1:
			String uEvent;
			String lEvent;
			if (isListView) {// 列表页
				uEvent = "zf_list_search";
				lEvent = "租房列表页搜索";
			} else {// 地图页
				uEvent = "zf_map_search";
				lEvent = "租房地图页搜索";
			}
			DataCollectionUtil.sendUMengData(this, uEvent, lEvent);
			Intent intent = new Intent(getApplicationContext(), SearchActivity.class);
			intent.putExtra("entrance", "rent_house");
			startActivity(intent);
			break;
		case R.id.title_btn_right2:
			String uMengEvent = "zf_mode_change";
			String locEvent;
			if (isListView) {// 如果在列表，就改为地图
				locEvent = "列表切换地图";
				btnRight2.setBackgroundResource(R.drawable.btn_category);
				isListView = false;
				// Added only once; later switches just show and hide it.
				if (mFragmentMapView == null) {
					mFragmentMapView = new RentHouseFragmentMapView();
					mFragmentMagr.beginTransaction().add(R.id.rent_house_list_frame_container, mFragmentMapView, "rent_house_map")
							.commit();
				}
				mFragmentMagr.beginTransaction().show(mFragmentMapView).commit();
				mFragmentMagr.beginTransaction().hide(mFragmentList).commit();
			} else {
				locEvent = "地图切换列表";
				showListFragment();
			}
			DataCollectionUtil.sendUMengData(this, uMengEvent, locEvent);
			break;
		default:
			break;
		}
	}

	/**
	 * Called when a map popup is tapped, with that marker's id.
	 */
	public void goToListFragment(String unitid) {
		// Shown first: a hidden list drops the reply to the request setIndex sends.
		showListFragment();
		mFragmentList.setIndex(FROM_UNIT_INDEX, unitid);
	}

	/**
	 * Dereferences mFragmentMapView; both callers are reached only after the map has been shown,
	 * so it exists.
	 */
	private void showListFragment() {

		btnRight2.setBackgroundResource(R.drawable.rent_house_map);
		isListView = true;
		mFragmentMagr.beginTransaction().hide(mFragmentMapView).commit();
		mFragmentMagr.beginTransaction().show(mFragmentList).commit();
	}

	private void handleGetIntent(Intent intent) {
		// Null when the intent has no "map" extra, which leaves the fragments unfiltered.
		rentHouseSearchMap = (HashMap<String, SearchConditionBean>) intent.getSerializableExtra("map");
		unitId = intent.getStringExtra("unitid");
		String keyword = intent.getStringExtra("keyword");
		if (rentHouseSearchMap != null) {
			RentHouseFragmentList.rentHouseSearchMap = SearchConditionFactory.getCloneConditonMap(rentHouseSearchMap);
		}
		if (!TextUtils.isEmpty(keyword)) {
			RentHouseFragmentList.keyword = keyword;
		}
		// A filter map or a non-blank unit id marks the launch as coming from search.
		if (rentHouseSearchMap != null || Utils.StringUitls.isNotBlank(unitId)) {
			isFromSearchAct = true;
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		handleGetIntent(intent);
		if (rentHouseSearchMap != null || Utils.StringUitls.isNotBlank(unitId)) {
			if (mFragmentList != null) {
				mFragmentList.setIsReload(true);
			}
			if (mFragmentMapView != null) {
				mFragmentMapView.setIsReload(true);
			}
			if (isListView) {
				if (mFragmentList != null) {
					mFragmentList.loadSearchOption();
				}
			} else {
				if (mFragmentMapView != null) {
					mFragmentMapView.loadData();
				}
			}
		}
	}

	@Override
	protected void onResume() {
		if (mFragmentMapView != null) {
			mFragmentMapView.refresh();
		}
		if (mFragmentList != null) {
			mFragmentList.notifyAdapter();
		}
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
