/*
 * A fragment that shows a Baidu MapView with markers for the NewLookHouseMapItemBean list stored
 * by setData, which must be called before onActivityCreated so the helper receives that list. The
 * inner NewLookHouseMapUtils fills a popup with the tapped item's title, offer text, price and
 * image. Tapping the popup opens the building detail screen. Map-move callbacks and location
 * callbacks both write mLat and mLon, but only a location fix recenters the map.
 */
package com.ralsanex.microestate.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.ralsanex.common.lrucache.ImageViewAsyncLoadingTask;
import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.assessment.AssessmentBaseFragment;
import com.ralsanex.microestate.bean.CityBean;
import com.ralsanex.microestate.info.NewLookHouseInfo;
import com.ralsanex.microestate.info.NewLookHouseMapItemBean;
import com.ralsanex.microestate.loaction.LejuLocationClient;
import com.ralsanex.microestate.map.utils.MapBaseBean;
import com.ralsanex.microestate.map.utils.MapBaseDrawable;
import com.ralsanex.microestate.map.utils.MapUtils;
import com.ralsanex.microestate.newhouse.NewHouseBuildingInfoActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 线下看房地图模式
 */
public class NewLookHouseMapFragment extends AssessmentBaseFragment implements LejuLocationClient.OnLocationListener ,View.OnClickListener{
	private View rootView;
	private MapView mMapView;
	private NewLookHouseMapUtils mNewLookHouseMapUtils;// 画点工具类
	/**
	 * -1 marks "no position yet"; setCenter acts only when both values are above zero.
	 */
	private double mLon = -1;
	private double mLat = -1;
	private List<NewLookHouseMapItemBean> listOfNewLookHouseMapBean = new ArrayList<NewLookHouseMapItemBean>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The root is kept so onActivityCreated can find the map view in it.
		rootView = inflater.inflate(R.layout.new_lookhouse_map, null);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mMapView = (MapView) rootView.findViewById(R.id.mapView);
		mMapView.setBuiltInZoomControls(true);
		// The helper draws markers with the shared map manager held in AppContext.mBMapMan.
		mNewLookHouseMapUtils = new NewLookHouseMapUtils(getActivity(), AppContext.mBMapMan, mMapView, getActivity().getResources().getDrawable(R.drawable.new_lookhouse_pop_sign));
		mNewLookHouseMapUtils.setListData(listOfNewLookHouseMapBean);
		if(!listOfNewLookHouseMapBean.isEmpty() && !TextUtils.isEmpty(listOfNewLookHouseMapBean.get(0).y) &&!TextUtils.isEmpty(listOfNewLookHouseMapBean.get(0).x)){
			// y is read as latitude and x as longitude, scaled by 1E6 into GeoPoint micro-degrees;
			// a y of "39.5" becomes 39500000.
			mNewLookHouseMapUtils.setCenterPoint(new GeoPoint((int) (Float.valueOf(listOfNewLookHouseMapBean.get(0).y)
					* 1E6), (int) (Float.valueOf(listOfNewLookHouseMapBean.get(0).x) * 1E6)));
		}
		// The zoom is set after any centering, whether or not a first item supplied a center.
		mNewLookHouseMapUtils.setZoom(10);
	}

	private void setCenter (){
		// Coordinates at or below zero, including the -1 defaults, leave the map unchanged.
		if (mLat > 0 && mLon > 0) {
			mNewLookHouseMapUtils.setCenterPoint(new GeoPoint((int) (mLat * 1E6),
					(int) (mLon * 1E6)));
			mNewLookHouseMapUtils.setZoom(0);
		}
	}
	
	@Override
	public void onClick(View v) {
	}

	@Override
	public void onPause() {
		// The map view is paused before the fragment itself, and resumed before it in onResume.
		mMapView.onPause();
		super.onPause();
	}

	@Override
	public void onResume() {
		mMapView.onResume();
		super.onResume();
	}

	@Override
	public void onDestroy() {
		// The map is released once and the field nulled, so a repeated onDestroy does nothing to
		// it.
		if (mMapView != null) {
			mMapView.destroyDrawingCache();
			mMapView.destroy();
			mMapView = null;
		}
		super.onDestroy();
	}

	class NewLookHouseMapUtils extends MapUtils {

		private View pop_content;

		public NewLookHouseMapUtils(Context context, BMapManager mapManager, MapView mMapView, Drawable marker) {
			super(context, mapManager, mMapView, marker);
			init(context);
		}

		private void init(Context context) {
			// The popup is sized from dimension resources and registered with MapUtils as its
			// popup view.
			pop_content = View.inflate(context, R.layout.new_lookhouse_map_pop, null);
			pop_content.setLayoutParams(new RelativeLayout.LayoutParams(getResources().getDimensionPixelSize(
					R.dimen.new_lookhouse_map_pop_width), getResources().getDimensionPixelSize(
					R.dimen.new_lookhouse_map_pop_height)));
			setPopuView(pop_content);
			// Every marker gets the same drawable, whatever bean it belongs to.
			setMapBaseDrawable(new MapBaseDrawable() {

				@Override
				public Drawable createMarker(MapBaseBean bean) {
					return getActivity().getResources().getDrawable(R.drawable.new_lookhouse_pop_sign);
				}
			});
		}

		@Override
		protected void setPopViewData(int position) {
			super.setPopViewData(position);
			// Nothing is filled when the list is empty.
			if(!listOfNewLookHouseMapBean.isEmpty() && listOfNewLookHouseMapBean.size() >= position){
				NewLookHouseMapItemBean mNewLookHouseMapBean = listOfNewLookHouseMapBean.get(position);
				((TextView) pop_content.findViewById(R.id.tv_house_title)).setText(mNewLookHouseMapBean.getHouse_name());
				((TextView) pop_content.findViewById(R.id.tv_privilege_info)).setText(mNewLookHouseMapBean.getPrivilege_info());
				((TextView) pop_content.findViewById(R.id.tv_house_price)).setText(mNewLookHouseMapBean.getHouse_price());
				// The image loads asynchronously, showing the default drawable until it arrives.
				new ImageViewAsyncLoadingTask().execute((ImageView) pop_content.findViewById(R.id.iv_map),
						mNewLookHouseMapBean.getImg_url(), R.drawable.newhouse_activity_housetype_image_default);
			}
		}

		@Override
		protected void handlePopViewOnClick(int position) {
			super.handlePopViewOnClick(position);
			if(!listOfNewLookHouseMapBean.isEmpty() && listOfNewLookHouseMapBean.size() >= position){
				skip2HouseDetailActivity(listOfNewLookHouseMapBean.get(position));
			}
		}

		private void skip2HouseDetailActivity(NewLookHouseMapItemBean mNewLookHouseMapBean) {
			Intent intent = new Intent();
			intent.setClass(getActivity(), NewHouseBuildingInfoActivity.class);
			// The house id is sent as a string, and the city code is sent both directly and inside
			// a CityBean as its city_en.
			intent.putExtra("hid", String.valueOf(mNewLookHouseMapBean.getHouse_id()));
			intent.putExtra("city", mNewLookHouseMapBean.getCity_code());
			CityBean mCityBean = new CityBean();
			mCityBean.setCity_en(mNewLookHouseMapBean.getCity_code());
			intent.putExtra("citybean", mCityBean);
			startActivity(intent);
		}

		@Override
		protected void mapMoveFinishCallBack(GeoPoint center, int distance) {
			// Converts the micro-degree center back to degrees, so 39500000 becomes 39.5; it only
			// records the values and does not recenter.
			mLon =  ((double)center.getLongitudeE6()/ 1E6);
			mLat =  ((double)center.getLatitudeE6()/ 1E6);
		}
	}
	
	public void setData(List<NewLookHouseMapItemBean> list,NewLookHouseInfo.NewLookHouseParentItemInfo mNewLookHouseParentItemInfo) {
		// Only the list is stored; the parent item argument is not used.
		this.listOfNewLookHouseMapBean = list;
	}

	@Override
	public void onGeoPoint(GeoPoint mGeoPoint, double latitude, double longitude) {
		mLat = latitude ;
		mLon = longitude ;
		// A fix with positive latitude and longitude recenters the map on it.
		setCenter();
	}
}
