// Stand-in for the Baidu Map SDK (v2 API) Projection: map point to MapView pixel.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public interface Projection {
	/** Fills out (or a new Point when null) with p's position in the MapView's own pixels. */
	Point toPixels(GeoPoint p, Point out);
}
