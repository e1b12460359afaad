/*
 * Wraps a Dialog so that one constructor sets both its theme and its content view, leaving the
 * caller only to show it.
 */
package com.ralsanex.microestate.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * Dialog that shows the given content view in the given theme (R.style.NewLuJuDialog).
 */
public class NewLeJuDialog extends Dialog {

	public NewLeJuDialog(Context context, View contentView, int theme) {
		super(context, theme);
		setContentView(contentView);
	}
}
