// Stand-in for the company common library's WheelView: a vertical touch-scrolled item picker.
package com.ralsanex.common.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;
import android.widget.TextView;

import com.ralsanex.common.view.adapter.AbstractWheelTextAdapter;
import com.ralsanex.common.view.listener.OnWheelChangedListener;
import com.ralsanex.common.view.listener.OnWheelScrollListener;

import java.util.ArrayList;
import java.util.List;

/** Draws the adapter's rows with the current one in the middle; dragged and flung by touch, it settles on a row. */
public class WheelView extends View {
	private static final int VISIBLE_ITEMS = 5;

	private AbstractWheelTextAdapter adapter;
	private int currentItem;
	/** Pixels the rows are moved down from the rest position of currentItem. */
	private int offset;
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
	private final List<TextView> rowViews = new ArrayList<TextView>();
	private final Scroller scroller;
	private VelocityTracker velocityTracker;
	private boolean scrolling, touching;
	private int lastY;
	private final Paint linePaint = new Paint();
	private final GradientDrawable topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
			new int[] { 0xEEFFFFFF, 0x00FFFFFF });
	private final GradientDrawable bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
			new int[] { 0xEEFFFFFF, 0x00FFFFFF });
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onInvalidated() {
			dataChanged();
		}
	};

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		scroller = new Scroller(context);
		linePaint.setColor(0xFF999999);
		linePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
	}

	public void setViewAdapter(AbstractWheelTextAdapter viewAdapter) {
		if (adapter != null) {
			adapter.unregisterDataSetObserver(observer);
		}
		adapter = viewAdapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		rowViews.clear();
		dataChanged();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		setCurrentItem(index, false);
	}

	/**
	 * Selects row index (ignored when out of range) and tells the changing listeners if it differs from the
	 * current one. The change is applied at once, animated or not.
	 */
	public void setCurrentItem(int index, boolean animated) {
		if (index < 0 || index >= itemsCount()) {
			return;
		}
		scroller.forceFinished(true);
		offset = 0;
		changeTo(index);
		invalidate();
	}

	private int itemsCount() {
		return adapter == null ? 0 : adapter.getItemsCount();
	}

	private void changeTo(int index) {
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			for (OnWheelChangedListener l : new ArrayList<OnWheelChangedListener>(changingListeners)) {
				l.onChanged(this, old, index);
			}
		}
	}

	private void dataChanged() {
		int count = itemsCount();
		if (currentItem >= count) {
			currentItem = Math.max(0, count - 1);
		}
		offset = 0;
		requestLayout();
		invalidate();
	}

	private TextView row(int slot, int index, int width) {
		while (rowViews.size() <= slot) {
			rowViews.add(null);
		}
		TextView v = adapter.getItem(index, rowViews.get(slot));
		rowViews.set(slot, v);
		v.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
		return v;
	}

	private int itemHeight() {
		if (adapter == null) {
			return 1;
		}
		int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
		return Math.max(1, row(0, Math.min(currentItem, Math.max(0, itemsCount() - 1)), width).getMeasuredHeight());
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		int height = itemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = itemsCount();
		int width = getWidth();
		int h = itemHeight();
		int centerTop = (getHeight() - h) / 2;
		if (count > 0) {
			int half = VISIBLE_ITEMS / 2 + 1;
			for (int i = -half; i <= half; i++) {
				int index = currentItem + i;
				if (index < 0 || index >= count) {
					continue;
				}
				TextView v = row(i + half, index, width);
				canvas.save();
				canvas.translate(0, centerTop + i * h + offset);
				v.draw(canvas);
				canvas.restore();
			}
		}
		topShadow.setBounds(0, 0, width, centerTop);
		topShadow.draw(canvas);
		bottomShadow.setBounds(0, centerTop + h, width, getHeight());
		bottomShadow.draw(canvas);
		canvas.drawLine(0, centerTop, width, centerTop, linePaint);
		canvas.drawLine(0, centerTop + h, width, centerTop + h, linePaint);
	}

	/** Moves the rows by dy pixels, stepping currentItem as rows pass the middle; stops at both ends. */
	private void scrollRows(int dy) {
		int h = itemHeight();
		int count = itemsCount();
		offset += dy;
		int index = currentItem;
		while (offset > h / 2 && index > 0) {
			index--;
			offset -= h;
		}
		while (offset < -h / 2 && index < count - 1) {
			index++;
			offset += h;
		}
		if ((index == 0 && offset > 0) || (index >= count - 1 && offset < 0)) {
			offset = 0;
		}
		changeTo(index);
		invalidate();
	}

	private void startScrolling() {
		if (!scrolling) {
			scrolling = true;
			for (OnWheelScrollListener l : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
				l.onScrollingStarted(this);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || itemsCount() == 0) {
			return true;
		}
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		int y = (int) event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touching = true;
			scroller.forceFinished(true);
			lastY = y;
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (y != lastY) {
				startScrolling();
				scrollRows(y - lastY);
				lastY = y;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			touching = false;
			velocityTracker.computeCurrentVelocity(1000);
			int velocity = (int) velocityTracker.getYVelocity();
			velocityTracker.recycle();
			velocityTracker = null;
			if (scrolling) {
				lastY = 0;
				if (Math.abs(velocity) > ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity()) {
					scroller.fling(0, 0, 0, velocity, 0, 0, -1000000, 1000000);
				}
				postInvalidateOnAnimation();
			}
			break;
		default:
			break;
		}
		return true;
	}

	/** Runs the fling, then settles on the nearest row and reports the end of scrolling. */
	@Override
	public void computeScroll() {
		if (!scrolling || touching) {
			return;
		}
		if (scroller.computeScrollOffset()) {
			int y = scroller.getCurrY();
			scrollRows(y - lastY);
			lastY = y;
			postInvalidateOnAnimation();
		} else if (offset != 0) {
			lastY = 0;
			scroller.startScroll(0, 0, 0, -offset, 200);
			postInvalidateOnAnimation();
		} else {
			scrolling = false;
			for (OnWheelScrollListener l : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
				l.onScrollingFinished(this);
			}
		}
	}
}
