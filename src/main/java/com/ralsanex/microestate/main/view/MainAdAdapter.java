/*
 * Supplies one pager page per AdBean. Each page inflates the ad item layout, shows a default
 * background, fills in or hides the title, and starts an async load of the bean's image. A click
 * on the image sends a tracking record through DataCollectionUtil and then hands the bean to
 * ADUtils.clickAD. Pages are added to and removed from the container directly, and the page view
 * itself is the key object the pager compares.
 */
package com.ralsanex.microestate.main.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.common.lrucache.ImageViewAsyncLoadingTask;
import com.ralsanex.common.util.Logger;
import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.ad.ADUtils;
import com.ralsanex.microestate.ad.AdBean;
import com.ralsanex.microestate.util.DataCollectionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 首页广告页adapter
 */
public class MainAdAdapter extends PagerAdapter {

	private Context context;
	private List<ImageView> mViewList;
	/**
	 * Held by reference, so getCount and the click handler read the list's contents at the moment
	 * they run.
	 */
	private ArrayList<AdBean> list;

	public MainAdAdapter(final Context context, ArrayList<AdBean> list) {

		this.context = context;
		this.list = list;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {

		// instantiateItem returns the inflated page view itself, so identity comparison is enough
		// to match a page to its key.
		return arg0 == arg1;
	}

	@Override
	public int getCount() {

		return list.size();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {

		container.removeView((View) object);
	}

	@Override
	public int getItemPosition(Object object) {

		return super.getItemPosition(object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {

		View view = View.inflate(context, R.layout.activity_main_ad_item, null);
		ImageView imgAd = (ImageView) view.findViewById(R.id.ad_image);
		// The default image stays in place while the async task loads, and stays for good when the
		// bean is null.
		imgAd.setImageResource(R.drawable.main_ad_default_bg);
		AdBean bean = list.get(position);
		// The title is hidden both for a null bean and for an empty title.
		if (bean != null && !TextUtils.isEmpty(bean.title)) {
			TextView tvTitle = (TextView) view.findViewById(R.id.title);
			tvTitle.setVisibility(View.VISIBLE);
			tvTitle.setText(bean.title);
		} else {
			view.findViewById(R.id.title).setVisibility(View.GONE);
		}
		imgAd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Logger.d("onClickonClick position = " + position);
				// The bean is looked up again at click time with the captured position, so the
				// click reports whatever occupies that slot then.
				AdBean bean = list.get(position);
				if (bean!=null) {
					//统计广告读取量
					HashMap<String, String> dataMap = new HashMap<String, String>();
					dataMap.put("table","index_ad");
					dataMap.put("city", AppContext.cityEN);
					dataMap.put("ad_title", bean.link);
					dataMap.put("im_id", bean.im_id);
					DataCollectionUtil.sendLejuData(context, dataMap);
					ADUtils.clickAD(context, bean);
				}
			}
		});
		if (bean != null) {
			ImageViewAsyncLoadingTask task = new ImageViewAsyncLoadingTask();
			// The default drawable is passed along with the image address, presumably so the task
			// can fall back to it.
			task.execute(imgAd, bean.image, R.drawable.main_ad_default_bg, true);
		}
		// Index 0 inserts the page at the front of the container's children.
		container.addView(view, 0);
		return view;

	}
}
