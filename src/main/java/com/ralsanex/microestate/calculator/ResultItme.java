/*
 * Immutable row: the three strings are set once in the constructor and only read afterwards, and
 * value stays text so it is shown as given.
 */
package com.ralsanex.microestate.calculator;

import java.io.Serializable;

/**
 * One result row: label, value and unit. Serializable because Result writes its lists to a Parcel.
 */
public class ResultItme implements Serializable {

	private String key;
	private String value;
	private String unit;

	public ResultItme(String key, String value, String unit) {
		this.key = key;
		this.value = value;
		this.unit = unit;
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}

	public String getUnit() {
		return unit;
	}
}
