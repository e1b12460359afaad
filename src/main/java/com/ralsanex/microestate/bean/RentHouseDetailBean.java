/*
 * Holds one rental listing's detail, read back only through getters. Because the String fields are
 * matched to reply keys by their names, renaming one, even an odd one like conpany, changes which
 * key it is read from. The two picture lists are not Strings and are the only fields with setters,
 * so they are filled separately from the scalar fields.
 */
package com.ralsanex.microestate.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Detail of a rental listing. RentHouseParseUtil fills each String field from the entry key of the
 * same name by reflection.
 */
@SuppressWarnings("serial")
public class RentHouseDetailBean implements Serializable {
	private String title;
	private String address;
	private String agent;
	private String conpany;
	private String mobile;
	private String rentprice;
	private String roomtype;
	private String renttype;
	private String floor;
	private String fitment;
	private String direction;
	private String inputdate;
	private String desc;
	private String unit_name;
	private String block;
	private String subway;
	private String bus;
	private String school;
	private String shop;
	private String hospital;
	private String city;
	/**
	 * x and y are kept as Strings like every other scalar field, so any numeric use needs parsing.
	 */
	private String x;
	private String y;
	private String area;
	private String picagent;
	private String pic_thum;
	private String ext_number1;
	private String ext_number2;
	/**
	 * Being lists rather than Strings, pics and pics_thum fall outside the by-name String filling
	 * and are set through setPics and setPics_thum.
	 */
	private ArrayList<String> pics;
	private ArrayList<String> pics_thum;

	public String getTitle() {
		return title;
	}

	public String getAddress() {
		return address;
	}

	public String getAgent() {
		return agent;
	}

	public String getConpany() {
		return conpany;
	}

	public String getMobile() {
		return mobile;
	}

	public String getRentprice() {
		return rentprice;
	}

	public String getRoomtype() {
		return roomtype;
	}

	public String getRenttype() {
		return renttype;
	}

	public String getFloor() {
		return floor;
	}

	public String getFitment() {
		return fitment;
	}

	public String getDirection() {
		return direction;
	}

	public String getInputdate() {
		return inputdate;
	}

	public String getDesc() {
		return desc;
	}

	public String getUnit_name() {
		return unit_name;
	}

	public String getBlock() {
		return block;
	}

	public String getSubway() {
		return subway;
	}

	public String getBus() {
		return bus;
	}

	public String getSchool() {
		return school;
	}

	public String getShop() {
		return shop;
	}

	public String getHospital() {
		return hospital;
	}

	public String getCity() {
		return city;
	}

	public String getX() {
		return x;
	}

	public String getY() {
		return y;
	}

	public String getArea() {
		return area;
	}

	public String getPicagent() {
		return picagent;
	}

	public String getPic_thum() {
		return pic_thum;
	}

	public String getExt_number1() {
		return ext_number1;
	}

	public String getExt_number2() {
		return ext_number2;
	}

	public ArrayList<String> getPics() {
		return pics;
	}

	public void setPics(ArrayList<String> pics) {
		this.pics = pics;
	}

	public ArrayList<String> getPics_thum() {
		return pics_thum;
	}

	public void setPics_thum(ArrayList<String> pics_thum) {
		this.pics_thum = pics_thum;
	}
}
