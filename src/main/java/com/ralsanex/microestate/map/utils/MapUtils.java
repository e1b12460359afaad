/*
 * Wraps a Baidu MapView. It centers and zooms the map, draws one marker per bean of a list as an
 * ItemizedOverlay, shows a popup above a tapped marker, and reports large moves or zooms to
 * subclasses through mapMoveFinishCallBack. setListData removes the old OverItemT and builds a new
 * one, which reads the list field and mMapBaseDrawable. Call setMapBaseDrawable first, or each
 * item's exception is caught and the item is left out. Taps need setPopuView first, since onTap
 * uses mPopupWindow and popView. setPopViewData, handlePopViewOnClick and mapMoveFinishCallBack
 * are empty hooks for subclasses to override.
 */
package com.ralsanex.microestate.map.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MKMapViewListener;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.ralsanex.common.util.Logger;
import com.ralsanex.common.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class MapUtils {

	private MapView mMapView;
	private MapController mMapController;

	private LocationOverlay mMyLocationOverlay;
	private PopupWindow mPopupWindow;
	private View popView;
	private int markerHeight; // item的高度，popview定位时使用
	/**
	 * Used by setZoom when it is given zero or a negative level.
	 */
	public static final int defaultZoomSize = 13;
	/**
	 * Distance threshold in the units DistanceUtil.getDistance returns. It is also the starting
	 * distanceMove, so a callback with no reference point always fires.
	 */
	final private int MAX_DISTANCE = 3000;
	/**
	 * Last known center, which refresh restores.
	 */
	private GeoPoint centerPoint;
	// Center the move callback last fired at, or that setCenterPoint set; moves are measured from it.
	private GeoPoint referencePoint;
	private Drawable marker;
	private Context mContext;
	private List<? extends MapBaseBean> list;
	/**
	 * The marker overlay this object added last, kept so removeItemOverlay can take exactly that
	 * one off the map.
	 */
	private OverItemT overlayItemList;
	private MapBaseDrawable mMapBaseDrawable;
	/**
	 * Latitude span seen at the previous move callback. It starts at 0, so the first callback
	 * fires whenever its span exceeds 2000.
	 */
	private int lastLatitudeSpan;

	/**
	 * Only onMapMoveFinish does anything. marker is the default drawable for OverItemT, and its
	 * height positions the popup.
	 */
	public MapUtils(Context context, BMapManager mBMapManager,
			final MapView mapView, Drawable marker) {
		this.mContext = context;
		this.mMapView = mapView;
		this.marker = marker;
		mMapView.regMapViewListener(mBMapManager, new MKMapViewListener() {

			@Override
			public void onMapAnimationFinish() {
			}

			@Override
			public void onGetCurrentMap(Bitmap arg0) {
			}

			@Override
			public void onMapMoveFinish() {
				int latitudeSpan = mapView.getLatitudeSpan();
				int longitudeSpan = mapView.getLongitudeSpan();
				GeoPoint center = mapView.getMapCenter();
				// Half the larger span, passed to subclasses as a radius. For example, spans 40000
				// and 60000 give 30000.
				int defaultR = Math.max(latitudeSpan, longitudeSpan) / 2;
				// Without a reference point this value makes the callback fire.
				double distanceMove = MAX_DISTANCE;
				if (referencePoint != null)
					distanceMove = DistanceUtil.getDistance(referencePoint, center);
				// The reference center moves only when the callback fires, so several small drags
				// add up; centerPoint, which refresh restores, follows every move.
				centerPoint = center;
				// Fires when the center moved at least 3000 from the reference center, or when the
				// latitude span changed by more than 2000, as on a zoom.
				if (distanceMove >= MAX_DISTANCE
						|| Math.abs(lastLatitudeSpan - latitudeSpan) > 2000) {
					referencePoint = center;
					mapMoveFinishCallBack(center, defaultR);
				}
				// Updated on every callback, not just when the hook fires, so a zoom is compared
				// only with the previous callback. For example, steps of 1500 each never fire on
				// span alone.
				lastLatitudeSpan = latitudeSpan;
			}

			@Override
			public void onClickMapPoi(MapPoi arg0) {
			}
		});
	}

	/**
	 * 设置BaseView
	 * 
	 * @param view
	 */
	public void setPopuView(View view) {
		popView = view;
		// Measuring here fills getMeasuredWidth and getMeasuredHeight, which onTap uses to center
		// the popup over the marker.
		if (view instanceof RelativeLayout) {
			popView.measure(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
		} else {
			popView.measure(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
		}
		// Each call builds a new PopupWindow around the current popView.
		initPopuWindow();
	}

	private void initPopuWindow() {
		mPopupWindow = new PopupWindow(popView, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// A background is set so that, with outside touches enabled, a touch outside the popup
		// dismisses it.
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setFocusable(false);
	}

	/**
	 * Also resets referencePoint, so the distance for later moves is measured from this point. The
	 * controller is fetched lazily.
	 */
	public void setCenterPoint(GeoPoint centerPoint) {
		this.centerPoint = centerPoint;
		referencePoint = centerPoint;
		if (mMapController == null)
			mMapController = mMapView.getController();
		mMapController.setCenter(centerPoint);
	}

	/**
	 * 设置缩放级别
	 * 
	 * @param zoomSize
	 */
	public void setZoom(int zoomSize) {
		if (mMapController == null)
			mMapController = mMapView.getController();
		if (mMapController != null) {
			if (zoomSize <= 0) {
				zoomSize = defaultZoomSize;
			}
			mMapController.setZoom(zoomSize);
		}
	}

	/**
	 * 设置list，传递地图实体类
	 * 
	 * @param list
	 */
	public void setListData(final List<? extends MapBaseBean> list) {
		this.list = list;
		removeItemOverlay();
		setItemOverLay();
	}

	/**
	 * 刷新地图
	 */
	public void refresh() {
		if (centerPoint != null) {
			setCenterPoint(centerPoint);
		}
		if (list != null) {
			setListData(list);
		}
	}

	/**
	 * 设置地图图标 可刷新
	 */
	public void setItemOverLay() {
		overlayItemList = null;
		overlayItemList = new OverItemT(marker, mContext);

		mMapView.getOverlays().add(overlayItemList);
		mMapView.refresh();
	}

	/**
	 * 移除地图标注点图层
	 */
	public void removeItemOverlay() {
		List<Overlay> overlays = mMapView.getOverlays();
		if (overlayItemList != null && overlays != null && overlays.contains(overlayItemList)) {
			overlays.remove(overlayItemList);
		}
		
		mMapView.refresh();
		
		
	}
	
	/**
	 * 清空地图
	 */
	public void clearOverLay() {
		List<Overlay> overlays = this.mMapView.getOverlays();
		if(overlays!=null){
			overlays.clear();
		}
		this.mMapView.refresh();
	}

	/**
	 * 添加自己当前位置标注
	 * 
	 * @param latidude
	 *            纬度
	 * @param longitude
	 *            经度
	 */
	public void addMyLocation(double latidude, double longitude) {
		if (mMyLocationOverlay != null) {
			mMapView.getOverlays().remove(mMyLocationOverlay);
		}
		mMyLocationOverlay = new LocationOverlay(mMapView);
		LocationData locData = new LocationData();
		locData.latitude = latidude;
		locData.longitude = longitude;
		locData.direction = 2.0f;
		mMyLocationOverlay.setData(locData);
		mMapView.getOverlays().add(mMyLocationOverlay);
		mMapView.refresh();
	}

	/**
	 * mGeoList and mIndexList run in parallel: overlay position i shows the bean at list index
	 * mIndexList.get(i).
	 */
	public class OverItemT extends ItemizedOverlay<OverlayItem> {
		private List<OverlayItem> mGeoList = new ArrayList<OverlayItem>();
		private List<Integer> mIndexList = new ArrayList<Integer>();

		public OverItemT(Drawable marker, Context mContext) {
			super(marker);
			// Taken from the default marker, not from the per-item drawables, and used to lift the
			// popup above the tap point.
			markerHeight = marker.getIntrinsicHeight();// 获得item的高度
			for (int i = 0; i < list.size(); i++) {
				try {
					int x = 0;
					int y = 0;
					// Coordinates are parsed as degrees and scaled by 1E6, so "116.404" gives
					// 116404000.
					if (Utils.StringUitls.isNotBlank(list.get(i).getX()))
						x = (int) (Double.valueOf(list.get(i).getX()) * 1E6);
					if (Utils.StringUitls.isNotBlank(list.get(i).getY()))
						y = (int) (Double.valueOf(list.get(i).getY()) * 1E6);
					// Items with a blank or zero coordinate are skipped, and items that fail to
					// parse are skipped by the catch. mIndexList maps each tap position back to
					// its index in list.
					if (x == 0 || y == 0)
						continue;
					// GeoPoint takes latitude first, so Y is used as latitude and X as longitude.
					GeoPoint p = new GeoPoint(y, x);
					OverlayItem item = new OverlayItem(p, "hello", "world");
					// 需要根据数据不同来生成不同的drawable
					item.setMarker(mMapBaseDrawable.createMarker(list.get(i)));
					mGeoList.add(item);
					mIndexList.add(i);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// populate must run after mGeoList is filled, because ItemizedOverlay reads size and
			// createItem from it.
			populate();
		}

		@Override
		protected OverlayItem createItem(int i) {
			return mGeoList.get(i);
		}

		@Override
		public int size() {
			return mGeoList.size();
		}

		@Override
		public boolean onTap(GeoPoint arg0, MapView arg1) {
			Logger.d("onTaponTaponTaponTaponTaponTaponTaponTap");
			return false;
		}

		@Override
		protected boolean onTap(final int i) {// 每点击一个图层，就会弹出对应的pop布局
			// For example, a map view at screen (0,150), a marker at pixel (200,300), a 160x80
			// popup and markerHeight 40 give x=200-80=120 and y=450-40-20-80=310.
			GeoPoint gp = mGeoList.get(i).getPoint();
			Point p = new Point();
			mMapView.getProjection().toPixels(gp, p);
			int[] location = new int[2];
			mMapView.getLocationOnScreen(location); // 获得 mapview在屏幕中的位置，屏幕的左上角为原点
			int x = location[0] + p.x;
			int y = location[1] + p.y;
			mPopupWindow.showAtLocation(mMapView, Gravity.LEFT | Gravity.TOP,
					x - popView.getMeasuredWidth() / 2, y - markerHeight - 20
							- popView.getMeasuredHeight());
			// Hooks receive the index in list, not the overlay position.
			setPopViewData(mIndexList.get(i));
			// The click listener is replaced on each tap, so it always uses the last tapped item.
			popView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					handlePopViewOnClick(mIndexList.get(i));
					mPopupWindow.dismiss();
				}
			});
			return false;
		}

	}

	/**
	 * The host Activity has to forward its lifecycle calls to these three methods. onDestroy
	 * destroys the MapView.
	 */
	public void onPause() {
		mMapView.onPause();
	}

	public void onResume() {
		mMapView.onResume();
	}

	public void onDestroy() {
		mMapView.destroy();
	}

	/**
	 * 设置popview的数据方法
	 * 
	 * @param position
	 */
	protected void setPopViewData(int position) {
	};

	/**
	 * 设置popview的点击回调方法
	 * 
	 * @param position
	 */
	protected void handlePopViewOnClick(int position) {
	};

	/**
	 * Affects only overlays built after this call.
	 */
	public void setMapBaseDrawable(MapBaseDrawable mMapBaseDrawable) {
		this.mMapBaseDrawable = mMapBaseDrawable;
	}

	/**
	 * The MyLocationOverlay subclass that addMyLocation creates.
	 */
	class LocationOverlay extends MyLocationOverlay {
		private OverlayItem item;
		private GeoPoint gp;

		public LocationOverlay(MapView mapView) {
			super(mapView);
		}
	}

	/**
	 * 地图移动停止结束回调，子类实现该方法
	 * 
	 * @param newCenterPoint 中心点
	 * @param defaultR 半径
	 */
	protected void mapMoveFinishCallBack(GeoPoint newCenterPoint, int defaultR) {
	}

}
