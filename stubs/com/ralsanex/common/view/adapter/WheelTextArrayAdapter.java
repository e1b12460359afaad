// Stand-in for the company common library's WheelTextArrayAdapter: a wheel adapter over a live list of strings.
package com.ralsanex.common.view.adapter;

import android.content.Context;

import java.util.List;

public class WheelTextArrayAdapter extends AbstractWheelTextAdapter {
	private final List<String> items;

	/** textSize in sp; -1 keeps the default. The list is read live; call notifyDataInvalidatedEvent after changing it. */
	public WheelTextArrayAdapter(Context context, List<String> items, int textSize) {
		super(context);
		this.items = items;
		if (textSize != -1) {
			setTextSize(textSize);
		}
	}

	@Override
	public int getItemsCount() {
		return items.size();
	}

	@Override
	public CharSequence getItemText(int index) {
		return index >= 0 && index < items.size() ? items.get(index) : null;
	}
}
