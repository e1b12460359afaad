/*
 * Builds a flat string record of the search filters the user picked and hands it to
 * DataCollectionUtil.sendLejuData for reporting. The search type picks the table name and which
 * condition keys are read. Only "new_house" and "second_hand_house" are matched by name; any other
 * type, "rent_house" included, takes the rental branch. Every record also gets the coordinates
 * from AppContext. SearchActivity.search calls this right after it starts the list screen.
 */
package com.ralsanex.microestate.search;

import android.content.Context;

import com.ralsanex.microestate.AppContext;
import com.ralsanex.microestate.bean.SearchConditionBean;
import com.ralsanex.microestate.util.DataCollectionUtil;

import java.util.HashMap;

/**
 * 数据采集
 */
public class DataCollection {

	/**
	 * 
	 * 发送数据
	 * 
	 * @param beanMap
	 *            制定规则后的数据
	 * @param type
	 *            搜索类型
	 */
	public static void collection(Context context,
			HashMap<String, SearchConditionBean> beanMap, String type) {
		// A null map sends nothing.
		if (beanMap != null) {
			HashMap<String, String> map = new HashMap<String, String>();
			// If an expected condition key is absent, get returns null and getSelectedValue
			// throws; a null type throws on equals. Either exception is swallowed before
			// sendLejuData runs, so the whole record is dropped.
			try {
				if (type.equals("new_house")) {
					map.put("table", "search_house");
					map.put("search_house_region", beanMap.get("district")
							.getSelectedValue()); // 片区
					map.put("search_house_decoration", beanMap.get("fitment")
							.getSelectedValue()); // 装修
					map.put("search_house_loupan_type", beanMap.get("hometype")
							.getSelectedValue()); // 物业类别
					map.put("search_house_price_interval",
							beanMap.get("pricerange").getSelectedValue()); // 价格
					map.put("search_house_subway", beanMap.get("subway")
							.getSelectedValue()); // 地铁
					// This is the search field's text, or null when the field is empty.
					map.put("search_house_keywords", SearchActivity.keyWord); // 搜索词
				} else if (type.equals("second_hand_house")) {
					// Second-hand searches read "pptype" for the property kind. New-house searches
					// read "hometype" and "fitment", which this branch does not use.
					map.put("table", "search_esf");
					map.put("search_esf_region", beanMap.get("district")
							.getSelectedValue()); // 片区
					map.put("search_esf_wuye", beanMap.get("pptype")
							.getSelectedValue()); // 物业类别
					map.put("search_esf_price_interval",
							beanMap.get("pricerange").getSelectedValue()); // 价格
					map.put("search_esf_subway", beanMap.get("subway")
							.getSelectedValue()); // 地铁
					map.put("search_esf_keywords", SearchActivity.keyWord); // 搜索词
				} else {
					// Reached for "rent_house" and for any type not matched above. It is the only
					// branch that reads "room" and "renttype".
					map.put("table", "search_zufang");
					map.put("search_zf_huxing", beanMap.get("room")
							.getSelectedValue()); // 户型
					map.put("search_zf_region", beanMap.get("district")
							.getSelectedValue()); // 片区
					map.put("search_zf_decoration", beanMap.get("fitment")
							.getSelectedValue()); // 装修
					map.put("search_zf_leasing_type", beanMap.get("renttype")
							.getSelectedValue()); // 租赁类型
					map.put("search_zf_wuye", beanMap.get("pptype")
							.getSelectedValue()); // 物业类别
					map.put("search_zf_price_interval",
							beanMap.get("pricerange").getSelectedValue()); // 价格
					map.put("search_zf_keywords", SearchActivity.keyWord); // 搜索词
				}
				// Added for every type after the type-specific keys, so each record carries a
				// location.
				map.put("x", AppContext.CURRENT_X);
				map.put("y", AppContext.CURRENT_Y);
				DataCollectionUtil.sendLejuData(context, map);
			} catch (Exception e) {
			}
		}
	}
}
