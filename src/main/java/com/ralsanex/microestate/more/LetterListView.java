/*
 * Draws the 26 letters in equal horizontal bands from top to bottom and maps each touch to one
 * band. choose holds the highlighted band: down and move events set it, and any other action
 * resets it to -1. onDraw reads choose to colour that letter, so every change to it ends with
 * invalidate.
 */
package com.ralsanex.microestate.more;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical A–Z index. Touching or dragging over it reports the letter under the finger.
 */
public class LetterListView extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private OnTouchingLetterChangedListener listener;
    /**
     * -1 means no letter is highlighted, because no band index in onDraw equals it.
     */
    private int choose = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LetterListView(Context context) {
        super(context);
    }

    public LetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // On a 520-pixel-high view each band is 20 pixels and the text is 14 pixels. Letter i gets
        // its baseline 4 pixels above the bottom of its band, so A is drawn at y 16.
        float itemHeight = (float) getHeight() / LETTERS.length;
        paint.setTextSize(itemHeight * 0.7f);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.BLUE : Color.DKGRAY);
            canvas.drawText(LETTERS[i], getWidth() / 2f, itemHeight * (i + 1) - itemHeight * 0.2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // This uses the same band maths as onDraw. A touch at y 130 on a 520-pixel view gives
        // 130/520*26 = 6.5, which is cut to 6, so G. Truncation toward zero maps up to one band
        // above the top to A. A touch further up gives a negative index, and a touch at or below
        // the bottom gives 26 or more; the range check drops both.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The listener fires only when the band changes, so dragging within one letter
                // reports it once.
                if (index != choose && index >= 0 && index < LETTERS.length) {
                    choose = index;
                    if (listener != null) {
                        listener.onTouchingLetterChanged(LETTERS[index]);
                    }
                    invalidate();
                }
                break;
            default:
                // Up, cancel and every other action clear the highlight.
                choose = -1;
                invalidate();
                break;
        }
        // Returning true claims the gesture, so the move events after a down keep arriving here.
        return true;
    }
}
