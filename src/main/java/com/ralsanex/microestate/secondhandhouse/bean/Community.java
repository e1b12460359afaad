/*
 * Plain community record with public fields; the BeanMark getters expose its two city names and
 * its numeric id.
 */
package com.ralsanex.microestate.secondhandhouse.bean;

import com.ralsanex.microestate.secondhandhouse.impl.BeanMark;

import java.io.Serializable;

/**
 * 二手房小区。Public fields are filled by JsonParse and stored by SecondHandCommunityDao.
 */
public class Community implements Serializable, BeanMark {
	private static final long serialVersionUID = 1L;
	public int id;
	public String city_en, city_cn;
	public String pic, title, district, block, price, rate, distance, percent, addres;
	public int hcount, rentcount, subway, school;
	public double x, y;

	@Override
	public String getCityEn() {
		return city_en;
	}

	@Override
	public String getCityCn() {
		return city_cn;
	}

	/**
	 * The int id becomes text, so an unset id reads as "0" and never as null.
	 */
	@Override
	public String getId() {
		return String.valueOf(id);
	}
}
