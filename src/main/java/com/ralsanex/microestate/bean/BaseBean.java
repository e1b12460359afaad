/*
 * Holds the list parsed from a reply's entry; getEntry returns null when the reply had no entry.
 */
package com.ralsanex.microestate.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Gson reply wrapper whose "entry" is a list.
 */
@SuppressWarnings("serial")
public class BaseBean<T> implements Serializable {
	private List<T> entry;

	public List<T> getEntry() {
		return entry;
	}

	public void setEntry(List<T> entry) {
		this.entry = entry;
	}
}
