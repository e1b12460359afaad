/*
 * Holds the single parsed entry object; it stays null when the reply has no entry key.
 */
package com.ralsanex.microestate.bean;

import java.io.Serializable;

/**
 * Gson reply wrapper whose "entry" is a single object.
 */
@SuppressWarnings("serial")
public class BaseOtherBean<T> implements Serializable {
	private T entry;

	public T getEntry() {
		return entry;
	}

	public void setEntry(T entry) {
		this.entry = entry;
	}
}
