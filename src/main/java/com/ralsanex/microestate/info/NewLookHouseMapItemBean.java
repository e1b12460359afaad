/*
 * Serializable record of one house entry for the map, holding an integer id and six text fields
 * with plain getters and setters.
 */
package com.ralsanex.microestate.info;

import com.ralsanex.microestate.map.utils.MapBaseBean;

import java.io.Serializable;

/**
 * 新房in地图MapItem项模型
 */
public class NewLookHouseMapItemBean extends MapBaseBean implements Serializable {
	private static final long serialVersionUID = -4938307758789706981L;
	/**
	 * Stays 0 until setHouse_id is called.
	 */
	private int house_id;
	/**
	 * Each text field starts as an empty string, so getters return "" rather than null until a
	 * setter stores another value, which may itself be null.
	 */
	private String house_price = "";
	private String privilege_info = "";
	private String house_name = "";
	private String img_url = "";
	private String city_code = "";
	/**
	 * Kept as text, not a number, like the price.
	 */
	private String house_count = "";

	public String getHouse_count() {
		return house_count;
	}

	public void setHouse_count(String house_count) {
		this.house_count = house_count;
	}

	public String getCity_code() {
		return city_code;
	}

	public void setCity_code(String city_code) {
		this.city_code = city_code;
	}

	public int getHouse_id() {
		return house_id;
	}

	public void setHouse_id(int house_id) {
		this.house_id = house_id;
	}

	public String getHouse_price() {
		return house_price;
	}

	public void setHouse_price(String house_price) {
		this.house_price = house_price;
	}

	public String getPrivilege_info() {
		return privilege_info;
	}

	public void setPrivilege_info(String privilege_info) {
		this.privilege_info = privilege_info;
	}

	public String getHouse_name() {
		return house_name;
	}

	public void setHouse_name(String house_name) {
		this.house_name = house_name;
	}

	public String getImg_url() {
		return img_url;
	}

	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}
}
