/*
 * Converts API response text into bean objects. Most methods hand the text to Gson together with a
 * TypeToken. The anonymous TypeToken subclass preserves the full nested generic type, which would
 * otherwise be erased, so Gson builds the inner bean types rather than generic maps.
 * parseHouseSearchJson is the exception: it walks the JSON by hand with org.json and turns each
 * option group into a map from display value to option key. Each call creates its own Gson, so the
 * class holds no state between calls.
 */
package com.ralsanex.microestate.network;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralsanex.microestate.bean.BaseBean;
import com.ralsanex.microestate.bean.BaseOtherBean;
import com.ralsanex.microestate.bean.HouseSearchBean;
import com.ralsanex.microestate.bean.KeyWordBean;
import com.ralsanex.microestate.bean.LookHouseAlongBean;
import com.ralsanex.microestate.bean.LookHouseAlongSubBean;
import com.ralsanex.microestate.bean.LookHouseBean;
import com.ralsanex.microestate.bean.LookHouseSubBean;
import com.ralsanex.microestate.bean.RealtorsHouseBean;
import com.ralsanex.microestate.secondhandhouse.bean.Agent;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Parse {
	
	/**
	 * The result is whatever Gson builds from the text. Malformed JSON surfaces as a Gson
	 * exception, not as a JSONException.
	 */
	public BaseBean<LookHouseBean<LookHouseSubBean>> parseLookHouse(String json){
		Type type = new TypeToken<BaseBean<LookHouseBean<LookHouseSubBean>>>(){}.getType();
		BaseBean<LookHouseBean<LookHouseSubBean>> lookHouse = new BaseBean<LookHouseBean<LookHouseSubBean>>();
		Gson gson = new Gson();
		lookHouse = gson.fromJson(json, type);
		return lookHouse;
	}

	public BaseOtherBean<LookHouseAlongBean<LookHouseAlongSubBean>> parseLookHouseAlong(String json){
		Type type = new TypeToken<BaseOtherBean<LookHouseAlongBean<LookHouseAlongSubBean>>>(){}.getType();
		BaseOtherBean<LookHouseAlongBean<LookHouseAlongSubBean>> alongHouse = new BaseOtherBean<LookHouseAlongBean<LookHouseAlongSubBean>>();
		Gson gson = new Gson();
		alongHouse = gson.fromJson(json, type);
		return alongHouse;
	}

	public BaseOtherBean<HouseSearchBean> parseHouseSearch(String json){
		Type type = new TypeToken<BaseOtherBean<HouseSearchBean>>(){}.getType();
		BaseOtherBean<HouseSearchBean> newHouse = new BaseOtherBean<HouseSearchBean>();
		Gson gson = new Gson();
		newHouse = gson.fromJson(json, type);
		return newHouse;
	}

	/**
	 * Returns one of three shapes. On a server error it holds error_code and error. Otherwise it
	 * maps each group name under entry to a LinkedHashMap of display value to option key. If
	 * parsing fails partway, it returns whatever was filled in before the failure.
	 */
	public HashMap<String, Object> parseHouseSearchJson(String json) {
		HashMap<String, Object> hashMap = new HashMap<String, Object>();
		try {
			JSONObject jsonObject = new JSONObject(json);
			// On the error path both strings are read before either is stored. If "error" is
			// missing, getString throws, and the map comes back empty.
			boolean bl = jsonObject.has("error_code");
			if (bl) {
				String code = jsonObject.getString("error_code");
				String error = jsonObject.getString("error");
				hashMap.put("error_code", code);
				hashMap.put("error", error);
			} else {
				// getJSONObject throws if entry is absent. That exception is caught below, and an
				// empty map is returned.
				JSONObject entrys = jsonObject.getJSONObject("entry");
				if (entrys != null) {
		            @SuppressWarnings("unchecked")
					Iterator<String> keys = entrys.keys();
		            while(keys.hasNext()){ 
		            	String key = (String) keys.next();
		            		        
		            	// optJSONArray returns null when a group's value is not an array. Such a
		            	// group adds nothing.
		            	JSONArray jsonArray = entrys.optJSONArray(key);
		            	// maps each option's display value to its key, in server order
		                LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<String, String>();
		            	if(jsonArray != null){
		            		JSONObject singleEntryJsonObject = null;
		            		String singleKey= null;
		            		String singleValue = null;
		            		for(int i = 0; i < jsonArray.length(); i ++){
		            			// An array element that is not an object throws here. That ends
		            			// the whole parse, and only the groups finished so far are kept.
		            			singleEntryJsonObject = jsonArray.getJSONObject(i);
		            			@SuppressWarnings("unchecked")
								Iterator<String> singleEntry = singleEntryJsonObject.keys();
		                        if(singleEntry != null){
		                        	// Only the first key of each element object is read. Example:
		                        	// [{"a1":"North"},{"a2":"South"}] gives {North=a1, South=a2}.
		                        	if(singleEntry.hasNext()){
		                        		singleKey = singleEntry.next();
		                            	singleValue = singleEntryJsonObject.optString(singleKey);
		                            	// The value is stored as the map key. If two options share
		                            	// a display value, the later option key replaces the
		                            	// earlier one but keeps the first one's position.
		                            	linkedHashMap.put(singleValue,singleKey); 
		    		            	}
		                        	
		                        }
		                        
		            		}  
		            		
		            	}
		           
		            	// Groups that produced no options are left out of the result, so callers
		            	// see only non-empty groups.
		            	if(linkedHashMap.size()>0){
		            		hashMap.put(key, linkedHashMap);
		            	}
		            	
		            } 
				}

			}
		} catch (JSONException e1) {
			// JSONExceptions are printed and then return the partial map. Other exceptions are
			// swallowed silently and do the same.
			e1.printStackTrace();
		} catch (Exception e) {
		}
		return hashMap;
	}

	/**
	 * Same Gson pattern as the other methods, with Agent as the payload type of BaseBean.
	 */
	public BaseBean<Agent> parseRealtors(String json){
		Type type = new TypeToken<BaseBean<Agent>>(){}.getType();
		BaseBean<Agent> realtors = new BaseBean<Agent>();
		Gson gson = new Gson();
		realtors = gson.fromJson(json, type);
		return realtors;
	}
	public BaseBean<RealtorsHouseBean> parseRealtorsHouse(String json){
		Type type = new TypeToken<BaseBean<RealtorsHouseBean>>(){}.getType();
		BaseBean<RealtorsHouseBean> realtors_house = new BaseBean<RealtorsHouseBean>();
		Gson gson = new Gson();
		realtors_house = gson.fromJson(json, type);
		return realtors_house;
	}

	/**
	 * Used for keyword responses, which nothing in LejuLib requests.
	 */
	public BaseBean<KeyWordBean> parseKeyWord(String json){
		Type type = new TypeToken<BaseBean<KeyWordBean>>(){}.getType();
		BaseBean<KeyWordBean> tab = new BaseBean<KeyWordBean>();
		Gson gson = new Gson();
		tab = gson.fromJson(json, type);
		return tab;
	}


}
