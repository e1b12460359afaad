/*
 * Serializable entry for a nearby property, extending MapBaseBean so that getX and getY hand
 * coordx2 and coordy2 to map code; all values are strings and null until assigned.
 */
package com.ralsanex.microestate.newhouse.bean;

import com.ralsanex.microestate.map.utils.MapBaseBean;

import java.io.Serializable;

public class NearbyHouseInfo extends MapBaseBean implements Serializable { // 周边物业参数类
	private static final long serialVersionUID = 1415613l;
	public String hid;
	public String name;
	public String address;
	public String salestate;
	public String price_avg;
	public String sale_title;//不是必定返回的字段。值为”近期特惠”或”团购”

	/**
	 * Pairs with sale_title, which the existing note marks as optional.
	 */
	public String sale_id;
	public String site;
	public String district;
	public String is_top;
	public String coordx2;
	public String coordy2;
	public String distance;
	public String pic_thumb;

	@Override
	public String getX() {
		return this.coordx2;
	}

	@Override
	public String getY() {
		return this.coordy2;
	}

}
