// Stand-in for the Baidu Map SDK (v2 API) MyLocationOverlay: draws the LocationData fix as a dot in
// its accuracy circle, with a heading mark once the compass is enabled.
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

public class MyLocationOverlay extends Overlay {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private LocationData data;
	private boolean compass;

	public MyLocationOverlay(MapView mapView) {
		paint.setStrokeCap(Paint.Cap.ROUND);
	}

	/** The object is kept, so later changes to its fields show at the next refresh. */
	public void setData(LocationData data) {
		this.data = data;
	}

	public void enableCompass() {
		compass = true;
	}

	@Override
	void draw(Canvas canvas, MapView mapView) {
		// 0,0 is an empty LocationData: no fix yet.
		if (data == null || data.latitude == 0 && data.longitude == 0) {
			return;
		}
		Point p = mapView.toPixels(data.latitude, data.longitude);
		float dp = mapView.getResources().getDisplayMetrics().density;
		paint.setColor(0x302a7fff);
		canvas.drawCircle(p.x, p.y, (float) (data.accuracy / mapView.metresPerPixel(data.latitude)), paint);
		paint.setColor(0xff2a7fff);
		canvas.drawCircle(p.x, p.y, 6 * dp, paint);
		if (compass) {
			double a = Math.toRadians(data.direction);
			paint.setStrokeWidth(3 * dp);
			canvas.drawLine(p.x, p.y, p.x + (float) Math.sin(a) * 16 * dp, p.y - (float) Math.cos(a) * 16 * dp, paint);
		}
	}
}
