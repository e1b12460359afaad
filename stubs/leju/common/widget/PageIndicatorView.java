// Stand-in for leju.common.widget.PageIndicatorView: one dot per page, the current page's dot marked.
package leju.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class PageIndicatorView extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float radius, gap;
	private int total, current;

	public PageIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float dp = getResources().getDisplayMetrics().density;
		radius = 3.5f * dp;
		gap = 8 * dp;
	}

	public void setPropertise(int total, int current) {
		this.total = total;
		this.current = current;
		requestLayout();
		invalidate();
	}

	public void setCurrentPosition(int position) {
		current = position;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int w = (int) Math.ceil(total * (2 * radius + gap)) + getPaddingLeft() + getPaddingRight();
		int h = (int) Math.ceil(2 * radius) + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float step = 2 * radius + gap;
		float x = (getWidth() - total * step) / 2 + gap / 2 + radius, y = getHeight() / 2f;
		for (int i = 0; i < total; i++, x += step) {
			paint.setColor(i == current ? 0xffff6a00 : 0xffcccccc);
			canvas.drawCircle(x, y, radius, paint);
		}
	}
}
