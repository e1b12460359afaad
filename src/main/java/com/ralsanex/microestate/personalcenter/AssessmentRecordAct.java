/*
 * Shows the assessment records as two swipeable pages, new-house records and second-hand records,
 * inside a ViewPager, with a tab button for each page. initView builds both page views once and
 * keeps them in list. The anonymous PagerAdapter serves those views by position. The page-change
 * listener highlights the matching button and asks that page's view to load its data. The title
 * bar's left button closes the screen, and its first right button opens AssessmentActivity.
 * onCreate must add mRoot before initView runs, because initView finds its child views inside
 * mRoot.
 */
package com.ralsanex.microestate.personalcenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ralsanex.common.util.Logger;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.assessment.AssessmentActivity;
import com.ralsanex.microestate.impl.TitleActivity;
import com.ralsanex.microestate.personalcenter.view.AssessmentRecordNewHouseView;
import com.ralsanex.microestate.personalcenter.view.AssessmentRecordSecondHouseView;
import com.ralsanex.microestate.util.DataCollectionUtil;

import java.util.ArrayList;

/**
 * 评估记录
 */
public class AssessmentRecordAct extends TitleActivity implements View.OnClickListener{
	private View mRoot;
	private  Button btnNewHouse;
	private  Button btnSecondHand;
	private AssessmentRecordNewHouseView newHouseView;
	private AssessmentRecordSecondHouseView secondHouseView;
	private  ViewPager viewPager;
	/**
	 * Page order: index 0 is the new-house view and index 1 is the second-hand view. The
	 * setCurrentItem indexes in onClick and the cases in onPageSelected depend on this order.
	 */
	private ArrayList<View> list;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("我的评估");
		
		hideButton(btnRight2);
		showButton(btnRight1, R.drawable.assessment_more_btn_selector);
		// btnLeft and btnRight1 come from TitleActivity, and both are dispatched in onClick by
		// their ids.
		btnLeft.setOnClickListener(this);
		btnRight1.setOnClickListener(this);
		
		mRoot = View.inflate(this, R.layout.assessment_record, null);
		addView(mRoot);
		initView();
		
	}
	

	private void initView() {
		btnNewHouse = (Button) mRoot.findViewById(R.id.collection_record_newhouse);
		btnSecondHand = (Button) mRoot.findViewById(R.id.collection_record_second);
		viewPager = (ViewPager) mRoot.findViewById(R.id.collection_record_viewpager);
		btnNewHouse.setOnClickListener(this);
		btnSecondHand.setOnClickListener(this); 
	
		btnNewHouse.setText("新房房源");
		btnSecondHand.setText("二手房源"); 
		
		newHouseView = new AssessmentRecordNewHouseView(this);
		secondHouseView = new AssessmentRecordSecondHouseView(this);
		
		
		list = new ArrayList<View>();
		list.add(newHouseView);
		list.add(secondHouseView); 
		// The adapter is set only after list is filled, because getCount reads list.size().
		viewPager.setAdapter(pagerAdapter);
		
		// The page listener is registered only afterwards in setListener, so page 0 gets its
		// highlight and first loadData call here directly.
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
			case R.id.title_btn_right1:    //更多评估
				DataCollectionUtil.sendUMengData(getApplicationContext(), "evaluate_more_click", "更多评估点击量");
				Intent intent = new Intent(this, AssessmentActivity.class);
				startActivity(intent);
				break;
			// A tab click resets both backgrounds and then highlights the chosen button. If the
			// page actually changes, onPageSelected runs as well, which repeats the highlight and
			// loads that page. Clicking the tab of the current page triggers no reload.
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
			default:
				break;
		}
	}
	
	
	
	/**
	 * Sets both tab buttons to btn_search_blue_a, so that callers can then give exactly one of
	 * them btn_search_blue_b.
	 */
	private void showBtnBG(){
		btnNewHouse.setBackgroundResource(R.drawable.btn_search_blue_a);
		btnSecondHand.setBackgroundResource(R.drawable.btn_search_blue_a);
	}
	

	/**
	 * Serves the prebuilt views from list. instantiateItem returns the view itself as the page
	 * key, so isViewFromObject compares by identity. destroyItem only detaches a view from the
	 * container; the view stays in list and is reused with its content when it is attached again.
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
			return super.getItemPosition(object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Each page view is created once in initView, so attaching here just re-adds that same
			// instance.
			container.addView(list.get(position), 0);
			return list.get(position);
		}
	};

	
	private  void setListener() {
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				Logger.d("onPageSelected");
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
				
				
				default:
					break;
				}

			}

			// Scroll progress and state changes are only logged.
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				Logger.d("onPageScrolled");
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
				Logger.d("onPageScrollStateChanged");

			}
		});

	}
}
