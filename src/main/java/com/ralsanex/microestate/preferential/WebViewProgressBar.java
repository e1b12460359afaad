/*
 * Passes the horizontal style as defStyleAttr so the bar draws as a line, and fixes max at 100 so
 * a 0 to 100 page progress can go straight into setProgress.
 */
package com.ralsanex.microestate.preferential;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Horizontal page-load bar shown above a web view; progress runs from 0 to 100.
 */
public class WebViewProgressBar extends ProgressBar {

	public WebViewProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs, android.R.attr.progressBarStyleHorizontal);
		setMax(100);
	}
}
