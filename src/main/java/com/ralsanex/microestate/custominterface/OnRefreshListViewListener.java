/*
 * Callbacks for lazy list loading: one reports a finished refresh and the other adds an item view.
 */
package com.ralsanex.microestate.custominterface;

/**
 * 延时加载,上拉加载更多和下滑刷新的回调接口
 * 
 * 
 */
public interface OnRefreshListViewListener {

	void onRefreshComplete(Object object);

	void addItemView(Object object);

}
