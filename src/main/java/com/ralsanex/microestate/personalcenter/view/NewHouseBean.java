/*
 * Holds one saved new-house listing as public string fields, returned by NewHouseDao and read by
 * the new-house collection adapter and its tap handler.
 */
package com.ralsanex.microestate.personalcenter.view;

import java.io.Serializable;

public class NewHouseBean implements Serializable {
	public String id;
	public String name;
	/**
	 * 楼盘状态
	 */
	public String saletext;
	public String site;
	public String price_display;
	public String district;
	public String address;
	public String tehuiinfo;
	
	/**
	 * 图片地址
	 */
	public String pic_s;
	
	public String coordx2;
	public String coordy2;
	
	public String city;
}
