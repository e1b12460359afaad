/*
 * Read-only holder of one activity. The parser sets the fields, and line holds the activity's
 * lines, with T as their element type.
 */
package com.ralsanex.microestate.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One viewing-tour activity with its lines; filled by Gson, field names are the JSON keys.
 */
@SuppressWarnings("serial")
public class LookHouseBean<T> implements Serializable {
	private String id;
	private String name;
	private String phone;
	private String activity_time;
	private String apply_end_time;
	/**
	 * apply_count stays a String, so any count arithmetic needs parsing by the caller.
	 */
	private String apply_count;
	private List<T> line;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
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

	public List<T> getLine() {
		return line;
	}
}
