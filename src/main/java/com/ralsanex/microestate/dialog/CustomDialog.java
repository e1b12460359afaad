/*
 * A Dialog subclass that stretches its window to the default display's full width and height in
 * every constructor. The layout-ID constructor also applies R.style.dialog_menu and sets the given
 * layout as content.
 */
package com.ralsanex.microestate.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import com.ralsanex.microestate.R;

/**
 * 定制对话框
 * 
 * 
 */
public class CustomDialog extends Dialog {

	public CustomDialog(Context context) {
		super(context);
		setProperty();
	}

	public CustomDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		setProperty();
	}

	/**
	 * Only this constructor sets a style and content; with the other two, the caller supplies the
	 * content.
	 */
	public CustomDialog(Context context, int layoutID) {
		super(context, R.style.dialog_menu);
		setContentView(layoutID);
		setProperty();
	}

	private void setProperty() {
		Window window = getWindow();
		WindowManager.LayoutParams p = window.getAttributes();
		Display d = getWindow().getWindowManager().getDefaultDisplay();
		p.height = d.getHeight() * 1;
		p.width = d.getWidth() * 1;
		
		window.setAttributes(p);
	}
}
