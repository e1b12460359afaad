/*
 * Static advice screen: it shows its layout under the title bar, and its back button only closes
 * the screen.
 */
package com.ralsanex.microestate.assessment;

import android.os.Bundle;
import android.view.View;

import com.ralsanex.microestate.R;

/**
 * 购房建议: static advice text from its layout.
 */
public class HousePurchasingAdviseActivity extends AssessmentBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addDataLayout(R.layout.assessment_activity_house_purchasing_advise, true);
		setTitle("购房建议");
		showButton(btnLeft, R.drawable.btn_back);
		btnLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
