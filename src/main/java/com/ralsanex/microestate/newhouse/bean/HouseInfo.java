/*
 * Serializable list entry for one building, extending MapBaseBean so map code can place it,
 * because getX and getY return the coordx2 and coordy2 strings; tehui carries the building's
 * offers.
 */
package com.ralsanex.microestate.newhouse.bean;

import com.ralsanex.microestate.map.utils.MapBaseBean;

import java.io.Serializable;

/**
 * 楼盘列表的参数类
 */
public class HouseInfo extends MapBaseBean implements Serializable{
	private static final long serialVersionUID = 1415613l;
	public String name;
	public String hid;
	public String district;
	public String saletext;
	public String site;
	public String address;
	public String pic_s;
	public String price_display;
	public String is_top;
	public String coordx2;
	public String coordy2;
	public String distance;

	public Sales[] tehui;

	@Override
	public String getX() {
		return this.coordx2;
	}

	@Override
	public String getY() {
		return this.coordy2;
	}

	/**
	 * Separate from BuildingDetailBean.Sales and holds only an id and title.
	 */
	public static class Sales implements Serializable {
		private static final long serialVersionUID = 3081663917037853272L;
		public String id;
		public String title;
	}
}
