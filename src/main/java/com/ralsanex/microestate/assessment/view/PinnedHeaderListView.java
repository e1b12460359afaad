/*
 * A plain ListView subclass that only declares the adapter contract for a pinned header. It adds
 * no drawing, scrolling or layout behaviour of its own, so everything pinned is done by the
 * adapter and its user.
 */
package com.ralsanex.microestate.assessment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * ListView whose adapter reports whether the pinned header is shown; the fragment shows or hides
 * its floating copy of the header from that state.
 */
public class PinnedHeaderListView extends ListView {

	public interface PinnedHeaderAdapter {
		/** 0 = header gone, 1 = header visible */
		int getPinnedHeaderState(int position);

		void configurePinnedHeader(View header, int position, int alpha);
	}

	public PinnedHeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
