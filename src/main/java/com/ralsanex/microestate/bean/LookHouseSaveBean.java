/*
 * Saved house-viewing line record. Equality depends only on activity_id, and an instance can be
 * matched against either another instance or a LookHouseSaveOtherBean.
 */
package com.ralsanex.microestate.bean;

import com.ralsanex.microestate.info.Entry;

public class LookHouseSaveBean extends Entry {
	private static final long serialVersionUID = -8412081383002893465L;
	public String activity_id;
	public String activity_name;
	public String id;
	public String line_title;
	public String line_dese;
	public String line_name;
	public String city_code;

	@Override
	public String toString() {
		// Lists all seven fields by name.
		return "LookHouseSaveBean [activity_id=" + activity_id
				+ ", activity_name=" + activity_name + ", id=" + id
				+ ", line_title=" + line_title + ", line_dese=" + line_dese
				+ ", line_name=" + line_name + ", city_code=" + city_code + "]";
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof LookHouseSaveBean) {
			String otherId = ((LookHouseSaveBean) o).activity_id;
			// The comparison handles null: two null ids count as equal.
			return activity_id == null ? otherId == null : activity_id.equals(otherId);
		}
		if (o != null){
			// Any other non-null object is treated as a LookHouseSaveOtherBean and compared by
			// activity_id.
			LookHouseSaveOtherBean subEntity = (LookHouseSaveOtherBean) o;
			if (activity_id == null ? subEntity.activity_id == null: activity_id.equals(subEntity.activity_id)) {
				return true;
			}
		}
		return false;
	}

}
