/*
 * Shared coordinate pair for marker beans. The public fields and the accessors read and write the
 * same two strings, so a subclass or caller may use either. No value is parsed or checked here.
 */
package com.ralsanex.microestate.map.utils;

import java.io.Serializable;

/**
 * Base of the beans shown as map markers: x is the longitude, y the latitude, both as text.
 */
@SuppressWarnings("serial")
public class MapBaseBean implements Serializable {
	public String x;
	public String y;

	public String getX() {
		return x;
	}

	public void setX(String x) {
		this.x = x;
	}

	public String getY() {
		return y;
	}

	public void setY(String y) {
		this.y = y;
	}
}
