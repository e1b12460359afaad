/*
 * Shows assessment search results as markers on a Baidu map and reloads them when the map stops
 * moving, a location fix arrives, a keyword is submitted or the shared city changes. mLon and mLat
 * hold the search center. resetXY seeds them from the city coordinates stored statically on
 * AssessmentActivity, setCenter moves the map there, and doRequestBuildingList sends them as x/y
 * with a capped distance. onRequestSuccess refills the list that the inner MapUtils subclass
 * indexes by marker position to fill its popup and to open a report screen. The MapView forwarding
 * in onResume, onPause and onDestroy depends on onActivityCreated having bound mMapView first.
 */
package com.ralsanex.microestate.assessment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralsanex.common.lrucache.ImageViewAsyncLoadingTask;
import com.ralsanex.common.util.Utils;
import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.assessment.bean.AssessmentListItemBean;
import com.ralsanex.microestate.loaction.LejuLocationClient;
import com.ralsanex.microestate.map.utils.MapBaseBean;
import com.ralsanex.microestate.map.utils.MapBaseDrawable;
import com.ralsanex.microestate.map.utils.MapUtils;
import com.ralsanex.microestate.util.DataCollectionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AssessmentFragmentMap extends AssessmentBaseFragment implements
		LejuLocationClient.OnLocationListener, View.OnClickListener {

	private View mRoot;
	private MapView mMapView;
	private MapUtils mMapUtils;
	/**
	 * Search radius: it starts at 3000, is recomputed from the map span after every move and is
	 * capped at 5000 before each request.
	 */
	private int mDistance = 3000;
	/**
	 * -1 means no coordinate yet and 0 means a keyword search cleared it; every check needs both
	 * values positive before they are used as a center or sent.
	 */
	private double mLon = -1;
	private double mLat = -1;
	private String mKeyword;
	private EditText mContent;
	/**
	 * Results of the last search, read by marker position, so its order must match the list handed
	 * to setListData.
	 */
	private ArrayList<AssessmentListItemBean> list = new ArrayList<AssessmentListItemBean>();
	private LejuLocationClient mLocationClient;
	private TextView mCity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Inflated without a parent; its child views are looked up later in onActivityCreated.
		mRoot = inflater.inflate(R.layout.assessment_activity_map, null);
		return mRoot;
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mMapView = (MapView) mRoot.findViewById(R.id.bmapsView);
		mMapView.setBuiltInZoomControls(true);

		mRoot.findViewById(R.id.submit).setOnClickListener(this);
		mContent = (EditText) mRoot.findViewById(R.id.content);
		mCity = (TextView) mRoot.findViewById(R.id.city_select);
		mCity.setOnClickListener(this);
		
		mMapUtils = new AessmentMapUtils(getActivity(), AppContext.mBMapMan,
				mMapView, getActivity().getResources().getDrawable(
						R.drawable.assessment_activity_map_marker));

		// The city coordinates must be loaded and centered before the first request so that it
		// carries x/y; updateCityLabel then syncs the label that onHiddenChanged compares against.
		resetXY();
		setCenter();
		doRequestBuildingList();
		
		updateCityLabel();
	}

	/**
	 * Empty strings leave the previous coordinate in place; a parse failure is swallowed, so mLon
	 * can be updated while mLat keeps its old value.
	 */
	private void resetXY() {
		try {
			if(!TextUtils.isEmpty(AssessmentActivity.mCityX)){
				mLon = Double.valueOf(AssessmentActivity.mCityX);
			}
			if(!TextUtils.isEmpty(AssessmentActivity.mCityY)){
				mLat = Double.valueOf(AssessmentActivity.mCityY);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds one popup view and reuses it for every marker, refilling it by list position; every
	 * marker gets the same drawable.
	 */
	class AessmentMapUtils extends MapUtils{
		private View popView;
		private Context mContext = getActivity();
		private ImageView imageView;
		private TextView unitName, ejprice, ejpriceLabel, price, priceLabel, status;
		
		public AessmentMapUtils(Context context, BMapManager baiduMapManager,
				MapView mapView, Drawable locationMarkerDrawable) {
			super(context, baiduMapManager, mapView, locationMarkerDrawable);
			popView = View.inflate(context, R.layout.assessment_activity_map_pop, null);
			imageView = (ImageView)popView.findViewById(R.id.map_image);
			unitName = (TextView)popView.findViewById(R.id.name);
			ejprice = (TextView)popView.findViewById(R.id.ejprice);
			ejpriceLabel = (TextView)popView.findViewById(R.id.ejprice_label);
			price = (TextView)popView.findViewById(R.id.price);
			priceLabel = (TextView)popView.findViewById(R.id.price_label);
			status = (TextView)popView.findViewById(R.id.status);
			setPopuView(popView);
			
			setMapBaseDrawable(new MapBaseDrawable(){
				@Override
				public Drawable createMarker(MapBaseBean baseBean) {
					return AssessmentFragmentMap.this.getActivity().getResources().getDrawable(R.drawable.assessment_activity_map_marker);
				}
			});
			
		}
		
		/**
		 * Category "1" is treated as a new building, whose price labels and status depend on
		 * is_open; any other category gets the second-hand labels.
		 */
		protected void setPopViewData(int position){
			AssessmentListItemBean bean = AssessmentFragmentMap.this.list.get(position);
			unitName.setText(bean.name);
			ejprice.setText(bean.price);
			price.setText(bean.bidding_price);
			if("1".equals(bean.category)){
				
				ejpriceLabel.setText("指导均价：");
				if("1".equalsIgnoreCase(bean.is_open)){
					priceLabel.setText("实际售价：");
					status.setText("已开盘");
				}else{
					priceLabel.setText("预估报价：");
					status.setText("未开盘");
				}
			}else{
				status.setText("二手房");
				ejpriceLabel.setText("参考售价：");
				priceLabel.setText("挂牌均价：");
			}
			// The picture loads asynchronously, with the default house-type image shown until it
			// arrives.
			new ImageViewAsyncLoadingTask().execute(imageView,bean.main_pic, R.drawable.newhouse_activity_housetype_image_default);
		}
		
		@Override
		protected void handlePopViewOnClick(int position) {
			AssessmentListItemBean info= AssessmentFragmentMap.this.list.get(position);
			if (info != null) {
				Intent intent;
				if("1".equals(info.category)){
					intent = new Intent(getActivity(),
							NewBuildingReportActivity.class);
				}else{
					intent = new Intent(getActivity(),
							SecondHandBuildingReportActivity.class);
				}
				if(!TextUtils.isEmpty(info.unit_id)){
					intent.putExtra("id", info.unit_id);
					startActivity(intent);
				}
			}
		}

		@Override
		protected void mapMoveFinishCallBack(GeoPoint center, int distance) {
			// Converts micro-degrees to degrees, e.g. 39915000 becomes 39.915.
			AssessmentFragmentMap.this.mLon = center.getLongitudeE6() / 1E6;
			AssessmentFragmentMap.this.mLat = center.getLatitudeE6() / 1E6;
			try {
				// Uses half the visible longitude span as the radius and falls back to 3000 if
				// reading it throws.
				AssessmentFragmentMap.this.mDistance = AssessmentFragmentMap.this.mMapView.getLongitudeSpan() / 2;
			} catch (Exception e) {
				e.printStackTrace();
				AssessmentFragmentMap.this.mDistance = 3000;
			}
			// Every pan or zoom that finishes triggers a fresh search around the new center.
			doRequestBuildingList();
		}
		
	}
	
	@Override
	public void onGeoPoint(GeoPoint geoPoint, double y, double x) {
		mLat = y;
		mLon = x;
		setCenter();
		doRequestBuildingList();
	}

	private void setCenter() {
		if (mLat > 0 && mLon > 0) {
			mMapUtils.setCenterPoint(new GeoPoint((int) (mLat * 1E6),
					(int) (mLon * 1E6)));
			// Only runs when both coordinates are positive; otherwise the map keeps its current
			// center and zoom.
			mMapUtils.setZoom(0);
		}
	}

	/**
	 * Caps the radius first, e.g. a computed 7200 is sent as 5000, then clears the markers and
	 * builds the GET parameters.
	 */
	private void doRequestBuildingList() {
		if (mDistance > 5000) {
			mDistance = 5000;
		}
		resetRequestParam();
		mMapUtils.clearOverLay();
		showLoading("正在加载数据，请稍候...");
		putCity();
		put("type", "map");
		if (mLat > 0 && mLon > 0) {
			put("x", String.valueOf(mLon));
			put("y", String.valueOf(mLat));
			put("distance", String.valueOf(mDistance));
		}
		// The keyword is reread from the text box on every request, so panning keeps the current
		// search filter.
		mKeyword = mContent.getText().toString();
		if (!TextUtils.isEmpty(mKeyword)) {
			put("keyword", mKeyword);
		}
		// Only the first page of 20 is requested; no further pages are fetched here.
		put("page", "1");
		put("pagesize", "20");

		doAsyncRequestGet("cricxf/search.json");
	}

	protected void onRequestSuccess(JSONObject obj) {
		if (mLat > 0 && mLon > 0) {
			mMapUtils.setCenterPoint(new GeoPoint((int) (mLat * 1E6), (int) (mLon * 1E6)));
		}
		// The list is cleared before parsing, so a failed parse leaves it empty while the markers
		// stay cleared.
		list.clear();
		try {
			String json = null;
			JSONObject entry = obj.getJSONObject("entry");
			if (entry != null) {
				json = entry.getString("list");
			}
			if (json != null) {
				List<AssessmentListItemBean> data = new Gson().fromJson(json,
						new TypeToken<ArrayList<AssessmentListItemBean>>() {
						}.getType());
				list.addAll(data);
				if (list != null && list.size() > 0) {
					// When no center is known (for example after a keyword search zeroed it), the
					// first result whose x and y are both above 1 becomes the center. If none
					// qualifies, a message is shown and markers are never set.
					if(mLon < 1 && mLat < 1){
						for (AssessmentListItemBean bean : list) {
							try{
								if(!TextUtils.isEmpty(bean.x) && Double.valueOf(bean.x) > 1 && !TextUtils.isEmpty(bean.y) && Double.valueOf(bean.y) > 1){
									mLon = Double.valueOf(bean.x);
									mLat = Double.valueOf(bean.y);
									break;
								}
							}catch(NumberFormatException ex){
								ex.printStackTrace();
							}
						}
						if(mLon > 1 && mLat > 1){
							setCenter();
						}else{
							Utils.showMsg(getActivity(), "在地图上没有找到相关数据");
							return;
						}
					}
					mMapUtils.setListData(list);
				}else{
					Utils.showMsg(getActivity(), "在地图上没有找到相关数据");
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 110 is also the request code the city picker is started with; only a "city_change" extra
		// of true triggers a reload.
		if(resultCode == 110 && data != null){
			boolean isChange = data.getBooleanExtra("city_change", false);
			if(isChange){// 城市有变化
				updateCityLabel();
				resetXY();
				setCenter();
				doRequestBuildingList();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	
	/**
	 * 界面重新显示时，若城市已变化，则更新标题栏城市和地图数据
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if(!hidden){
			String city = mCity.getText().toString();
			// A label that differs from the shared city name means another screen changed the city
			// while this one was hidden.
			if (!AssessmentActivity.mCityCN.equals(city)){
				updateCityLabel();
				resetXY();
				setCenter();
				doRequestBuildingList();
			}
		}
	}
	
	private void updateCityLabel(){
		if(mCity != null){
			mCity.setText(AssessmentActivity.mCityCN);
		}
	}
	

	@Override
	public void onResume() {
		// The Baidu MapView needs the host's lifecycle events forwarded to it.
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
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.city_select: {
				if (getActivity() != null) {
					DataCollectionUtil.sendUMengData(getActivity(), "fangjia_map_citychange", "房价地图页城市切换");
				}
				Intent intent = new Intent();
				intent.setClass(getActivity(), CitySelectActivity.class);
				startActivityForResult(intent, 110);
				break;
			}
			case R.id.submit: {
				// Zeroing the center makes the keyword search unrestricted by area and lets
				// onRequestSuccess recenter on the first result.
				mLon = 0;
				mLat = 0;
				doRequestBuildingList();
				if (getActivity() != null) {
					// Logs the search with the city's English name and the typed keyword.
					Map<String, String> collData = new HashMap<String, String>();
					collData.put("table", "evaluate_search");
					collData.put("mode", "map");
					collData.put("pg_city", AssessmentActivity.mCityEN);
					collData.put("pg_searchword", mContent.getText().toString());
					DataCollectionUtil.sendLejuData(getActivity(), collData);
				}
				break;
			}
			default:
				break;
		}

	}
}
