// Stand-in for the Baidu Map SDK (v2 API) Overlay: a layer a MapView draws and offers taps to.
package com.baidu.mapapi.map;

import android.graphics.Canvas;

public abstract class Overlay {
	abstract void draw(Canvas canvas, MapView mapView);

	/** Returns true when the tap at view pixel (x, y) was handled. */
	boolean tap(MapView mapView, int x, int y) {
		return false;
	}
}
