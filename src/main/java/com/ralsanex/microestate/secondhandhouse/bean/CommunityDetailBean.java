/*
 * Holds one community's detail page data (prices, location, counts, facility flags and phone
 * numbers) as filled by CommunityDetailBeanParse or JsonParse.getCommunityBean; the agents and
 * houses lists start empty, so a partial parse still leaves non-null lists.
 */
package com.ralsanex.microestate.secondhandhouse.bean;

import java.util.ArrayList;

public class CommunityDetailBean {
	public String title=null;
	public String avgPrice=null;
	public double x;
	public double y;
	public String address=null;
	public String houseCount=null;//房源数量
	public String district=null;
	public String block=null;
	//电话
	public String unit_extnumber1=null;
	public String unit_extnumber2=null;
	
	public String zhiyePrice=null;
	public String rencPrice=null;
	public int isschool;
	public int subwayType;
	public GoldAgent goldAgent;
	//代理经纪人
	public ArrayList<Agent> agents=new ArrayList<Agent>();
	public ArrayList<SecondHouse> houses=new ArrayList<SecondHouse>();

}
