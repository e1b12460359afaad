/*
 * Shows a full-screen prompt dialog whose title, message and button image are chosen by a type
 * string, with sign-up success text for "look_house_success". The button does nothing until
 * disDialog is called; after that a tap opens MyLookHouseSave with its change flag set and closes
 * the dialog.
 */
package com.ralsanex.microestate.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ralsanex.microestate.R;
import com.ralsanex.microestate.lookhouse.MyLookHouseSave;

public class PromptDialog extends Dialog {

	private TextView tvTitle, tvInfo;
	private ImageButton imCancel;
	private Activity mContext;

	public PromptDialog(Activity context, String type) {
		super(context, R.style.dialog_menu);
		mContext = context;
		setContentView(R.layout.dialog_prompt);

		tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvInfo = (TextView) findViewById(R.id.agent_houselist_bottom_name);
		imCancel = (ImageButton) findViewById(R.id.imCancel);

		// type must not be null because equals is called on it; any other value keeps the layout's
		// own texts and image.
		if (type.equals("look_house_success")) {
			tvTitle.setText("报名成功");
			tvInfo.setText("报名成功，请留意看房短信通知。");
			imCancel.setImageResource(R.drawable.btn_lookhouse_car);
		} else if (type.equals("description_information")) {

		}
		// Runs after setContentView, so the window and its attributes already exist when the size
		// is changed.
		setProperty();
	}

	private void setProperty() {
		Window window = getWindow();
		WindowManager.LayoutParams p = window.getAttributes();
		Display d = getWindow().getWindowManager().getDefaultDisplay();
		// Height and width are set to the full size of the default display.
		p.height = d.getHeight() * 1;
		p.width = d.getWidth() * 1;
		window.setAttributes(p);
	}

	public void disDialog() {
		imCancel.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The static flag is set before startActivity, so it is already true when
				// MyLookHouseSave starts.
				MyLookHouseSave.isDataChanged = true;
				Intent intent = new Intent(mContext, MyLookHouseSave.class);
				mContext.startActivity(intent);
				dismiss();
			}
		});
	}

}
