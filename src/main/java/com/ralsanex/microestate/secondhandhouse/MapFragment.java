/*
 * Shows second-hand housing communities as markers on a map and reloads them as the map center or
 * the filter conditions change. init wires the views and starts the first request, so it reads the
 * view inflated in onCreateView and must run after it. The request then flows through
 * CommunityHandler to callBack, which calls addMarks to redraw the markers. centerPoint is shared
 * state: pullData sends it as the search origin, and onMapMoveFinish compares the new map center
 * against it. Tapping a marker opens a popup that leads to the community detail screen.
 */
package com.ralsanex.microestate.secondhandhouse;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MKMapViewListener;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.ralsanex.common.lrucache.ImageViewAsyncLoadingTask;
import com.ralsanex.common.util.Utils;
import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.bean.CityBean;
import com.ralsanex.microestate.bean.Factory.SearchConditionFactory;
import com.ralsanex.microestate.bean.SearchConditionBean;
import com.ralsanex.microestate.loaction.LejuLocationClient;
import com.ralsanex.microestate.loaction.LocationUtil;
import com.ralsanex.microestate.loaction.ReverseLookupLoacation;
import com.ralsanex.microestate.newhouse.NewHouseBaseFragment;
import com.ralsanex.microestate.secondhandhouse.bean.Community;
import com.ralsanex.microestate.secondhandhouse.bean.OverItem;
import com.ralsanex.microestate.secondhandhouse.request.CommunityHandler;
import com.ralsanex.microestate.view.ConditonsSelectView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

public class MapFragment extends NewHouseBaseFragment implements View.OnClickListener {
	/**
	 * Search origin for every request and the reference point for the 2 km reload check in
	 * onMapMoveFinish, held in microdegrees.
	 */
	GeoPoint centerPoint = null;
	SecondHandHouseActivity activity = null;
	MapView mapView = null;
	TextView tipView = null;
	MapController mMapController = null;

	HashMap<String, SearchConditionBean> mapConditions = null;
	View view;
	Button btnType = null;
	Button btnPrice = null;
	boolean isDownLoading;

	LejuLocationClient client = null;

	/**
	 * Last list returned by the handler; marker tags passed to showPop are indexes into this list.
	 */
	List<Community> communities = new ArrayList<Community>();

	Bitmap bitmap = null;
	Canvas canvas = null;
	Paint mPaint = null;
	BitmapDrawable bd = null;

	Future<?> future = null;

	OverItem overItem = null;

	ConditonsSelectView selectView = null;
	CommunityHandler handler = null;

	boolean isLoadViews = false;
	ImageButton locaImageButton = null;
	CityBean mCityBean = null;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (activity != null) {
			// The cast throws ClassCastException if the fragment is attached to any other activity
			// type.
			this.activity = (SecondHandHouseActivity) activity;
		}
		// The decoded resource is copied as a mutable ARGB_8888 bitmap, because a Canvas can only
		// be built on a mutable bitmap.
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.assessment_activity_community_house_recommend_item_img_low).copy(Bitmap.Config.ARGB_8888, true);
		canvas = new Canvas(bitmap);
		mPaint = new Paint();
		mPaint.setColor(Color.RED);
		bd = new BitmapDrawable(bitmap);
	}

	/**
	 * Replaces mapConditions with a new map built from what getCloneSearchConditonBean returns for
	 * each non-null bean, and skips null entries. A null argument throws inside the try block, is
	 * printed, and leaves mapConditions empty.
	 */
	public void initConditons(Map<String, SearchConditionBean> map) {
		try {
			mapConditions = new HashMap<String, SearchConditionBean>();
			for (String key : map.keySet()) {
				SearchConditionBean bean = map.get(key);
				if (bean != null) {
					mapConditions.put(key, SearchConditionFactory.getCloneSearchConditonBean(bean));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.secondhandhouse_mapview, container, false);

		return view;
	}

	/**
	 * Must run after onCreateView, because it looks up its widgets in view.
	 */
	public void init() {

		mapView = (MapView) view.findViewById(R.id.mapfragment_secondhandhouse_mapview);
		tipView = (TextView) view.findViewById(R.id.mapfragment_secondhandhouse_textview);
		btnType = (Button) view.findViewById(R.id.mapfragment_secondhandhouse_mapview_spinnertype);
		btnPrice = (Button) view.findViewById(R.id.mapfragment_secondhandhouse_mapview_spinnerprice);
		btnPrice.setOnClickListener(this);
		btnType.setOnClickListener(this);

		locaImageButton = (ImageButton) view.findViewById(R.id.map_location);
		locaImageButton.setOnClickListener(this);

		// Resumes the map here as well as in onResume, since the map view only exists once this
		// method runs.
		mapView.onResume();
		mapView.setBuiltInZoomControls(true);

		mMapController = mapView.getController();

		if (SecondHandHouseActivity.cityBean != null) {
			// City coordinates are strings in degrees, with y as latitude and x as longitude, and
			// GeoPoint takes integer microdegrees. For example, y = "39.9" becomes 39900000.
			centerPoint = new GeoPoint((int) (Double.parseDouble(SecondHandHouseActivity.cityBean.y) * 1E6), (int) (Double.parseDouble(SecondHandHouseActivity.cityBean.x) * 1E6));
		} else {
			centerPoint = new GeoPoint((int) ((AppContext.cityY) * 1E6), (int) ((AppContext.cityX) * 1E6));
		}

		selectView = new ConditonsSelectView(SecondHandHouseActivity.mContext);
		selectView.setCallBack(selectViewCallBack);

		handler = new CommunityHandler(SecondHandHouseActivity.mContext, 1, callBack);
		// Fixed parameters are set once here; pullData later changes only x and y.
		initRequestParams();
		handler.setConditons(mapConditions);

		if (centerPoint != null) {
			mMapController.setCenter(centerPoint);
			mMapController.setZoom(14);
			mapView.regMapViewListener(AppContext.mBMapMan, mapViewListener);

			// Only the first load happens here; later loads come from map moves, condition changes
			// and location.
			pullData();
		}

	}

	@Override
	public void onDestroy() {
		if (mapView != null)
			mapView.destroy();
		super.onDestroy();
	}

	@Override
	public void onPause() {
		if (mapView != null)
			mapView.onPause();
		super.onPause();
	}

	@Override
	public void onResume() {
		if (mapView != null)
			mapView.onResume();
		super.onResume();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		mCityBean = SecondHandHouseActivity.cityBean;
	}

	ConditonsSelectView.SelectViewCallBack selectViewCallBack = new ConditonsSelectView.SelectViewCallBack() {

		@Override
		public void onCallBack(String key, int parentIndex, int childIndex) {
			// Stores the chosen parent index on the shared bean and shows that value's label on
			// the matching button. It then pushes the conditions back to the handler and reloads.
			SearchConditionBean conditionBean = MapFragment.this.mapConditions.get(key);
			conditionBean.index = parentIndex;
			String text = conditionBean.values.get(parentIndex);

			if (key.equals("pricerange")) {
				btnPrice.setText(text);
			} else if (key.equals("pptype")) {
				btnType.setText(text);
			}
			handler.setConditons(mapConditions);
			pullData();
		}
	};

	/**
	 * Overwrites x and y on the handler's shared parameters on each call, converting microdegrees
	 * back to degrees, so the request follows the current centerPoint.
	 */
	private void pullData() {
		RequestParams params = handler.getRequestParams();
		params.replaceKey("y", String.valueOf(centerPoint.getLatitudeE6() / 1E6));
		params.replaceKey("x", String.valueOf(centerPoint.getLongitudeE6() / 1E6));
		handler.pullData();
	}

	private void initRequestParams() {
		RequestParams params = handler.getRequestParams();
		params.replaceKey("city", "1");
		params.replaceKey("count", "20");
		params.replaceKey("appkey", "YOUR_APP_KEY");
		params.replaceKey("gather_x", AppContext.CURRENT_X);
		params.replaceKey("gather_y", AppContext.CURRENT_Y);
		params.replaceKey("uuid", AppContext.IMEI);
		// Search radius sent to the server, 1500.
		params.replaceKey("distance", String.valueOf(1500));
	}

	CommunityHandler.CommunityCallBack callBack = new CommunityHandler.CommunityCallBack() {

		@Override
		public void onCallBack(ArrayList<Community> list, int totlePage) {
			try {
				tipView.setText("共找到" + list.size() + "个小区");
				communities = list;
				addMarks(communities);
			} catch (Exception e) {
				Toast.makeText(getActivity(), "抱歉，没有找到符合条件的数据", Toast.LENGTH_SHORT).show();
				e.printStackTrace();
			}
		}
	};

	LejuLocationClient.OnLocationListener onLocationListener = new LejuLocationClient.OnLocationListener() {

		// Registers the move listener, recenters at zoom 14 and reloads.
		@Override
		public void onGeoPoint(GeoPoint geoPoint, double lat, double lon) {
			mapView.regMapViewListener(AppContext.mBMapMan, mapViewListener);
			mMapController.setCenter(geoPoint);
			mMapController.setZoom(14);

			pullData();
		}
	};

	/**
	 * Clears every overlay, including the previous my-location overlay, so markers from earlier
	 * results do not pile up. It then adds the community overlay and a fresh my-location overlay.
	 */
	private void addMarks(List<Community> communities) {
		try {
			mapView.getOverlays().clear();
			mapView.refresh();
			overItem = new OverItem(onMarkClickListenner, getResources(), communities);
			mapView.getOverlays().add(overItem);

			mapView.refresh();
			// If the stored current coordinates cannot be parsed, the exception is swallowed after
			// the community markers are already shown, so only the location marker is missing.
			addMyLocation(Double.parseDouble(AppContext.CURRENT_Y), Double.parseDouble(AppContext.CURRENT_X));
		} catch (Exception e) {

		}
	}

	MKMapViewListener mapViewListener = new MKMapViewListener() {

		@Override
		public void onMapMoveFinish() {
			// Reload communities once the map center has moved more than 2 km
			GeoPoint currentGeoPoint = mapView.getMapCenter();
			double distenceMeter = LocationUtil.gps2m(currentGeoPoint.getLatitudeE6() / 1E6, currentGeoPoint.getLongitudeE6() / 1E6, centerPoint.getLatitudeE6() / 1E6,
					centerPoint.getLongitudeE6() / 1E6);

			if (distenceMeter > 2000) {
				centerPoint = currentGeoPoint;
				pullData();
			}
		}

		@Override
		public void onMapAnimationFinish() {
		}

		@Override
		public void onGetCurrentMap(Bitmap currentMap) {
		}

		@Override
		public void onClickMapPoi(MapPoi mapPoiInfo) {

		}
	};

	/**
	 * Redraws markers from the last results without a new request.
	 */
	public void reFresh() {
		if (communities != null) {
			addMarks(communities);
		}
	}

	OverItem.OnMarkClickListenner onMarkClickListenner = new OverItem.OnMarkClickListenner() {

		@Override
		public void onItemClilck(int tag) {
			showPop(tag);
		}
	};

	/**
	 * tag indexes both communities and the overlay's points, so both must come from the same
	 * result list.
	 */
	private void showPop(int tag) {
		final Community community = communities.get(tag);
		View view = activity.getLayoutInflater().inflate(R.layout.secondhouse_map_tip, null);
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent sIntent = new Intent(activity, CommunityDetail.class);
				sIntent.putExtra("community", community);
				MapFragment.this.startActivity(sIntent);
			}
		});
		ImageView imageView = (ImageView) view.findViewById(R.id.map_tip_image);
		ImageViewAsyncLoadingTask task = new ImageViewAsyncLoadingTask();
		task.execute(imageView, community.pic);

		TextView titleView = (TextView) view.findViewById(R.id.map_tip_title);
		TextView priceView = (TextView) view.findViewById(R.id.map_tip_price);
		priceView.setText("均价" + community.price);
		titleView.setText(community.title);
		Point p = new Point();

		// Converts the marker's geographic point into screen pixels on the map view, which places
		// the popup at the marker.
		mapView.getProjection().toPixels(overItem.getGeoPoint(tag), p);
		// Width and offset scale by density. At density 2 the popup is 540 px wide and starts 100
		// px left of the marker.
		PopupWindow mPopupWindow = new PopupWindow(view, (int) (270 * AppContext.density), ViewGroup.LayoutParams.WRAP_CONTENT, false);
		// A background drawable is set so that setOutsideTouchable can dismiss the popup on
		// outside touches.
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		mPopupWindow.setOutsideTouchable(true);
		try {
			mPopupWindow.showAtLocation(mapView, Gravity.NO_GRAVITY, (int) (p.x - 50 * AppContext.density), p.y);
		} catch (Exception e) {
		}
	}

	private void showSelectedView() {
		if (selectView.isShowing()) {
			selectView.dismiss();
		}
		// The selector is dismissed first, so it always reopens anchored to the map's bottom-left
		// corner.
		selectView.showAtLocation(mapView, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.mapfragment_secondhandhouse_mapview_spinnertype:
				if (mapConditions != null) {
					selectView.setConditionBean("pptype", mapConditions.get("pptype"));
				}

				break;
			case R.id.mapfragment_secondhandhouse_mapview_spinnerprice:
				if (mapConditions != null) {
					selectView.setConditionBean("pricerange", mapConditions.get("pricerange"));
				}

				break;
			case R.id.map_location:
				location();
				// Returns early, so the location button never opens the condition selector.
				return;
		}
		// When mapConditions is null, the spinners reopen selectView with whatever bean it held
		// before.
		showSelectedView();
	}

	/**
	 * When the app city is the city the device is in, the map recenters on the stored current
	 * coordinates, keeping the zoom, and reloads. Otherwise a reverse lookup is started. The
	 * coordinates are parsed as float, which keeps about seven significant digits.
	 */
	private void location() {
		if (AppContext.cityEN.equals(AppContext.CURRENT_LOCATION_CITY_EN)) {
			centerPoint = new GeoPoint((int) (Float.parseFloat(AppContext.CURRENT_Y) * 1E6), (int) (Float.parseFloat(AppContext.CURRENT_X) * 1E6));
			mMapController.setCenter(centerPoint);
			pullData();
		} else {
			startLocation();
		}
	}

	private void startLocation() {
		if (getActivity() != null && !isHidden()) {
			showLoading(getString(R.string.str_reloading));
			ReverseLookupLoacation loc = ReverseLookupLoacation.getInstance(getActivity());
			loc.addCallBack(new ReverseLookupLoacation.LocationCallBack() {
				@Override
				public void onCallBack(int statue) {
					hideLoading();
					boolean isSuccess = true;

					if (statue == 2 && !isHidden()) {
						if (mCityBean != null && AppContext.CURRENT_LOCATION_CITY_CN.equals(mCityBean.city_cn)) {
							if (!TextUtils.isEmpty(AppContext.CURRENT_X) && !TextUtils.isEmpty(AppContext.CURRENT_Y)) {
								location();
							} else {
								isSuccess = false;
							}
						} else {
							showCityNotMatchTip();
						}
					} else {
						isSuccess = false;
					}

					if (!isSuccess && getActivity() != null && !isHidden()) {
						Utils.showMsg(getActivity(), "加载失败，请检查您的网络！");
					}
				}
			}, true);
		}

	}

	private void showCityNotMatchTip() {
		if (getActivity() != null && !isHidden()) {
			new AlertDialog.Builder(getActivity()).setTitle("提示").setMessage("非常抱歉，检测到您的当前位置是“" + AppContext.CURRENT_LOCATION_CITY_CN + "”，与应用城市不统一，请返回首页切换城市。")
					.setPositiveButton("我知道了", null).show();
		}
	}

	private void showLoacationDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("提示");
		builder.setMessage("非常抱歉，检测到你当前的位置与应用城市不统一，无法完成定位。");
		builder.setPositiveButton("   我  知  道  了      ", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
			}
		});
		AlertDialog ad = builder.create();
		ad.show();
	}

	/**
	 * The location overlay is added on top of whatever overlays exist, with a fixed direction of
	 * 2.0.
	 */
	public void addMyLocation(double latidude, double longitude) {
		MyLocationOverlay myLocationOverlay = new MyLocationOverlay(mapView);
		LocationData locData = new LocationData();

		locData.latitude = latidude;
		locData.longitude = longitude;
		locData.direction = 2.0f;
		myLocationOverlay.setData(locData);
		mapView.getOverlays().add(myLocationOverlay);
		mapView.refresh();
	}
}
