/*
 * Callback for list items that bind an Entry's data into their widgets and hand back the resulting
 * View.
 */
package com.ralsanex.microestate.custominterface;

import android.view.View;

import com.ralsanex.microestate.info.Entry;

/**
 * 通用,view和数据绑定接口
 * 
 * 
 */
public interface GenericItemViewListener {

	public void setData(Entry info); // 通用bean,界面数据与UI控件的绑定

	public View fetchView();

}
