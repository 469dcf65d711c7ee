/*
 * A ViewPager subclass that only adds the two usual constructors, so it behaves exactly like
 * ViewPager.
 */
package com.cytalin.unificationmanagement.library.customview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 横幅轮播用的 ViewPager
 */
public class ScrolViewPager extends ViewPager {

    public ScrolViewPager(Context context) {
        super(context);
    }

    public ScrolViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
