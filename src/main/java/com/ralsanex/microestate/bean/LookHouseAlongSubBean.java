/*
 * Read-only holder of one house's fields. With no setters, values come only from parsing, and a
 * key missing from the reply leaves its field null.
 */
package com.ralsanex.microestate.bean;

import java.io.Serializable;

/**
 * A house on a viewing-tour line; filled by Gson.
 */
@SuppressWarnings("serial")
public class LookHouseAlongSubBean implements Serializable {
	private String hid;
	private String name;
	private String district;
	private String circlelocation;
	private String price;
	/**
	 * Holds the picture address as received, not a loaded image.
	 */
	private String pic_s320;
	private String city_code;

	public String getHid() {
		return hid;
	}

	public String getName() {
		return name;
	}

	public String getDistrict() {
		return district;
	}

	public String getCirclelocation() {
		return circlelocation;
	}

	public String getPrice() {
		return price;
	}

	public String getPic_s320() {
		return pic_s320;
	}

	public String getCity_code() {
		return city_code;
	}
}
