/*
 * Entry subclass holding eight text fields of one offer. Each field can be reached as a public
 * field and through accessors. qrcode_url has only a setter, so readers use the field.
 */
package com.ralsanex.microestate.preferential.bean;

import com.ralsanex.microestate.info.Entry;

/**
 * A collected offer (coupon) as returned by the offer apply/verify calls; stored by UsePreferentialDao.
 */
public class UsePreferentialBean extends Entry {

	/**
	 * A fixed serialVersionUID keeps serialized copies readable for as long as the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 4395212208613617465L;

	public String id;
	public String info;
	public String name;
	/**
	 * id and order_number are stored as strings, so leading zeros are kept.
	 */
	public String order_number;
	public String phone;
	/**
	 * price_avg is text. Nothing here parses it, so its unit and format are exactly what was set.
	 */
	public String price_avg;
	public String qrcode_url;
	public String title;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getOrder_number() {
		return order_number;
	}

	public void setOrder_number(String order_number) {
		this.order_number = order_number;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPrice_avg() {
		return price_avg;
	}

	public void setPrice_avg(String price_avg) {
		this.price_avg = price_avg;
	}

	public void setQrcode_url(String qrcode_url) {
		this.qrcode_url = qrcode_url;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
