// Stand-in for the Baidu Location SDK LocationClientOption: how a LocationClient locates.
package com.baidu.location;

public class LocationClientOption {
	boolean openGps;
	String addrType;
	int scanSpan;
	boolean disableCache;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	/** Only Baidu's servers read the product name; the stand-in has none. */
	public void setProdName(String prodName) {
	}

	/** "all" adds the address of each fix. */
	public void setAddrType(String addrType) {
		this.addrType = addrType;
	}

	/** The stand-in reports the provider's coordinates as they come. */
	public void setCoorType(String coorType) {
	}

	/** Milliseconds between fixes once started; below 1000 only requestLocation() locates. */
	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	/** When true, requestLocation() waits for a new fix instead of answering with the last known one. */
	public void disableCache(boolean disableCache) {
		this.disableCache = disableCache;
	}
}
