/*
 * Holds one rental listing of a list or search result. Every field is public with a matching
 * getter and setter, so it can be filled either way. block and district are the exceptions, having
 * setters only. All values, including price, distance and the coordinates, are Strings, so any
 * sorting or arithmetic on them needs parsing first.
 */
package com.ralsanex.microestate.bean;

import java.io.Serializable;

/**
 * A rental listing of the list and search results. Stored by RentHouseDao (public fields, key id).
 */
@SuppressWarnings("serial")
public class RentHouseZWSearchBean implements Serializable {
	public String id;
	public String title;
	public String price;
	public String pic;
	public String renttype;
	public String roomtype;
	public String unit;
	public String distance;
	public String mobile;
	/**
	 * x and y stay Strings; any map or distance use has to parse them.
	 */
	public String x;
	public String y;
	public String cityCN;
	public String cityEN;
	public String block;
	public String district;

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

	public String getRenttype() {
		return renttype;
	}

	public void setRenttype(String renttype) {
		this.renttype = renttype;
	}

	public String getRoomtype() {
		return roomtype;
	}

	public void setRoomtype(String roomtype) {
		this.roomtype = roomtype;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getX() {
		return x;
	}

	public void setX(String x) {
		this.x = x;
	}

	public String getY() {
		return y;
	}

	public void setY(String y) {
		this.y = y;
	}

	public String getCityCN() {
		return cityCN;
	}

	public void setCityCN(String cityCN) {
		this.cityCN = cityCN;
	}

	public String getCityEN() {
		return cityEN;
	}

	public void setCityEN(String cityEN) {
		this.cityEN = cityEN;
	}

	public void setBlock(String block) {
		this.block = block;
	}

	public void setDistrict(String district) {
		this.district = district;
	}
}
