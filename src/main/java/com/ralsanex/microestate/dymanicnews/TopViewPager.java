/*
 * Fills a list row's banner area with an auto-advancing image pager: one ImageView per child item
 * of a LocalSubjectParentItemInfo, a RadioGroup of indicator dots, and a title over a translucent
 * strip. The constructor clears the row's old pages and dots, builds the new pages, dots and
 * adapter, and queues the first advance message. Each MSG_CHANGE_VIEWPAGER message moves the pager
 * one page forward, wrapping to the first page, and queues the next one five seconds later until
 * removeHandler drops the queued message. Selecting a page checks its dot and shows its title, and
 * tapping an image logs the click and opens its link in WebViewAct.
 */
package com.ralsanex.microestate.dymanicnews;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsanex.common.lrucache.ImageViewAsyncLoadingTask;
import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.info.LocalSubjectParentInfo.LocalSubjectChildItemInfo;
import com.ralsanex.microestate.info.LocalSubjectParentInfo.LocalSubjectParentItemInfo;
import com.ralsanex.microestate.preferential.WebViewAct;
import com.ralsanex.microestate.util.DataCollectionUtil;
import com.ralsanex.microestate.widget.DymanicNewsMainViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopViewPager {	
	private Context ctx;
	/**
	 * Row view through which every lookup runs: pager, indicator, title text and translucent
	 * strip.
	 */
	private View conView;
	/**
	 * Extra key under which the tapped page's link is passed to WebViewAct.
	 */
	private final String LOAD_URL = "url";
	private static final int MSG_CHANGE_VIEWPAGER = -10001;
	// 每5秒自动切换一页
	public Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// A fresh Message is built because the Looper recycles the message being handled once
			// it is dispatched; re-posting keeps a single chain running every 5000 ms.
			if (msg.what == MSG_CHANGE_VIEWPAGER) {
				changeViewPagerSelected();
				Message msg_new = new Message();
				msg_new.what = MSG_CHANGE_VIEWPAGER;
				handler.sendMessageDelayed(msg_new, 5000);
			}
		}
		
	};
	
	public TopViewPager(Context context, LocalSubjectParentItemInfo info, View contentView) {
		this.ctx = context;
		this.conView = contentView;
		// Old pages and dots are removed before initTitle adds new ones, so a reused contentView
		// does not keep the previous item's views.
		resetView(contentView);
		initTitle(info, contentView);
	}	
	
	private void resetView(View convertView) {
		DymanicNewsMainViewPager pager = (DymanicNewsMainViewPager) convertView.findViewById(R.id.vpager);
		pager.removeAllViews();
		RadioGroup group = (RadioGroup) convertView
				.findViewById(R.id.radio_indictor);
		group.removeAllViews();
	}
	
	private void initTitle(LocalSubjectParentItemInfo localSubjectParentItemInfo, View contentView) {
		final RadioGroup rGroup = (RadioGroup) contentView.findViewById(R.id.radio_indictor);
		// The item is kept on the group so the page listener can read its titles later.
		rGroup.setTag(localSubjectParentItemInfo);
		DymanicNewsMainViewPager pager = (DymanicNewsMainViewPager) contentView.findViewById(R.id.vpager);
		RelativeLayout.LayoutParams layoutParams = createRleativeLayoutParams(true);
		pager.setLayoutParams(layoutParams);
		// Building the content also sets up the strip, the dots and the first title, so the dots
		// exist before any page change can check them.
		pager.setAdapter(new SubjectPagerAdapter(createViewPagerContent(localSubjectParentItemInfo)));
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {			
			@Override
			public void onPageSelected(int position) {				
				((RadioButton)rGroup.getChildAt(position)).setChecked(true);
				if (rGroup.getTag() != null) {
					LocalSubjectParentItemInfo cInfo = (LocalSubjectParentItemInfo)rGroup.getTag();
					// Titles are shown only for positions inside the list; otherwise the previous
					// title stays.
					if(cInfo.getListOfTitleInfo().size() > position)
						setTitleNameText(R.id.title_transparent_name, cInfo.getListOfTitleInfo().get(position).getTitle());
				}
			}		
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});
		Message msg_new = new Message();
		msg_new.what = MSG_CHANGE_VIEWPAGER;
		// The first advance comes five seconds after setup, and handleMessage queues each one
		// after that.
		handler.sendMessageDelayed(msg_new, 5000);
	}
	
	private RelativeLayout.LayoutParams createRleativeLayoutParams(boolean status) {
		// The banner height is 0.35964912 of the screen width; for example, 720 px gives
		// Math.round(258.947...) = 259 px.
		float scaleY = 0.35964912f;
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Math.round(scaleY * AppContext.screenWidth));
		// With status true the pager sits below divider_blue.
		if (status)
			layoutParams.addRule(RelativeLayout.BELOW, R.id.divider_blue);
		return layoutParams;
	}
	
	private List<View> createViewPagerContent(LocalSubjectParentItemInfo info) {
		initBackAlphaView(conView);
		initIndictorView(conView, info);
		List<LocalSubjectChildItemInfo> listOfLocalSubjectChildItemInfo = info.getListOfTitleInfo();
		List<View> list = new ArrayList<View>();
		if(listOfLocalSubjectChildItemInfo != null && listOfLocalSubjectChildItemInfo.size() > 0) {			
			for(LocalSubjectChildItemInfo childInfo : listOfLocalSubjectChildItemInfo) {
				ImageView image = new ImageView(ctx);
				image.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
				image.setScaleType(ImageView.ScaleType.FIT_XY);
				// The click listener reads the link and title from this tag on the tapped view.
				image.setTag(childInfo);
				// The default drawable is shown so the page is not blank while the async task
				// loads the picture.
				image.setImageResource(R.drawable.newhouse_activity_housetype_image_default);
				new ImageViewAsyncLoadingTask().execute(image, childInfo.getPic(), R.drawable.newhouse_activity_housetype_image_default, true);
				image.setOnClickListener(new View.OnClickListener() {					
					@Override
					public void onClick(View v) {
						if(v.getTag() != null) {
							showItemContent(((LocalSubjectChildItemInfo)v.getTag()).getLink(), ((LocalSubjectChildItemInfo)v.getTag()).getTitle());
						}
					}
				});
				list.add(image);
			}		
			// The title starts at the first item because page 0 is shown first; a null or empty
			// list sets no title and gives the adapter no pages.
			setTitleNameText(R.id.title_transparent_name, listOfLocalSubjectChildItemInfo.get(0).getTitle());
			
		}
		
		return list;
	}	
	
	private void showItemContent(String url, String title) {
		// The click is logged before the web page is opened.
		collectionData(url);
		Intent intent = new Intent();
		intent.putExtra(LOAD_URL, url);
		// The "come_from" text is the information title string formatted with the current city
		// name.
		intent.putExtra("come_from", ctx.getString(R.string.str_infomation_title, AppContext.cityCN));
		intent.putExtra("title", title);
		intent.setClass(ctx, WebViewAct.class);
		ctx.startActivity(intent);
	}
	
	private void collectionData(String url) {
		Map<String, String> collData = new HashMap<String, String>();
		collData.put("table", "news_click");
		collData.put("city", AppContext.cityEN);
		collData.put("city_name", AppContext.cityCN);
		collData.put("news_url", url);
		collData.put("news_category", "头条");
		DataCollectionUtil.sendLejuData(ctx, collData);
	}
	
	private void initBackAlphaView(View parent_view) {
		View back_view = (View) parent_view.findViewById(R.id.transparent_back);		
		back_view.setBackgroundColor(ctx.getResources().getColor(R.color.result_view));
		// An alpha of 180 out of 255 makes the strip about 71% opaque.
		back_view.getBackground().setAlpha(180);		
	}
	
	private void initIndictorView(View parent_view, LocalSubjectParentItemInfo info) {
		List<LocalSubjectChildItemInfo> listOfLocalSubjectChildItemInfo = info.getListOfTitleInfo();
		// With one item or none, no dots are added and the group's visibility is left unchanged.
		if(listOfLocalSubjectChildItemInfo == null || listOfLocalSubjectChildItemInfo.size() <= 1)
			return;
		RadioGroup radio_indictor = (RadioGroup) parent_view.findViewById(R.id.radio_indictor);
		radio_indictor.setVisibility(View.VISIBLE);
		RadioButton radio;
		RadioGroup.LayoutParams layoutparams;
		// One dot is added per item in item order, so a dot's index matches its page index in
		// onPageSelected.
		for (int i = 0; i < listOfLocalSubjectChildItemInfo.size(); i++) {
			radio = (RadioButton) View.inflate(ctx, R.layout.single_radiobutton, null);
			layoutparams = new RadioGroup.LayoutParams(
					ctx.getResources().getDimensionPixelSize(R.dimen.dymanic_indictor_height),
					ctx.getResources().getDimensionPixelSize(R.dimen.dymanic_indictor_height));
			// The margins are 3 raw pixels on each side, not density-scaled.
			layoutparams.setMargins(3, 0, 3, 0);
			radio.setLayoutParams(layoutparams);
			radio.setBackgroundResource(R.drawable.dymanic_dot_drawable);
			radio_indictor.addView(radio);
		}
		((RadioButton) ((ViewGroup) conView.findViewById(R.id.radio_indictor))
				.getChildAt(0)).setChecked(true);
	}
	
	private void setTitleNameText(int id, String title) {
		final TextView textView = (TextView) conView.findViewById(id);
		textView.setText(title);
	}
	
	public void removeHandler() {
		// Clears every pending advance message, which ends the five-second chain.
		handler.removeMessages(MSG_CHANGE_VIEWPAGER);
		handler = null;
	}
	
	/**
	 * Moves one page forward and wraps at the end; with 3 pages, position 2 (count - 1) goes to 0
	 * and any other position goes to the next one. It does nothing when there is no adapter.
	 */
	public void changeViewPagerSelected() {		
		if (conView != null) {
			DymanicNewsMainViewPager pager = (DymanicNewsMainViewPager) conView.findViewById(R.id.vpager);
			PagerAdapter adapter = pager.getAdapter();
			if (adapter == null) {
				return;
			} else {
				int count = adapter.getCount();
				if (pager.getCurrentItem() == count - 1) {
					pager.setCurrentItem(0);
				} else {
					pager.setCurrentItem(pager.getCurrentItem() + 1);
				}
			}
		}
	}
	
	/**
	 * Serves a fixed list of prebuilt views: instantiateItem adds the stored view, destroyItem
	 * removes it, and isViewFromObject compares by identity.
	 */
	class SubjectPagerAdapter extends PagerAdapter {
		private List<View> listOfView = new ArrayList<View>();
	 
		public SubjectPagerAdapter(List<View> list) {
			// The caller's list is held by reference in place of the empty default.
			listOfView = list;
		}
		
		@Override
		public int getCount() {
			return listOfView.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {			
			container.removeView((View) object);
		}		
 
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(listOfView.get(position));
			return listOfView.get(position);
		}
	}
}
