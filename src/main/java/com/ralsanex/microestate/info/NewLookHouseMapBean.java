/*
 * Serializable container holding a list of map item beans.
 */
package com.ralsanex.microestate.info;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 新房in地图模型
 */
public class NewLookHouseMapBean implements Serializable {
	private static final long serialVersionUID = -1624276637018266634L;
	/**
	 * Created empty here and never replaced, since there is no setter; callers add items through
	 * the returned list.
	 */
	private List<NewLookHouseMapItemBean> listOfNewLookHouseMapItemBean = new ArrayList<NewLookHouseMapItemBean>();

	public List<NewLookHouseMapItemBean> getListOfNewLookHouseMapItemBean() {
		return listOfNewLookHouseMapItemBean;
	}
}
