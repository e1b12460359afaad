/*
 * Holds one purchase offer. The String fields carry the offer's values with getters and setters,
 * except last_time and appraise, which have setters only. which_flags sits apart as a private
 * boolean with its own accessors, so it can only be changed through setWhich_flags.
 */
package com.ralsanex.microestate.bean;

import java.io.Serializable;

/**
 * A purchase offer (特惠). Stored by HouseTehuiDao, so the stored values are public fields.
 */
@SuppressWarnings("serial")
public class TeHuiBean implements Serializable {
	/**
	 * All offer values, prices and counts included, are Strings and null until set or parsed.
	 */
	public String id;
	public String name;
	public String title;
	public String phone;
	public String price;
	public String pic;
	public String info;
	/**
	 * count, price_avg and sign_number stay text; comparing or adding them needs parsing first.
	 */
	public String count;
	public String end_time;
	public String price_avg;
	public String house_id;
	public String city_name;
	public String succ;
	public String sign_name;
	public String sign_number;
	public String is_sort;
	public String last_time;
	public String appraise;
	// true: the offer is used from a new-house page; not stored
	private boolean which_flags;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getEnd_time() {
		return end_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public String getPrice_avg() {
		return price_avg;
	}

	public void setPrice_avg(String price_avg) {
		this.price_avg = price_avg;
	}

	public String getHouse_id() {
		return house_id;
	}

	public void setHouse_id(String house_id) {
		this.house_id = house_id;
	}

	public String getCity_name() {
		return city_name;
	}

	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}

	public String getSucc() {
		return succ;
	}

	public void setSucc(String succ) {
		this.succ = succ;
	}

	public String getSign_name() {
		return sign_name;
	}

	public void setSign_name(String sign_name) {
		this.sign_name = sign_name;
	}

	public String getSign_number() {
		return sign_number;
	}

	public void setSign_number(String sign_number) {
		this.sign_number = sign_number;
	}

	public String getIs_sort() {
		return is_sort;
	}

	public void setIs_sort(String is_sort) {
		this.is_sort = is_sort;
	}

	/**
	 * last_time and appraise can be set but are never read back through this class.
	 */
	public void setLast_time(String last_time) {
		this.last_time = last_time;
	}

	public void setAppraise(String appraise) {
		this.appraise = appraise;
	}

	/**
	 * The is-prefix getter exposes which_flags as a boolean bean property.
	 */
	public boolean isWhich_flags() {
		return which_flags;
	}

	public void setWhich_flags(boolean which_flags) {
		this.which_flags = which_flags;
	}
}
