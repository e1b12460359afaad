/*
 * Static parsers that turn server JSON into rental-house beans and maps. The list parsers return a
 * HashMap with "list", plus "total" where they read it, on success. When "error_code" is present
 * they return "error_code" and "error" instead. A JSONException is printed and whatever was filled
 * so far is returned, so a bad entry yields a map without "list". parseHouseSearchOptions builds
 * per-category value-to-name maps. parseRentHouseDetail copies keys onto same-named bean fields by
 * reflection.
 */
package com.ralsanex.microestate.renthouse.parse;

import com.ralsanex.common.util.Logger;
import com.ralsanex.common.util.Utils;
import com.ralsanex.microestate.bean.RentHouseDetailBean;
import com.ralsanex.microestate.bean.RentHouseMapDataBean;
import com.ralsanex.microestate.bean.RentHouseZWSearchBean;
import com.ralsanex.microestate.bean.TeHuiBean;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RentHouseParseUtil {
	/**
	 * 地图找房
	 * @return
	 */
	public static HashMap<String, Object> parseHouseSearch(String json){
		HashMap<String, Object> container=new HashMap<String, Object>();
		ArrayList<RentHouseZWSearchBean> houseBeansList=new ArrayList<RentHouseZWSearchBean>();
		try {
			JSONObject jsonObject = new JSONObject(json);
			// Only the presence of "error_code" decides the branch, whatever its value.
			boolean hasError = jsonObject.has("error_code");
			if (!hasError) {
				// optString gives "" when "total" is absent, so the key is always present on the
				// success path.
				String total=jsonObject.optString("total");
	    		container.put("total", total);
				JSONArray jsonArray = jsonObject.getJSONArray("entry");
				// Each field except the phone extensions is read with getString, which throws when
				// a key is missing. One incomplete entry ends the loop, and "list" is never put,
				// not even with the entries parsed before it.
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject2 = jsonArray.getJSONObject(i);
					RentHouseZWSearchBean zwSearchBean=new RentHouseZWSearchBean();
					
					zwSearchBean.setId(jsonObject2.getString("id"));
					zwSearchBean.setPic(jsonObject2.getString("pic"));
					zwSearchBean.setTitle(jsonObject2.getString("title"));
					zwSearchBean.setUnit(jsonObject2.getString("unit"));
					zwSearchBean.setRenttype(jsonObject2.getString("renttype"));
					zwSearchBean.setRoomtype(jsonObject2.getString("roomtype"));
					zwSearchBean.setDistrict(jsonObject2.getString("district"));
					zwSearchBean.setBlock(jsonObject2.getString("block"));
					zwSearchBean.setPrice(jsonObject2.getString("price"));
					zwSearchBean.setDistance(jsonObject2.getString("distance"));
					// Stored as "mobile:ext1,ext2", with missing extensions left empty; for
					// example, mobile "123" with only ext_number1 "8" gives "123:8,".
					zwSearchBean.setMobile(jsonObject2.getString("mobile")+":"+jsonObject2.optString("ext_number1")+","+jsonObject2.optString("ext_number2"));
					zwSearchBean.setX(jsonObject2.getString("x"));
					zwSearchBean.setY(jsonObject2.getString("y"));
					
					houseBeansList.add(zwSearchBean);
				}
					container.put("list", houseBeansList);
					
			}else{
				String code = jsonObject.getString("error_code");
				String error = jsonObject.getString("error");
				container.put("error_code", code);
				container.put("error", error);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		
		
		return container;
		
	}
	
	/**
	 * 地图找房筛选数据
	 * @return
	 */
	public static HashMap<String,HashMap<String,String>>  parseHouseSearchOptions(String json){
		HashMap<String,HashMap<String,String>> hashMapContainer=new HashMap<String,HashMap<String,String>>();
		try {
			// Each key of "entry" is a category whose value is an object of name-to-value pairs.
			final JSONObject jsonObject = new JSONObject(json).getJSONObject("entry");
			
			Iterator<String> canshus = jsonObject.keys();
			while (canshus.hasNext()) {
				String key=null;
				key = canshus.next(); 
				LinkedHashMap<String, String> abbreviateTitleMap=new LinkedHashMap<String, String>();
				// getString returns the nested object's JSON text, which is parsed again here.
				final JSONObject tempObject = new JSONObject(jsonObject.getString(key));
			Iterator<String> names = tempObject.keys();
				
				while(names.hasNext()){
					String tempName=names.next();
					String idAndMax = tempObject.getString(tempName);
					Logger.d("k======================="+tempName);
					Logger.d("value===================="+idAndMax);
					// The pair is inverted so the value becomes the key and the name the value.
					// Two names with the same value keep only the later name: {"A":"1","B":"1"}
					// gives {"1":"B"}.
					abbreviateTitleMap.put(idAndMax, tempName);
				}
				
				// The LinkedHashMap keeps its insertion order even though the container's declared
				// type is HashMap.
				hashMapContainer.put(key,abbreviateTitleMap );
				
				
			}
			
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return hashMapContainer;
	}
	/**
	 * 出租房 详细查询
	 * @param json
	 * @return
	 */
	public static RentHouseDetailBean parseRentHouseDetail(String json){
		 RentHouseDetailBean houseDetailBean =new RentHouseDetailBean();
		
		try {
			JSONObject entry = new JSONObject(json);
			final JSONObject jsonObject=entry.getJSONObject("entry");
			Iterator<String> canshus = jsonObject.keys();
			while (canshus.hasNext()) {
				String key=null;
				key = canshus.next();
				//---------图片-------------//
				if("pics".equals(key)){
					ArrayList<String> list=new ArrayList<String>();
					JSONArray array = jsonObject.getJSONArray(key);
					if(array!=null){
						for(int i=0;i<array.length();i++){
							String string = array.getString(i);
							if(Utils.StringUitls.isNotBlank(string)){
								list.add(string);
							}
						}
					}
					houseDetailBean.setPics(list);
				String value = jsonObject.getString(key);
				}else if("pics_thum".equals(key)){
					ArrayList<String> list=new ArrayList<String>();
					JSONArray array = jsonObject.getJSONArray(key);
					if(array!=null){
						for(int i=0;i<array.length();i++){
							String string = array.getString(i);
							if(Utils.StringUitls.isNotBlank(string)){
								list.add(string);
							}
						}
					}
					houseDetailBean.setPics_thum(list);
				String value = jsonObject.getString(key);
				}else{
				// Every other key is read as a string and written to the declared field of the
				// same name; a JSON number 3 is stored as "3". A key with no such field, or one
				// whose field is not a String, throws inside the inner try, is printed, and only
				// that key is skipped.
				String value = jsonObject.getString(key);
				try {
					Field field = RentHouseDetailBean.class.getDeclaredField(key);
					field.setAccessible(true);
					field.set(houseDetailBean, value);
				} catch (Exception e) {

					e.printStackTrace();
				}
				}
				
			}
			
			
		} catch (JSONException e) {
			// A failure partway through the keys returns a bean with only the fields set before
			// it.
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		return houseDetailBean;
	}
	
	/**
	 * 解析特惠数据
	 * @param params
	 */
	
	public static HashMap<String, Object> parseTehuiData(JSONObject params) {
		HashMap<String, Object> container=new HashMap<String, Object>();
		ArrayList<TeHuiBean> tehuifangyuan=new ArrayList<TeHuiBean>();
		JSONObject mHuxingDetailObj = params;
		try {
			boolean hasError = mHuxingDetailObj.has("error_code");
			if (!hasError) {
				JSONArray jsonArray = mHuxingDetailObj.getJSONArray("entry");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject2 = jsonArray.getJSONObject(i);
					TeHuiBean huiBean=new TeHuiBean();
					
					huiBean.setId(jsonObject2.getString("id"));
					huiBean.setTitle(jsonObject2.getString("title"));
					huiBean.setPic(jsonObject2.getString("pic"));
					huiBean.setName(jsonObject2.getString("name"));
					huiBean.setPrice_avg(jsonObject2.getString("price_avg"));
					huiBean.setCount(jsonObject2.getString("count"));
					huiBean.setLast_time(jsonObject2.getString("last_time"));
					huiBean.setAppraise(jsonObject2.getString("appraise"));
					huiBean.setInfo(jsonObject2.getString("info"));
					huiBean.setSucc(jsonObject2.getString("succ"));
					huiBean.setPhone(jsonObject2.getString("phone"));
					huiBean.setEnd_time(jsonObject2.getString("end_time"));
					huiBean.setHouse_id(jsonObject2.getString("house_id"));
					huiBean.setPrice(jsonObject2.getString("price"));
					// is_sort is the only optional field here and becomes "" when absent.
					huiBean.setIs_sort(jsonObject2.optString("is_sort"));
					tehuifangyuan.add(huiBean);
				}
					container.put("list", tehuifangyuan);
					
			}else{
				String code = mHuxingDetailObj.getString("error_code");
				String error = mHuxingDetailObj.getString("error");
				container.put("error_code", code);
				container.put("error", error);
			}
		} catch (JSONException e) {
			
			e.printStackTrace();
		}catch(Exception e){
			
		}

		return container;
		
	
	}
	/**
	 * 出租房 地图找房 地图上的房源数据
	 * @return
	 */
	public static HashMap<String, Object> parseRentHouseMapData(String json){
		HashMap<String, Object> container=new HashMap<String, Object>();
		ArrayList<RentHouseMapDataBean> houseBeansList=new ArrayList<RentHouseMapDataBean>();
		try {
			JSONObject jsonObject = new JSONObject(json);
			boolean hasError = jsonObject.has("error_code");
			if (!hasError) {
				String total=jsonObject.optString("total");
	    		container.put("total", total);
				JSONArray jsonArray = jsonObject.getJSONArray("entry");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject2 = jsonArray.getJSONObject(i);
					RentHouseMapDataBean zwSearchBean=new RentHouseMapDataBean();
					
					zwSearchBean.setId(jsonObject2.getString("id"));
					zwSearchBean.setPic(jsonObject2.getString("pic"));
					zwSearchBean.setTitle(jsonObject2.getString("title"));
					zwSearchBean.setDistrict(jsonObject2.getString("district"));
					zwSearchBean.setBlock(jsonObject2.getString("block"));
					zwSearchBean.setHcount(jsonObject2.getString("hcount"));//公寓数
					zwSearchBean.setRentcount(jsonObject2.getString("rentcount"));//整租
					zwSearchBean.setSubway(jsonObject2.getString("subway"));
					zwSearchBean.setSchool(jsonObject2.getString("school"));
					zwSearchBean.setPrice(jsonObject2.getString("price"));
					zwSearchBean.setRate(jsonObject2.getString("rate"));
					zwSearchBean.setPercent(jsonObject2.getString("percent"));
					// Coordinates are optional and become "" when absent, unlike the other fields,
					// which are required.
					zwSearchBean.setX(jsonObject2.optString("x"));
					zwSearchBean.setY(jsonObject2.optString("y"));
					
					// Entries with a blank rentcount are left out, so the list can be shorter than
					// "entry" while "total" still carries the server's count.
					if(Utils.StringUitls.isNotBlank(zwSearchBean.getRentcount())){
						houseBeansList.add(zwSearchBean);
					}
				}
					container.put("list", houseBeansList);
					
			}else{
				String code = jsonObject.getString("error_code");
				String error = jsonObject.getString("error");
				container.put("error_code", code);
				container.put("error", error);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch(Exception e){
			e.printStackTrace();
		}

		
		
		return container;
		
	}
	
}
