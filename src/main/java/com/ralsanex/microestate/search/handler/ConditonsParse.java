/*
 * Parses a condition response off the UI thread into a map from condition key to
 * SearchConditionBean, then passes it to the CallBack on the UI thread. Under "entry", each key
 * holds an array of single-key objects, each giving one option's key and display value. "district"
 * is different: each element holds a district object plus an "area" array. That area array goes
 * through the same single-key routine, and the resulting bean is stored in mapArea under the
 * district's key. Any JSONException turns the result into null, which onPostExecute still passes
 * on.
 */
package com.ralsanex.microestate.search.handler;

import android.os.AsyncTask;

import com.ralsanex.microestate.bean.SearchConditionBean;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConditonsParse extends AsyncTask<JSONObject, String,HashMap<String, SearchConditionBean>> {

	 /**
	  * Receives the parsed map, or null when parsing failed.
	  */
	 CallBack mCallBack=null;
	 public ConditonsParse(CallBack callback){
		 this.mCallBack=callback;
	 }
	@Override
	protected HashMap<String, SearchConditionBean> doInBackground(JSONObject... params) {
		//解析
		JSONObject data = params[0];
        HashMap<String, SearchConditionBean> hashMap = new HashMap<String, SearchConditionBean>();
		try {
			// Every value under "entry" must be an array; a single non-array value raises
			// JSONException and discards the whole result.
			data = data.getJSONObject("entry");
			Iterator<String> it = data.keys();
			while (it.hasNext()) {
				String key = it.next();

				if (key.equals("district") ) {
					JSONArray array = data.getJSONArray(key);
					SearchConditionBean conditionBean = getSearchConditionBeanWithArray(key, array);
					hashMap.put(key, conditionBean);
				} else {
					JSONArray array = data.getJSONArray(key);
					SearchConditionBean conditionBean = getSearchConditionBeanWithJson(array);
					hashMap.put(key, conditionBean);
				}
			}
			return hashMap;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
    
	@Override
	protected void onPostExecute(HashMap<String, SearchConditionBean> result) {
		super.onPostExecute(result);
		mCallBack.onCallback(result);
	}
	
	
	/**
	 * Each element adds one key/value pair. For example, [{"1":"A"},{"2":"B"}] gives keys [1,2]
	 * and values [A,B], and index i in keys matches index i in values.
	 */
	private SearchConditionBean getSearchConditionBeanWithJson(JSONArray array) throws JSONException {
		
		SearchConditionBean conditionBean = new SearchConditionBean();
	
		int length = array.length();
		for (int i = 0; i < length; i++) {
			JSONObject conditonObject = array.getJSONObject(i);

			// 每一项取第一个键作为条件的键
			Iterator<String> dkeys =conditonObject.keys();
			
			// Only the first key the iterator returns is used, and JSONObject key order is not
			// guaranteed, so each element is expected to hold exactly one key. An empty object
			// would make next() throw NoSuchElementException, which the JSONException catch does
			// not cover.
			String district = dkeys.next();

			conditionBean.keys.add(district);
			conditionBean.values.add(conditonObject.getString(district));
		}
		return conditionBean;
	}

	private SearchConditionBean getSearchConditionBeanWithArray(String key, JSONArray array) throws JSONException {
		SearchConditionBean conditionBean = new SearchConditionBean();

		int length = array.length();
		for (int i = 0; i < length; i++) {
			JSONObject conditonObject = array.getJSONObject(i);
			// 得到区县
			JSONObject districeObject = conditonObject.getJSONObject(key);

			// Every district element must have an "area" array, or getJSONArray throws
			// JSONException.
			JSONArray areaArray = conditonObject.getJSONArray("area");

			Iterator<String> dkeys = districeObject.keys();
			String district = dkeys.next();

			conditionBean.keys.add(district);
			conditionBean.values.add(districeObject.getString(district));

			// 区县下的商圈
			int arrayLength = areaArray.length();
			// A district with an empty area array gets no mapArea entry, so the adapter shows only
			// the district name for it.
			if (arrayLength > 0) {
				SearchConditionBean areaConditionBean = getSearchConditionBeanWithJson(areaArray);
				conditionBean.mapArea.put(district, areaConditionBean);
			}
			
		}
		
		return conditionBean;
	}
   public interface CallBack{
	   void onCallback(HashMap<String, SearchConditionBean> beanMap);
   }
}
