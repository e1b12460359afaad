/*
 * Shows a paged list of houses in a ListView, with three drop-down filters (room style, price
 * range and order) that reload the list from page one. Filter options arrive through
 * pullConditions into houseConditons, and the list pages arrive through houseCallBack. Scrolling
 * to the end asks the subclass to advance, shows a loading footer and fetches the next page.
 * currentPage, pages, loading and staleResponses are shared between the scroll trigger, the
 * response callback and resetSearchConditions, which keeps the paging and the in-flight requests
 * consistent.
 */
package com.ralsanex.microestate.secondhandhouse;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ralsanex.common.util.Logger;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.adpter.SecondHouseAdapter;
import com.ralsanex.microestate.impl.TitleActivity;
import com.ralsanex.microestate.secondhandhouse.bean.HouseConditons;
import com.ralsanex.microestate.secondhandhouse.bean.SecondHouse;
import com.ralsanex.microestate.secondhandhouse.request.HouseConditionResponseHandler;
import com.ralsanex.microestate.secondhandhouse.request.HouseListResponseHandler;
import com.ralsanex.microestate.view.SingleSelectedView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

public abstract class HousesListActivity extends TitleActivity implements AbsListView.OnScrollListener,AdapterView.OnItemClickListener{
	HouseListResponseHandler handler;
	private static final String KEY_ORDER = "order";
	private static final String KEY_PRICERANGE = "pricerange";
	private static final String KEY_ROOM = "room";
	protected SecondHouseAdapter adpter;
	protected View footView;
	/**
	 * Total page count reported by the last accepted response; while it is 0, isNeedScroll stays
	 * false, so nothing loads on scroll.
	 */
	protected int pages = 0;
	protected int currentPage = 1;
	/**
	 * Set by pullData and cleared by houseCallBack; it blocks a second scroll-triggered fetch
	 * while one is in flight.
	 */
	protected boolean loading = false;
	// Responses still owed to requests that a new search has replaced; they are dropped on arrival.
	private int staleResponses = 0;
	Button btnOrder, btnPrice, btnStyle;
	protected HouseConditons houseConditons = null;
	protected ListView mListView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		showLoadDialog();
	}

	void initView(){
		btnLeft.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				HousesListActivity.this.finish();
			}
		});
		btnRight1.setVisibility(View.GONE);
		btnRight2.setVisibility(View.GONE);
		// The list area is inflated into the title layout before the findViewById calls below,
		// which look up views inside it.
		addView(getLayoutInflater().inflate(R.layout.house_list,null));
		adpter = new SecondHouseAdapter(getApplicationContext(), true );
		footView = getLayoutInflater().inflate(R.layout.loading_item,null);
		footView.setClickable(false);
		footView.setBackgroundColor(Color.TRANSPARENT);
		titleView.setText("房源列表");
		btnOrder = (Button) findViewById(R.id.house_list_order);
		btnStyle = (Button)findViewById(R.id.house_list_roomstyle);
		btnPrice = (Button)findViewById(R.id.house_list_price);
		mListView = (ListView) findViewById(R.id.houses_list_listview);
		// The footer is added before setAdapter and removed right after. On older Android this
		// makes the list wrap the adapter so it can take a footer, which lets onScroll add the
		// footer again later.
		mListView.addFooterView(footView);
		mListView.setAdapter(adpter);
		mListView.removeFooterView(footView);
		mListView.setOnScrollListener(this);
		mListView.setOnItemClickListener(this);
		bottomlLayout = (LinearLayout) findViewById(R.id.houses_list_bottom);
		selectedView = new SingleSelectedView(getApplicationContext());
		selectedView.setCallBack(selectedCallBack);

	}
	/**
	 * Does nothing until the conditions have been loaded. The keys passed here match the KEY_
	 * constants, which selectedCallBack compares against.
	 */
	public void onClickEnent(View v) {
		if(null!=houseConditons){
			switch (v.getId()) {
				case R.id.house_list_roomstyle:
					selectedView.setConditionBean("room",
						houseConditons.houseStyleValue, houseConditons.styleIndex);
					break;
				case R.id.house_list_price:
					selectedView.setConditionBean("pricerange",
						houseConditons.priceVale, houseConditons.priceIndex);
					break;
				case R.id.house_list_order:
					selectedView.setConditionBean("order",
						houseConditons.orderValue, houseConditons.orderIndex);
					break;
			}
			selectedView.show(mListView);
		}
	}
	LinearLayout bottomlLayout = null;
	SingleSelectedView selectedView = null;
	// 下拉选择数据回调
	SingleSelectedView.SingleSelectedCallBack selectedCallBack = new SingleSelectedView.SingleSelectedCallBack() {
			@Override
			public void onCallBack( String key, int parentIndex) {
				Logger.e(key + "   " + parentIndex);
				if (key.equals(KEY_ORDER)) {
					houseConditons.orderIndex = parentIndex;
					btnOrder.setText(houseConditons.orderValue.get(parentIndex));
				} else if (key.equals(KEY_PRICERANGE)) {
					houseConditons.priceIndex = parentIndex;
					btnPrice.setText(houseConditons.priceVale.get(parentIndex));
				} else if (key.equals(KEY_ROOM)) {
					houseConditons.styleIndex = parentIndex;
					btnStyle.setText(houseConditons.houseStyleValue.get(parentIndex));
				}
				resetSearchConditions();
			}
	};
	

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Example: with pages 3, currentPage 1 and not loading, first 5 plus visible 6 reaches
		// total 11, so the next page is fetched.
		if (isNeedScroll(firstVisibleItem, visibleItemCount, totalItemCount)) {
			listViewScroll();
			mListView.addFooterView(footView);
			pullData();
		}
	}

	protected abstract void listViewScroll();


	private boolean isNeedScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		return (currentPage < pages && (firstVisibleItem + visibleItemCount >= totalItemCount) && !loading);
	}

	/**
	 * Runs only once a handler has been set. It marks the list as loading before the request, so
	 * onScroll cannot fire a duplicate request.
	 */
	public void pullData() {
		if(null!=handler){
			loading = true;
			if(currentPage ==0 ){
				showLoadDialog();
			}
			handler.pullData();
		}
	}
	// 房源列表回调
		HouseListResponseHandler.HousesCallBack houseCallBack = new HouseListResponseHandler.HousesCallBack() {
			@Override
			public void onResult(ArrayList<SecondHouse> list, int totlePage) {
				// A response that belongs to a search replaced in resetSearchConditions is counted
				// off and ignored, so it cannot mix old results into the new list.
				if (staleResponses > 0) {
					staleResponses--;
					return;
				}
				if(currentPage > 1){
					mListView.removeFooterView(footView);
				}
				if (null != list) {
					adpter.update(list);
					pages = totlePage;
				} else {
					// A null list counts as a failed fetch, so the page number is rolled back and
					// the same page is requested on the next scroll.
					currentPage--;
				}
				loading = false;
				closeLoadDialog();
				if(adpter.getCount() == 0){
					showToast("没有找到符合条件的数据");
				}
			}
	};

	protected void pullConditions(String city) {
		showLoadDialog();
		 // This local handler is separate from the list handler field; its result reaches this
		 // activity only through callBack.
		 HouseConditionResponseHandler handler = new HouseConditionResponseHandler();
		 handler.RequestConditions(city, callBack);
	}
	protected HouseConditionResponseHandler.ConditionsCallBack callBack =new HouseConditionResponseHandler.ConditionsCallBack() {
		
		@Override
		public void onResult(HouseConditons housConditons) {
		   // On failure the previously loaded conditions, if any, are kept.
		   if(null!=housConditons){
			   houseConditons = housConditons;
		   }else{
			   showToast("获取筛选条件失败，请重试！");
		   }
		}
	};
		
	protected void resetSearchConditions(){
			// A request still in flight is marked stale and its footer removed; when it answers,
			// houseCallBack drops it.
			if (loading) {
				staleResponses++;
				mListView.removeFooterView(footView);
			}
			currentPage = 1;
			adpter.clear();
			// This method requires both handler and houseConditons to be set. The request
			// parameters are rewritten from the chosen indexes, and page is reset to 1.
			RequestParams params = handler.getRequest();
			params.replaceKey("room", houseConditons.houseStyleKey.get(houseConditons.styleIndex));
			params.replaceKey("order", houseConditons.orderKey.get(houseConditons.orderIndex));
			params.replaceKey("pricerange", houseConditons.priceKey.get(houseConditons.priceIndex));
			params.replaceKey("page", String.valueOf(currentPage));
			showLoadDialog();
			pullData();
	}
	protected void addBottomView(View view){
		// Each added view fills the bottom bar's width and keeps its own height.
		bottomlLayout.addView(view,new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	}
}
