/*
 * Lets the whole layout act as one touch target. While childClickable is false, which is the
 * default, every touch is intercepted, so children get no events and the layout's own listeners
 * handle them. setChildClickable(true) passes touches on to the children as a normal LinearLayout
 * does.
 */
package com.cytalin.unificationmanagement.library.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * 可以整体拦截触摸的 LinearLayout：子视图不可点击（默认）时，点击由这一层自己处理
 */
public class ChildClickableLinearLayout extends LinearLayout {

    private boolean childClickable = false;

    public ChildClickableLinearLayout(Context context) {
        super(context);
    }

    public ChildClickableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChildClickableLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setChildClickable(boolean clickable) {
        this.childClickable = clickable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !childClickable;
    }
}
