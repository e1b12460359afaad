/*
 * Builds copies of search-condition beans and of maps of them. getCloneSearchConditonBean keeps
 * each index, and getInitSearchConditonBean resets each index to 0. Both copy one nesting level:
 * the parent's own keys and values, plus a fresh child bean for each mapArea entry. The two map
 * methods apply the matching bean method to every entry of a name-to-bean map.
 */
package com.ralsanex.microestate.bean.Factory;

import com.ralsanex.microestate.bean.SearchConditionBean;

import java.util.HashMap;
import java.util.Iterator;

public class SearchConditionFactory {

	public static SearchConditionBean getNewSearchConditonBean() {
		SearchConditionBean bean = new SearchConditionBean();
		
		return bean;
	}

	public static SearchConditionBean getCloneSearchConditonBean(
			SearchConditionBean parentBean) {
		SearchConditionBean bean = new SearchConditionBean();

		// keys and values are shared by reference, not copied, so changing their contents through
		// the copy also changes the parent.
		bean.keys = parentBean.keys;
		bean.values = parentBean.values;
		bean.index = parentBean.index;

		Iterator iter = parentBean.mapArea.keySet().iterator();
		while (iter.hasNext()) {
			String key = (String) iter.next();

			// A new child bean is made for each entry, so setting a child's index on the copy
			// leaves the parent alone; the child's own mapArea is not carried over.
			SearchConditionBean tempBean = new SearchConditionBean();

			tempBean.index = parentBean.mapArea.get(key).index;
			tempBean.keys = parentBean.mapArea.get(key).keys;
			tempBean.values = parentBean.mapArea.get(key).values;

			bean.mapArea.put(key, tempBean);
		}

		return bean;
	}

	public static SearchConditionBean getInitSearchConditonBean(
			SearchConditionBean parentBean) {
		SearchConditionBean bean = new SearchConditionBean();

		bean.keys = parentBean.keys;
		bean.values = parentBean.values;
		// Example: a parent at index 3 with child "a" at index 2 comes back with both indexes at
		// 0, while a clone keeps 3 and 2.
		bean.index = 0;

		Iterator iter = parentBean.mapArea.keySet().iterator();
		while (iter.hasNext()) {
			String key = (String) iter.next();

			SearchConditionBean tempBean = new SearchConditionBean();

			tempBean.index = 0;
			tempBean.keys = parentBean.mapArea.get(key).keys;
			tempBean.values = parentBean.mapArea.get(key).values;

			bean.mapArea.put(key, tempBean);
		}

		return bean;
	}

	public static HashMap<String, SearchConditionBean> getInitConditonMap(
			HashMap<String, SearchConditionBean> parentMap) {

		// A null map gives null rather than an empty map.
		if (parentMap == null) {
			return null;
		}

		HashMap<String, SearchConditionBean> map = new HashMap<String, SearchConditionBean>();

		Iterator iter = parentMap.keySet().iterator();
		while (iter.hasNext()) {
			String key = (String) iter.next();

			SearchConditionBean tempBean = getInitSearchConditonBean(parentMap
					.get(key));
			map.put(key, tempBean);
		}

		return map;
	}

	public static HashMap<String, SearchConditionBean> getCloneConditonMap(
			HashMap<String, SearchConditionBean> parentMap) {
		HashMap<String, SearchConditionBean> map = new HashMap<String, SearchConditionBean>();

		// There is no null check here, so parentMap has to be a map.
		Iterator iter = parentMap.keySet().iterator();
		while (iter.hasNext()) {
			String key = (String) iter.next();

			SearchConditionBean tempBean = getCloneSearchConditonBean(parentMap
					.get(key));
			map.put(key, tempBean);
		}

		return map;
	}

}
