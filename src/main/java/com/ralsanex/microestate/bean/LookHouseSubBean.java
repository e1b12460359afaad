/*
 * Read-only holder of a line's id and house name, set only by the parser.
 */
package com.ralsanex.microestate.bean;

import java.io.Serializable;

/**
 * One line of a viewing-tour activity; filled by Gson.
 */
@SuppressWarnings("serial")
public class LookHouseSubBean implements Serializable {
	private String id;
	private String house_name;

	public String getId() {
		return id;
	}

	public String getHouse_name() {
		return house_name;
	}
}
