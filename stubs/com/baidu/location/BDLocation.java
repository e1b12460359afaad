// Stand-in for the Baidu Location SDK BDLocation: one fix, or a failure code, from LocationClient.
package com.baidu.location;

public class BDLocation {
	public static final int TypeGpsLocation = 61;
	/** No fix could be had. */
	public static final int TypeCriteriaException = 62;
	/** No fix could be had, and there is no network. */
	public static final int TypeNetWorkException = 63;
	/** The last known fix. */
	public static final int TypeCacheLocation = 65;
	/** A fix from a provider other than GPS. */
	public static final int TypeNetWorkLocation = 161;

	private final int locType;
	private final double latitude, longitude;
	private final float radius, derect;
	private final String addrStr;

	/**
	 * Only LocationClient, in this package, can build one here. The SDK's BDLocation has a public
	 * constructor and setters.
	 */
	BDLocation(int locType, double latitude, double longitude, float radius, float derect, String addrStr) {
		this.locType = locType;
		this.latitude = latitude;
		this.longitude = longitude;
		this.radius = radius;
		this.derect = derect;
		this.addrStr = addrStr;
	}

	public int getLocType() {
		return locType;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	/** Accuracy in metres. */
	public float getRadius() {
		return radius;
	}

	/** Bearing in degrees. */
	public float getDerect() {
		return derect;
	}

	/** The address when the option's address type is "all" and Android's Geocoder finds one, else null. */
	public String getAddrStr() {
		return addrStr;
	}
}
