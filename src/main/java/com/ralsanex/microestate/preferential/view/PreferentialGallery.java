/*
 * The constructor installs the gallery's own item-selected listener, which passes each selection
 * on to an optional ViewSwitchListener. onFling replaces Gallery's momentum scroll with a single
 * arrow-key step.
 */
package com.ralsanex.microestate.preferential.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;

/**
 * Offer carousel: a fling moves exactly one card, and the listener hears of each card that becomes
 * the current one.
 */
public class PreferentialGallery extends Gallery {

	private ViewSwitchListener mViewSwitchListener;

	public PreferentialGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The gallery keeps this listener for itself, so calling setOnItemSelectedListener later
		// would cut off the ViewSwitchListener. Use setOnViewSwitchListener instead.
		setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if (mViewSwitchListener != null) {
					mViewSwitchListener.onSwitched(view, position);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	public void setOnViewSwitchListener(ViewSwitchListener listener) {
		mViewSwitchListener = listener;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// A rightward fling (positive velocityX) acts as the left key and moves to the previous
		// card. Any other fling, including a velocityX of 0, moves to the next card. The speed of
		// the fling is ignored.
		onKeyDown(velocityX > 0 ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT, null);
		return true;
	}

	public interface ViewSwitchListener {
		void onSwitched(View view, int position);
	}
}
