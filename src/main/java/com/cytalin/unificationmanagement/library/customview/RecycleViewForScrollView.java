/*
 * Stretches the list to the full height of its content, so the enclosing ScrollView does the
 * scrolling.
 */
package com.cytalin.unificationmanagement.library.customview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 放在 ScrollView 里的 RecyclerView：按全部内容的高度显示
 */
public class RecycleViewForScrollView extends RecyclerView {

    public RecycleViewForScrollView(Context context) {
        super(context);
    }

    public RecycleViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecycleViewForScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Drops the parent's height limit: AT_MOST with Integer.MAX_VALUE >> 2 fits in
        // MeasureSpec's size bits and is far larger than any real content, so the measured height
        // equals the content height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }
}
