/*
 * Shows new-house building listings as markers on a Baidu map around a center point held in
 * mLat/mLon, reloading them whenever the map stops moving, the fragment is first shown, or the
 * user locates themselves. Each reload clears the overlays, sets the request parameters and issues
 * a GET, and onRequestSuccess parses the "entry" array into list, which the inner map helper reads
 * by position for its popup and click handling. Price, opening-time and fitment filters come from
 * dictionaries that the host activity fetches on first tap. Once cached, they are picked on two
 * linked wheels in a sliding drawer, and confirming puts the chosen key/value into the parameters
 * and reloads.
 */
package com.ralsanex.microestate.newhouse;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralsanex.common.lrucache.ImageViewAsyncLoadingTask;
import com.ralsanex.common.util.Utils;
import com.ralsanex.common.view.WheelView;
import com.ralsanex.common.view.adapter.WheelTextArrayAdapter;
import com.ralsanex.common.view.listener.OnWheelChangedListener;
import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.assessment.view.DictLayout;
import com.ralsanex.microestate.assessment.view.WrapSlidingDrawer;
import com.ralsanex.microestate.bean.CityBean;
import com.ralsanex.microestate.bean.SearchConditionBean;
import com.ralsanex.microestate.loaction.LejuLocationClient;
import com.ralsanex.microestate.loaction.ReverseLookupLoacation;
import com.ralsanex.microestate.map.utils.MapBaseBean;
import com.ralsanex.microestate.map.utils.MapBaseDrawable;
import com.ralsanex.microestate.map.utils.MapUtils;
import com.ralsanex.microestate.newhouse.bean.HouseInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click handler for every dictionary label and drawer button, as the wheel listener,
 * and as the callback that receives fetched dictionaries from NewHouseActivity.
 */
public class NewHouseMapFragment extends NewHouseBaseFragment implements View.OnClickListener, NewHouseActivity.OnDiceRequestComplateListener,
		LejuLocationClient.OnLocationListener, OnWheelChangedListener {
	private View mRoot;
	private MapUtils mMapUtils;

	private MapView mMapView;
	private LejuLocationClient mLocationClient;
	private CityBean mCityBean;
	/**
	 * These keys serve both as the dictionary type passed to requestDict and as the request
	 * parameter name that doRequestBuildingListByDict sets.
	 */
	private static final String mKeyPrice = "pricerange";
	private static final String mKeyOpenTime = "opentime";
	private static final String mKeyFitment = "fitment";

	/**
	 * The level-1 wheel shows mLevel1Bean's values through mLevel1Data. The level-2 wheel shows
	 * the sub-dictionary that mLevel1Bean.mapArea holds for the selected level-1 key.
	 */
	private List<String> mLevel1Data;
	private WheelTextArrayAdapter mLevel1Adapter;
	private WheelView mLevel1Wheel;
	private SearchConditionBean mLevel1Bean;
	private int mLevel1Index;
	private List<String> mLevel2Data;
	private WheelTextArrayAdapter mLevel2Adapter;
	private WheelView mLevel2Wheel;
	private SearchConditionBean mLevel2Bean;
	private int mLevel2Index;
	private WrapSlidingDrawer mSlidingDrawer;
	/**
	 * Each dictionary stays null until onRequestComplate delivers it, and the click handlers test
	 * for null to choose between fetching and showing it. onClick matches mLevel1Bean against
	 * these references by identity.
	 */
	private SearchConditionBean mDataOpenTime;
	private SearchConditionBean mDataPrice;
	private SearchConditionBean mDataFitment;
	private LocationManager mLocationManager;
	private int mPriceIndex, mOpenTimeIndex, mFitmentIndex;
	private TextView mOpenTime, mFitment, mPrice;

	/**
	 * Holds the last parsed result, and popup positions index into it. onHiddenChanged treats null
	 * as "never loaded".
	 */
	private ArrayList<HouseInfo> list;
	/**
	 * These placeholders are restored on a label when its selection text is exactly "不限".
	 */
	private String dEFAULT_OPENTIME = "开盘时间";
	private String dEFAULT_FITMENT = "装修选择";
	private String dEFAULT_PRICE = "价格选择";
	/**
	 * -1 marks an unset coordinate. Requests and centering only happen when both values are
	 * positive.
	 */
	private double mLon = -1, mLat = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mRoot = inflater.inflate(R.layout.newhouse_activity_map, null);
		return mRoot;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mMapView = (MapView) mRoot.findViewById(R.id.bmapsView);
		(mRoot.findViewById(R.id.location)).setOnClickListener(this);

		mOpenTime = parseDictLayout(mRoot, R.id.dict_opentime, dEFAULT_OPENTIME);
		mFitment = parseDictLayout(mRoot, R.id.dict_fitment, dEFAULT_FITMENT);
		mPrice = parseDictLayout(mRoot, R.id.dict_price, dEFAULT_PRICE);
		mSlidingDrawer = (WrapSlidingDrawer) mRoot.findViewById(R.id.slidingdrawer);
		// The drawer starts closed and only opens from showDictSlectDialog.
		mSlidingDrawer.close();
		mLevel1Wheel = (WheelView) mRoot.findViewById(R.id.level_1);
		mLevel1Data = new ArrayList<String>();
		mLevel1Adapter = new WheelTextArrayAdapter(getActivity().getApplicationContext(), mLevel1Data, 22);
		mLevel1Wheel.setViewAdapter(mLevel1Adapter);
		mLevel1Wheel.addChangingListener(this);
		// 一级 结束
		mLevel2Wheel = (WheelView) mRoot.findViewById(R.id.level_2);
		mLevel2Data = new ArrayList<String>();
		mLevel2Adapter = new WheelTextArrayAdapter(getActivity().getApplicationContext(), mLevel2Data, 22);
		mLevel2Wheel.setViewAdapter(mLevel2Adapter);
		mLevel2Wheel.addChangingListener(this);
		(mRoot.findViewById(R.id.cancel)).setOnClickListener(this);
		(mRoot.findViewById(R.id.confim)).setOnClickListener(this);
		// 二级 结束

		mMapUtils = new NewHouseMapUtils(getActivity(), AppContext.mBMapMan, mMapView, getActivity().getResources().getDrawable(R.drawable.assessment_activity_map_marker));
		Intent intent = getActivity().getIntent();
		// Falls back to the app-wide city when the intent carries no city bean or one without an
		// English name, so mCityBean is non-null from here on.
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

		try {
			// y is read as latitude and x as longitude. If either fails to parse, both fall back
			// to the app city's coordinates.
			mLat = Double.valueOf(mCityBean.y);
			mLon = Double.valueOf(mCityBean.x);
		} catch (NumberFormatException e) {
			e.printStackTrace();
			mLat = AppContext.cityY;
			mLon = AppContext.cityX;
		}
		// The request goes out before centering. It uses the same coordinates, and is skipped
		// inside doRequestBuildingList if they are not positive.
		doRequestBuildingList();

		if (mLat > 0 && mLon > 0) {
			// GeoPoint takes microdegrees, e.g. a latitude of 39.9 becomes (int)(39.9 * 1E6) =
			// 39900000, with the cast truncating any fraction.
			mMapUtils.setCenterPoint(new GeoPoint((int) (mLat * 1E6), (int) (mLon * 1E6)));
			mMapUtils.setZoom(0);
		}
	}

	@SuppressWarnings("deprecation")
	private TextView parseDictLayout(View root, int id, String text) {
		DictLayout d = (DictLayout) root.findViewById(id);
		d.setOnClickListener(this);
		TextView price = d.getLabel();
		price.setText(text);
		price.setTextColor(Color.parseColor("#666666"));
		price.setTextSize(14);
		return price;
	}

	/**
	 * Supplies the popup layout and marker drawable to MapUtils and maps popup and move events
	 * back to the fragment's list and coordinates.
	 */
	class NewHouseMapUtils extends MapUtils {
		private View popView;
		private ImageView imageView;
		private TextView unitName;
		private TextView count;
		private TextView price;

		public NewHouseMapUtils(Context context, BMapManager mapManager, MapView mMapView, Drawable defaultMarker) {
			super(context, mapManager, mMapView, defaultMarker);
			popView = View.inflate(context, R.layout.newhouse_map_item, null);
			imageView = (ImageView) popView.findViewById(R.id.map_image);
			unitName = (TextView) popView.findViewById(R.id.name);
			price = (TextView) popView.findViewById(R.id.price);
			setPopuView(popView);
			// Every marker gets the same drawable whatever bean it represents.
			setMapBaseDrawable(new MapBaseDrawable() {

				@Override
				public Drawable createMarker(MapBaseBean bean) {
					return getActivity().getResources().getDrawable(R.drawable.assessment_activity_map_marker);
				}
			});
		}

		/**
		 * pop赋值
		 * 
		 * @param position
		 */
		@Override
		protected void setPopViewData(int position) {
			// 数据初始化
			HouseInfo info = list.get(position);
			// Position indexes the outer list, so it only lines up while list is the same one last
			// passed to setListData.
			unitName.setText(info.name);
			price.setText(info.price_display);

			// Loads the small picture into the popup asynchronously, showing the default housetype
			// image until it arrives.
			new ImageViewAsyncLoadingTask().execute(imageView, list.get(position).pic_s, R.drawable.newhouse_activity_housetype_image_default);

		}

		@Override
		protected void handlePopViewOnClick(int position) {
			// Opens the building detail screen with the building's id, its name and the current
			// city bean.
			HouseInfo rowData = list.get(position);
			if (rowData != null) {
				Intent intent = new Intent(getActivity(), NewHouseBuildingInfoActivity.class);
				intent.putExtra("hid", rowData.hid);
				intent.putExtra("name", rowData.name);
				intent.putExtra("citybean", mCityBean);
				startActivity(intent);
			}

		}

		@Override
		protected void mapMoveFinishCallBack(GeoPoint center, int distance) {
			// Converts the map center back from microdegrees to degrees and reloads around it. The
			// reported distance is not used, since the request radius is fixed at "3".
			mLon = (double) center.getLongitudeE6() / 1E6;
			mLat = (double) center.getLatitudeE6() / 1E6;
			doRequestBuildingList();
		}

	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Reloads only when the fragment becomes visible and no result has been parsed yet. It
		// repeats the coordinate parsing and centering from onActivityCreated.
		if (!hidden && list == null) {
			try {
				mLat = Double.valueOf(mCityBean.y);
				mLon = Double.valueOf(mCityBean.x);
			} catch (NumberFormatException e) {
				e.printStackTrace();
				mLat = AppContext.cityY;
				mLon = AppContext.cityX;
			}
			doRequestBuildingList();

			if (mLat > 0 && mLon > 0) {
				mMapUtils.setCenterPoint(new GeoPoint((int) (mLat * 1E6), (int) (mLon * 1E6)));
				mMapUtils.setZoom(0);
			}
		}
	}

	private void doRequestBuildingList() {
		// Nothing is cleared or requested unless both coordinates are positive.
		if (mLat > 0 && mLon > 0) {
			mMapUtils.clearOverLay();
			showLoading("正在加载楼盘数据，请稍候...");
			put("city", mCityBean.getCity_en());
			put("page", "1");
			put("count", "20");
			// coordx/coordy carry the map center, i.e. longitude then latitude. gather_x/gather_y
			// carry the device's last known position, which can differ from the center.
			put("coordx", String.valueOf(mLon));
			put("coordy", String.valueOf(mLat));
			put("distance", "3");
			put("uuid", AppContext.IMEI);
			put("city_name", mCityBean.city_cn);

			put("gather_x", AppContext.CURRENT_X);
			put("gather_y", AppContext.CURRENT_Y);
			put("system", String.valueOf(android.os.Build.VERSION.RELEASE));
			put("source", AppContext.CHANNEL_ID);
			put("v", AppContext.APP_VERSION);

			// The response arrives in onRequestSuccess.
			doAsyncRequestGet("xf/lists.json");
		}
	}

	private void doRequestBuildingListByDict(String key, String value) {
		// An empty key, as when onClick matched no cached dictionary, skips both the parameter and
		// the reload.
		if (!TextUtils.isEmpty(key)) {
			put(key, value);
			doRequestBuildingList();
		}
	}

	@Override
	protected void onRequestSuccess(JSONObject jo) {
		// A response without "entry" leaves list and the map unchanged.
		String entry = null;
		try {
			entry = jo.getString("entry");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		if (entry != null) {
			try {
				Gson g = new Gson();
				list = g.fromJson(entry, new TypeToken<ArrayList<HouseInfo>>() {
				}.getType());
				// A null or empty parse shows a "no buildings" message and leaves the overlays
				// cleared.
				if (list != null && list.size() > 0) {
					mMapUtils.setListData(list);
				} else {
					Utils.showMsg(getActivity(), "没有找到楼盘数据");
				}
				// 添加用户定位图标
				mMapUtils.addMyLocation(Double.parseDouble(AppContext.CURRENT_Y), Double.parseDouble(AppContext.CURRENT_X));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onGeoPoint(GeoPoint gp, double latitude, double longitude) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel:
			mSlidingDrawer.close();
			break;
		case R.id.confim:
			mSlidingDrawer.close();

			// text collects the display labels and value the request value. For example, level 1
			// "A"/key "a" with level 2 "B"/key "b" gives text "A/B" and value "b". If level 2 is
			// "不限", this gives "A" and "a".
			String text = "";
			String value = "";
			if (mLevel1Bean != null && mLevel1Index >= 0 && mLevel1Index < mLevel1Bean.keys.size()) {
				// Storing the confirmed index on the bean lets showDictSlectDialog reopen at the
				// same entry.
				mLevel1Bean.index = mLevel1Index;
				text = mLevel1Bean.values.get(mLevel1Index);
				value = mLevel1Bean.keys.get(mLevel1Index);
			}
			// The level-2 label is appended only when it is not the "不限" entry. Its key then
			// replaces the level-1 key as the request value.
			if (mLevel2Bean != null && mLevel2Index >= 0 && mLevel2Index < mLevel2Bean.keys.size()) {
				mLevel2Bean.index = mLevel2Index;
				String tmptext = mLevel2Bean.values.get(mLevel2Index);
				if (!"不限".equals(tmptext)) {
					text += ("/" + tmptext);
				}
				String tmpdata = mLevel2Bean.keys.get(mLevel2Index);
				if (!"不限".equals(tmptext)) {
					value = tmpdata;
				}
			}
			String key = "";
			// The identity match decides which label and parameter key to update. If none matches,
			// key stays empty and no request is made.
			if (mLevel1Bean == mDataOpenTime) {
				mOpenTime.setText("不限".equals(text) ? dEFAULT_OPENTIME : text);
				key = mKeyOpenTime;
			} else if (mLevel1Bean == mDataPrice) {
				mPrice.setText("不限".equals(text) ? dEFAULT_PRICE : text);
				key = mKeyPrice;
			} else if (mLevel1Bean == mDataFitment) {
				mFitment.setText("不限".equals(text) ? dEFAULT_FITMENT : text);
				key = mKeyFitment;
			}

			doRequestBuildingListByDict(key, value);
			break;
		case R.id.location:
			startLocation();
			break;
		case R.id.dict_price:
			// On first tap the host activity fetches the dictionary, and onRequestComplate caches
			// it and opens the selector.
			if (mDataPrice == null) {
				if (getActivity() != null) {
					((NewHouseActivity) getActivity()).requestDict(NewHouseMapFragment.this, mKeyPrice);
				}
			} else {
				showDictSlectDialog(mDataPrice);
			}
			break;
		case R.id.dict_opentime:
			if (mDataOpenTime == null) {
				if (getActivity() != null) {
					((NewHouseActivity) getActivity()).requestDict(NewHouseMapFragment.this, mKeyOpenTime);
				}
			} else {
				showDictSlectDialog(mDataOpenTime);
			}
			break;
		case R.id.dict_fitment:
			if (mDataFitment == null) {
				if (getActivity() != null) {
					((NewHouseActivity) getActivity()).requestDict(NewHouseMapFragment.this, mKeyFitment);
				}
			} else {
				showDictSlectDialog(mDataFitment);
			}
			break;
		default:
			break;
		}
	}

	private void startLocation() {
		// Skips locating when detached or hidden. The callback re-checks isHidden because the
		// lookup finishes later.
		if (getActivity() == null || isHidden()) {
			return;
		}
		showLoading(getString(R.string.str_reloading));
		ReverseLookupLoacation loc = ReverseLookupLoacation.getInstance(getActivity());
		loc.addCallBack(new ReverseLookupLoacation.LocationCallBack() {
			@Override
			public void onCallBack(int status) {
				hideLoading();
				boolean hasLoaction = true;
				// Only status 2 leads on. A city different from mCityBean shows the mismatch
				// dialog instead of the failure message, because hasLoaction stays true.
				if (status == 2 && !isHidden()) {
					if (AppContext.CURRENT_LOCATION_CITY_CN.equals(mCityBean.city_cn)) {
						if (!TextUtils.isEmpty(AppContext.CURRENT_X) && !TextUtils.isEmpty(AppContext.CURRENT_Y)) {
							doLocationRequest();
						} else {
							hasLoaction = false;
						}
					} else {
						showCityNotMatchTip();
					}
				} else {
					hasLoaction = false;
				}
				if (!hasLoaction && getActivity() != null && !isHidden()) {
					Utils.showMsg(getActivity(), "加载失败，请检查您的网络！");
				}
			}
		}, true);
	}

	private void doLocationRequest() {
		// The caller has already checked that both strings are non-empty. The map is centered at
		// zoom 15 before reloading.
		mLat = Double.valueOf(AppContext.CURRENT_Y);
		mLon = Double.valueOf(AppContext.CURRENT_X);
		mMapUtils.setCenterPoint(new GeoPoint((int) (mLat * 1E6), (int) (mLon * 1E6)));
		mMapUtils.setZoom(15);
		doRequestBuildingList();
	}

	private void showCityNotMatchTip() {
		// The dialog is only shown while attached and visible.
		if (getActivity() == null || isHidden()) {
			return;
		}
		new AlertDialog.Builder(getActivity())
				.setTitle("提示")
				.setMessage("非常抱歉，检测到您的当前位置是“" + AppContext.CURRENT_LOCATION_CITY_CN + "”，与应用城市不统一，请返回首页切换城市。").setPositiveButton("我知道了", null).show();
	}

	@Override
	public void onResume() {
		// These forward lifecycle events to the MapView found in onActivityCreated, so they rely
		// on that having run.
		mMapView.onResume();
		super.onResume();
	}

	@Override
	public void onPause() {
		mMapView.onPause();
		super.onPause();
	}

	@Override
	public void onDestroy() {
		mMapView.destroy();
		super.onDestroy();
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		switch (wheel.getId()) {
		case R.id.level_1:
			if (oldValue != newValue) {
				mLevel1Index = newValue;
				// Resets the previously selected entry's sub-dictionary to its first item, so
				// switching away and back starts at index 0.
				if (oldValue >= 0 && oldValue < mLevel1Bean.keys.size()) {
					String key = mLevel1Bean.keys.get(oldValue);
					SearchConditionBean bean = mLevel1Bean.mapArea.get(key);
					if (bean != null) {
						bean.index = 0;
					}
				}

				// The new entry's sub-dictionary is loaded into the level-2 wheel at index 0. A
				// dictionary with no sub-dictionaries hides that wheel.
				if (mLevel1Bean.mapArea.size() > 0) {
					if (newValue >= 0 && newValue < mLevel1Bean.keys.size()) {
						String key = mLevel1Bean.keys.get(newValue);
						mLevel2Bean = mLevel1Bean.mapArea.get(key);
						mLevel2Data.clear();
						if (mLevel2Bean != null) {
							mLevel2Bean.index = 0;
							mLevel2Data.addAll(mLevel2Bean.values);
							mLevel2Wheel.setCurrentItem(0);
						}
						mLevel2Adapter.notifyDataInvalidatedEvent();
						mLevel2Wheel.setVisibility(View.VISIBLE);
					}
				} else {
					mLevel2Wheel.setVisibility(View.GONE);
				}
			}
			break;
		case R.id.level_2:
			// The level-2 index is tracked only while a sub-dictionary is loaded.
			if (mLevel2Bean != null) {
				mLevel2Index = newValue;
			}
			break;

		default:
			break;
		}
	}

	private void showDictSlectDialog(SearchConditionBean bean) {
		// A null or empty dictionary, or a hidden fragment, leaves the drawer closed.
		if (bean != null && bean.keys != null && bean.keys.size() > 0) {
			if (!isHidden()) {
				mLevel1Bean = null;
				mLevel2Bean = null;
				mLevel1Index = 0;
				mLevel2Index = 0;
				mLevel1Bean = bean;
				mLevel1Data.clear();
				mLevel1Data.addAll(bean.values);
				mLevel1Adapter.notifyDataInvalidatedEvent();
				// Restores the indexes saved on the last confirm, so the wheels reopen at the
				// previous choice.
				mLevel1Index = bean.index;
				// -1 means the current level-1 entry has no sub-dictionary, so the level-2 wheel
				// is not repositioned.
				int level2_index = -1;
				if (bean.mapArea.size() > 0) {
					mLevel2Wheel.setVisibility(View.VISIBLE);
					mLevel2Bean = bean.mapArea.get(bean.keys.get(bean.index));
					mLevel2Data.clear();
					if (mLevel2Bean != null) {
						mLevel2Data.addAll(mLevel2Bean.values);
						level2_index = mLevel2Bean.index;
					}
					mLevel2Adapter.notifyDataInvalidatedEvent();
				} else {
					mLevel2Wheel.setVisibility(View.GONE);
				}
				mLevel1Wheel.setCurrentItem(bean.index);
				if (level2_index != -1) {
					mLevel2Wheel.setCurrentItem(level2_index);
					mLevel2Index = mLevel2Bean.index;
				}
				mSlidingDrawer.open();
			}
		}
	}

	@Override
	public void onRequestComplate(SearchConditionBean bean, String dicttype) {
		String warningMsg = null;
		// Caches the dictionary under its type and picks a type-specific warning. An unrecognised
		// type caches nothing and falls back to the generic message.
		if (mKeyOpenTime.equals(dicttype)) {
			mDataOpenTime = bean;
			warningMsg = "未获取到开盘信息！";
		} else if (mKeyPrice.equals(dicttype)) {
			mDataPrice = bean;
			warningMsg = "未获取到价格信息！";
		} else if (mKeyFitment.equals(dicttype)) {
			mDataFitment = bean;
			warningMsg = "未获取到装修信息！";
		}
		// A null dictionary only warns while the fragment is visible. Otherwise the selector opens
		// at once with the fetched data.
		if (bean == null) {
			if (getActivity() != null && !isHidden()) {
				Utils.showMsg(getActivity(), TextUtils.isEmpty(warningMsg) ? "未获取到信息" : warningMsg);
			}
		} else {
			showDictSlectDialog(bean);
		}
	}

}
