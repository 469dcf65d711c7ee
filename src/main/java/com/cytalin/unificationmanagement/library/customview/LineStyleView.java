/*
 * A plain View used as a thin vertical divider; setLine replaces its layout params and sets its
 * size, side margins and color, and until then it has neither.
 */
package com.cytalin.unificationmanagement.library.customview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

/**
 * 竖线分隔符（横排的标签之间）
 */
public class LineStyleView extends View {

    public LineStyleView(Context context) {
        super(context);
    }

    /**
     * @param widthDp  线宽 dp
     * @param marginDp 左右留白 dp
     * @param color    线的颜色，如 "#666666"
     */
    public void setLine(int widthDp, int marginDp, String color) {
        float density = getResources().getDisplayMetrics().density;
        // Width is at least 1px, e.g. widthDp 0 still gives a 1px line; height is fixed at 12dp.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                Math.max(1, (int) (widthDp * density)), (int) (12 * density));
        params.leftMargin = (int) (marginDp * density);
        params.rightMargin = (int) (marginDp * density);
        setLayoutParams(params);
        setBackgroundColor(Color.parseColor(color));
    }
}
