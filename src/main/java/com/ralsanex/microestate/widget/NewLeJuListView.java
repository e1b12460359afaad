/*
 * ListView that measures itself to the full height of its content.
 */
package com.ralsanex.microestate.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView placed inside list rows: it measures all of its items so it is never scrolled on its own.
 */
public class NewLeJuListView extends ListView {

	public NewLeJuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// An AT_MOST spec with a huge limit lets the list take the summed height of all its rows;
		// shifting by two keeps the size clear of the two mode bits of a MeasureSpec.
		super.onMeasure(widthMeasureSpec,
				MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
