/*
 * Shows a paged list of residential communities under three filter buttons (district, price,
 * order) and fetches each page through a CommunityHandler whose callback appends rows to an
 * ItemAdapter. Callers hand in filter conditions through one of the initConditonsAndPullData
 * overloads. Each overload resets paging to 1, creates the handler with its fixed request
 * parameters on first use, and starts a pull. Reaching the bottom of the list asks for the next
 * page, with isDownLoading blocking overlapping pulls until the callback clears it and advances
 * page. Choosing a value in the ConditonsSelectView popup changes the shared condition map and the
 * button label, then reloads from page 1.
 */
package com.ralsanex.microestate.secondhandhouse;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.ralsanex.common.util.Logger;
import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.bean.SearchConditionBean;
import com.ralsanex.microestate.loaction.ReverseLookupLoacation;
import com.ralsanex.microestate.secondhandhouse.adpter.ItemAdapter;
import com.ralsanex.microestate.secondhandhouse.bean.Community;
import com.ralsanex.microestate.secondhandhouse.request.CommunityHandler;
import com.ralsanex.microestate.view.ConditonsSelectView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;

public class CommunityFragment extends Fragment implements
		AbsListView.OnScrollListener, View.OnClickListener {

	/**
	 * Keys into mapConditions, also compared with the key the selection popup passes back.
	 */
	final String SEARCH_DISTRICT = "district";
	final String SEARCH_ORDER = "order";
	final String SEARCH_PRICE = "pricerange";
	SecondHandHouseActivity activity;
	ListView listView = null;
	ItemAdapter adapter = null;

	/**
	 * Next page to request; it only advances after a callback delivers a non-empty list, so a
	 * value of 1 means the first page of the current filters has not arrived yet.
	 */
	int page = 1;
	boolean isDownLoading = false;
	/**
	 * Holds the callback's totlePage value; onScroll compares it with the list's row count to
	 * decide whether more rows remain.
	 */
	int itemTotles = 0;
	View footView = null;
	View view = null;
	Button btnDis = null;
	Button btnPrice = null;
	Button btnOrder = null;

	String price = null;

	private HashMap<String, SearchConditionBean> mapConditions = null;

	CommunityHandler communityHandler = null;

	ConditonsSelectView selectView = null;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (SecondHandHouseActivity) activity;
		Logger.e("onAttach");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger.e("onCreateView");
		view = inflater.inflate(R.layout.secondhandhouse_listview, container,
				false);
		// Loading footer shown only while a next-page pull is running: onScroll adds it and the
		// callback removes it.
		footView = inflater.inflate(R.layout.loading_item, null);
		footView.setClickable(false);
		footView.setBackgroundColor(Color.TRANSPARENT);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Logger.e("onActivityCreated");

		activity = (SecondHandHouseActivity) getActivity();

		btnDis = (Button) view
				.findViewById(R.id.listfragment_secondhandhouse_list_distract);
		btnPrice = (Button) view
				.findViewById(R.id.listfragment_secondhandhouse_list_price);
		btnOrder = (Button) view
				.findViewById(R.id.listfragment_secondhandhouse_list_order);
		btnDis.setOnClickListener(this);
		btnOrder.setOnClickListener(this);
		btnPrice.setOnClickListener(this);

		listView = (ListView) view
				.findViewById(R.id.listfragment_secondhandhouse_listview);
		conditonGroup = view.findViewById(R.id.listfragment_secondhandhouse_selector);
		// The adapter outlives view recreation and may already have been made by the callback, so
		// rows already loaded are kept.
		if (adapter == null) {
			adapter = new ItemAdapter(activity.getApplicationContext());
		}

		listView.setCacheColorHint(Color.TRANSPARENT);
		// Adding the footer before setAdapter lets the list wrap the adapter so footers can be
		// added later in onScroll; removing it at once keeps it hidden until paging starts.
		listView.addFooterView(footView);
		listView.setAdapter(adapter);
		listView.removeFooterView(footView);
		if (page == 1) {
			activity.showLoadDialog();
		}
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(onItemClickListener);

		selectView = new ConditonsSelectView(activity.getApplicationContext());
		selectView.setCallBack(selectViewCallBack);
		
		// Conditions may arrive before the buttons are bound, in which case initButtonsText
		// swallows the failure; replaying them here is what sets the labels.
		if(mapConditions != null){
			initButtonsText(mapConditions);
		}
		
	}
	
	public void initConditons(HashMap<String, SearchConditionBean> map){
		
		// The same bean objects are later changed in place by the popup callback, so this map
		// always reflects the current selection.
		this.mapConditions = map;
		initButtonsText(this.mapConditions);
	}
	
	/*
	 * 初始化并且拉取数据*/
	public void initConditonsAndPullData(Context mContext,HashMap<String, SearchConditionBean> map){
		
		Logger.e("initConditonsAndPullData");
		
		initConditons(map);
		
		// Clearing first means the callback's upDate starts from an empty list; initHander must
		// run before communityHandler is used because it is created lazily.
		if(this.adapter != null){
			this.adapter.clear();
		}
		
		initHander(mContext);
		
		// Back to page 1, which also makes the callback close the load dialog.
		page = 1;
		communityHandler.getRequestParams().replaceKey("page",
				String.valueOf(page));
		communityHandler.setConditons(map);
		communityHandler.pullData();
	}
	
	public void initConditonsAndPullData(Context mContext,HashMap<String, SearchConditionBean> map,String keyword){
		Logger.e("initConditonsAndPullData");
		
		initConditons(map);
		
		if(this.adapter != null){
			this.adapter.clear();
		}
		
		initHander(mContext);
		
		page = 1;
		communityHandler.getRequestParams().replaceKey("page",
				String.valueOf(page));
		communityHandler.setConditons(map);
		
		// A null or empty keyword removes any keyword set by an earlier search, so it cannot
		// narrow this one.
		if(!TextUtils.isEmpty(keyword)){
			communityHandler.setConditons("keyword",keyword);
		}else{
			communityHandler.remove("keyword");
		}
		
		communityHandler.pullData();
	}
	
	/**
	 * The range sent comes from SecondHandHouseActivity.price through assemblyPrice, not from the
	 * price argument.
	 */
	public void initConditonsAndPullData(Context mContext,String price){
		
		if(this.adapter != null){
			this.adapter.clear();
		}
		
		initHander(mContext);
		page = 1;
		communityHandler.getRequestParams().replaceKey("page",
				String.valueOf(page));
		communityHandler.setConditons("price", assemblyPrice());
		communityHandler.pullData();
	}
	
	private void initHander(Context mContext){
		// Created once; later pulls reuse the same handler, so conditions set earlier stay in its
		// request until replaced or removed.
		if(communityHandler == null){
			communityHandler = new CommunityHandler(mContext,
					2, communityCallBack);
			initRequestParams();
		}
	}
	
	/**
	 * The district label is the parent's selected value followed by the selected value of the
	 * child found in mapArea under the parent's selected key, e.g. "A" and "B" give "AB".
	 */
	private void initButtonsText(HashMap<String, SearchConditionBean> map){
		try {
			SearchConditionBean bean = map.get(SEARCH_DISTRICT);
			if (bean != null) {
				String text = bean.getSelectedValue();
				SearchConditionBean childBean = bean.mapArea.get(bean
						.getSelectedKey());
				if (childBean != null) {
					text = text + childBean.getSelectedValue();
				}
				btnDis.setText(text);
			}

			SearchConditionBean orderBean = map.get(SEARCH_ORDER);
			if (orderBean != null) {
				btnOrder.setText(orderBean.getSelectedValue());
			}

			SearchConditionBean priceBean = map.get(SEARCH_PRICE);
			if (priceBean != null) {
				btnPrice.setText(priceBean.getSelectedValue());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	CommunityHandler.CommunityCallBack communityCallBack = new CommunityHandler.CommunityCallBack() {

		@Override
		public void onCallBack(ArrayList<Community> list, int totlePage) {
			// A pull may finish before onActivityCreated has built the list and the adapter.
			if (adapter == null) {
				adapter = new ItemAdapter(SecondHandHouseActivity.mContext);
			}
			if (listView != null) {
				listView.removeFooterView(footView);
			}

			if (page == 1 && activity != null) {
				activity.closeLoadDialog();
			}

			// A null list leaves page and items untouched; isDownLoading is still cleared below,
			// so the next scroll to the bottom can retry.
			if (list != null) {
				itemTotles = totlePage;
				adapter.upDate(list);
				if (page == 1 && activity != null) {
					activity.closeLoadDialog();
				}
				// An empty page does not advance page, so that page number is requested again next
				// time.
				if (list.size() > 0) {
					page++;
				}
				
				// Shown only when no rows are loaded at all, and only while the fragment is
				// attached.
				if (adapter.getCount() == 0 && getActivity() != null) {
					// 展示数据为空
					Toast.makeText(getActivity(),
							"抱歉，没有搜索到符合条件的数据",
							Toast.LENGTH_SHORT).show();
				}
			}
			isDownLoading = false;
			if (listView != null) {
				listView.removeFooterView(footView);
			}
		}
	};

	/**
	 * Parses the price as a float, drops the fraction, and builds "low,high". Above 4000 the range
	 * is ±2000: "5500.7" gives "3500,7500". Otherwise it runs from the price to price+2000: "4000"
	 * gives "4000,6000". The result is also stored in the price field.
	 */
	private String assemblyPrice() {
		int unitprice = (int) Float
				.parseFloat(SecondHandHouseActivity.price);
		if (unitprice > 4000) {
			price = new StringBuilder().append(unitprice - 2000).append(",")
					.append(unitprice + 2000).toString();
		} else {
			price = new StringBuilder().append(unitprice).append(",")
					.append(unitprice + 2000).toString();
		}

		return price;
	}

	ReverseLookupLoacation lookupLoacation = null;
	boolean isloadPrice = false;

	private void showSelectionView(String key) {

		// Only one popup is shown at a time; a key without a bean in mapConditions opens nothing.
		if (selectView.isShowing()) {
			selectView.dismiss();
		}

		SearchConditionBean conditionBean = mapConditions.get(key);
		if (conditionBean != null) {
			selectView.setConditionBean(key, mapConditions.get(key));
			selectView.showAtLocation(listView, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
		}
	}

	AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {

			// Positions at or beyond the adapter count belong to the footer row and are ignored.
			if (position < adapter.getCount()) {
				Community community = adapter.getItem(position);
				if (community != null) {
					Intent intent = new Intent(activity, CommunityDetail.class);
					intent.putExtra("community", community);
					startActivity(intent);
				}
			}
		}
	};

	private void initRequestParams() {
		// Sets the parameters fixed for this handler's life; page, the filter conditions and the
		// keyword are changed later by the pull methods.
		page = 1;
		if (communityHandler == null) {
			communityHandler = new CommunityHandler(
					SecondHandHouseActivity.mContext, 2,
					communityCallBack);
		}
		RequestParams params = communityHandler.getRequestParams();
		params.replaceKey("city", SecondHandHouseActivity.cityBean.id);
		params.replaceKey("appkey", "YOUR_APP_KEY");
		params.replaceKey("page", String.valueOf(page));
		// The static flag is reset after use, so only the first request setup after a search is
		// tagged "SearchAct".
		if (SecondHandHouseActivity.isFormSearch) {
			params.replaceKey("source_mark", "SearchAct");
			SecondHandHouseActivity.isFormSearch = false;
		} else {
			params.replaceKey("source_mark", "SecondHandHouseActivity");
		}
		params.replaceKey("uuid", AppContext.IMEI);
		params.replaceKey("gather_x", SecondHandHouseActivity.cityBean.x);
		params.replaceKey("gather_y", SecondHandHouseActivity.cityBean.y);
		params.replaceKey("coordx", AppContext.CURRENT_X);
		params.replaceKey("coordy", AppContext.CURRENT_Y);

		if (adapter != null) {
			adapter.clear();
			adapter.notifyDataSetChanged();
		}
	}


	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

		// True when the last row is visible: with 20 rows, 8 visible and the first visible at 12,
		// 20 - 8 = 12.
		if (totalItemCount - visibleItemCount == firstVisibleItem) {
			if (totalItemCount <= 0) {
				return;
			}
			// Together with the inner checks this pulls only when itemTotles is positive and
			// larger than the row count, e.g. 45 against 20; at page 1 the request already holds
			// page 1.
			if (itemTotles >= totalItemCount) {
				if (!isDownLoading) {
					if (page > 1) {
						communityHandler.getRequestParams().replaceKey("page",
								String.valueOf(page));
					}
					if (itemTotles > 0) {
						if (totalItemCount != itemTotles) {
							communityHandler.pullData();
							// The footer and the flag go up after the pull starts; the flag stops
							// repeated scroll events from starting another pull before the
							// callback runs.
							listView.addFooterView(footView);
							isDownLoading = true;
						}
					}
				}
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	private void showLoacationDialog(String city_cn) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("提示");
		builder.setMessage("非常抱歉，检测到您的当前位置是\"" + city_cn + "\"，与应用城市不统一，请返回首页切换城市");
		builder.setPositiveButton("   我  知  道  了      ",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}
	
	ConditonsSelectView.SelectViewCallBack selectViewCallBack = new ConditonsSelectView.SelectViewCallBack() {

		@Override
		public void onCallBack(String key, int parentIndex, int childIndex) {
			isloadPrice = false;
			SearchConditionBean parentBean = mapConditions.get(key);
			SearchConditionBean childBean = null;
			String childKey = parentBean.keys.get(parentIndex);
			if (key.equals(SEARCH_DISTRICT)) {
				// Index 1 of the district list is refused when the located city differs from the
				// app's city: a dialog is shown and nothing is changed or reloaded.
				if (parentIndex == 1
						&& !AppContext.CURRENT_LOCATION_CITY_EN
								.equals(AppContext.cityEN)) {
					showLoacationDialog(AppContext.CURRENT_LOCATION_CITY_CN);
					return;
				}
				// The child bean is found in mapArea under the key at parentIndex, so it belongs
				// to the newly chosen parent.
				childBean = parentBean.mapArea.get(childKey);
				if (childBean != null) {
					childBean.index = childIndex;
				}
			}
			parentBean.index = parentIndex;
			String conditionText = parentBean.values.get(parentBean.index);
			if (key.equals(SEARCH_DISTRICT)) {
				if (childBean != null) {
					conditionText += childBean.values.get(childIndex);
				}
				btnDis.setText(conditionText);
			} else if (key.equals(SEARCH_ORDER)) {
				btnOrder.setText(conditionText);
			} else if (key.equals(SEARCH_PRICE)) {
				btnPrice.setText(conditionText);
			}

			// Any earlier pull is treated as finished so paging under the new filters is not
			// blocked; rows, page and loading dialog restart as for a first load.
			isDownLoading = false;
			adapter.clear();
			page = 1;
			activity.showLoadDialog();
			communityHandler.getRequestParams().replaceKey("page",
					String.valueOf(page));
			communityHandler.setConditons(mapConditions);
			communityHandler.pullData();
		}
	};

	@Override
	public void onClick(View v) {
		// Paging is reset once a filter is chosen. Until conditions arrive, only a toast is shown.

		if (mapConditions == null) {
			activity.showToast("正在加载筛选条件，请稍后再试。");
		} else {
			switch (v.getId()) {
			case R.id.listfragment_secondhandhouse_list_distract:
				showSelectionView(SEARCH_DISTRICT);
				break;
			case R.id.listfragment_secondhandhouse_list_price:
				showSelectionView(SEARCH_PRICE);
				break;
			case R.id.listfragment_secondhandhouse_list_order:
				showSelectionView(SEARCH_ORDER);
				break;
			default:
				break;
			}
		}
	}

	View conditonGroup = null;

}
