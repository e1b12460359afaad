// Stand-in for the Baidu Location SDK BDLocationListener: receives LocationClient fixes on the main thread.
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);

	/** The stand-in finds no POIs, so this is never called. */
	void onReceivePoi(BDLocation poiLocation);
}
