/*
 * Shows one property's position on a Baidu map, with the user's own position beside it. onCreate
 * reads latitude (y), longitude (x), an origin index and an address from the intent extras and
 * builds the view. It then sets up the map, a location client that feeds a my-location overlay,
 * and a single marker overlay. The right title button hands the coordinates and a trimmed address
 * to an installed app that handles geo URIs, and the location button fits the map around both
 * points. Entries opened as new houses also get a call button that logs a data-collection event on
 * each tap.
 */
package com.ralsanex.microestate.renthouse;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MKMapViewListener;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.ralsanex.common.util.Logger;
import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.bean.CityBean;
import com.ralsanex.microestate.dialog.AlertDialogPhone;
import com.ralsanex.microestate.impl.TitleActivity;
import com.ralsanex.microestate.loaction.LejuLocationClient;
import com.ralsanex.microestate.util.DataCollectionUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RentHouseLookRoutAct extends TitleActivity implements
		View.OnClickListener {

	/**
	 * y is used as latitude and x as longitude: both are scaled by 1E6 for GeoPoint and compared
	 * with locData in setLocation.
	 */
	private double y, x;
	private View container;

	private MapView mMapView;
	private MapController mMapController;
	public MKMapViewListener mMapListener = null;
	private GeoPoint point;
	private String address;
	private ImageButton location;
	/**
	 * Values of the "index" extra; they choose the title and whether the call button is set up.
	 */
	public static final int FROM_SECOND_HOUSE_INDEX = 0;
	public static final int FROM_RENT_HOUSE_INDEX = 1;
	public static final int FROM_NEW_HOUSE_INDEX = 2;
    private LejuLocationClient mLejuLocationClient;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// Extras must be present, because getExtras() is dereferenced right away. A missing
		// "index" reads as 0 and so gets the second-hand title, and an index outside 0 to 2 keeps
		// the default title.
		Bundle bundle = intent.getExtras();
		y = bundle.getDouble("y");
		x = bundle.getDouble("x");
		
		int index = bundle.getInt("index");
		address = bundle.getString("address");
		
		if (index == FROM_SECOND_HOUSE_INDEX) {
			setTitle("二手房-地址");
		} else if (index == FROM_RENT_HOUSE_INDEX) {
			setTitle("租房-地址");
		} else if (index == FROM_NEW_HOUSE_INDEX) {
			setTitle("新房楼盘-地址");
		}
		// Degrees become integer microdegrees, so a latitude of 31.2 becomes 31200000.
		point = new GeoPoint((int) (y * 1E6), (int) (x * 1E6));
		hideButton(btnRight2);
		btnRight1.setBackgroundResource(R.drawable.rent_house_look_rout_btn);
		// The layout is inflated and added before initView, which looks up the map and button
		// inside container. showMapView comes last because it needs mMapView.
		container = View.inflate(this, R.layout.rent_house_look_route, null);
		addView(container);
		initView(index);
		setListener();
		showMapView();
	}

	/**
	 * Shows the call button only when a non-empty "phone_no" extra exists; the number is carried
	 * in the button's tag.
	 */
	private void initCallListener(){
		Bundle bundle = getIntent().getExtras();
		if(bundle!=null){
			String phoneNo = bundle.getString("phone_no");
			if(!TextUtils.isEmpty(phoneNo)){
				Button btnCall = (Button)findViewById(R.id.rent_house_btn_call);
				btnCall.setTag(bundle.getString("phone_no"));
				btnCall.setVisibility(View.VISIBLE);
				btnCall.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						String phoneStr = (String)v.getTag();
						// A full-width comma is turned into an ASCII comma, so "1234，56" is passed
						// as "1234,56" and shown as "1234 转 56".
						if(phoneStr.indexOf("，")!=-1){
							phoneStr = phoneStr.replace("，", ",");
						}
						new AlertDialogPhone(RentHouseLookRoutAct.this, phoneStr , phoneStr.indexOf(",")!=-1?phoneStr.replace(",", " 转 "):phoneStr).show();
						collectionData();
					}
				});
			}
		}

	}
	
	/**
	 * 数据收集
	 */
	private void collectionData() {
		// Each call tap is reported with table "house_map_call" and the city from a CityBean
		// extra, falling back to the app-wide city when that extra is absent.
		Map<String, String> map = new HashMap<String, String>();
		map.put("table", "house_map_call");
		Serializable ser = getIntent()
				.getSerializableExtra("CityBean");
		if (ser != null) {
			map.put("city", ((CityBean) ser).getCity_en());
			map.put("city_name",
					((CityBean) ser).getCity_cn());
		} else {
			map.put("city", AppContext.cityEN);
			map.put("city_name",AppContext.cityCN);
		}
		DataCollectionUtil.sendLejuData(this, map);
	}
	
	private void initView(int index) {
		mMapView = (MapView) container.findViewById(R.id.rent_house_look_route_mapview);
		location = (ImageButton)container.findViewById(R.id.rent_house_look_route_location);
		// Only new-house entries get the call button.
		if(index == FROM_NEW_HOUSE_INDEX){
			initCallListener();
		}
	}

	private void setListener() {
		btnLeft.setOnClickListener(this);
		btnRight1.setOnClickListener(this);
		location.setOnClickListener(this);
	}

	private void showMapView() {
		Drawable icon = getResources().getDrawable(R.drawable.iconmarker2);
		mMapController = mMapView.getController();
		mMapController.setCenter(point);
		initMyLocation();
		setItemOverLay(icon);
	}

	private void setLocation(){
		// A latitude or longitude of 0 is taken as no fix yet, since locData starts out zeroed. In
		// that case the client is started if needed, asked for a location, and the user is told to
		// wait.
		if(locData.latitude!=0 && locData.longitude!=0){
			// The span is 2.5 times the distance between the user and the property so both fit on
			// screen. For example, points 0.04 degrees apart give 0.04 × 1e6 × 2.5 = 100000, and
			// the map then centres on the user.
			int LatSpan = (int)(Math.abs(locData.latitude - y)*1e6 * 2.5);
			int LonSpan = (int)(Math.abs(locData.longitude - x)*1e6 * 2.5);
			mMapController.zoomToSpan(LatSpan, LonSpan);
			mMapController.animateTo(new GeoPoint((int) (locData.latitude * 1e6),
					(int) (locData.longitude * 1e6)));
			mMapView.refresh();
		}else{
			if(mLocClient!=null && !mLocClient.isStarted()){
				mLocClient.start();
			}
			mLocClient.requestLocation();
			showToast("正在进行定位，请稍后！！！");
		}
	}
	public void setItemOverLay(Drawable icon) {
		mMapView.getOverlays().add(new OverItemT(icon, this));
		mMapView.refresh();
	}

	// 定位
	LocationClient mLocClient;
	
	public MyLocationListenner myListener;
	MyLocationOverlay myLocationOverlay = null;
	LocationData locData = null;

	/**
	 * The location client is created, configured and started here. Its overlay is registered with
	 * an empty LocationData that the listener later fills in place.
	 */
	private void initMyLocation() {
		myListener = new MyLocationListenner();
		// 定位初始化
		mLocClient = new LocationClient(RentHouseLookRoutAct.this);
		mLocClient.registerLocationListener(myListener);

		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		// Requests a fix every 10000 ms (every 10 seconds), in bd09ll coordinates.
		option.setScanSpan(10000);
		mLocClient.setLocOption(option);
		mLocClient.start();

		// Zoom 13 is the starting level; setLocation later replaces it with a span fitted to both
		// points.
		mMapView.getController().setZoom(13);

		myLocationOverlay = new MyLocationOverlay(mMapView);
		locData = new LocationData();
		myLocationOverlay.setData(locData);
		mMapView.getOverlays().add(myLocationOverlay);
		myLocationOverlay.enableCompass();
		mMapView.refresh();
	}

	/**
	 * 定位SDK监听函数
	 */
	public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			Logger.d("onReceiveLocationonReceiveLocationonReceiveLocation11111");
			if (location == null)
				return;
			Logger.d("onReceiveLocationonReceiveLocationonReceiveLocation");
			locData.latitude = location.getLatitude();
			locData.longitude = location.getLongitude();
			Logger.d("locData.latitude="+locData.latitude);
			Logger.d("locData.longitude="+locData.longitude);
			locData.direction = 2.0f;
			locData.accuracy = location.getRadius();
			locData.direction = location.getDerect();
			myLocationOverlay.setData(locData);
			mMapView.refresh();
		}

		@Override
		public void onReceivePoi(BDLocation poiLocation) {
		}
	}

	@Override
	protected void onResume() {
		mMapView.onResume();
		// Restarts the client that onStop stopped and asks for an immediate fix.
		if (mLocClient != null && !mLocClient.isStarted()) {
			mLocClient.start();
			mLocClient.requestLocation();// 发起定位请求
		}
		super.onResume();
	}

	@Override
	protected void onStop() {
		// Pauses the map and stops location updates while the screen is not visible; onResume
		// undoes both.
		mMapView.onPause();
		mLocClient.stop();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		mMapView.onFinishTemporaryDetach();
		mMapView.destroy();
		super.onDestroy();
	}

	/**
	 * Marker overlay holding exactly one item, placed at the enclosing activity's point.
	 */
	public class OverItemT extends ItemizedOverlay<OverlayItem> {
		private List<OverlayItem> mGeoList = new ArrayList<OverlayItem>();
		private Drawable marker;
		private Context mContext;

		public OverItemT(Drawable marker, Context context) {
			super(marker);
			this.mContext = context;
			this.marker = marker;
			OverlayItem item = new OverlayItem(point, "", "");
			item.setMarker(marker);
			mGeoList.add(item);
			// populate() runs after the item is in mGeoList, so the overlay reads size() and
			// createItem() with the item present.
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

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_btn_left:
			finish();
			break;
		case R.id.title_btn_right1:
			// The literal duration 1 equals Toast.LENGTH_LONG.
			Toast.makeText(this, "查看路线", 1).show();
			// 用用户自带的地图应用打开
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				
				// Cuts the address at the first full-width or ASCII bracket or comma, so "A Road 5
				// (East Gate), B" becomes "A Road 5 ".
				if(!TextUtils.isEmpty(address)){// 去掉地址中括号或逗号之后的部分
					if(address.indexOf("（")>=0){
						address = address.substring(0, address.indexOf("（"));
					}
					if(address.indexOf("(")>=0){
						address = address.substring(0, address.indexOf("("));
					}
					if(address.indexOf("，")>=0){
						address = address.substring(0, address.indexOf("，"));
					}
					if(address.indexOf(",")>=0){
						address = address.substring(0, address.indexOf(","));
					}
				}
				// The geo URI carries latitude, longitude and the trimmed address as its query,
				// and ACTION_VIEW lets any installed map app open it.
				Uri uri = Uri.parse("geo:" + y + "," + x + "?q=" + address);
				Logger.d("uri="+uri.toString());
				intent.setData(uri);
				startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(this, "未检索到您安装地图软件，安装后才能使用该功能！", 1).show();
			}
			break;
		case R.id.rent_house_look_route_location:
			setLocation();
			break;
		default:
			break;
		}
	}

}
