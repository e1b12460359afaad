/*
 * Shows the text passed under "text" in a scrollable view below the title bar; the left title
 * button closes the screen and both right buttons are hidden.
 */
package com.ralsanex.microestate.secondhandhouse;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.impl.TitleActivity;

public class HouseDescription extends TitleActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		btnLeft.setOnClickListener(this);
		hideButton(btnRight1);
		hideButton(btnRight2);
		setTitle("房源描述");
		String text = getIntent().getStringExtra("text");
		// A missing or empty text leaves the body blank.
		if (text != null && !text.equals("")) {
			TextView mTextView = new TextView(getApplicationContext());
			mTextView.setText(text);
			// Scales 10 by screen density for the top, right and bottom padding (density 2.0 gives
			// 20 px), while the left padding stays 10 raw px.
			int padding = (int) (10 * AppContext.density);
			mTextView.setPadding(10, padding, padding, padding);
			mTextView.setTextColor(0xAF000000);
			ScrollView scrollView = new ScrollView(getApplicationContext());
			scrollView.addView(mTextView);
			addView(scrollView);
		}
	}

	@Override
	public void onClick(View v) {
		finish();
	}

}
