/*
 * Static helpers turn second-hand house JSON into beans: a community list, a community detail and
 * a house list. The list parser skips malformed elements and takes city names from its arguments
 * or from AppContext. The detail parser is the synchronous counterpart of CommunityDetailBeanParse
 * and throws on the first missing key. The house parser hands field copying to JsonParseTemplate
 * with a field-name map and stamps city names from a BeanMark.
 */
package com.ralsanex.microestate.secondhandhouse.parseing;

import android.text.TextUtils;

import com.ralsanex.common.jsonparsing.JsonParseTemplate;
import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.secondhandhouse.bean.Agent;
import com.ralsanex.microestate.secondhandhouse.bean.Community;
import com.ralsanex.microestate.secondhandhouse.bean.CommunityDetailBean;
import com.ralsanex.microestate.secondhandhouse.bean.SecondHouse;
import com.ralsanex.microestate.secondhandhouse.impl.BeanMark;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @abstract 用来解析二手房部分所有cell的Json
 *
 */
public class JsonParse {
	
	
	/**
	 * 将二手房小区列表结果解析为小区对象组
	 * @param listCommunity
	 * @return
	 */

	public static ArrayList<Community> getSecondHandCommunityList(JSONArray listCommunity){
		// Null cities make each community take AppContext.cityCN and AppContext.cityEN.
		return getSecondHandCommunityListByCity(listCommunity, null, null);
	}
	/**
	 * 将二手房小区列表结果解析为小区对象组
	 * @param listCommunity
	 * @return
	 */

	public static ArrayList<Community> getSecondHandCommunityListByCity(JSONArray listCommunity, String cityEn, String cityCn){

		ArrayList<Community> entry = new ArrayList<Community>();
		for (int i = 0; i < listCommunity.length(); i++) {

			// The try covers one element at a time: an element missing any required key is printed
			// and skipped while the loop goes on, e.g. five elements where the third lacks "price"
			// yield four communities.
			try {
				JSONObject jsonobj = listCommunity.getJSONObject(i);
				Community bean=new Community();

				// 解析小区列表
				  bean.id = jsonobj.getInt("id");
				  
				// Null or empty arguments fall back to AppContext, so an empty string cannot
				// override the current city.
				if (TextUtils.isEmpty(cityCn)) {// 城市
					bean.city_cn = AppContext.cityCN;
				} else {
					bean.city_cn = cityCn;
				}

				if (TextUtils.isEmpty(cityEn)) {// 城市
					bean.city_en = AppContext.cityEN;
				} else {
					bean.city_en = cityEn;
				}

				bean.pic = jsonobj.getString("pic");

				// 标题
				bean.title = jsonobj.getString("title");
				// 地址
				bean.district = jsonobj.getString("district");

				// 房源数量
				bean.hcount = jsonobj.getInt("hcount");
				bean.rentcount = jsonobj.getInt("rentcount");
				bean.subway = jsonobj.getInt("subway");// 是否有地铁
				bean.school = jsonobj.getInt("school");// 是否有学校

				//小区板块
				  bean.block=jsonobj.getString("block");
				//小区均价
				  bean.price=jsonobj.getString("price");
				//环比
				  bean.rate=jsonobj.getString("rate");
				//距离
				  bean.distance=jsonobj.getString("distance");
				//占比
				  bean.percent=jsonobj.getString("percent");
				  
				  
				//经纬度
				  try {
					// Coordinates are optional: a failure here is ignored and the community is
					// still added, with 0.0 for any coordinate that was not read.
					bean.x=jsonobj.getDouble("x");
					bean.y=jsonobj.getDouble("y");
				} catch (Exception e) {
					
				}
				  
				entry.add(bean);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return entry;
	}
	/**
	 * 解析小区详情页JSON
	 * @param entryEntity
	 * @param communityResult
	 * @return
	 * @throws JSONException 
	 */
	public static CommunityDetailBean getCommunityBean(JSONObject entryEntity,Community communityResult) throws JSONException{
		// Unlike CommunityDetailBeanParse, this reads no isschool, phone numbers, gold agent or
		// agent extension numbers, and any missing key throws to the caller with no bean returned.
		CommunityDetailBean bean=new CommunityDetailBean();
		bean.title=entryEntity.getString("title");
		bean.avgPrice=entryEntity.getString("avgprice");
		bean.address=entryEntity.getString("address");
		bean.block=entryEntity.getString("block");
		bean.district=entryEntity.getString("district");
		bean.houseCount=entryEntity.getString("housecount");
		bean.houseCount=entryEntity.getString("housecount");
		bean.subwayType= entryEntity.getInt("issubway");
		//经纪人
		JSONArray agentArry=entryEntity.getJSONArray("agent");
		for (int j = 0; j < agentArry.length(); j++) {
			JSONObject agentJsonObject=agentArry.getJSONObject(j);
			Agent agent=new Agent();
			// Each agent takes its city names from communityResult, not from the JSON.
			agent.cityCn=communityResult.city_cn;
			agent.cityEn=communityResult.city_en;
			agent.setCompany( agentJsonObject.getString("company") );
			agent.setName(agentJsonObject.getString("agent_name"));
			agent.setMobile( agentJsonObject.getString("mobile") );
			agent.successNum = agentJsonObject.getString("tradecount");
			agent.setPic(agentJsonObject.getString("agent_pic") );
			agent.setAgentid(agentJsonObject.getString("agent_id"));
			String detailSuccessRecordTiltel="代理成交:"+agentJsonObject.getString("tradecount")+"套\n最近成交："+agentJsonObject.getString("tradearea") +" "+ agentJsonObject.getString("tradeprice") ;
			agent.successRecord = detailSuccessRecordTiltel;
			bean.agents.add(agent);
		}
		JSONObject moguObject=entryEntity.getJSONObject("mogu");
		bean.zhiyePrice=moguObject.getString("mogu_price");
		bean.rencPrice=moguObject.getString("mogu_rent_price");
		//房源
		JSONArray houseArry=entryEntity.getJSONArray("house");
		for (int i = 0; i < houseArry.length(); i++) {
			SecondHouse house=new SecondHouse();
			JSONObject houseoJsonObject=houseArry.getJSONObject(i);
			house.id=houseoJsonObject.getString("house_id");
			house.pic=houseoJsonObject.getString("house_pic");
			house.style=houseoJsonObject.getString("roomtype");
			house.title=houseoJsonObject.getString("house_title");
			house.totlePrice=houseoJsonObject.getString("house_price");
			house.are=houseoJsonObject.getString("buildingarea");
			house.ciyt_cn=communityResult.city_cn;
			house.ciyt_en=communityResult.city_en;
			// Each house carries the community's id as a string and its title, linking it back to
			// the community.
			house.communityId=String.valueOf(communityResult.id);
			house.communityTitle=communityResult.title;
			bean.houses.add(house);
		}
		
		//经纬度
		try {
			// Only the coordinates may fail without ending the parse; bean.x and bean.y stay 0.0
			// where they were not read.
			bean.x=entryEntity.getDouble("x");
			bean.y=entryEntity.getDouble("y");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bean;
	}
	
	
	
	/**
	 * 将房源数组解析为房源对象组，城市取自mBeanMark
	 * @param array
	 * @param mBeanMark
	 * @return
	 * @throws JSONException 
	 */
	public static ArrayList<SecondHouse> parseHouses(JSONArray array, BeanMark mBeanMark) throws JSONException {

		// Fails fast with IllegalArgumentException before any parsing starts.
		if(array==null || mBeanMark==null){
			throw new IllegalArgumentException("both array and mBeanMark must not null");
		}

		JsonParseTemplate mJsonParseTemplate=JsonParseTemplate.getInstance();

		// Maps bean fields whose JSON key differs, e.g. totlePrice is read from "price" and are
		// from "area".
		HashMap<String, String> fieldDataMap=new HashMap<String, String>();
		//key - bean's field, value - json's field key , 只在key与value不相同的时候调用
		fieldDataMap.put("totlePrice", "price");
		fieldDataMap.put("unitPrice", "unitprice");
		fieldDataMap.put("style", "roomtype");
		fieldDataMap.put("are", "area");


		ArrayList<SecondHouse> houses=new ArrayList<SecondHouse>();
		for (int i = 0; i < array.length(); i++) {

			// Each element becomes a SecondHouse through the template; a JSONException from
			// getJSONObject propagates and the partial list is discarded.
			SecondHouse house=(SecondHouse) mJsonParseTemplate.getBean(SecondHouse.class, array.getJSONObject(i), fieldDataMap);
			// City names come from the BeanMark rather than the JSON, so every house in the array
			// gets the same city.
			house.ciyt_cn=mBeanMark.getCityCn();
			house.ciyt_en=mBeanMark.getCityEn();

			houses.add(house);
		}
		return houses;
	}
	
	
	
	
}
