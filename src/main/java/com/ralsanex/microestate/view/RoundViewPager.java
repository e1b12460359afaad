/*
 * ViewPager that draws its pages inside a rounded rectangle covering the area in view, with a
 * corner radius of 10dp converted to pixels in init.
 */
package com.ralsanex.microestate.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;

public class RoundViewPager extends ViewPager
{
    private Path mPath;
    /**
     * The starting value 20 is replaced in init by 10dp in pixels, for example 30 on a screen with
     * density 3.
     */
    private int radio = 20;

    public RoundViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        init();
    }

    public RoundViewPager(Context context)
    {
        super(context);

        init();
    }

    private void init()
    {
        mPath = new Path();
        radio = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, getResources().getDisplayMetrics());
    }

    @Override
    protected void dispatchDraw(Canvas canvas)
    {
        getScrollX();
        getScrollY();

        // clip the visible page area to a rounded rectangle
        mPath.reset();
        // Children draw in scrolled coordinates, so the rectangle starts at scrollX. With width
        // 300 and scrollX 600, the clip covers 600 to 900, which is the page in view.
        mPath.addRoundRect(new RectF(getScrollX(), 0f, getScrollX() + getWidth(), getHeight()), radio, radio, Path.Direction.CW);

        // Clipping before super.dispatchDraw makes every child draw inside the rounded shape.
        canvas.clipPath(mPath);
        super.dispatchDraw(canvas);
    }
}
