/*
 * A selectable filter: index points into keys and values, which must stay the same length.
 * getSelectedKey and getSelectedValue read the entry at index.
 */
package com.ralsanex.microestate.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * One search filter: option keys and display values in parallel lists, the selected position, and
 * for a district filter the sub-filters (商圈) of each district key.
 */
@SuppressWarnings("serial")
public class SearchConditionBean implements Serializable {
	public ArrayList<String> keys = new ArrayList<String>();
	public ArrayList<String> values = new ArrayList<String>();
	public int index;
	public HashMap<String, SearchConditionBean> mapArea = new HashMap<String, SearchConditionBean>();

	public int getIndex() {
		return index;
	}

	public String getSelectedKey() {
		// Throws IndexOutOfBoundsException when keys is empty, even with index 0.
		return keys.get(index);
	}

	public String getSelectedValue() {
		return values.get(index);
	}

	/**
	 * Back to the first option, here and in every sub-filter.
	 */
	public void init() {
		index = 0;
		// The recursion also resets sub-filters of sub-filters; e.g. a district at index 3 whose
		// 商圈 is at index 2 both return to 0.
		for (SearchConditionBean bean : mapArea.values()) {
			bean.init();
		}
	}
}
