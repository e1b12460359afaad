/*
 * Holds the option lists for house search filters, among them district, business area, price
 * range, subway, layout and sort order. Each list is a sequence of string-to-string maps, one map
 * per option, and the class only stores and returns them.
 */
package com.ralsanex.microestate.bean;

import java.util.List;
import java.util.Map;

/**
 * It does not override equals or hashCode, so two beans compare by identity even if their lists
 * are equal.
 */
public class HouseSearchBean {
	/**
	 * Every list stays null until its setter runs, so callers must handle null for any filter that
	 * was not filled.
	 */
	private List<Map<String, String>> area;// 区县
	private List<Map<String, String>> district;// 商区
	private List<Map<String, String>> pricerange;// 价格区间
	private List<Map<String, String>> subway;// 地铁

	private List<Map<String, String>> housetype;// 户型
	private List<Map<String, String>> order;// 排序
	/**
	 * The lists below have no labels; like the ones above, each holds one filter's options as
	 * maps.
	 */
	private List<Map<String, String>> hometype;
	private List<Map<String, String>> schoolhouse;
	private List<Map<String, String>> hometag;
	private List<Map<String, String>> salestate;
	private List<Map<String, String>> opentime;
	private List<Map<String, String>> fitment;
	private List<Map<String, String>> pptype;
	private List<Map<String, String>> renttype;
	private List<Map<String, String>> room;
	
	

	/**
	 * Getters return the stored list itself and setters keep the list they are given without
	 * copying, so edits made through either reference show up in the bean.
	 */
	public List<Map<String, String>> getPptype() {
		return pptype;
	}

	public void setPptype(List<Map<String, String>> pptype) {
		this.pptype = pptype;
	}

	public List<Map<String, String>> getRenttype() {
		return renttype;
	}

	public void setRenttype(List<Map<String, String>> renttype) {
		this.renttype = renttype;
	}

	public List<Map<String, String>> getRoom() {
		return room;
	}

	public void setRoom(List<Map<String, String>> room) {
		this.room = room;
	}

	public List<Map<String, String>> getSchoolhouse() {
		return schoolhouse;
	}

	public void setSchoolhouse(List<Map<String, String>> schoolhouse) {
		this.schoolhouse = schoolhouse;
	}

	public List<Map<String, String>> getSalestate() {
		return salestate;
	}

	public void setSalestate(List<Map<String, String>> salestate) {
		this.salestate = salestate;
	}

	public List<Map<String, String>> getHometag() {
		return hometag;
	}

	public void setHometag(List<Map<String, String>> hometag) {
		this.hometag = hometag;
	}

	public List<Map<String, String>> getHometype() {
		return hometype;
	}

	public void setHometype(List<Map<String, String>> hometype) {
		this.hometype = hometype;
	}

	public List<Map<String, String>> getFitment() {
		return fitment;
	}

	public void setFitment(List<Map<String, String>> fitment) {
		this.fitment = fitment;
	}

	public List<Map<String, String>> getOpentime() {
		return opentime;
	}

	public void setOpentime(List<Map<String, String>> opentime) {
		this.opentime = opentime;
	}

	/**
	 * Areas and districts are two separate lists; nothing in this class ties a district map to its
	 * area.
	 */
	public List<Map<String, String>> getArea() {
		return area;
	}

	public void setArea(List<Map<String, String>> area) {
		this.area = area;
	}

	public List<Map<String, String>> getDistrict() {
		return district;
	}

	public void setDistrict(List<Map<String, String>> district) {
		this.district = district;
	}

	public List<Map<String, String>> getPricerange() {
		return pricerange;
	}

	public void setPricerange(List<Map<String, String>> pricerange) {
		this.pricerange = pricerange;
	}

	public List<Map<String, String>> getSubway() {
		return subway;
	}

	public void setSubway(List<Map<String, String>> subway) {
		this.subway = subway;
	}

	public List<Map<String, String>> getHousetype() {
		return housetype;
	}

	public void setHousetype(List<Map<String, String>> housetype) {
		this.housetype = housetype;
	}

	public List<Map<String, String>> getOrder() {
		return order;
	}

	public void setOrder(List<Map<String, String>> order) {
		this.order = order;
	}

}
