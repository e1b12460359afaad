/*
 * Parses a community detail response into a CommunityDetailBean on a background thread and passes
 * it to a ParseCallBack on the UI thread. The Community given at construction supplies the city
 * names, id and title copied into every parsed house and agent. A missing key does not fail the
 * task: parsing stops at the first JSONException, the partly filled bean is still delivered, and
 * the coordinates are read in a separate step.
 */
package com.ralsanex.microestate.secondhandhouse.parseing;

import android.os.AsyncTask;

import com.ralsanex.microestate.secondhandhouse.bean.Agent;
import com.ralsanex.microestate.secondhandhouse.bean.Community;
import com.ralsanex.microestate.secondhandhouse.bean.CommunityDetailBean;
import com.ralsanex.microestate.secondhandhouse.bean.GoldAgent;
import com.ralsanex.microestate.secondhandhouse.bean.SecondHouse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @abstract 将小区详情页的Josn格式化,内部采用AsyncTask
 *
 */
public class CommunityDetailBeanParse extends AsyncTask<JSONObject, String, CommunityDetailBean>{
	
	/**
	 * Source of the city names, id and title stamped onto each child record by the helper parsers
	 * during doInBackground.
	 */
	Community community=null;
	ParseCallBack callBack=null;
	

	public CommunityDetailBeanParse(Community community, ParseCallBack callBack) {
		super();
		this.community = community;
		this.callBack = callBack;
	}

	@Override
	protected CommunityDetailBean doInBackground(JSONObject... params) {
		// Only the first argument passed to execute is parsed.
		JSONObject jsonObject=params[0];
		CommunityDetailBean bean=new CommunityDetailBean();
		// 取不到entry时，经纬度仍从原对象读取
		JSONObject entryEntity=jsonObject;
		// One try block covers every field in order, so a missing key keeps what was read before
		// it and leaves the rest at their defaults; e.g. if "mogu" is absent, agents are filled
		// but both prices stay null, houses stays empty and goldAgent stays null.
		try {
			entryEntity=jsonObject.getJSONObject("entry");
			bean.title=entryEntity.getString("title");
			bean.avgPrice=entryEntity.getString("avgprice");
			bean.address=entryEntity.getString("address");
			bean.block=entryEntity.getString("block");
			bean.district=entryEntity.getString("district");
			bean.houseCount=entryEntity.getString("housecount");
			bean.houseCount=entryEntity.getString("housecount");
			bean.subwayType= entryEntity.getInt("issubway");
			//------学校类型
			bean.isschool = entryEntity.getInt("isschool");
			// optString returns an empty string when a key is absent, so these two reads never end
			// the block.
			bean.unit_extnumber1 = entryEntity.optString("unit_extnumber1");
			bean.unit_extnumber2 = entryEntity.optString("unit_extnumber2");
			//经纪人
			JSONArray agentArry=entryEntity.getJSONArray("agent");
			bean.agents=parseAgents(agentArry);
			JSONObject moguObject=entryEntity.getJSONObject("mogu");
			bean.zhiyePrice=moguObject.getString("mogu_price");
			bean.rencPrice=moguObject.getString("mogu_rent_price");
			//房源
			JSONArray houseArry=entryEntity.getJSONArray("house");
			// A missing key inside any house or agent aborts that whole list, and the bean keeps
			// its initial empty list.
			bean.houses=parseHouses(houseArry);
			
			// 解析经纪人
			JSONObject goldAgentEntity = entryEntity.getJSONObject("goldagent");
			bean.goldAgent=parseGoldAgent(goldAgentEntity);	
		} catch (JSONException e) {
		}
		
		try {
			// Runs even after the block above failed; if "entry" was missing, x and y are read
			// from the top-level object, and any value that cannot be read stays 0.0.
			bean.x=entryEntity.getDouble("x");
			bean.y=entryEntity.getDouble("y");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return bean;
	}
	@Override
	protected void onPostExecute(CommunityDetailBean result) {
		super.onPostExecute(result);
		// The callback receives the bean however far parsing got, so it must cope with null
		// fields.
		callBack.onRespond(result);
	}

	private ArrayList<SecondHouse> parseHouses(JSONArray houseArry)
			throws JSONException {
		ArrayList<SecondHouse> houses=new ArrayList<SecondHouse>();
		for (int i = 0; i < houseArry.length(); i++) {
			SecondHouse house=new SecondHouse();
			JSONObject houseoJsonObject=houseArry.getJSONObject(i);
			house.id=houseoJsonObject.getString("house_id");
			house.pic=houseoJsonObject.getString("house_pic");
			house.style=houseoJsonObject.getString("roomtype");
			house.title=houseoJsonObject.getString("house_title");
			house.totlePrice=houseoJsonObject.getString("house_price");
			house.are=houseoJsonObject.getString("buildingarea");
			house.ciyt_cn=community.city_cn;
			house.ciyt_en=community.city_en;
			house.communityId=String.valueOf(community.id);
			house.communityTitle=community.title;
			houses.add(house);
		}
		return houses;
	}

	/**
	 * 解析获取到的经纪人
	 * 
	 * @param jSONObject
	 * @return
	 */
	private GoldAgent parseGoldAgent(JSONObject jSONObject) throws JSONException {
		// Every key is read with optString, so this method never throws for missing fields; only a
		// missing "goldagent" object stops the parse earlier.
		GoldAgent goldAgent = new GoldAgent();
		goldAgent.setFacephoto(jSONObject.optString("facephoto"));
		goldAgent.setAgentcompany(jSONObject.optString("agentcompany"));
		goldAgent.setRealname(jSONObject.optString("realname"));
		goldAgent.setFacephoto(jSONObject.optString("facephoto"));

		goldAgent.setExt_number1(jSONObject.optString("ext_number1"));
		goldAgent.setExt_number2(jSONObject.optString("ext_number2"));
		return goldAgent;
	}
	private ArrayList<Agent> parseAgents(JSONArray agentArry)
			throws JSONException {
		ArrayList<Agent> agents=new ArrayList<Agent>();
		int legnth = agentArry.length();
		
		for (int j = 0; j < legnth; j++) {
			JSONObject agentJsonObject=agentArry.getJSONObject(j);
			Agent agent=new Agent();
			agent.cityCn=community.city_cn;
			agent.cityEn=community.city_en;
			agent.setCompany( agentJsonObject.getString("company") );
			agent.setName(agentJsonObject.getString("agent_name"));
			agent.setMobile( agentJsonObject.getString("mobile") );
			agent.successNum = agentJsonObject.getString("tradecount");
			agent.setPic(agentJsonObject.getString("agent_pic") );
			agent.setAgentid(agentJsonObject.getString("agent_id"));
			agent.ext_number1 = agentJsonObject.getString("ext_number1");
			agent.ext_number2 = agentJsonObject.getString("ext_number2");
			// With tradecount "3", tradearea "90" and tradeprice "200", the record reads
			// "代理成交:3套", a line break, then "最近成交：90 200".
			String detailSuccessRecordTiltel="代理成交:"+agentJsonObject.getString("tradecount")+"套\n最近成交："+agentJsonObject.getString("tradearea") +" "+ agentJsonObject.getString("tradeprice") ;
			agent.successRecord = detailSuccessRecordTiltel;
			agents.add(agent);
			
		}
		return agents;
	}
	/**
	 * Called from onPostExecute with the parsed bean, partial or not.
	 */
	public interface ParseCallBack{
		public void onRespond(CommunityDetailBean detailBean);
	}
	
	
}
