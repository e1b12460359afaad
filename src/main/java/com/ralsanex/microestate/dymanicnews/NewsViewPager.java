package com.ralsanex.microestate.dymanicnews;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.ralsanex.microestate.R;

//自定义的viewpager
public class NewsViewPager extends ViewPager {

	public NewsViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Stops this pager and its parents from taking a swipe that lands on a list row's inner pager.
	 * The event reaches the page once, through the base dispatch. The adapter must be
	 * DymanicNewsActivity.MyPagerAdapter with a non-null current page.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		DymanicNewsActivity.MyPagerAdapter adapter = (DymanicNewsActivity.MyPagerAdapter) this.getAdapter();
		boolean isPopView = false;
		View view = adapter.getCurPage();
		if (view.getId() == R.id.dymanic_listView_parent) {
			ListView listView = (ListView) view.findViewById(R.id.dymanic_listView);
			if (listView != null && listView.getChildCount() > 0) {
				for (int i = 0; i < listView.getChildCount(); i++) {
					// 获得item的view
					View itemView = listView.getChildAt(i);
					if (itemView != null) {
						// 获得内嵌viewpager的view
						View currentView = itemView.findViewById(R.id.vpager);
						if (currentView != null) {
							// 获得点击点的x坐标
							float leftMargin = ev.getX();
							// 获得点击点的y坐标
							float topMargin = ev.getY();
							// 获得内嵌viewpager的x坐标
							int x = itemView.getLeft() + currentView.getLeft();
							// 获得内嵌viewpager的y坐标
							int y = itemView.getTop() + currentView.getTop();
							// 判断点击的点是否在内嵌viewpager中
							if (x < leftMargin && x + currentView.getWidth() > leftMargin && y < topMargin
									&& y + currentView.getHeight() > topMargin) {
								isPopView = true;
							}
						}
					}
				}
			}

		}
		// Runs on every event, so a touch outside an inner pager clears an earlier block.
		requestDisallowInterceptTouchEvent(isPopView);
		return super.dispatchTouchEvent(ev);
	}
}
