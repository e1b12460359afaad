// Stand-in for the Baidu Map SDK (v2 API) ItemizedOverlay: draws each item's marker (or the default
// one) with its bottom centre on the item's point and reports marker taps to onTap(int).
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemizedOverlay<T extends OverlayItem> extends Overlay {
	private final Drawable defaultMarker;
	private final List<T> items = new ArrayList<T>();

	public ItemizedOverlay(Drawable defaultMarker) {
		this.defaultMarker = defaultMarker;
	}

	protected abstract T createItem(int i);

	public abstract int size();

	/** Reads the items through size() and createItem(int); call it once they are all there. */
	protected void populate() {
		items.clear();
		for (int i = 0; i < size(); i++) {
			items.add(createItem(i));
		}
	}

	protected boolean onTap(int index) {
		return false;
	}

	public boolean onTap(GeoPoint p, MapView mapView) {
		return false;
	}

	/** Sets the bounds of item i's marker for the map's current view; null when it has none. */
	private Drawable place(MapView mapView, int i) {
		T item = items.get(i);
		Drawable marker = item.marker != null ? item.marker : defaultMarker;
		if (marker != null) {
			Point p = mapView.getProjection().toPixels(item.getPoint(), null);
			int w = marker.getIntrinsicWidth(), h = marker.getIntrinsicHeight();
			marker.setBounds(p.x - w / 2, p.y - h, p.x - w / 2 + w, p.y);
		}
		return marker;
	}

	@Override
	void draw(Canvas canvas, MapView mapView) {
		for (int i = 0; i < items.size(); i++) {
			Drawable marker = place(mapView, i);
			if (marker != null) {
				marker.draw(canvas);
			}
		}
	}

	@Override
	boolean tap(MapView mapView, int x, int y) {
		// The topmost (last drawn) marker under the finger gets the tap.
		for (int i = items.size() - 1; i >= 0; i--) {
			Drawable marker = place(mapView, i);
			if (marker != null && marker.getBounds().contains(x, y)) {
				onTap(i);
				return true;
			}
		}
		return onTap(mapView.fromPixels(x, y), mapView);
	}
}
