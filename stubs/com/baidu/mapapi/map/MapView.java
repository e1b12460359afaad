// Stand-in for the Baidu Map SDK (v2 API) MapView: a tile-less Web Mercator map surface that holds its
// overlays, centre and zoom (levels 3-19), pans by drag, zooms by pinch or built-in controls, draws
// its overlays and offers taps to them (topmost first).
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ZoomControls;

import com.baidu.mapapi.BMapManager;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the view position as a Web Mercator centre plus an integer zoom, and converts between
 * pixels and coordinates through world(), which is tile times two to the power zoom. A pinch only
 * scales the drawn canvas until it ends; it is then rounded to whole zoom levels, so a factor of
 * 2.8 gives log2 of about 1.49 and a one-level zoom-in.
 */
public class MapView extends ViewGroup {
	private static final int MIN_ZOOM = 3, MAX_ZOOM = 19;
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final MapController controller = new MapController(this);
	private final Paint gridPaint = new Paint();
	/** Width of the whole world in px at zoom 0. */
	private final float tile;
	private final int touchSlop;
	private final ScaleGestureDetector scaleDetector;
	/** Centre in Web Mercator units, 0..1 from the west and from the north. */
	private double centerX = 0.5, centerY = 0.5;
	private int zoom = 12;
	private float pinch = 1f;
	private MKMapViewListener listener;
	private ZoomControls zoomControls;
	private float downX, downY, lastX, lastY;
	private boolean gesture, moved;

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
		tile = 256 * getResources().getDisplayMetrics().density;
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		gridPaint.setColor(0xffdcd8cc);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				pinch *= detector.getScaleFactor();
				invalidate();
				return true;
			}

			@Override
			public void onScaleEnd(ScaleGestureDetector detector) {
				int steps = (int) Math.round(Math.log(pinch) / Math.log(2));
				pinch = 1f;
				zoomBy(steps);
			}
		});
	}

	/** The manager is not needed by the stand-in. */
	public void regMapViewListener(BMapManager manager, MKMapViewListener listener) {
		this.listener = listener;
	}

	public MapController getController() {
		return controller;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public void refresh() {
		postInvalidate();
	}

	public Projection getProjection() {
		return (p, out) -> {
			Point q = toPixels(p.getLatitudeE6() / 1E6, p.getLongitudeE6() / 1E6);
			if (out == null) {
				return q;
			}
			out.set(q.x, q.y);
			return out;
		};
	}

	public GeoPoint getMapCenter() {
		return fromPixels(getWidth() / 2, getHeight() / 2);
	}

	public int getLatitudeSpan() {
		return fromPixels(0, 0).getLatitudeE6() - fromPixels(0, getHeight()).getLatitudeE6();
	}

	public int getLongitudeSpan() {
		return (int) (getWidth() / world() * 360E6);
	}

	public void setBuiltInZoomControls(boolean on) {
		if (zoomControls == null) {
			zoomControls = new ZoomControls(getContext());
			zoomControls.setOnZoomInClickListener(v -> zoomBy(1));
			zoomControls.setOnZoomOutClickListener(v -> zoomBy(-1));
			addView(zoomControls);
		}
		zoomControls.setVisibility(on ? VISIBLE : GONE);
	}

	public void onResume() {
		postInvalidate();
	}

	/** Nothing runs in the background while the map is not shown. */
	public void onPause() {
	}

	public void destroy() {
		overlays.clear();
		listener = null;
	}

	private double world() {
		return tile * (1 << zoom);
	}

	double metresPerPixel(double latitude) {
		return 40075016.686 * Math.cos(Math.toRadians(latitude)) / world();
	}

	private static double mercatorY(double latitude) {
		double s = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(latitude))));
		return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
	}

	Point toPixels(double latitude, double longitude) {
		double w = world();
		return new Point((int) Math.round(((longitude + 180) / 360 - centerX) * w + getWidth() / 2.0),
				(int) Math.round((mercatorY(latitude) - centerY) * w + getHeight() / 2.0));
	}

	GeoPoint fromPixels(int x, int y) {
		double w = world();
		double mx = centerX + (x - getWidth() / 2.0) / w, my = centerY + (y - getHeight() / 2.0) / w;
		double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my))));
		return new GeoPoint((int) (latitude * 1E6), (int) ((mx * 360 - 180) * 1E6));
	}

	void setCenter(GeoPoint p) {
		centerX = (p.getLongitudeE6() / 1E6 + 180) / 360;
		centerY = mercatorY(p.getLatitudeE6() / 1E6);
		postInvalidate();
	}

	void setZoom(int z) {
		zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, z));
		if (zoomControls != null) {
			zoomControls.setIsZoomInEnabled(zoom < MAX_ZOOM);
			zoomControls.setIsZoomOutEnabled(zoom > MIN_ZOOM);
		}
		postInvalidate();
	}

	void zoomToSpan(int latSpanE6, int lonSpanE6) {
		int z = MAX_ZOOM;
		setZoom(z);
		while (z > MIN_ZOOM && (getLatitudeSpan() < latSpanE6 || getLongitudeSpan() < lonSpanE6)) {
			setZoom(--z);
		}
	}

	private void zoomBy(int steps) {
		setZoom(zoom + steps);
		moveFinished();
	}

	/** Moves the map content by (dx, dy) px. */
	private void pan(float dx, float dy) {
		double w = world();
		centerX = ((centerX - dx / w) % 1 + 1) % 1;
		centerY = Math.max(0, Math.min(1, centerY - dy / w));
		postInvalidate();
	}

	private void moveFinished() {
		if (listener != null) {
			listener.onMapMoveFinish();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		scaleDetector.onTouchEvent(e);
		switch (e.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			getParent().requestDisallowInterceptTouchEvent(true);
			downX = lastX = e.getX();
			downY = lastY = e.getY();
			gesture = moved = false;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
		case MotionEvent.ACTION_POINTER_UP:
			// A pinch is no tap, and the finger that is left starts a new drag.
			gesture = true;
			lastX = Float.NaN;
			break;
		case MotionEvent.ACTION_MOVE:
			if (!gesture && Math.hypot(e.getX() - downX, e.getY() - downY) > touchSlop) {
				gesture = true;
			}
			if (gesture && e.getPointerCount() == 1 && !Float.isNaN(lastX)) {
				pan(e.getX() - lastX, e.getY() - lastY);
				moved = true;
			}
			lastX = e.getX();
			lastY = e.getY();
			break;
		case MotionEvent.ACTION_UP:
			if (!gesture) {
				for (int i = overlays.size() - 1; i >= 0; i--) {
					if (overlays.get(i).tap(this, (int) e.getX(), (int) e.getY())) {
						break;
					}
				}
			}
			// fall through
		case MotionEvent.ACTION_CANCEL:
			if (moved) {
				moveFinished();
			}
			break;
		}
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		measureChildren(widthMeasureSpec, heightMeasureSpec);
	}

	/** Children (the zoom controls) sit in the bottom right corner. */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(r - l - child.getMeasuredWidth(), b - t - child.getMeasuredHeight(), r - l, b - t);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth(), h = getHeight();
		canvas.save();
		canvas.scale(pinch, pinch, w / 2f, h / 2f);
		canvas.drawColor(0xfff2efe9);
		// Lines on the zoom-0 tile edges, so that moving the map shows.
		double world = world();
		float x0 = (float) (((w / 2.0 - centerX * world) % tile + tile) % tile);
		float y0 = (float) (((h / 2.0 - centerY * world) % tile + tile) % tile);
		for (float x = x0; x < w; x += tile) {
			canvas.drawLine(x, 0, x, h, gridPaint);
		}
		for (float y = y0; y < h; y += tile) {
			canvas.drawLine(0, y, w, y, gridPaint);
		}
		for (Overlay overlay : overlays) {
			overlay.draw(canvas, this);
		}
		canvas.restore();
	}
}
