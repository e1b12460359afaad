/*
 * A horizontal, centred row pairing a single-line label that ends in an ellipsis with a down-arrow
 * icon. The label is exposed for callers to fill. Once the row first gets a real width, the label
 * is capped so the icon keeps its room.
 */
package com.ralsanex.microestate.assessment.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsanex.microestate.R;

public class DictLayout extends LinearLayout{
	
	private TextView mLabel;
	private ImageView mImageView;

	public DictLayout(Context context) {
		super(context);
		init();
	}

	public DictLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	private void init(){
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
		
		mLabel = new TextView(getContext());
		mLabel.setSingleLine();
		mLabel.setEllipsize(TextUtils.TruncateAt.END);
		addView(mLabel, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		
		mImageView = new ImageView(getContext());
		mImageView.setImageResource(R.drawable.assessment_activity_list_condition_down_icon);
		addView(mImageView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	public TextView getLabel() {
		return mLabel;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Runs only on the first change from zero width to a real width. With w = 500, the label
		// is capped at 400 pixels, leaving at least a fifth of the row for the icon.
		if (oldw == 0 && w != 0) {
			if (mLabel != null) {
				mLabel.setMaxWidth((int) (w * 0.8));
			}
		}
		super.onSizeChanged(w, h, oldw, oldh);
	}
}
