/*
 * Callback with a single hook that asks the implementer to refresh its view.
 */
package com.ralsanex.microestate.custominterface;

/**
 * 刷新页面
 * 
 * 
 */
public interface OnFindFinishRefreshListener {
	void onRefreshView();
}
