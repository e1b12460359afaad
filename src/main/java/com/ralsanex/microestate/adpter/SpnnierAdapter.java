/*
 * Thin ArrayAdapter for spinners whose two-argument constructor sets the platform's standard
 * spinner item and drop-down layouts.
 */
package com.ralsanex.microestate.adpter;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * String here is the class's own type parameter, shadowing java.lang.String, so objects may hold
 * any element type.
 */
public class SpnnierAdapter<String> extends ArrayAdapter<String> {

	public SpnnierAdapter(Context context, int textViewResourceId, String[] objects) {
		super(context, textViewResourceId, objects);
	}
	
	public SpnnierAdapter(Context con, String[] objs) {
		super(con, android.R.layout.simple_spinner_item, objs);
		setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	}

	@Override
	public void setDropDownViewResource(int resource) {
		super.setDropDownViewResource(resource);
	}

}
