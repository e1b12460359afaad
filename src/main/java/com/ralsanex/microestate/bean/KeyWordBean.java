/*
 * Plain data holder: the public fields are set directly, and the getters only read them back; site
 * has no getter.
 */
package com.ralsanex.microestate.bean;

import java.io.Serializable;

/**
 * A keyword suggestion; filled from the reply by field name.
 */
@SuppressWarnings("serial")
public class KeyWordBean implements Serializable {
	public String title;
	public String name;
	public String hid;
	public String unitid;
	public String site;

	public String getTitle() {
		return title;
	}

	public String getName() {
		return name;
	}

	public String getHid() {
		return hid;
	}

	public String getUnitid() {
		return unitid;
	}
}
