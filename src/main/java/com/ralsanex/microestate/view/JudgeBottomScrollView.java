/*
 * Passes every scroll change of a ScrollView on to one optional listener, along with the view
 * itself and its new and old scroll offsets.
 */
package com.ralsanex.microestate.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports each scroll change, so the listener can tell when the bottom is shown.
 */
public class JudgeBottomScrollView extends ScrollView {
	private ScrollViewListener scrollViewListener;

	public JudgeBottomScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScrollViewListener(ScrollViewListener scrollViewListener) {
		this.scrollViewListener = scrollViewListener;
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldx, int oldy) {
		// The base class runs first, so the view's scroll state is already updated when the
		// listener is called; with no listener set, the change is not reported.
		super.onScrollChanged(x, y, oldx, oldy);
		if (scrollViewListener != null) {
			scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
		}
	}

	public interface ScrollViewListener {
		void onScrollChanged(JudgeBottomScrollView scrollView, int x, int y, int oldx, int oldy);
	}
}
