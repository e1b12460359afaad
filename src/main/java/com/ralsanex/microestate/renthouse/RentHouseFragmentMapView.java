/*
 * Shows rent listings as markers on a map fragment hosted by RentHouseListActivity. When the
 * activity is created it centres the map on the app's city coordinates, or on the activity's
 * static fallback point, and copies the filter selections from the activity's search map. It then
 * requests listings around that centre. onRequestSuccess hands the parsed list to the inner
 * RentHouseMapUtils, which draws the markers and fills its popup from that same shared list. A
 * finished map move calls isUpdate, and the location button runs a location lookup; both re-centre
 * the map and reload. isReload makes the next unhide fetch again.
 */
package com.ralsanex.microestate.renthouse;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.ralsanex.common.lrucache.ImageViewAsyncLoadingTask;
import com.ralsanex.common.util.Logger;
import com.ralsanex.common.util.Utils;
import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.assessment.AssessmentBaseFragment;
import com.ralsanex.microestate.bean.RentHouseMapDataBean;
import com.ralsanex.microestate.loaction.ReverseLookupLoacation;
import com.ralsanex.microestate.map.utils.MapBaseBean;
import com.ralsanex.microestate.map.utils.MapUtils;
import com.ralsanex.microestate.renthouse.parse.RentHouseParseUtil;
import com.ralsanex.microestate.util.StringConstants;

import java.util.ArrayList;

import org.json.JSONObject;

public class RentHouseFragmentMapView extends AssessmentBaseFragment implements View.OnClickListener {
	private View view;
	private RentHouseListActivity mContext;
	private LinearLayout spinnerContainer;
	private Button locationBtn;
	private int lastDistance = 10000;
	private int curX, curY;
	private final int MAX_DISTANCE = 1000;
	/**
	 * Created in onActivityCreated; refresh() and every request callback dereference it, so they
	 * must not run before that.
	 */
	RentHouseMapUtils mapUtils;

	private AlertDialog tip_dialog;
	/**
	 * Selected filter keys copied from the activity's search map; a blank value is left out of the
	 * request.
	 */
	public String district, price, pptype, subway;

	private MapView mMapView;
	/**
	 * Last parsed result; the marker index given to setPopViewData and handlePopViewOnClick
	 * indexes this list, so it must match what setListData received.
	 */
	private ArrayList<MapBaseBean> list;
	/**
	 * True until a request succeeds; onHiddenChanged reloads only while it is true, so a failed
	 * request is retried on the next unhide.
	 */
	private boolean isReload;
	/**
	 * Centre sent as x/y in every request; it is replaced by a map move or a location fix.
	 */
	private GeoPoint lastCenter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		Logger.d("onCreateView");
		// Kept so onActivityCreated can look up the map and button in it.
		view = inflater.inflate(R.layout.rent_house_mapview, null);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Logger.d("onActivityCreated");
		// The cast ties this fragment to RentHouseListActivity, whose rentHouseSearchMap and
		// goToListFragment it uses.
		mContext = (RentHouseListActivity) getActivity();
		mMapView = (MapView) view.findViewById(R.id.rent_house_mapview1);
		locationBtn = (Button) view.findViewById(R.id.rent_house_location_btn);
		locationBtn.setOnClickListener(this);

		Drawable mMarker = mContext.getResources().getDrawable(R.drawable.rent_house_map_marker);
		mapUtils = new RentHouseMapUtils(mContext, AppContext.mBMapMan, mMapView, mMarker);
		GeoPoint gp;
		// cityX/cityY are degrees and GeoPoint takes latitude first in microdegrees, e.g. cityY
		// 39.9 becomes 39900000; a zero in either coordinate selects the fallback.
		if (AppContext.cityX != 0 && AppContext.cityY != 0) {
			gp = new GeoPoint((int) (AppContext.cityY * 1E6), (int) (AppContext.cityX * 1E6));
		} else {
			gp = new GeoPoint(RentHouseListActivity.Y, RentHouseListActivity.X);
		}
		lastCenter = gp;
		mapUtils.setCenterPoint(gp);
		mapUtils.setZoom(13);
		isReload = true;
		handleIntent();
		loadData();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	/**
	 * A missing key makes get return null and throws; the catch then skips the remaining filters,
	 * while those already read keep their values.
	 */
	private void handleIntent() {
		if (mContext.rentHouseSearchMap != null) {
			try {
				mContext.rentHouseSearchMap.get("district").getIndex();
				district = mContext.rentHouseSearchMap.get("district").getSelectedKey();
				mContext.rentHouseSearchMap.get("pricerange").getIndex();
				price = mContext.rentHouseSearchMap.get("pricerange").getSelectedKey();
				mContext.rentHouseSearchMap.get("pptype").getIndex();
				pptype = mContext.rentHouseSearchMap.get("pptype").getSelectedKey();
				mContext.rentHouseSearchMap.get("subway").getIndex();
				subway = mContext.rentHouseSearchMap.get("subway").getSelectedKey();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void setIsReload(boolean isReload) {
		this.isReload = isReload;
	}

	/**
	 * Sends fixed paging and radius values, the current centre converted back to degrees and each
	 * non-blank filter; the reply arrives in onRequestSuccess or onRequestFailure.
	 */
	public void loadData() {
		try {
			showLoading();
			resetRequestParam();
			put("city", "1");
			// Dividing by 1E6 turns microdegrees into a decimal string, e.g. 116397000 becomes
			// "116.397".
			put("x", lastCenter.getLongitudeE6() / 1E6 + "");
			put("y", lastCenter.getLatitudeE6() / 1E6 + "");
			put("distance", "5000");
			put("page", "1");
			put("count", "20");
			put("filter", "rentcount");

			if (Utils.StringUitls.isNotBlank(district)) {
				put("district", district);
			}
			if (Utils.StringUitls.isNotBlank(price)) {
				put("price", price);
			}
			if (Utils.StringUitls.isNotBlank(pptype)) {
				put("pptype", pptype);
			}
			if (Utils.StringUitls.isNotBlank(subway)) {
				put("subway", subway);
			}
			doAsyncRequestGet(StringConstants.RENT_HOUSE_MAP_URL);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onRequestSuccess(JSONObject jsonObj) {
		super.onRequestSuccess(jsonObj);
		isReload = false;
		hideLoading();
		if (jsonObj != null) {
			Logger.d("content====" + jsonObj.toString());
			// Replaces the shared list before setListData, so popup indices refer to the new
			// markers.
			list = (ArrayList<MapBaseBean>) RentHouseParseUtil.parseRentHouseMapData(jsonObj.toString()).get("list");
			if (list != null && list.size() > 0) {
				mapUtils.setListData(list);
			} else {
				mapUtils.clearOverLay();
				Toast.makeText(mContext, "没有搜索到数据！！！", Toast.LENGTH_LONG).show();
			}
			// Runs for both empty and non-empty results, once there is a location fix.
			if (Utils.StringUitls.isNotBlank(AppContext.CURRENT_Y) && Utils.StringUitls.isNotBlank(AppContext.CURRENT_X))
				mapUtils.addMyLocation(Double.parseDouble(AppContext.CURRENT_Y), Double.parseDouble(AppContext.CURRENT_X));
		} else {
			Toast.makeText(mContext, "没有搜索到数据！！！", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onRequestFailure(int type, String message) {
		Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
		hideLoading();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.d("[RentHouseFragmentMapView]==onCreate");
	}

	/**
	 * Called from the activity's onResume and delegates to MapUtils; it needs onActivityCreated to
	 * have built mapUtils.
	 */
	public void refresh() {
		mapUtils.refresh();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			Logger.d("[map]onHiddenChanged  hidden=" + hidden);
			if (isReload) {
				loadData();
			}
		}

	}

	@Override
	public void onResume() {
		// The MapView lifecycle is forwarded before the fragment's own callback.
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

	/**
	 * Every finished map move replaces lastCenter and reloads, whatever the distance moved.
	 */
	private void isUpdate(GeoPoint curPoint, int curDistance) {
		DistanceUtil.getDistance(curPoint, lastCenter);
		lastCenter = curPoint;
		loadData();
	}

	/**
	 * When the located city equals the app city, the stored current coordinates are used directly;
	 * otherwise a fresh lookup runs.
	 */
	private void location() {
		if (AppContext.cityEN.equals(AppContext.CURRENT_LOCATION_CITY_EN)) {
			lastCenter = new GeoPoint((int) (Float.parseFloat(AppContext.CURRENT_Y) * 1e6),
					(int) (Float.parseFloat(AppContext.CURRENT_X) * 1e6));
			mapUtils.setCenterPoint(lastCenter);
			loadData();
		} else {
			startLocation();
		}
	}

	/**
	 * Runs only while the fragment is attached and visible. A callback status of 2 with a matching
	 * city and non-empty coordinates re-centres the map and reloads. A different city shows the
	 * mismatch dialog. Any other outcome shows the network message, provided the fragment is still
	 * visible.
	 */
	private void startLocation() {
		if (getActivity() != null && !isHidden()) {
			showLoading(getString(R.string.str_reloading));
			ReverseLookupLoacation loc = ReverseLookupLoacation.getInstance(getActivity());
			loc.addCallBack(new ReverseLookupLoacation.LocationCallBack() {
				@Override
				public void onCallBack(int statue) {
					hideLoading();
					boolean flag = true;
					if (statue == 2 && !isHidden()) {
						if (AppContext.CURRENT_LOCATION_CITY_EN.equals(AppContext.cityEN)) {
							if (TextUtils.isEmpty(AppContext.CURRENT_X) || TextUtils.isEmpty(AppContext.CURRENT_Y)) {
								flag = false;
							} else {
								lastCenter = new GeoPoint((int) (Float.parseFloat(AppContext.CURRENT_Y) * 1e6),
										(int) (Float.parseFloat(AppContext.CURRENT_X) * 1e6));
								mapUtils.setCenterPoint(lastCenter);
								loadData();
							}
						} else {
							showCityNotMatchTip(AppContext.CURRENT_LOCATION_CITY_CN);
						}
					} else {
						flag = false;
					}
					if (flag == false && getActivity() != null && !isHidden()) {
						Utils.showMsg(getActivity(), "加载失败，请检查您的网络！");
					}

				}
			}, true);
		}
	}

	/**
	 * The dialog is built once and then reused, so its message keeps the city name from the first
	 * call.
	 */
	private void showCityNotMatchTip(String city_cn) {
		if (getActivity() != null) {
			if (tip_dialog == null) {
				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setTitle("提示");
				builder.setMessage("非常抱歉，检测到您的当前位置是\"" + city_cn + "\"，与应用城市不统一，请返回首页切换城市");
				builder.setPositiveButton("   我  知  道  了      ", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						tip_dialog.dismiss();
					}
				});
				tip_dialog = builder.create();
				tip_dialog.show();
			} else {
				if (!tip_dialog.isShowing()) {
					tip_dialog.show();
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.rent_house_location_btn:// 当前位置
			startLocation();
			break;
		default:
			break;
		}
	}

	/**
	 * Binds a custom popup to MapUtils and reads the outer fragment's list for popup text and
	 * taps.
	 */
	class RentHouseMapUtils extends MapUtils {

		private View popView;
		private ImageView imageView;
		private TextView unitName, price, count;

		public RentHouseMapUtils(Context context, BMapManager mBMapMan, MapView mMapView, Drawable mMarker) {
			super(context, mBMapMan, mMapView, mMarker);

			popView = View.inflate(context, R.layout.rent_house_map_item, null);

			imageView = (ImageView) popView.findViewById(R.id.rent_house_map_image);
			unitName = (TextView) popView.findViewById(R.id.rent_house_map_unit_name);
			price = (TextView) popView.findViewById(R.id.rent_house_map_price);
			// Hidden, although setPopViewData still fills it.
			price.setVisibility(View.GONE);
			count = (TextView) popView.findViewById(R.id.rent_house_map_count);
			setPopuView(popView);
			// 传入自定义的 Drawable 获取BaseMarker
			setMapBaseDrawable(new RentHouseMarker(RentHouseFragmentMapView.this.mContext, context.getResources().getDrawable(
					R.drawable.rent_house_map_marker)));
		}

		@Override
		protected void setPopViewData(int index) {
			unitName.setText(((RentHouseMapDataBean) RentHouseFragmentMapView.this.list.get(index)).getTitle());
			price.setText("均价" +((RentHouseMapDataBean)RentHouseFragmentMapView.this.list.get(index)).getPrice());
			Utils.StringUitls.setTextIntervalColor(2, price.length()-3, RentHouseFragmentMapView.this.mContext.getResources().getColor(R.color.dark_red), price);
			count.setText(((RentHouseMapDataBean) RentHouseFragmentMapView.this.list.get(index)).getRentcount() + "套租房");
			// The default image is set first so the single popup does not show the previous
			// marker's picture while the new one loads.
			imageView.setImageResource(R.drawable.secondhandcommunity_default);
			new ImageViewAsyncLoadingTask().execute(imageView, ((RentHouseMapDataBean) RentHouseFragmentMapView.this.list.get(index)).getPic(),
					R.drawable.secondhandcommunity_default);
		}

		@Override
		protected void handlePopViewOnClick(int index) {
			// Passes the tapped bean's id to the activity, which switches to the list.
			RentHouseFragmentMapView.this.mContext.goToListFragment(((RentHouseMapDataBean) RentHouseFragmentMapView.this.list.get(index)).getId());
		}

		@Override
		protected void mapMoveFinishCallBack(GeoPoint center, int distance) {
			isUpdate(center, distance);
		}

	}

}
