/*
 * Holds one ad as Gson fills it from the response's entry array, so field names must match the
 * JSON keys; it is Serializable.
 */
package com.ralsanex.microestate.ad;

import java.io.Serializable;

public class AdBean implements Serializable{
	private static final long serialVersionUID = 3626311791982037750L;
	/** 标题 */
	public String title;
	/** 图片链接 */
	public String image;
	/** 广告申请标识 */
	public String im_id;
	/** 链接 */
	public String link;
	/** 点击统计 */
	public String click_url;
	/** 展示统计 */
	public String show_url;
	/** 广告跳转类型 */
	public String type;
	
}
