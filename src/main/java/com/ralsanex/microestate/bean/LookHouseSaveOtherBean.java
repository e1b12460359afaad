/*
 * Groups saved viewing lines under one activity for a city. Its equals mirrors
 * LookHouseSaveBean's, matching either type on activity_id alone.
 */
package com.ralsanex.microestate.bean;

import java.util.List;

public class LookHouseSaveOtherBean {
	public String city_code;//城市
	public String activity_id;//推荐ID
	public String activity_name;//主标题
	public List<LookHouseSaveBean> list;//列表

	@Override
	public boolean equals(Object o) {
		if (o instanceof LookHouseSaveOtherBean) {
			String otherId = ((LookHouseSaveOtherBean) o).activity_id;
			return activity_id == null ? otherId == null : activity_id.equals(otherId);
		}
		// Because both classes follow the same rule, comparing one type with the other gives the
		// same result in either direction.
		if (o != null) {
			LookHouseSaveBean subEntity = (LookHouseSaveBean) o;
			if (activity_id == null ? subEntity.activity_id == null : activity_id
					.equals(subEntity.activity_id)) {
				return true;
			}
		}
		return false;
	}
}
