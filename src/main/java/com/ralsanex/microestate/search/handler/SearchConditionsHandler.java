/*
 * Loads a city's search conditions for one search type. It serves them from a static per-type
 * cache keyed by city when present, and otherwise fetches them. requestConditions checks the
 * cache: a hit calls onRequest at once, while a miss calls onStart and sends a GET built from the
 * type's URL resource plus the city params. On success the JSON goes to ConditonsParse, whose
 * callback stores the raw map in the cache and reports the map returned by
 * SearchConditionFactory.getInitConditonMap. A network failure reports null. The three static maps
 * are shared by every instance, so one handler's result serves later requests for the same type
 * and city.
 */
package com.ralsanex.microestate.search.handler;

import android.content.Context;

import com.ralsanex.common.util.Logger;
import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.R;
import com.ralsanex.microestate.bean.Factory.SearchConditionFactory;
import com.ralsanex.microestate.bean.SearchConditionBean;
import com.loopj.android.http.HttpUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 先从本地获取数据，本地没有则从网络获取数据
 * 
 * @description 获取某一个城市搜索条件的处理类
 * 
 */
public class SearchConditionsHandler extends JsonHttpResponseHandler {

	public static final int SEARCH_NEWHOUSE = 0;
	public static final int SEARCH_SECONDHOUSE = 1;
	public static final int SEARCH_RENT = 2;
	/**
	 * New-house cache: city to (condition key to bean). Being static, it lasts as long as the
	 * process.
	 */
	public static HashMap<String, HashMap<String, SearchConditionBean>> newhousMap = new HashMap<String, HashMap<String, SearchConditionBean>>();
	public static HashMap<String, HashMap<String, SearchConditionBean>> secondhousMap = new HashMap<String, HashMap<String, SearchConditionBean>>();
	public static HashMap<String, HashMap<String, SearchConditionBean>> rentMap = new HashMap<String, HashMap<String, SearchConditionBean>>();
	/**
	 * Selects the cache, the URL and the saveMap branch; it is expected to be one of the three
	 * constants.
	 */
	public int searchType = 0;
	String city = null;

	RequestParams mRequestParams = null;

	Context context;
	SearchCallBack callBack;

	public SearchConditionsHandler(Context context, String city, int searchType, SearchCallBack searchCallBack) {
		this.searchType = searchType;
		this.callBack = searchCallBack;

		this.context = context;
		this.city = city;

		mRequestParams = AppContext.creatBasicRequestParams();
		mRequestParams.replaceKey("city", city);
	}

	/**
	 * 开始请求获得分类的条件
	 */
	public void requestConditions() {
		HashMap<String, SearchConditionBean> mapCondition = getSearchConditionBeanBy(searchType, city);

		if (mapCondition != null) { // 缓存中进行查找
			callBack.onRequest(mapCondition, searchType);
		} else {
			callBack.onStart();
			pullData(searchType);
		}

	}

	/**
	 * 从本地缓存中获取条件，本地没有则返回null
	 * @param searchType
	 * @param city
	 * @return
	 */
	private HashMap<String, SearchConditionBean> getSearchConditionBeanBy(int searchType, String city) {

		HashMap<String, SearchConditionBean> hashMap = null;

		if (searchType == SEARCH_NEWHOUSE) {
			hashMap = newhousMap.get(city);
		} else if (searchType == SEARCH_SECONDHOUSE) {
			hashMap = secondhousMap.get(city);
		} else {
			hashMap = rentMap.get(city);
		}

		if (hashMap != null) {
			// Cached maps go through getInitConditonMap before being reported, the same step
			// applied to freshly parsed maps.
			hashMap = SearchConditionFactory.getInitConditonMap(hashMap);
		}

		return hashMap;
	}


	/**
	 * Runs on the UI thread after parsing. It saves before reporting, so the next request for the
	 * same type and city is a cache hit.
	 */
	ConditonsParse.CallBack perpseCallBack=new ConditonsParse.CallBack() {

		@Override
		public void onCallback(HashMap<String, SearchConditionBean> beanMap) {
			
			//保存
			saveMap(beanMap);
			callBack.onRequest(SearchConditionFactory.getInitConditonMap(beanMap), searchType);
		}
	};

	
	private void pullData(int searchType2) {

		String url = getServerUrl(searchType2);
		HttpUtils.get(url + mRequestParams.toString(), null, this);

		Logger.e("小区搜索条件    " + url + mRequestParams.toString());
	}

	@Override
	public void onSuccess(JSONObject response) {
		super.onSuccess(response);
		// 解析
		ConditonsParse parse = new ConditonsParse(perpseCallBack);
		// Parsing runs in the AsyncTask, so onRequest for a network result arrives later, from
		// onPostExecute.
		parse.execute(response);

	}

	/**
	 * 保存某个城市得到的条件
	 * 
	 * @param map
	 *            保存map
	 */
	private void saveMap(HashMap<String, SearchConditionBean> map) {
		// A failed parse gives null, which is not cached, so the next request fetches again.
		if (map != null) {
			switch (searchType) {
			case SEARCH_NEWHOUSE:
				newhousMap.put(city, map);
				break;

			case SEARCH_SECONDHOUSE:
				secondhousMap.put(city, map);
				break;

			case SEARCH_RENT:
				rentMap.put(city, map);
				break;
			default:
				break;
			}

		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		// A null map tells the caller the request failed; onStart has already been called in
		// requestConditions.
		callBack.onRequest(null, searchType);
	}

	/**
	 * Maps the search type to its string resource and prefixes it with AppContext.URL.
	 */
	private String getServerUrl(int searchType2) {
		String url = null;
		switch (searchType2) {
		case SEARCH_NEWHOUSE:
			url = context.getString(R.string.search_newhouse_url);
			break;
		case SEARCH_SECONDHOUSE:
			url = context.getString(R.string.search_secondhouse_url);
			break;
		case SEARCH_RENT:
			url = context.getString(R.string.search_rent_url);
			break;
		default:
			break;
		}

		return AppContext.URL + url;
	}

	

	public interface SearchCallBack {
		void onStart();

		void onRequest(HashMap<String, SearchConditionBean> hashMap, int searchType);
	}
}
