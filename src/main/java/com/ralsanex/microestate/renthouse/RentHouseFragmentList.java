/*
 * Shows a paged list of rental listings filtered by a row of condition buttons, inside a
 * RentHouseListActivity host. onActivityCreated wires the views, then loadSearchOption gets the
 * condition map (the static cache, a clone of the host's map, or a remote fetch answered through
 * searchCallBack) and starts loadHouseList, which builds parameters with put and remove and calls
 * doAsyncRequestGet(url). onRequestSuccess and onRequestFailure close each request; the isLoading,
 * isReLoad, index and url fields carry state between them. Picking a condition in
 * ConditonsSelectView comes back through onCallBack, which may first wait for a location lookup
 * and then reloads from page one.
 */
package com.ralsanex.microestate.renthouse;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.ralsanex.common.util.DeviceInfo;
import com.ralsanex.common.util.Logger;
import com.ralsanex.common.util.Utils;
import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.adpter.RentHoustListAdapter;
import com.ralsanex.microestate.assessment.AssessmentBaseFragment;
import com.ralsanex.microestate.bean.Factory.SearchConditionFactory;
import com.ralsanex.microestate.bean.RentHouseZWSearchBean;
import com.ralsanex.microestate.bean.SearchConditionBean;
import com.ralsanex.microestate.loaction.ReverseLookupLoacation;
import com.ralsanex.microestate.renthouse.parse.RentHouseParseUtil;
import com.ralsanex.microestate.search.handler.SearchConditionsHandler;
import com.ralsanex.microestate.util.DataCollectionUtil;
import com.ralsanex.microestate.util.StringConstants;
import com.ralsanex.microestate.view.ConditonsSelectView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.HttpUtils;
import com.loopj.android.http.RequestParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import leju.common.widget.AutoAlphaTextView;

import org.json.JSONObject;

/**
 * 租房列表找房
 */
public class RentHouseFragmentList extends AssessmentBaseFragment implements View.OnClickListener,
		ConditonsSelectView.SelectViewCallBack {

	private ListView listView;
	private RentHouseListActivity mContext;
	private AutoAlphaTextView count;
	/**
	 * Listing count as the response's "total" string; compared with the list size to tell when
	 * every page is loaded.
	 */
	private String total;

	/**
	 * Each button's tag is its key in rentHouseSearchMap, which onClick uses to pick the condition
	 * to show.
	 */
	private Button btnSource, btnDistrict, btnRentPrice, btnRentType, btnOrder;

	/** tag */
	private final String TAG_DISTRICT = "district";
	/**
	 * Tag values double as condition map keys and request parameter names, so they must match the
	 * keys in the fetched condition map.
	 */
	private final String TAG_SOURCE = "type";
	private final String TAG_TYPE = "renttype";
	private final String TAG_PRICE = "pricerange";
	private final String TAG_ORDER = "order";

	/** 外界搜索的标记，1：看同栋楼，此时按单元id搜索 */
	private int index;

	/**
	 * Page size used both for the "count" parameter and to derive the next page number from the
	 * loaded list size.
	 */
	private static int pageCount = 10;

	/** 租房list */
	private ArrayList<RentHouseZWSearchBean> houseSearchList;
	private RentHoustListAdapter adapter;
	private View view;
	private View footer;
	/** 是否在加载的标记 防止多次执行加载 */
	private boolean isLoading;
	/** 是否重加载，包括初次加载和条件筛选重加载 */
	private boolean isReLoad;

	/**
	 * Switches between HOUSE_SEARCH_URL for normal searches and RENT_HOUSE_UNIT_URL for the
	 * same-building search.
	 */
	private String url;
	private AlertDialog tip_dialog;

	public static String[] districtArray;// 区域
	public static String[] districtArrayValue;
	public static String[] orderKeyArray;// 排序
	public static String[] orderValueArray;
	public static String[] priceArray;// 租金
	public static String[] priceArrayValue;
	public static String[] renttypeArray;// 类型
	public static String[] renttypeArrayValue;
	/** 筛选条件 */
	public static HashMap<String, SearchConditionBean> rentHouseSearchMap;
	public String district, pptype, order, pricerange, renttype;

	public String fitment;
	public String subway;
	public String room;

	/** 搜索的关键字 */
	public static String keyword;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Logger.d("onCreateView");
		// Kept in a field because onActivityCreated looks up every child view through it.
		this.view = inflater.inflate(R.layout.rent_house_list, null);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		Logger.d("onActivityCreated");
		super.onActivityCreated(savedInstanceState);

		// The host must be a RentHouseListActivity; its condition map, unit id and isFromSearchAct
		// flag are read later.
		mContext = (RentHouseListActivity) getActivity();

		// 数据源
		houseSearchList = new ArrayList<RentHouseZWSearchBean>();

		// The adapter shares houseSearchList, so appending to the list and calling
		// notifyDataSetChanged is enough to refresh rows.
		adapter = new RentHoustListAdapter(getActivity(), houseSearchList);

		btnSource = (Button) view.findViewById(R.id.rent_house_list_source);
		btnSource.setTag(TAG_SOURCE);
		btnRentPrice = (Button) view.findViewById(R.id.rent_house_list_price);
		btnRentPrice.setTag(TAG_PRICE);
		btnRentType = (Button) view.findViewById(R.id.rent_house_list_style);
		btnRentType.setTag(TAG_TYPE);
		btnOrder = (Button) view.findViewById(R.id.rent_house_list_order);
		btnOrder.setTag(TAG_ORDER);
		btnDistrict = (Button) view.findViewById(R.id.rent_house_list_area);
		btnDistrict.setTag(TAG_DISTRICT);
		
		// One selector popup is reused for every button; picks come back through onCallBack.
		selectView = new ConditonsSelectView(mContext);
		selectView.setCallBack(this);
		
		count = (AutoAlphaTextView) view.findViewById(R.id.rent_house_main_count);
		listView = (ListView) view.findViewById(R.id.rent_house_main_listview);
		// Loading row shown under the list while more pages may exist; added once results arrive
		// and removed when all are loaded.
		footer = LayoutInflater.from(getActivity()).inflate(R.layout.loading_item, null);

		isLoading = false;
		// Starting with isReLoad true makes the first request ask for page 1 and replace the list.
		isReLoad = true;

		url = StringConstants.HOUSE_SEARCH_URL;

		setListener();

		loadSearchOption();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		Logger.d("[list]onHiddenChanged   hidden=" +hidden);

		// Coming back into view only reloads when the host has set the flag through setIsReload.
		if(!hidden && isReLoad){
			loadSearchOption();
		}
	}
	
	/**
	 * 设置外界数据
	 * 
	 * @param index
	 *            1.看同栋楼;
	 * @param unitId
	 *            单元id
	 */
	public void setIndex(int index, String unitId) {
		Logger.d("setIndex  unitId=" + unitId);
		this.index = index;
		// Only index 1 (same building) has any effect; other values are stored but change nothing
		// else.
		switch (index) {
		case 1:// 看同栋楼, 搜索单元id列表
			resetUnitSearchParams(unitId);
			break;
		
		default:
			break;
		}
	}
	
	public void setIsReload(boolean isReload){
		this.isReLoad = isReload;
	}
	
	/**
	 * 看同栋楼：重置筛选条件，按单元id搜索
	 * */
	private void resetUnitSearchParams(String unitId){
		// Clears condition selections and parameters before switching to the unit URL;
		// loadHouseList puts page and count back afterwards.
		resetSpinner();
		resetRequestParam();
		url = StringConstants.RENT_HOUSE_UNIT_URL;
		put("unitid",unitId);
		remove("page");
		remove("count");
		isReLoad = true;
		loadHouseList();
	}
	
	private void resetSpinner() {
		
		if(rentHouseSearchMap!=null)
			rentHouseSearchMap = SearchConditionFactory.getInitConditonMap(rentHouseSearchMap);
		// Dropped so a leftover keyword is not sent with the unit search.
		keyword = null;
		initButtonsText();
	}
	
	private void initButtonsText(){
		// Default labels, used when all selections are reset.
		btnDistrict.setText("区域");
		btnOrder.setText("排序");
		btnRentPrice.setText("租金");
		btnRentType.setText("方式");
		btnSource.setText("来源");
	}
	
	private void showButtonConditons(){
		if(rentHouseSearchMap!=null){
			Iterator<String> iterator = rentHouseSearchMap.keySet().iterator();
			while (iterator.hasNext()) {
				String key = iterator.next();
				SearchConditionBean bean = rentHouseSearchMap.get(key);
				
				// Each key's button shows the label at that condition's selected index;
				// setButtonTextWithTag ignores keys without a button.
				setButtonTextWithTag(key, bean.values.get(bean.index));
			}
		}
	}
	
	private void setListener(){
		btnDistrict.setOnClickListener(this);
		btnOrder.setOnClickListener(this);
		btnRentPrice.setOnClickListener(this);
		btnRentType.setOnClickListener(this);
		btnSource.setOnClickListener(this);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				
				// The footer row sits at position size(), so this check keeps taps on it from
				// reading past the list.
				if (position < houseSearchList.size()) {
					// 下面界面传值
					Intent toLoupanDetail1 = new Intent(mContext, RentHouseDetailActivity.class);
					toLoupanDetail1.putExtra("renthousebean", (Serializable) houseSearchList.get(position));
					mContext.startActivity(toLoupanDetail1);
				}
			}
		});

		listView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

				int lastItem = firstVisibleItem + visibleItemCount;
				// More pages are fetched only while the adapter count is a multiple of 10: 20 rows
				// means the last page was full, 25 means it was short and the end was reached.
				if (houseSearchList.size() != 0 && adapter.getCount() % 10 == 0) {

					// totalItemCount includes the footer, so with 10 rows plus footer it is 11 and
					// size 10 < 11 triggers the next page; without a footer no load happens.
					if (lastItem == totalItemCount) {
						// 滚动到底部且已加载数小于列表项总数时，继续加载下一页
						if (houseSearchList.size() < totalItemCount) {
							loadHouseList();
						}
						return;
					}
				}

			}
		});
		
	}

	/** 加载筛选条件 */
	public void loadSearchOption() {
		showLoading();
		try {
			// With the static map already set the cached branch runs; otherwise the host's map is
			// cloned or, if it has none, conditions are fetched with search type 2.
			if (rentHouseSearchMap == null) {
				if(mContext.rentHouseSearchMap!=null){
					rentHouseSearchMap = SearchConditionFactory.getCloneConditonMap(mContext.rentHouseSearchMap);
					showButtonConditons();
				}else{
					SearchConditionsHandler handler = new SearchConditionsHandler(mContext, AppContext.cityEN, 2,searchCallBack);
					handler.requestConditions();
				}
				
			} else {

				try {
					addOptionsData();
				} catch (Exception e) {
					e.printStackTrace();
				}

				// When the host carries a unit id, the same-building search replaces the normal
				// list load.
				if (Utils.StringUitls.isNotBlank(mContext.unitId)) {
					setIndex(1, mContext.unitId);
				} else {
					loadHouseList();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.e("loadSearchOption error!!!!");
		}
	}

	SearchConditionsHandler.SearchCallBack searchCallBack = new SearchConditionsHandler.SearchCallBack() {

		@Override
		public void onStart() {
		}

		@Override
		public void onRequest(HashMap<String, SearchConditionBean> map, int searchType) {
			
			// Stores the fetched map in the static field, then follows the same steps as the
			// cached branch of loadSearchOption.
			rentHouseSearchMap = map;

			try {
				addOptionsData();
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (Utils.StringUitls.isNotBlank(mContext.unitId)) {
				setIndex(1, mContext.unitId);
			} else {
				loadHouseList();
			}

		}
	};

	/**
	 * Restores button labels from the stored selections, one condition key per button.
	 */
	private void addOptionsData() {
		if (rentHouseSearchMap != null) {
			/**区域*/
			initButtonsText(btnDistrict, "district");
			/**排序*/
			initButtonsText(btnOrder, "order");
			/**租金*/
			initButtonsText(btnRentPrice, "pricerange");
			/**方式*/
			initButtonsText(btnRentType, "renttype");
			/**来源*/
			initButtonsText(btnSource, "type");
		}
	}
	
	/**
	 * Index 0 counts as no selection and leaves the default label; for district a selected
	 * sub-area is appended, giving "parent child".
	 */
	private void initButtonsText(Button button, String key){
		SearchConditionBean conditionBean = rentHouseSearchMap.get(key);
		int index = conditionBean.index;
		if(index!=0){
			String text = conditionBean.values.get(index);
			
			if(key.equals("district")){
				String chileKey = conditionBean.keys.get(index);
				SearchConditionBean childConditonBean = conditionBean.mapArea.get(chileKey);
				if(childConditonBean!=null&&childConditonBean.values.size()>0){
					int childIndex = childConditonBean.index;
					text += " "+ childConditonBean.values.get(childIndex);
				}
			}
			button.setText(text);
		}
	}

	/**
	 * 把各筛选条件当前选中的值设置为请求参数
	 * */
	private void setSearchConditons() {
		// Every condition key becomes a parameter holding the key at its selected index; for
		// district a sub-area key, when one exists, replaces the parent key.
		if (rentHouseSearchMap != null) {
			Iterator<String> iterator = rentHouseSearchMap.keySet().iterator();
			while (iterator.hasNext()) {
				String key = iterator.next();
				SearchConditionBean conditionBean = rentHouseSearchMap.get(key);
				remove(key);
				put(key, conditionBean.keys.get(conditionBean.index));
				
				if(key.equals("district")){
					SearchConditionBean childBean = conditionBean.mapArea.get(conditionBean.getSelectedKey());
					if(childBean!=null){
						remove(key);
						put(key, childBean.keys.get(childBean.index));
					}
				}
			}
		}
		// 没有关键字时移除之前设置的keyword参数
		if (!TextUtils.isEmpty(keyword)){
			put("keyword", keyword);
			keyword = null;
		} else {
			remove("keyword");
		}
	}

	private void loadHouseList() {

		// This flag blocks overlapping requests from repeated scroll events. It is set here and
		// cleared in onRequestSuccess and onRequestFailure.
		if (!isLoading) {
			isLoading = true;
			put("city", AppContext.cityEN);
			put("city_name", AppContext.cityCN);
			put("source", Utils.getChannel(getActivity(), "UMENG_CHANNEL"));

			if(rentHouseSearchMap!=null){
				// fangyuan_source carries the selected value of the source condition, not its key.
				SearchConditionBean bean = rentHouseSearchMap.get("type");
				if(bean!=null&&bean.keys.size()>0){
					put("fangyuan_source", bean.getSelectedValue());
				}
			}
			
			/** 设置筛选条件 */
			setSearchConditons();

			Logger.d("index=" + index);
			// Same-building queries skip the table name, location and device id that normal
			// searches send.
			if (index!=1) {// 不是看同栋楼类型的查询
				put("table", "zufang_list_select");

				put("gather_x", AppContext.CURRENT_X);
				put("gather_y", AppContext.CURRENT_Y);
				put("coordx", AppContext.CURRENT_X);
				put("coordy", AppContext.CURRENT_Y);
				put("city", AppContext.cityEN);
				put("uuid", DeviceInfo.getIMEI(mContext));
			}
			
			if (getActivity()!=null && ((RentHouseListActivity)getActivity()).isFromSearchAct) {
				put("source_mark","SearchAct");
			}
			
			// Otherwise the page is derived from the loaded count: 30 rows with pageCount 10 gives
			// page 4.
			if(isReLoad){
				put("page", "1");
			}else{
				put("page", String.valueOf(houseSearchList.size() / pageCount + 1));
			}
			put("count", ""+pageCount);
			doAsyncRequestGet(url);
		}
	}

	@Override
	protected void onRequestSuccess(JSONObject jsonObj) {
		// isReLoad decides between replacing the list (reload) and appending (next page), and is
		// cleared so later scroll loads append.
		super.onRequestSuccess(jsonObj);

		Logger.d("jsonObj=" + jsonObj.toString());
		hideLoading();
		isLoading = false;
		HashMap<String, Object> map = RentHouseParseUtil.parseHouseSearch(jsonObj.toString());
		total = (String) map.get("total");
		if(isReLoad){
			houseSearchList.clear();
		}
		isReLoad = false;
		
		/**提示条件筛选后的房源数，房源数那一部分红色显示*/
		if(houseSearchList.size()== 0){
			count.setText("共搜到" + total + "个房源");
			Utils.StringUitls.setTextIntervalColor(3, count.length() - 3, mContext.getResources().getColor(R.color.dark_red), count);
			count.show();
		}


		@SuppressWarnings("unchecked")
		ArrayList<RentHouseZWSearchBean> resultList = (ArrayList<RentHouseZWSearchBean>) map.get("list");
		if (resultList != null) {
			houseSearchList.addAll(resultList);

			try {
				// Stores the first listing that has coordinates in the host's static X and Y,
				// scaled by 1E6 to integers: 116.4 becomes 116400000; skipped while both city
				// coordinates are 0.
				if (houseSearchList.size() != 0 && (AppContext.cityX != 0 || AppContext.cityY != 0)) {
					for (int i = 0; i < houseSearchList.size(); i++) {
						if (Utils.StringUitls.isNotBlank(houseSearchList.get(i).getX())
								&& Utils.StringUitls.isNotBlank(houseSearchList.get(i).getY())) {
							RentHouseListActivity.X = (int) (Float.valueOf(houseSearchList.get(i).getX()) * 1E6);
							RentHouseListActivity.Y = (int) (Float.valueOf(houseSearchList.get(i).getY()) * 1E6);
							break;
						}
					}

				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// The footer is added before setAdapter on the first load, which matters on older
			// Android versions that reject footers added after an adapter is set.
			if (listView.getFooterViewsCount() == 0 && houseSearchList.size() != 0)
				listView.addFooterView(footer);
			if (listView.getAdapter() == null) {
				listView.setAdapter(adapter);
			} else {
				adapter.notifyDataSetChanged();
			}

			// When the loaded count equals total there are no more pages, so the loading footer is
			// removed.
			if (total != null && !total.equals("") && houseSearchList.size() == Integer.valueOf(total))
				try {
					listView.removeFooterView(footer);
				} catch (Exception e) {
					e.printStackTrace();
				}
		}
	}

	@Override
	protected void onRequestFailure(int type, String arg1) {
		Logger.e("onRequestFailureonRequestFailureonRequestFailure");
		Toast.makeText(mContext, arg1, Toast.LENGTH_LONG).show();
		hideLoading();
		isLoading = false;
	}

	/**
	 * Lets the host refresh rows without reloading data.
	 */
	public void notifyAdapter() {
		if (adapter != null)
			adapter.notifyDataSetChanged();
	}

	private void sendCollectData(HashMap<String, String> map){
        map.put("table", "zufang_list_select");
        DataCollectionUtil.sendLejuData(mContext, map);
}
	
/**上报请求结束时间*/
private void testServiceTime(String logId){
	
	if(Utils.StringUitls.isNotBlank(logId)){
		RequestParams parames = new RequestParams();
		 parames.put("endtime", System.currentTimeMillis()+"");
		 parames.put("logid", logId);
		HttpUtils.get(StringConstants.BASE_URL + StringConstants.HOUSE_SEARCH_URL, parames,
                new AsyncHttpResponseHandler());
	}
	
}
	
	/**
	 * Routes a condition key to its button; unknown keys are ignored.
	 */
	private void setButtonTextWithTag(String tag,String text){
		if (tag.equals(TAG_DISTRICT))
			btnDistrict.setText(text);
		else if (tag.equals(TAG_ORDER))
			btnOrder.setText(text);
		else if (tag.equals(TAG_PRICE))
			btnRentPrice.setText(text);
		else if (tag.equals(TAG_SOURCE))
			btnSource.setText(text);
		else if (tag.equals(TAG_TYPE))
			btnRentType.setText(text);
	}
	
	ConditonsSelectView selectView = null;
	@Override
	public void onClick(View v) {
		// Views without a tag are ignored, and nothing opens until the condition map has loaded.
		String key = (String) v.getTag();
		if (!TextUtils.isEmpty(key)) {
			if(rentHouseSearchMap==null){
				return;
			}
			selectView.setConditionBean(key, rentHouseSearchMap.get(key));
			selectView.show(listView);
		}
	}
	
	@Override
	public void onCallBack(String key, int parentIndex, int childIndex) {
		SearchConditionBean conditionBean = rentHouseSearchMap.get(key);
		conditionBean.index = parentIndex;
		
		boolean doRequest = true;
		String key_value = conditionBean.keys.get(parentIndex);
		if(key_value.equalsIgnoreCase("nearby")){ // 附近
			if(!TextUtils.isEmpty(AppContext.CURRENT_LOCATION_CITY_CN)){
				if(AppContext.CURRENT_LOCATION_CITY_CN.equals(AppContext.cityCN)){
					if(TextUtils.isEmpty(AppContext.CURRENT_X)  || TextUtils.isEmpty(AppContext.CURRENT_Y)){
						doRequest = false;
						startLocation(key,parentIndex,childIndex,key_value);
					}
				}else{
					showCityNotMatchTip(AppContext.CURRENT_LOCATION_CITY_CN);
					doRequest = false;
				}
			}else{
				doRequest = false;
				startLocation(key,parentIndex,childIndex,key_value);
			}
		}
		if(doRequest){
			requestInfo(key, parentIndex, childIndex);
		}
	}
	
	/**
	 * Sets the parameter from the parent key, then overrides it with the child key when the parent
	 * has sub-areas, and builds the button label from both values.
	 */
	private void requestInfo(String key,int parentIndex,int childIndex){
		SearchConditionBean conditionBean = rentHouseSearchMap.get(key);
		conditionBean.index = parentIndex;
		put(key, conditionBean.keys.get(parentIndex));

		String valueText = conditionBean.values.get(parentIndex);

		if (conditionBean.mapArea != null && conditionBean.mapArea.size() > 0) {
			SearchConditionBean childBean = conditionBean.mapArea.get(conditionBean.keys.get(parentIndex));
			if (childBean != null && childBean.values.size() > 0) {
				childBean.index = childIndex;
				put(key, childBean.keys.get(childIndex));
				valueText += " " + childBean.values.get(childIndex);
			}
		}
		
		// Choosing a district leaves same-building mode: the normal URL returns, unitid is dropped
		// and index goes back to 0.
		if(key.equals(TAG_DISTRICT) && index == 1){
			url = StringConstants.HOUSE_SEARCH_URL;
			remove("unitid");
			index = 0;
		}

		setButtonTextWithTag(key, valueText);
		// Forces page 1 and a list replacement for the new filter.
		isReLoad = true;
		showLoading();
		loadHouseList();
	}
	
	/**
	 * Does nothing when the fragment is detached or hidden; the callback reruns requestInfo with
	 * the captured selection.
	 */
	private void startLocation(final String key, final int parentIndex, final int childIndex, String value) {
		
		if (getActivity()==null || isHidden()) {
			return ;
		}
		showLoading(getString(R.string.str_reloading));
		ReverseLookupLoacation loc = ReverseLookupLoacation.getInstance(getActivity());
		loc.addCallBack(new ReverseLookupLoacation.LocationCallBack() {
			
			@Override
			public void onCallBack(int statue) {
				hideLoading();
				boolean flag = true;
				// Only status 2 while visible proceeds, and only if the located city matches and
				// coordinates exist; every other outcome shows the network message if still
				// visible.
				if(statue == 2 && !isHidden()  ){
					if(AppContext.CURRENT_LOCATION_CITY_CN.equals(AppContext.cityCN)){
						if(!TextUtils.isEmpty(AppContext.CURRENT_X) && !TextUtils.isEmpty(AppContext.CURRENT_Y)){
							requestInfo( key, parentIndex, childIndex);
						}else{
							flag = false;
						}
					}else{
						showCityNotMatchTip(AppContext.CURRENT_LOCATION_CITY_CN);
						flag = false;
					}
				}else{
					flag = false;
				}
				if(!flag && getActivity()!=null && !isHidden()){
					Utils.showMsg(getActivity(), "加载失败，请检查您的网络！");
				}
			}
		},true);
	}

	/**
	 * The dialog is built on first use and reused, and only shown when it is not already on
	 * screen.
	 */
	private void showCityNotMatchTip(String city_cn) {
		if (getActivity() == null)
			return;
		if(tip_dialog == null){
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle("提示");
			builder.setMessage("非常抱歉，检测到您的当前位置是\"" + city_cn+ "\"，与应用城市不统一，请返回首页切换城市");
			builder.setPositiveButton("   我  知  道  了      ", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int whichButton) {
							tip_dialog.dismiss();
						}
					});
			tip_dialog = builder.create();
		}
		if(!tip_dialog.isShowing()){
			tip_dialog.show();
		}
	}
}
