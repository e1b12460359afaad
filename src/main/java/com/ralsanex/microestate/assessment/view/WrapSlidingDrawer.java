/*
 * Overrides measuring so the drawer's size along the sliding axis is handle plus content, and
 * across it the larger of the two. Orientation is read once from the android orientation attribute
 * in XML and defaults to vertical when absent.
 */
package com.ralsanex.microestate.assessment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SlidingDrawer;

/**
 * SlidingDrawer that takes only the size of its handle plus its content (wrap_content) instead
 * of the whole space it is given.
 */
public class WrapSlidingDrawer extends SlidingDrawer {
	private final boolean mVertical;

	public WrapSlidingDrawer(Context context, AttributeSet attrs) {
		super(context, attrs);
		mVertical = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android",
				"orientation", ORIENTATION_VERTICAL) == ORIENTATION_VERTICAL;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		View handle = getHandle();
		View content = getContent();
		// The handle is measured first because its size is subtracted from the space left for the
		// content.
		measureChild(handle, widthMeasureSpec, heightMeasureSpec);
		if (mVertical) {
			int height = heightSize - handle.getMeasuredHeight();
			// AT_MOST lets the content be smaller than what remains; e.g. 800 px given and a 60 px
			// handle allow at most 740, and a content needing 300 makes the drawer 360 high.
			content.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
			heightSize = handle.getMeasuredHeight() + content.getMeasuredHeight();
			widthSize = Math.max(handle.getMeasuredWidth(), content.getMeasuredWidth());
		} else {
			int width = widthSize - handle.getMeasuredWidth();
			content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), heightMeasureSpec);
			widthSize = handle.getMeasuredWidth() + content.getMeasuredWidth();
			heightSize = Math.max(handle.getMeasuredHeight(), content.getMeasuredHeight());
		}
		setMeasuredDimension(widthSize, heightSize);
	}
}
