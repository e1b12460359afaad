// Stand-in for leju.common.widget.PushRefreshListView: a ListView whose header, once set, is pulled
// down from the top of the list to refresh; doRefresh() refreshes at once and onRefreshComplete()
// ends a refresh.
package leju.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

public class PushRefreshListView extends ListView {
	private static final int STATE_NORMAL = 0, STATE_PULL = 1, STATE_RELEASE = 2, STATE_REFRESHING = 3;

	public interface OnRefreshListener {
		void onRefreshing();

		void onRefreshStateChange(View refreshView, int oldState, int newState);
	}

	private OnRefreshListener listener;
	private TextView header;
	/** Header height at which letting go refreshes, and that it keeps while refreshing. */
	private final int threshold;
	private int state = STATE_NORMAL;
	private int headerHeight;
	private float startY = -1;

	public PushRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		threshold = (int) (60 * getResources().getDisplayMetrics().density);
	}

	public void setonRefreshListener(OnRefreshListener listener) {
		this.listener = listener;
	}

	/** Adds the pull-down header (hidden until pulled); call before setAdapter. */
	public void setDefaultRefreshView() {
		header = new TextView(getContext()) {
			@Override
			protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
				super.onMeasure(widthMeasureSpec, heightMeasureSpec);
				setMeasuredDimension(getMeasuredWidth(), headerHeight);
			}
		};
		header.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
		header.setPadding(0, 0, 0, threshold / 3);
		addHeaderView(header, null, false);
	}

	public void doRefresh() {
		setState(STATE_REFRESHING, threshold);
		setSelection(0);
		if (listener != null) {
			listener.onRefreshing();
		}
	}

	public void onRefreshComplete() {
		setState(STATE_NORMAL, 0);
	}

	private void setState(int newState, int headerHeight) {
		if (header != null) {
			this.headerHeight = headerHeight;
			header.setText(newState == STATE_REFRESHING ? "正在刷新..." : newState == STATE_RELEASE ? "松开刷新" : "下拉刷新");
			header.requestLayout();
		}
		int oldState = state;
		state = newState;
		if (oldState != newState && listener != null) {
			listener.onRefreshStateChange(header, oldState, newState);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (header != null && state != STATE_REFRESHING) {
			switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				startY = -1;
				break;
			case MotionEvent.ACTION_MOVE:
				// Pulling counts from where the finger is when the list's top is reached.
				if (getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= 0)) {
					if (startY < 0) {
						startY = ev.getY();
					}
					int pulled = (int) (ev.getY() - startY) / 2;
					if (pulled > 0) {
						setState(pulled >= threshold ? STATE_RELEASE : STATE_PULL, pulled);
						return true;
					}
					if (state != STATE_NORMAL) {
						setState(STATE_NORMAL, 0);
					}
				} else {
					startY = -1;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				startY = -1;
				if (state != STATE_NORMAL) {
					// A pull is no tap on a row.
					ev.setAction(MotionEvent.ACTION_CANCEL);
					if (state == STATE_RELEASE) {
						doRefresh();
					} else {
						setState(STATE_NORMAL, 0);
					}
				}
				break;
			}
		}
		return super.onTouchEvent(ev);
	}
}
