/*
 * Shows a help page inside the TitleActivity frame. The formId intent extra picks the mortgage
 * layout for TYPE_LOAN, which is also the default when the extra is absent, and the tax layout for
 * any other value; the right buttons are hidden and the left button closes the screen.
 */
package com.ralsanex.microestate.calculator;

import android.os.Bundle;
import android.view.View;

import com.ralsanex.microestate.R;
import com.ralsanex.microestate.impl.TitleActivity;

/**
 * 贷款帮助
 */
public class CalculatorHelp extends TitleActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int formId = getIntent().getIntExtra("formId", 1);
		hideButton(btnRight1);
		hideButton(btnRight2);
		btnLeft.setOnClickListener(this);
		if (formId == Calculator.TYPE_LOAN) {
			setTitle("房屋贷款帮助");
			View v = getLayoutInflater().inflate(
					R.layout.calculator_help_mortgage, null);
			addView(v);
		} else {
			setTitle("税费贷款帮助");
			View v = getLayoutInflater().inflate(
					R.layout.calculator_help_tax, null);
			addView(v);
		}
	}

	@Override
	public void onClick(View v) {
		// Only btnLeft is given this listener, so its click closes the activity.
		finish();
	}

}
