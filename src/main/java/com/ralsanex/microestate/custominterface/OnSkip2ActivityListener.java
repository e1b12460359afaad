/*
 * Callback that asks the implementer to move to another screen, chosen by an int id.
 */
package com.ralsanex.microestate.custominterface;

/**
 * 跳转页面
 * 
 * 
 */
public interface OnSkip2ActivityListener {

	void skip2Activity(int id);

}
