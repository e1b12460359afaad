/*
 * A ViewPager that passes every touch event to the normal ViewPager handling but answers
 * dispatchTouchEvent with its own flag instead of the result super returns. The flag is raised on
 * ACTION_DOWN, can be raised on ACTION_MOVE, and is cleared on ACTION_UP; other actions leave it
 * unchanged.
 */
package com.ralsanex.microestate.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class DymanicNewsMainViewPager extends ViewPager {
    boolean flag = false;
    public DymanicNewsMainViewPager(Context context) {
        super(context);
    }

    public DymanicNewsMainViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float X = 0,Y = 0;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                X = ev.getX();
                Y = ev.getY();
                flag = true;
                break;
            case MotionEvent.ACTION_MOVE:
                float disX = Math.abs(ev.getX() - X);
                float disY = Math.abs(ev.getY() - Y);
                if (disY / disX < 1 && !flag) {
                    flag = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                flag = false;
                break;
            default:
                break;
        }
        // The result of super is discarded, so whether the event counts as consumed depends only
        // on flag: true from a down until an up.
        super.dispatchTouchEvent(ev);
        return flag;
    }
}
