/*
 * Feeds Dict entries to a wheel picker as text, showing each entry's name in a 40dp-tall monospace
 * view at text size 21.
 */
package com.ralsanex.microestate.assessment.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import com.ralsanex.common.view.adapter.AbstractWheelTextAdapter;

import java.util.List;

/**
 * 字典列表适配器
 * 
 */
public class DictWheelAdapter extends AbstractWheelTextAdapter {
	public static class Dict{
		public String name;
		public String value;		
		
		public Dict(String name, String value){
			this.name = name;
			this.value = value;
		}

		public Dict() {
		}
	}
	
    // items
    protected List<Dict> items;

    /**
     * Constructor
     */
    public DictWheelAdapter(Context context, List<Dict> items) {
        super(context);
        this.items = items;
        setTextSize(21);
    }
    
    @Override
	protected void configureTextView(TextView view) {
		super.configureTextView(view);
		// 40dp is converted to pixels by screen density, and adding 0.5 before the int cast rounds
		// to nearest: at density 2.625 this is 105.0 + 0.5, cast to 105.
		int height = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, 
				context.getResources().getDisplayMetrics())
				+ 0.5);
		view.setHeight(height);
		view.setTypeface(Typeface.MONOSPACE);
	}

	@Override
	public CharSequence getItemText(int index) {
        // An index outside 0 to size-1 yields null instead of throwing; for example, index 3 on a
        // list of three items.
        if (index >= 0 && index < items.size()) {
            Object item = items.get(index);
            if (item instanceof Dict) {
                return ((Dict) item).name;
            }
            return item.toString();
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }
}
