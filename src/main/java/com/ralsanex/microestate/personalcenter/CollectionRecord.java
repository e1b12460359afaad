/*
 * Shows the user's saved items as three swipeable pages in a ViewPager: buildings, second-hand
 * listings and rental listings. Each page has a tab button. initView creates the three page views
 * once and stores them in list, and the anonymous PagerAdapter serves them by index. The
 * page-change listener highlights the matching button and calls that page's loadData(false). Tab
 * clicks move the pager, and so also reach the same listener when the page changes. The title
 * bar's left button finishes the activity, but its click listener is attached only at the end of
 * setListener. The screen also defines a two-entry context menu for deleting one saved item or all
 * of them.
 */
package com.ralsanex.microestate.personalcenter;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ralsanex.common.util.Logger;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.adpter.RentHoustListAdapter;
import com.ralsanex.microestate.adpter.SecondHouseAdapter;
import com.ralsanex.microestate.bean.RentHouseZWSearchBean;
import com.ralsanex.microestate.impl.TitleActivity;
import com.ralsanex.microestate.personalcenter.view.CollectionRecordNewHouseView;
import com.ralsanex.microestate.personalcenter.view.CollectionRentHouseView;
import com.ralsanex.microestate.personalcenter.view.CollectionSecondHouseView;

import java.util.ArrayList;

/**
 * 收藏记录
 * 
 */
public class CollectionRecord extends TitleActivity implements View.OnClickListener {
	public static final String FROM_HOUSE_COLLECTION_TYPE = "type";
	public static final String FROM_HOUSE_COLLECTION_INDEX = "fromcollection";
	private View mRoot;
	private Button btnNewHouse;
	private Button btnSecondHand;
	private Button btnRent;
	
	private CollectionRecordNewHouseView newHouseView;
	private CollectionSecondHouseView secondHouseView;
	private CollectionRentHouseView rentHouseView;
	private ViewPager viewPager;
	/**
	 * Page order: 0 is buildings, 1 is second-hand and 2 is rental. onClick and onPageSelected use
	 * these indexes.
	 */
	private ArrayList<View> list;
	private SecondHouseAdapter adapter;
	private RentHoustListAdapter rentHouseRecordAdapter;
	private ArrayList<RentHouseZWSearchBean> rentHouseRecordList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("我的收藏记录");
		
		
		// Both right-hand title buttons are hidden, so btnLeft is the only title button handled in
		// onClick.
		hideButton(btnRight1);
		hideButton(btnRight2);
		// mRoot must be inflated and added before initView, because initView looks up its buttons
		// and pager inside it.
		mRoot = View.inflate(this, R.layout.collection_record, null);
		addView(mRoot);
		initView();
	}

	

	private void initView() {
		btnNewHouse = (Button) mRoot.findViewById(R.id.collection_record_newhouse);
		btnSecondHand = (Button) mRoot.findViewById(R.id.collection_record_second);
		btnRent = (Button) mRoot.findViewById(R.id.collection_record_rent);
		viewPager = (ViewPager) mRoot.findViewById(R.id.collection_record_viewpager);
		btnNewHouse.setOnClickListener(this);
		btnSecondHand.setOnClickListener(this); 
		btnRent.setOnClickListener(this);
		
		btnNewHouse.setText("楼盘");
		btnSecondHand.setText("二手房房源");
		btnRent.setText("租房房源");
		
		newHouseView = new CollectionRecordNewHouseView(this);
		secondHouseView = new CollectionSecondHouseView(this);
		rentHouseView = new CollectionRentHouseView(this);
		
		list = new ArrayList<View>();
		list.add(newHouseView);
		list.add(secondHouseView); 
		list.add(rentHouseView);
		// getCount reads list.size(), so the adapter is set only after all three views have been
		// added.
		viewPager.setAdapter(pagerAdapter);
		
		// Page 0 is highlighted and loaded here directly, because the page-change listener is
		// registered only afterwards in setListener.
		btnNewHouse.setBackgroundResource(R.drawable.btn_search_blue_b);
		
		newHouseView.loadData(false);
		setListener();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.title_btn_left:
				finish();
				break;
			// Each tab click first resets all three backgrounds and then marks its own button.
			// Smooth-scrolling to another page then fires onPageSelected, which sets the same
			// highlight again and loads that page's data.
			case R.id.collection_record_newhouse:
				showBtnBG();
				btnNewHouse.setBackgroundResource(R.drawable.btn_search_blue_b);
				viewPager.setCurrentItem(0,true);
				break;
			case R.id.collection_record_second:
				showBtnBG();
				btnSecondHand.setBackgroundResource(R.drawable.btn_search_blue_b);
				viewPager.setCurrentItem(1,true);
				break;
			case R.id.collection_record_rent:
				showBtnBG();
				btnRent.setBackgroundResource(R.drawable.btn_search_blue_b);
				viewPager.setCurrentItem(2,true);
				break;
			default:
				break;
		}
	}
	
	
	
	/**
	 * Puts all three buttons back on btn_search_blue_a, so that a caller can then set exactly one
	 * of them to btn_search_blue_b.
	 */
	private void showBtnBG(){
		btnNewHouse.setBackgroundResource(R.drawable.btn_search_blue_a);
		btnSecondHand.setBackgroundResource(R.drawable.btn_search_blue_a);
		btnRent.setBackgroundResource(R.drawable.btn_search_blue_a);
	}
	

	/**
	 * Pages are fixed views rather than fragments. instantiateItem attaches the stored view and
	 * returns it as its own key, which is why isViewFromObject uses ==. destroyItem detaches the
	 * view but keeps it in list, so a later instantiateItem re-attaches the same instance with its
	 * existing content.
	 */
	PagerAdapter pagerAdapter = new PagerAdapter() {

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public int getCount() {
			return list.size();
		}
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(list.get(position));
		}
		@Override
		public int getItemPosition(Object object) {
			// Defers to the PagerAdapter default, which reports positions as unchanged, so
			// notifyDataSetChanged does not rebuild or reorder pages.
			return super.getItemPosition(object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(list.get(position), 0);
			return list.get(position);
		}
	};

	
	private  void setListener() {
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				Logger.d("onPageSelected");
				// Each time a page becomes current its loadData(false) runs again, so returning to
				// a page asks it to load again.
				switch (arg0) {
				
				case 0:
					showBtnBG();
					btnNewHouse.setBackgroundResource(R.drawable.btn_search_blue_b);
					newHouseView.loadData(false);
					break;
					
				case 1:
					showBtnBG();
					btnSecondHand.setBackgroundResource(R.drawable.btn_search_blue_b);
					secondHouseView.loadData(false);
					break;
					
				// The rental page follows the same steps as the other two: reset the buttons,
				// highlight its own button and load its view.
				case 2:
					showBtnBG();
					btnRent.setBackgroundResource(R.drawable.btn_search_blue_b);
					rentHouseView.loadData(false);
					break;
				
				default:
					break;
				}

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				Logger.d("onPageScrolled");
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
				Logger.d("onPageScrollStateChanged");

			}
		});

		// The back button is wired here rather than in onCreate, so it does nothing until initView
		// has reached setListener.
		btnLeft.setOnClickListener(this);

	}

	private void showNewHouseCollection() {

	}

	private void showSecondHouseCollection() {

	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// Selecting a context menu item is passed straight to the superclass, so this class itself
		// takes no delete action for either entry.
		return super.onContextItemSelected(item);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		// Item id 0 deletes the single entry and item id 1 deletes all entries, and the ids match
		// their display order.
		menu.add(0, 0, 0, "删除此条收藏");
		menu.add(0, 1, 1, "删除全部收藏");
	}

	
	
}
