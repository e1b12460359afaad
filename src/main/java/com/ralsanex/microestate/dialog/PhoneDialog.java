/*
 * Shows a full-screen prompt with the number to call: confirm dials it directly and cancel
 * dismisses. The constructors only build the view, so owners must call disDialog and callPhone to
 * wire the buttons, or attach their own handlers through getImCancel and getImConfirm. setTipText
 * shows an optional tip line.
 */
package com.ralsanex.microestate.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ralsanex.microestate.R;

/**
 * 电话Dialog
 * 
 * 
 */
public class PhoneDialog extends Dialog {
	private ImageButton imCancel;
	private ImageButton imConfirm;
	private TextView tvPhoneNum;
	private Context mContext;
	private String mMsg;
	private String mPhoneNo;
	
	/**
	 * Uses the phone number for both msg and phoneNo.
	 */
	public PhoneDialog(Context context, String phoneNo) {
		this(context, phoneNo, phoneNo);
	}

	public PhoneDialog(Context context, String msg, String phoneNo) {
		super(context, R.style.dialog_menu);
		this.mContext = context;
		this.mPhoneNo = phoneNo;
		this.mMsg = msg;
		init();
	}

	private void init() {
		setContentView(R.layout.dialog_phone);
		imCancel = (ImageButton) findViewById(R.id.imCancel); // 取消
		imConfirm = (ImageButton) findViewById(R.id.imConfirm); // 确定
		tvPhoneNum = (TextView) findViewById(R.id.phone_number);// 拨打电话
		// The label is the fixed prefix "呼叫电话：" followed by the number, whatever msg was given.
		tvPhoneNum.setText("呼叫电话：" + mPhoneNo);
		setProperty();
	}
	
	/**
	 * 设置提示信息
	 * @param tip 提示信息
	 */
	public void setTipText(String tip){
        // The tip view is made visible even when tip is null; it then keeps the text the layout
        // gives it.
        TextView tiptextTextView = (TextView)findViewById(R.id.phone_dialog_tiptextview);
        tiptextTextView.setVisibility(View.VISIBLE);
        if(tip != null){
        	tiptextTextView.setText(tip);
        }
	}

	private void setProperty() {
		Window window = getWindow();
		WindowManager.LayoutParams p = window.getAttributes();
		Display d = getWindow().getWindowManager().getDefaultDisplay();
		p.height = d.getHeight() * 1;
		p.width = d.getWidth() * 1;
		window.setAttributes(p);
	}
	
	public ImageButton getImCancel() {
		return imCancel;
	}

	public ImageButton getImConfirm() {
		return imConfirm;
	}

	
	public void disDialog() {
		imCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	public void callPhone() {
		imConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// ACTION_CALL dials without a confirm screen and needs the CALL_PHONE permission;
				// the dialog is dismissed right after the call activity is started.
				Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:" + mPhoneNo ));
				mContext.startActivity(intent);
				dismiss();
			}
		});
	}

}
