// Stand-in for the company common library's wheel listener: told when a WheelView's current item changes.
package com.ralsanex.common.view.listener;

import com.ralsanex.common.view.WheelView;

public interface OnWheelChangedListener {
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
