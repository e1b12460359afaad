/*
 * Builds the confirmation dialog in its constructor and wires both buttons to one click handler.
 * The number is kept only for dialing, while setMessage changes only the text shown, so the two
 * can differ.
 */
package com.ralsanex.microestate.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.ralsanex.microestate.R;

/**
 * Asks before calling a number: 确定 opens the dialer with it, 取消 only closes. The shown message
 * is separate from the number (callers show "4000000000,123" as "4000000000 转 123").
 */
public class AlertDialogPhone extends Dialog implements View.OnClickListener {
	/**
	 * Kept because starting the dialer needs a Context, and this is the one the dialog was built
	 * with.
	 */
	private Context mContext;
	private String mPhoneNo;

	public AlertDialogPhone(Context context, String phoneNo) {
		super(context, R.style.dialog);
		mContext = context;
		mPhoneNo = phoneNo;
		setContentView(R.layout.alert_dialog_phone);
		findViewById(R.id.cancel).setOnClickListener(this);
		findViewById(R.id.confirm).setOnClickListener(this);
	}

	public AlertDialogPhone(Context context, String phoneNo, String msg) {
		this(context, phoneNo);
		setMessage(msg);
	}

	public void setMessage(String msg) {
		((TextView) findViewById(R.id.message)).setText(msg);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.confirm) {
			// A "," in the number is the dialer's pause before the extension.
			mContext.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mPhoneNo)));
		}
		// Both buttons close the dialog; confirm starts the dialer first.
		dismiss();
	}
}
