/*
 * Serializable city record: names, operating flags, channel markers and coordinates are public
 * strings, and two private booleans say whether it is the current or a hot city.
 */
package com.ralsanex.microestate.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape, and changing
 * the fields can stop older serialized instances from loading.
 */
@SuppressWarnings("serial")
public class CityBean implements Serializable {
	public String city_py;// 英文
	public String city_cn;// 中文
	public String city_pub;// 城市属性
	public String id;// 城市 拼音
	public String isInSite;//是否运营城市
	public String esf;//是否有二手房频道 1的时候有。
	public String x;//纬度
	public String y;//精度
	public String ljd;//1，有到家数据。0，无
	/**
	 * Both booleans start false and change only through setCurrentCity and setHotCity.
	 */
	private boolean isCurrentCity;// 是否是当前城市
	private boolean isHotCity;

	/**
	 * There is no separate English-name field: this getter and its setter read and write id.
	 */
	public String getCity_en() {
		return id;
	}

	public void setCity_en(String city_en) {
		this.id = city_en;
	}

	public String getCity_cn() {
		return city_cn;
	}

	public void setCity_cn(String city_cn) {
		this.city_cn = city_cn;
	}

	public String getCity_py() {
		return city_py;
	}

	public void setCity_py(String city_py) {
		this.city_py = city_py;
	}

	public String getCity_pub() {
		return city_pub;
	}

	public void setCity_pub(String city_pub) {
		this.city_pub = city_pub;
	}

	public boolean isCurrentCity() {
		return isCurrentCity;
	}

	public void setCurrentCity(boolean isCurrentCity) {
		this.isCurrentCity = isCurrentCity;
	}

	public String getIsInSite() {
		return isInSite;
	}

	public void setIsInSite(String isInSite) {
		this.isInSite = isInSite;
	}

	public String getEsf() {
		return esf;
	}

	public void setEsf(String esf) {
		this.esf = esf;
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

	public String getLjd() {
		return ljd;
	}

	public void setLjd(String ljd) {
		this.ljd = ljd;
	}

	public boolean isHotCity() {
		return isHotCity;
	}

	public void setHotCity(boolean isHotCity) {
		this.isHotCity = isHotCity;
	}
	
	

}
