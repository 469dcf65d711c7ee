/*
 * Infers soft-keyboard visibility from height changes. onSizeChanged tracks the tallest height
 * seen at the current width and reports SHOW when the view is more than 100dp shorter than that
 * maximum, HIDE otherwise. The listener is called only when the state changes, with the previous
 * state first, so the first report carries the initial state -1.
 */
package com.cytalin.unificationmanagement.library.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 根据自身高度的变化判断输入法的显示和隐藏（窗口需 adjustResize）。
 * 状态：-1 初始，-2 输入法隐藏，-3 输入法显示
 */
public class KeyboardListenRelativeLayout extends RelativeLayout {

    private static final int KEYBOARD_STATE_INIT = -1;
    private static final int KEYBOARD_STATE_HIDE = -2;
    private static final int KEYBOARD_STATE_SHOW = -3;

    private int keyboardState = KEYBOARD_STATE_INIT;
    private int maxHeight;
    private IOnKeyboardStateChangedListener onKeyboardStateChangedListener;

    /**
     * 输入法状态变化
     */
    public interface IOnKeyboardStateChangedListener {
        void onKeyboardStateChanged(int lastState, int state);
    }

    public KeyboardListenRelativeLayout(Context context) {
        super(context);
    }

    public KeyboardListenRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardListenRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnKeyboardStateChangedListener(IOnKeyboardStateChangedListener listener) {
        this.onKeyboardStateChangedListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            // 旋转等宽度变化时重新记录
            maxHeight = h;
            // Returning here skips the check, so a rotation never reports a change by itself; the
            // next height change at this width is compared with the new maximum.
            return;
        }
        maxHeight = Math.max(maxHeight, Math.max(h, oldh));
        // 高度比最大高度少了 100dp 以上认为输入法弹出
        int threshold = (int) (100 * getResources().getDisplayMetrics().density);
        // Example: density 3 gives a 300px threshold; with a maximum of 2000, a height of 1200 is
        // 800 short, so SHOW, while a height of 1800 is only 200 short, so HIDE.
        int state = maxHeight - h > threshold ? KEYBOARD_STATE_SHOW : KEYBOARD_STATE_HIDE;
        if (state != keyboardState) {
            int last = keyboardState;
            keyboardState = state;
            if (onKeyboardStateChangedListener != null) {
                onKeyboardStateChangedListener.onKeyboardStateChanged(last, state);
            }
        }
    }
}
