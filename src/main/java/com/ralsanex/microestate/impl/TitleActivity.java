/*
 * Extends BasicActivity with a layout that has a title bar of three buttons and a text view, a
 * content container that subclasses fill through addView, and an overlay frame for flow views.
 * showGuideView uses a preference key to show a full-screen image at most once and removes it on
 * tap. showADView fetches ads for a page code asynchronously and binds the first ad's image to an
 * ImageView. A click reports the ad with a position label chosen from the page code, and binding
 * fires the ad's show URL.
 */
package com.ralsanex.microestate.impl;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsanex.common.lrucache.ImageViewAsyncLoadingTask;
import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.ad.ADUtils;
import com.ralsanex.microestate.ad.AdBean;
import com.ralsanex.microestate.util.DataCollectionUtil;
import com.ralsanex.microestate.util.SharedPrefUtil;
import com.loopj.android.http.HttpUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 仅仅多了一个标题栏
 */
public class TitleActivity extends BasicActivity {
	public Button btnLeft, btnRight1, btnRight2;
	public TextView titleView;
	public View headerView;
	protected FrameLayout mFlowLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before init, because the findViewById lookups there need this layout inflated.
		setContentView(R.layout.activity_title);
		init();
	}

	View loadView = null;

    private void init() {
        headerView = findViewById(R.id.header);
		btnLeft = (Button) findViewById(R.id.title_btn_left);
		btnRight1 = (Button) findViewById(R.id.title_btn_right1);
		btnRight2 = (Button) findViewById(R.id.title_btn_right2);

		titleView = (TextView) findViewById(R.id.title_textview);

		// Default background, which subclasses can replace with setBackgroudColor or
		// setBackgroudResouce.
		setBackgroudResouce(R.drawable.calculator_result_parent_bg);
		mFlowLayout = (FrameLayout) findViewById(R.id.flow_layout);
	}

	public void setBackgroudColor(int color) {
		LinearLayout contenner = (LinearLayout) findViewById(R.id.view_contenner);
		contenner.setBackgroundColor(color);
	}

	public void setBackgroudResouce(int resid) {
		LinearLayout contenner = (LinearLayout) findViewById(R.id.view_contenner);
		contenner.setBackgroundResource(resid);
	}

	/**
	 * 添加view到contenner中，宽高为MATCH_PARENT
	 */
	public void addView(View view) {
		LinearLayout contenner = (LinearLayout) findViewById(R.id.view_contenner);
		// Fills the container both ways, so multiple added views split the LinearLayout by its
		// orientation.
		contenner.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
	}

	/**
	 * 添加view到contenner中
	 */
	public void addView(View view, LinearLayout.LayoutParams lLayout) {
		LinearLayout contenner = (LinearLayout) findViewById(R.id.view_contenner);
		contenner.addView(view, lLayout);
	}

	public void removeView(View view) {
		LinearLayout contenner = (LinearLayout) findViewById(R.id.view_contenner);
		contenner.removeView(view);
	}

	/**
	 * Each call adds another child on top of earlier ones, and only hideFlowView clears them.
	 */
	protected void showFlowView(View view) {
		if (mFlowLayout != null) {
			mFlowLayout.setVisibility(View.VISIBLE);
			mFlowLayout.addView(view);
		}
	}


	/**
	 * Removes every overlay child at once, including those from several showFlowView calls.
	 */
	protected void hideFlowView() {
		if (mFlowLayout != null) {
			mFlowLayout.removeAllViews();
			mFlowLayout.setVisibility(View.GONE);
		}
	}

	
	/**
	 * 设置标题，不用赋值给titleView对象了
	 * 
	 * @param title
	 */
	public void setTitle(String title) {
		// Looks the view up again instead of using the field, so it works even if the field was
		// reassigned.
		TextView titleView = (TextView) findViewById(R.id.title_textview);
		titleView.setText(title);
	}

	public void showButton(View button, int resid) {
		// A resid of 0 keeps the button's current background and only makes it visible.
		if (resid != 0) {
			button.setBackgroundResource(resid);
		}
		button.setVisibility(View.VISIBLE);
	}

	public void hideButton(View button) {
		// INVISIBLE keeps the button's space, so the title does not shift.
		button.setVisibility(View.INVISIBLE);
	}
	protected void showADView(final ImageView adview, final int page) {
		showADView(adview,page,true);
	}
	public void showGuideView(int drawableId,String preferenceKey) {
		// The flag is stored as the string "true"/"false" and written before showing, so a second
		// call with the same key shows nothing.
		String address_info = SharedPrefUtil.get(preferenceKey, "false");
		if ("false".equals(address_info)) {
			SharedPrefUtil.put(preferenceKey, "true");
			ImageView adview = new ImageView(this);
			adview.setBackgroundResource(drawableId);
			adview.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
			showFlowView(adview);
			adview.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					hideFlowView();
				}
			});
		}
	}
	protected void showADView(final ImageView adview, final int page, final boolean updateViewSize) {
		new ADUtils().asyncRequestAD(getApplicationContext(), page, new ADUtils.OnRequestADComplateListener() {
			
			@Override
			public void onRequestADComplate(int errorCode, final List<AdBean> adlist) {
				// The callback can arrive after the user leaves, so a finishing activity or a
				// non-zero error code ends the work here.
				if (isFinishing() || errorCode != 0) {
					return;
				}
				if (adlist != null && adlist.size() > 0&& adview!=null) {
					// 45dp is converted to pixels for the current density; for example, density
					// 2.0 gives a height of 90.
					if(updateViewSize){
						//广告高度变为45dp
						adview.getLayoutParams().height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, getResources().getDisplayMetrics());
					}
					
					// Only the first ad in the list is displayed.
					final AdBean bean = adlist.get(0);
					if(bean!=null && !TextUtils.isEmpty(bean.image)){
						adview.setVisibility(View.VISIBLE);
						// Loads the image in the background, with ad_defalut as the placeholder or
						// fallback image.
						new ImageViewAsyncLoadingTask().execute(adview, bean.image, R.drawable.ad_defalut);
						adview.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								ADUtils.clickAD(getApplicationContext(), bean);
								if(bean != null){
									HashMap<String, String> maps = new HashMap<String, String>();
									maps.put("table", "ae_click");
									maps.put("city", AppContext.cityEN);
									maps.put("city_name", AppContext.cityCN);
									maps.put("ad_url", bean.link);
									maps.put("im_id", bean.im_id);
									// Page codes 1, 2, 4, 8, 16 and 32 each map to a position
									// label; any other code sends the report without a position.
									switch (page) {
									case 1:
										maps.put("position", "房产资讯首页顶部");
										break;
									case 2:
										maps.put("position", "房贷计算器顶部");
										break;
									case 4:
										maps.put("position", "楼盘详情页底部");
										break;
									case 8:
										maps.put("position", "资讯详情页底部");
										break;
									case 16:
										maps.put("position", "税费计算器底部");
										// The tax calculator position also sends a separate Umeng
										// event.
										DataCollectionUtil.sendUMengData(getApplicationContext(), "tax_ad_click", "税费计算器广告点击统计");
										break;
									case 32:
										maps.put("position", "房价分析页底部");
										break;
									}
									DataCollectionUtil.sendLejuData(getApplicationContext(), maps);
								}
								
							}
						});
						// The show URL is requested once when the ad is bound, as an impression,
						// and the response is ignored.
						if(!TextUtils.isEmpty(bean.show_url)){
							HttpUtils.get(bean.show_url,null,null);
						}
						
					}else{
						// An ad without an image hides the view, as does an empty or missing list.
						adview.setVisibility(View.GONE);
					}
				}else if(adview!=null){
					adview.setVisibility(View.GONE);
				}
			}
		});
	}
	
}
