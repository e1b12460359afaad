/*
 * A horizontal sliding container that lays its children side by side, starting one child-width
 * left of zero, and moves between a centre position and two side positions by scrolling its own
 * content. Touch handling intercepts horizontal drags past a slop, drags the content with
 * scrollBy, and on release uses velocity and offset to snap left, right or back to centre through
 * a Scroller. computeScroll drives that animation and keeps mScrollX in step. StartScrollListener
 * hears which side is being revealed, and ScrollListener hears the target screen when a snap
 * begins.
 */
package com.ralsanex.microestate.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Scroller;

import com.ralsanex.microestate.AppContext;

import java.util.HashMap;

public class MainSlideBaseView extends ViewGroup {

	/**
	 * Distance of the latest move event; it is positive when the finger moves left.
	 */
	int lastDeltaX = 0;

	/**
	 * Direction values sent to StartScrollListener: RIGHT_DIRECTION when a negative offset (the
	 * left side) opens, LEFT_DIRECTION for a positive one.
	 */
	public static final int LEFT_DIRECTION = 0;
	public static final int RIGHT_DIRECTION = 1;

	/**
	 * Values for mCurrentScreen; TOP_SCREEN is the centred position at scroll offset zero.
	 */
	public final int LEFT_SCREEN = 1; // 左侧屏
	public final int RIGHT_SCREEN = 2; // 右侧屏
	public final int TOP_SCREEN = 3; // 中间屏

	private static final int TOUCH_STATE_REST = 0;
	private static final int TOUCH_STATE_SCROLLING = 1;

	/**
	 * Cached scroll offset, set at the end of onTouchEvent and in computeScroll; every snap starts
	 * its animation from this value.
	 */
	private int mScrollX = 0;
	/**
	 * Fling threshold in pixels per second, matching the units of computeCurrentVelocity(1000).
	 */
	private static final int SNAP_VELOCITY = 1000;

	private Scroller mScroller;
	private VelocityTracker mVelocityTracker;

	public int mCurrentScreen = 0;

	private ScrollListener mScrollListener;
	private StartScrollListener mStartScrollListener;

	private int mTouchState = TOUCH_STATE_REST;
	private float mLastMotionX;

	/**
	 * Minimum horizontal travel before a move is intercepted: the one-argument constructor uses
	 * five times the platform slop, the XML constructor uses it unchanged.
	 */
	private int mTouchSlop = 0;

	private static final String LOG_TAG = "HomePagea";

	private HashMap<Integer, View> children = new HashMap<Integer, View>();

	private Button btn1;
	private View mRoot;
	private Context context;
	/**
	 * Set in onLayout and read by ACTION_MOVE to find the last child.
	 */
	private int childCount;

	public MainSlideBaseView(Context context) {
		super(context);

		mScroller = new Scroller(context);

		mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop() * 5;
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

		this.context = context;
		mCurrentScreen = TOP_SCREEN; // 默认显示中间

		// 侧屏展开后与屏幕边缘保留的间距
		gapToEdge = (int) AppContext.GAP_FROM_EDGE;
	}

	public MainSlideBaseView(Context context, AttributeSet ss) {
		super(context, ss);

		mScroller = new Scroller(context);

		mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

		this.context = context;
		mCurrentScreen = TOP_SCREEN; // 默认显示中间

		// 侧屏展开后与屏幕边缘保留的间距
		gapToEdge = (int) AppContext.GAP_FROM_EDGE;
	}

	/**
	 * Width left uncovered at the screen edge while a side screen is open; every snap except
	 * snapToScreen subtracts it from the view width.
	 */
	private int gapToEdge;

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		final float x = event.getX();
		final float y = event.getY();

		// Forces interception while a side screen is open. DOWN, UP and CANCEL below overwrite
		// this, so it takes effect for move events.
		if (mCurrentScreen != TOP_SCREEN) { // 非中间屏时拦截触摸事件
			mTouchState = TOUCH_STATE_SCROLLING;
		}

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			mLastMotionX = x;
			// A down that arrives during a running snap animation is intercepted, so the drag
			// continues on this view.
			mTouchState = mScroller.isFinished() ? TOUCH_STATE_REST : TOUCH_STATE_SCROLLING;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mTouchState = TOUCH_STATE_REST;
			break;
		case MotionEvent.ACTION_MOVE:
			final int xDiff = (int) Math.abs(x - mLastMotionX);
			// Only horizontal travel is compared with the slop.
			final boolean xMoved = xDiff > mTouchSlop;
			if (xMoved) {
				mTouchState = TOUCH_STATE_SCROLLING;
			}
			break;
		}
		return mTouchState != TOUCH_STATE_REST;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Consume events while a scroll animation is still running
		if (mScroller.computeScrollOffset()) {
			return true;
		}
		final int action = event.getAction();
		final float x = event.getX();

		if (mVelocityTracker == null) {
			// If we do not have a velocity tracker
			// then get one for this pointer.
			mVelocityTracker = VelocityTracker.obtain();
		}

		// We have a velocity tracker and we will
		// pass in the event.
		mVelocityTracker.addMovement(event);

		switch (action) {

		// Start of a touch gesture.
		case MotionEvent.ACTION_DOWN: {

			// If we were already scrolling update our
			// state.
			mTouchState = mScroller.isFinished() ? TOUCH_STATE_REST : TOUCH_STATE_SCROLLING;

			// Abort the scroller.
			if (!mScroller.isFinished()) {
				mScroller.abortAnimation();
			}

			// Remember where the motion event started
			mLastMotionX = x;

			// When a side screen is open, the event is only
			// handled if the down event takes place outside
			// the uncovered side area, otherwise we pass it off
			if (mCurrentScreen != TOP_SCREEN) {
				// With the left screen open the offset is negative, e.g. -960 for width 1080 and
				// gap 120. A down at x=1000 lands on the visible main view and is kept; a down at
				// x=500 lands on the uncovered panel and returns false.
				if (mCurrentScreen == LEFT_SCREEN) {
					if (x >= Math.abs(getScrollX())) {
						if (action == MotionEvent.ACTION_UP) {
							snapToDestination();
						}
						return true;
					} else {
						return false;
					}
				} else if (mCurrentScreen == RIGHT_SCREEN) {
					// With the right screen open at +960 on width 1080, only downs at x ≤ 120,
					// over the main view's visible strip, are kept.
					if (x <= getWidth() - Math.abs(getScrollX())) {
						if (action == MotionEvent.ACTION_UP) {
							snapToDestination();

						}
						return true;
					} else {
						return false;
					}
				}
			}
			break;
		}

		case MotionEvent.ACTION_MOVE: {
			// Scroll to follow the motion event
			lastDeltaX = (int) (mLastMotionX - x);

			mLastMotionX = x;

			// Set scroll state to scrolling
			mTouchState = TOUCH_STATE_SCROLLING;

			View lastChild = getChildAt(childCount - 1);
			int lastChildScrollX = lastChild.getScrollX();
			
			scrollBy(lastDeltaX, 0);

			if (mStartScrollListener != null) {
				// mScrollX still holds the offset from before this move. A rightward drag from
				// centre or left of it reports RIGHT_DIRECTION, a leftward one LEFT_DIRECTION, and
				// this repeats on each such move.
				if (lastDeltaX < 0 && mScrollX <= 0) {
					mStartScrollListener.startScroll(RIGHT_DIRECTION);
				} else if (lastDeltaX > 0 && mScrollX >= 0) {
					mStartScrollListener.startScroll(LEFT_DIRECTION);
				}
			}
			break;
		}

		// End of the touch gesture: use the velocity
		// tracker data and the scroll offset to decide
		// which screen to snap to.
		case MotionEvent.ACTION_UP:
			VelocityTracker velocityTracker = mVelocityTracker;
			velocityTracker.computeCurrentVelocity(1000);

			// Determine the velocity of the movement
			int velocityX = (int) velocityTracker.getXVelocity();

			// Opens the left screen only from centre, when the finger moves right and the content
			// is already shifted negative. It also needs either a fling faster than SNAP_VELOCITY
			// or a drag past a third of the width, e.g. below -360 for width 1080.
			if (mCurrentScreen == TOP_SCREEN && velocityX > 0 && mScrollX < 0 && (velocityX > SNAP_VELOCITY || -mScrollX > getWidth() / 3)) {

				if (mStartScrollListener != null) {
					mStartScrollListener.startScroll(RIGHT_DIRECTION);
				}
				snapToLeftScreen();
			} else if (mCurrentScreen == TOP_SCREEN && velocityX < 0 && mScrollX > 0 && (velocityX < -SNAP_VELOCITY || mScrollX > getWidth() / 3)) {
				if (mStartScrollListener != null) {
					mStartScrollListener.startScroll(LEFT_DIRECTION);
				}
				snapToRightScreen();
			} else {
				// Every other release, including every release while a side screen is open,
				// animates back to centre.
				snapToDestination();
			}

			// Release the velocity tracker.
			if (mVelocityTracker != null) {
				// The next gesture obtains a fresh tracker in the null check above.
				mVelocityTracker.recycle();
				mVelocityTracker = null;
			}
			break;
		}

		// Cached after each handled event so the next snap starts from the current position.
		mScrollX = getScrollX();
		return mTouchState != TOUCH_STATE_REST;
	}

	public void snapToDestination() {
		mCurrentScreen = TOP_SCREEN;
		int screenWidth = getWidth() - gapToEdge;
		// Animates from the cached offset back to 0. The duration in ms is width minus gap
		// whatever the distance, e.g. 1080 − 120 gives 960 ms.
		mScroller.startScroll(mScrollX, 0, -mScrollX, 0, Math.abs(screenWidth));
		invalidate();
		if (mScrollListener != null) {
			// The listener is told the target screen as the animation starts, not when it ends.
			mScrollListener.onScrollFinishied(mCurrentScreen);
		}
	}

	public void snapToLeftScreen() {
		mCurrentScreen = LEFT_SCREEN;
		if (mStartScrollListener != null) {
			mStartScrollListener.startScroll(RIGHT_DIRECTION);
		}
		final int screenWidth = getWidth() - gapToEdge;
		// The target is -(width − gap). From -200 with screenWidth 960, delta is 760, so the
		// scroll moves by -760 to end at -960 over 1520 ms.
		final int newX = screenWidth + mScrollX;

		final int delta = newX;
		mScroller.startScroll(mScrollX, 0, -delta, 0, Math.abs(delta) * 2);
		invalidate();
		if (mScrollListener != null) {
			mScrollListener.onScrollFinishied(mCurrentScreen);
		}
	}

	public void snapToRightScreen() {
		mCurrentScreen = RIGHT_SCREEN;
		final int screenWidth = getWidth() - gapToEdge;
		// The target is +(width − gap). From 200 with screenWidth 960, delta is 760, ending at 960
		// over 1520 ms.
		final int newX = screenWidth - mScrollX;
		final int delta = newX;
		mScroller.startScroll(mScrollX, 0, delta, 0, Math.abs(delta) * 2);
		invalidate();
		if (mStartScrollListener != null) {
			mStartScrollListener.startScroll(LEFT_DIRECTION);
		}
		if (mScrollListener != null) {
			mScrollListener.onScrollFinishied(mCurrentScreen);
		}
	}

	public void snapToScreen(int whichScreen) {
		final int screenWidth = getWidth();
		// Uses the full width with no gap and leaves mCurrentScreen unchanged; from 0 on width
		// 1080 the scroll ends at -1080.
		final int newX = screenWidth + mScrollX;
		final int delta = newX;
		mScroller.startScroll(mScrollX, 0, -delta, 0, Math.abs(delta) * 2);
		invalidate();
		if (mScrollListener != null) {
			mScrollListener.onScrollFinishied(mCurrentScreen);
		}

	}

	public void setToScreen(int whichScreen) {

		final int newX = whichScreen * getWidth();
		// A zero-distance 10 ms scroll starting at whichScreen × width; computeScroll then jumps
		// the content straight to that offset and updates mScrollX, while mCurrentScreen stays
		// unchanged.
		mScroller.startScroll(newX, 0, 0, 0, 10);
		invalidate();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {

		final int childCount = getChildCount();
		int startLeft = 0;
		// The first child is laid out to the left of the visible area
		if (childCount > 0) {
			// Child 0 starts at minus its own width, so at scroll 0 the next child sits at the
			// visible origin and a negative scroll reveals child 0.
			startLeft = -getChildAt(0).getMeasuredWidth();
		}
		for (int i = 0; i < childCount; i++) {
			final View childView = getChildAt(i);
			final int childWidth = childView.getMeasuredWidth();
			final int childHeight = childView.getMeasuredHeight();
			childView.layout(startLeft, 0, startLeft + childWidth, childHeight);
			startLeft += childWidth;
		}
		this.childCount = childCount;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		final int width = MeasureSpec.getSize(widthMeasureSpec);
		final int height = MeasureSpec.getSize(heightMeasureSpec);
		final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		final int heightMode = MeasureSpec.getMode(heightMeasureSpec);

		final int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		final int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);

		// The parent must give an exact width and height, e.g. match_parent or a fixed size; any
		// other mode throws.
		if (widthMode != MeasureSpec.EXACTLY) {
			throw new IllegalStateException("error mode.");
		}

		if (heightMode != MeasureSpec.EXACTLY) {
			throw new IllegalStateException("error mode.");
		}

		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			final View childView = getChildAt(i);
			final ViewGroup.LayoutParams layoutParams = childView.getLayoutParams();
			int tempWidthSpec = widthMeasureSpec;
			int tempHeightSpec = heightMeasureSpec;

			// Only a positive layout size becomes an exact spec; MATCH_PARENT and WRAP_CONTENT are
			// negative constants and keep the parent's spec.
			if (layoutParams.width > 0) {
				tempWidthSpec = MeasureSpec.makeMeasureSpec(layoutParams.width, MeasureSpec.EXACTLY);
			}

			if (layoutParams.height > 0) {
				tempHeightSpec = MeasureSpec.makeMeasureSpec(layoutParams.height, MeasureSpec.EXACTLY);
			}

			getChildAt(i).measure(tempWidthSpec, tempHeightSpec);
		}
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			// Keeping mScrollX in step lets a touch during the animation continue from the current
			// position.
			mScrollX = mScroller.getCurrX();
			scrollTo(mScrollX, 0);
			postInvalidate();
		}
	}

	/**
	 * Receives the target screen constant each time a snap starts.
	 */
	interface ScrollListener {
		public void onScrollFinishied(int screen);
	}

	public void setScrollListener(ScrollListener scrollListener) {
		this.mScrollListener = scrollListener;
	}

	public HashMap<Integer, View> getChildren() {
		return children;
	}

	@Override
	public void addView(View child, int index) {
		super.addView(child, index);
		// Records the child under the index passed to this overload; other addView overloads do
		// not reach this map through the shown code.
		children.put(index, child);
	}

	/**
	 * Receives LEFT_DIRECTION or RIGHT_DIRECTION, not a screen constant.
	 */
	interface StartScrollListener {
		public void startScroll(int screen);
	}

	public void setStartScrollListener(StartScrollListener startScrollListener) {
		this.mStartScrollListener = startScrollListener;
	}
}
