// Stand-in for the company common library's wheel listener: told when a WheelView starts and stops scrolling.
package com.ralsanex.common.view.listener;

import com.ralsanex.common.view.WheelView;

public interface OnWheelScrollListener {
	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}
