/*
 * Read-only holder for one line. With no setters, the fields are set only by parsing, and a key
 * missing from the reply leaves its field null. house holds the line's houses, with T as their
 * element type.
 */
package com.ralsanex.microestate.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A viewing-tour line with the houses along it; filled by Gson.
 */
@SuppressWarnings("serial")
public class LookHouseAlongBean<T> implements Serializable {
	private String id;
	private String title;
	private String phone;
	private String activity_id;
	private String activity_name;
	private String activity_time;
	private String apply_end_time;
	/**
	 * apply_count and count are kept as text, so any arithmetic on them needs parsing by the
	 * caller.
	 */
	private String apply_count;
	private String content;
	private String desc;
	private String count;
	private List<T> house;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getPhone() {
		return phone;
	}

	public String getActivity_id() {
		return activity_id;
	}

	public String getActivity_name() {
		return activity_name;
	}

	public String getActivity_time() {
		return activity_time;
	}

	public String getApply_end_time() {
		return apply_end_time;
	}

	public String getApply_count() {
		return apply_count;
	}

	public String getContent() {
		return content;
	}

	public String getDesc() {
		return desc;
	}

	public String getCount() {
		return count;
	}

	public List<T> getHouse() {
		return house;
	}
}
