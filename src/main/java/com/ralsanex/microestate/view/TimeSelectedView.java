/*
 * Shows a popup at the bottom of the screen with two wheel pickers over two string lists, and
 * reports the two selected positions through TimeSelectedCallBack when the confirm button is
 * pressed. Callers construct it, then call setConditons to supply the lists and starting
 * positions, which is what looks up and wires the wheels, then optionally setCallBack, then show.
 * index1 and index2 are shared state: onChanged keeps them equal to the wheels' current items,
 * onScrollingFinished moves the wheels back so the first stays below the second, and onClick hands
 * them to the callback.
 */
package com.ralsanex.microestate.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.ralsanex.common.view.WheelView;
import com.ralsanex.common.view.adapter.WheelTextArrayAdapter;
import com.ralsanex.common.view.listener.OnWheelChangedListener;
import com.ralsanex.common.view.listener.OnWheelScrollListener;
import com.ralsanex.microestate.R;

import java.util.ArrayList;

public class TimeSelectedView extends PopupWindow implements
        OnWheelChangedListener, OnClickListener, OnWheelScrollListener {

    /**
     * Receives the positions of the first and second wheel, in that order, at the moment confirm
     * is pressed.
     */
    public interface TimeSelectedCallBack {
        public void callBack(int timeIndex1, int timeIndex2);
    }

    View contentView;
    private WheelView mLevel1Wheel;
    private WheelView mLevel2Wheel;
    private Context mContext = null;
    ArrayList<String> values1 = null;
    ArrayList<String> values2 = null;
    int index1;
    int index2;

    WheelTextArrayAdapter parentAdapter1;
    WheelTextArrayAdapter parentAdapter2;

    TimeSelectedCallBack callBack;

    public TimeSelectedView(Context context) {
        super(context);
        mContext = context;
        init(context);
    }

    void init(Context context) {
        contentView = View.inflate(context,
                R.layout.assessment_activity_two_level_time,
                null);
        setContentView(contentView);
        setClippingEnabled(false);
        setFocusable(true);
        setOutsideTouchable(false);
        // A fully transparent drawable (alpha 00) leaves only the inflated layout visible;
        // focusable lets the popup take key input, and disabling clipping lets it sit past the
        // screen edges.
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00FFFFFF")));
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);
    }

    public void setCallBack(TimeSelectedCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Must run after values1 and values2 are set, since each adapter is built from its list and
     * each wheel starts at the matching index; both wheels report change and scroll events to this
     * object, and both buttons route to onClick.
     */
    void initParentView() {
        mLevel1Wheel = (WheelView) contentView.findViewById(R.id.level_1);
        mLevel1Wheel.addChangingListener(this);
        parentAdapter1 = new WheelTextArrayAdapter(mContext,
                values1, -1);
        mLevel1Wheel.setViewAdapter(parentAdapter1);
        mLevel1Wheel.setCurrentItem(index1);

        mLevel2Wheel = (WheelView) contentView.findViewById(R.id.level_2);
        mLevel2Wheel.addChangingListener(this);
        parentAdapter2 = new WheelTextArrayAdapter(mContext,
                values2, -1);
        mLevel2Wheel.setViewAdapter(parentAdapter2);
        mLevel2Wheel.setCurrentItem(index2);

        mLevel1Wheel.addScrollingListener(this);
        mLevel2Wheel.addScrollingListener(this);

        contentView.findViewById(R.id.confim).setOnClickListener(this);
        contentView.findViewById(R.id.cancel).setOnClickListener(this);
    }

    public void setConditons(ArrayList<String> values1, int index1,
            ArrayList<String> values2, int index2) {
        this.values1 = values1;
        this.index1 = index1;
        this.values2 = values2;
        this.index2 = index2;
        initParentView();
    }

    /**
     * BOTTOM|LEFT with zero offsets, together with the MATCH_PARENT width, lays the popup across
     * the bottom of the window that holds view.
     */
    public void show(View view) {
        showAtLocation(view, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;

            // Confirm reports the tracked indexes and then dismisses; cancel dismisses without
            // calling back; a null callback is skipped.
            case R.id.confim:
                if (callBack != null)
                    callBack.callBack(index1, index2);
                dismiss();
                break;

            default:
                break;
        }
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Any wheel other than the first is treated as the second, since only these two register
        // this listener.
        if (wheel.equals(mLevel1Wheel)) {
            index1 = newValue;
        } else {
            index2 = newValue;
        }
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {

    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        // Keep the first wheel's index strictly below the second wheel's index
        if (wheel.equals(mLevel1Wheel)) {
            // Example with five entries in each list: the first wheel stopping on 4 leaves no
            // later slot, so it moves to 3 and the second moves to 4; stopping on 2 while the
            // second is at 1 moves the second to 3.
            if (index1 == values1.size() - 1) {
                mLevel1Wheel.setCurrentItem(values1.size() - 2);
                mLevel2Wheel.setCurrentItem(values2.size() - 1);
            } else if (index1 >= index2) {
                mLevel2Wheel.setCurrentItem(index1 + 1);
            }
        } else if (wheel.equals(mLevel2Wheel)) {
            // Mirror case: the second wheel stopping on 0 moves the pair to 0 and 1; stopping on 2
            // while the first is at 3 moves the first to 1, and the ternary keeps the target from
            // dropping below 0.
            if (index2 == 0) {
                mLevel1Wheel.setCurrentItem(0);
                mLevel2Wheel.setCurrentItem(1);
            } else if (index1 >= index2) {
                mLevel1Wheel.setCurrentItem(index2 - 1 >= 0 ? index2 - 1 : 0);
            }
        }
    }
}
