/*
 * Passes every scroll change of the web view on to a single optional listener, adding whether the
 * vertical offset grew. Each call to setOnCustomScroolChangeListener replaces the earlier
 * listener.
 */
package com.ralsanex.microestate.dymanicnews;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView that reports its scroll changes; isup is true while the content moves up (towards its end).
 */
public class MyWebView extends WebView {

	private ScrollInterface mScrollInterface;

	public MyWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnCustomScroolChangeListener(ScrollInterface scrollInterface) {
		mScrollInterface = scrollInterface;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (mScrollInterface != null) {
			// isup is simply t > oldt. Scrolling from offset 100 to 140 gives true, and from 140
			// back to 100 gives false. A change only in l passes equal t values, so it also gives
			// false.
			mScrollInterface.onSChanged(l, t, oldl, oldt, t > oldt);
		}
	}

	public interface ScrollInterface {
		void onSChanged(int l, int t, int oldl, int oldt, boolean isup);
	}
}
