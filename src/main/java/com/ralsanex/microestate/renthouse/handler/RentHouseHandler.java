/*
 * Builds a search request, sends it as a GET, and hands the parsed communities back through a
 * callback. The constructor picks the endpoint from the mode and seeds the request params.
 * pullData writes search conditions into those params, appends them to the URL and passes this
 * object as the response handler. onSuccess reads "entry" and "total" and forwards them to the
 * callback; a parse error or a failed request reports null and 0. Params persist between calls, so
 * keys set earlier stay until reSetParams is called.
 */
package com.ralsanex.microestate.renthouse.handler;

import android.content.Context;

import com.ralsanex.common.util.Logger;
import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.bean.SearchConditionBean;
import com.ralsanex.microestate.secondhandhouse.SecondHandHouseActivity;
import com.ralsanex.microestate.secondhandhouse.bean.Community;
import com.ralsanex.microestate.secondhandhouse.parseing.JsonParse;
import com.loopj.android.http.HttpUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RentHouseHandler extends JsonHttpResponseHandler {
	RequestParams			params;
	
	
	public static final byte MODE_MAP=1;
	public static final byte MODE_LIST=2;
	
	/**
	 * Picks the endpoint in initUrl and decides whether pullData also writes the sub-area
	 * district; any value other than MODE_LIST behaves as map mode.
	 */
	private int mode=MODE_MAP;
	
	
	RentHouseCallBack callBack;
	public interface RentHouseCallBack {
		/**
		 * Receives the parsed list and the response's "total"; on any failure lists is null and
		 * totlePage is 0.
		 */
		void onCallBack(ArrayList<Community>  lists,int totlePage);
	}
	
	public RentHouseHandler(Context mContext, int mode,RentHouseCallBack callBack){
		this.mode=mode;
		this.callBack=callBack;
		params=AppContext.creatBasicRequestParams();
		// Must run after mode is assigned, since the mode picks which URL is built.
		initUrl(mContext);
	}
	

	public RequestParams getRequestParams(){
		if(params==null){
			params=AppContext.creatBasicRequestParams();
		}
		return params;
	}
	/**
	 * 清空当前的RequestParams 
	 */
	public void reSetParams(){
		params=null;
		params=AppContext.creatBasicRequestParams();
	}


	/**
	 * Set once by initUrl; each request appends params.toString() directly to it.
	 */
	String url=null;
	/**
	 * 拉数据
	 * @param hashMap
	 */
	public void pullData(HashMap<String, SearchConditionBean> hashMap){
		
		Iterator<String> iterator = hashMap.keySet().iterator();
		while (iterator.hasNext()) {
			String key = iterator.next();
			SearchConditionBean bean=hashMap.get(key);
			appendConditions(key,bean);
			
			// In list mode the district bean's selected key looks up a sub-area bean in mapArea,
			// and that bean's selected key overwrites "district". If the lookup finds nothing,
			// appendConditions returns early and the top-level district value set just above
			// stays.
			if(key.equals("district")&&mode==MODE_LIST){
				
				HashMap<String, SearchConditionBean>	mapAera=	bean.mapArea;//子区域
						
				String districtKey=bean.keys.get(bean.index);
			 SearchConditionBean dis=	mapAera.get(districtKey);
				
				appendConditions("district", dis);
			}
		}
		HttpUtils.get(url+params.toString(), null, this);
		Logger.e("地图找房"+url+params.toString());
	}
	
	/**
	 * 开始网络请求
	 * @param key
	 * @param value
	 */
	public void pullData(String key,String value) {
		// Changes one key on the params already built and resends, so all earlier conditions are
		// kept.
		params.replaceKey(key, value);
		HttpUtils.get(url+params.toString(), null, this);
	}
	
	private void initUrl(Context mContext){
		if(mode==MODE_LIST){
			url=AppContext.URL+mContext.getString(R.string.second_list_search);
		}else{
		 url=AppContext.URL+mContext.getString(R.string.second_map_search);
		}
	}
	
	/**
	 * 根据 key 和 Bean的index设置查询条件
	 * @param key
	 * @param bean
	 */
	private void appendConditions(String key,SearchConditionBean bean){
		
		if(key==null||bean==null)return;
		// The server expects the price range under the name "price".
		if(key.equals("pricerange")){//价格区间对应参数price
			key="price";
		}
		
		// Writes only when index is a valid position: with 3 keys, index 2 passes (3 >= 3) and
		// index 3 is skipped (3 >= 4 is false).
		if(bean.keys.size()>=bean.index+1)
		 params.replaceKey(key,bean.keys.get(bean.index));
	}
	
	@Override
	public void onSuccess(JSONObject json) {
		try {
			
			JSONArray results = json.getJSONArray("entry");
			 // City id and name come from static state in SecondHandHouseActivity, so that
			 // cityBean must be set before a response arrives.
			 ArrayList<Community>  lists= JsonParse.getSecondHandCommunityListByCity(results, SecondHandHouseActivity.cityBean.id, SecondHandHouseActivity.cityBean.city_cn);
			 int totlePage=json.getInt("total");
			 callBack.onCallBack(lists,totlePage);
				} catch (JSONException e) {
					callBack.onCallBack(null,0);
					e.printStackTrace();
				}
		super.onSuccess(json);
	}
	
	@Override
	public void onFailure(Throwable error, String content) {
		// Failures reach the callback exactly like a parse error, so callers cannot tell the two
		// apart.
		super.onFailure(error, content);
		callBack.onCallBack(null,0);
	}


	

}
