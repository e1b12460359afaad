/*
 * Supplies the city names and id that JsonParse.parseHouses stamps onto each parsed house.
 */
package com.ralsanex.microestate.secondhandhouse.impl;

public interface BeanMark {
	public String getCityEn();
	/**
	 * 来获得所属城市名称
	 * @return
	 */
	public String getCityCn();
	/**
	 * 获取Id
	 * @return
	 */
	public String getId();
}
