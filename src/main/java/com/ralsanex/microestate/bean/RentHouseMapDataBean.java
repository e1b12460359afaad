/*
 * Holds the data for one marker on the rental map, taking its position from MapBaseBean. id,
 * title, pic, price and rentcount can be both set and read. hcount, percent, rate, block,
 * district, school and subway have setters only, so nothing here reads them back.
 */
package com.ralsanex.microestate.bean;

import com.ralsanex.microestate.map.utils.MapBaseBean;

/**
 * A community marker of the rental map (x, y in MapBaseBean).
 */
@SuppressWarnings("serial")
public class RentHouseMapDataBean extends MapBaseBean {
	/**
	 * Every value, counts and prices included, is a String, so numeric use needs parsing by the
	 * reader.
	 */
	private String id;
	private String title;
	private String pic;
	private String price;
	private String rentcount;
	private String hcount;
	private String percent;
	private String rate;
	private String block;
	private String district;
	private String school;
	private String subway;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getRentcount() {
		return rentcount;
	}

	public void setRentcount(String rentcount) {
		this.rentcount = rentcount;
	}

	public void setHcount(String hcount) {
		this.hcount = hcount;
	}

	public void setPercent(String percent) {
		this.percent = percent;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}

	public void setBlock(String block) {
		this.block = block;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public void setSchool(String school) {
		this.school = school;
	}

	public void setSubway(String subway) {
		this.subway = subway;
	}
}
