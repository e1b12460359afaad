/*
 * Plain agent record: public fields hold the data, a few have getters and setters, and the
 * BeanMark methods expose the agent id and the two city names so code written against BeanMark can
 * read them.
 */
package com.ralsanex.microestate.secondhandhouse.bean;

import com.ralsanex.microestate.secondhandhouse.impl.BeanMark;

import java.io.Serializable;

/**
 * 经纪人。Gson fills it from shake.json (field names are the JSON keys); the community detail
 * parsers fill it through the setters.
 */
public class Agent implements Serializable, BeanMark {
	private static final long serialVersionUID = 1L;
	public String cityCn, cityEn;
	public String company, name, mobile, pic, agentid, housecount;
	public String ext_number1, ext_number2;
	public String successNum, successRecord;

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public void setAgentid(String agentid) {
		this.agentid = agentid;
	}

	public String getHousecount() {
		return housecount;
	}

	/**
	 * The BeanMark id is agentid as given, so it stays null until the JSON or setAgentid supplies
	 * one.
	 */
	@Override
	public String getId() {
		return agentid;
	}

	@Override
	public String getCityEn() {
		return cityEn;
	}

	@Override
	public String getCityCn() {
		return cityCn;
	}
}
