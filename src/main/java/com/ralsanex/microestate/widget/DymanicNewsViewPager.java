/*
 * A ViewPager that dispatches touches unchanged and, when built with the one-argument constructor,
 * inflates a separate dymanic_news layout that getViewPager hands out. The inflated view is not
 * added to the pager itself.
 */
package com.ralsanex.microestate.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ralsanex.microestate.R;

public class DymanicNewsViewPager extends ViewPager {
    private Context context;
    private View view;

    public DymanicNewsViewPager(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    /**
     * This constructor, used when inflating from XML, skips initView, so context and view stay
     * null and getViewPager returns null.
     */
    public DymanicNewsViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    private void initView() {
        view = View.inflate(context, R.layout.dymanic_news, null);
    }

    public View getViewPager() {
        return view;
    }
}
