/*
 * A Button for placing directly inside a gallery: on API levels below 16 its setPressed discards
 * every request to enter the pressed state and passes only releases to Button.
 */
package com.ralsanex.microestate.preferential;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 直接在 gallery 中添加的 button：
 * SDK 16 以下的版本忽略 setPressed（true），避免点击 button 时 gallery 出现按下的效果。
 */
public class ButtonInGallery extends Button {

    /**
     * Fixed once when the class loads, from the platform API level of the running device.
     */
    private static final boolean INTERCEPT_PRESS_TRUE_STATE = Build.VERSION.SDK_INT < 16;

    public ButtonInGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ButtonInGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ButtonInGallery(Context context) {
        super(context);
    }

    @Override
    public void setPressed(boolean pressed) {
        // 需要拦截时，只放行 setPressed(false)
        if (!INTERCEPT_PRESS_TRUE_STATE || !pressed) {
            // When the flag is set, pressed=true never reaches Button, so the view does not turn
            // pressed; pressed=false still clears any earlier state.
            super.setPressed(pressed);
        }
    }
}
