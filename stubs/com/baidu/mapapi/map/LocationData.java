// Stand-in for the Baidu Map SDK (v2 API) LocationData: the fix shown by a MyLocationOverlay.
package com.baidu.mapapi.map;

public class LocationData {
	public double latitude;
	public double longitude;
	/** Metres. */
	public float accuracy;
	/** Degrees clockwise from north. */
	public float direction;
}
