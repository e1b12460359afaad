// Stand-in for the Baidu Map SDK (v2 API) MapController: moves and zooms its MapView.
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {
	private final MapView mapView;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public void setCenter(GeoPoint p) {
		mapView.setCenter(p);
	}

	/** The stand-in moves at once. */
	public void animateTo(GeoPoint p) {
		mapView.setCenter(p);
	}

	public void setZoom(int zoom) {
		mapView.setZoom(zoom);
	}

	/** Zooms in as far as the visible spans still cover the given spans (micro-degrees). */
	public void zoomToSpan(int latSpanE6, int lonSpanE6) {
		mapView.zoomToSpan(latSpanE6, lonSpanE6);
	}
}
