/*
 * Builds a horizontal row of a single-line label followed by an arrow glyph, both made in code.
 * The arrow's glyph and color follow the selected state: the constructor calls updateArrow once
 * for the starting state and the setSelected override calls it again on each change, so the arrow
 * is switched only through setSelected.
 */
package com.cytalin.unificationmanagement.library.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 左文字右箭头的下拉选择条。选中（展开）时箭头朝上
 */
public class LeftTxtRightIconView extends LinearLayout {

    private TextView tvText;
    private TextView tvArrow;

    public LeftTxtRightIconView(Context context) {
        this(context, null);
    }

    public LeftTxtRightIconView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LeftTxtRightIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 8dp converted to pixels and truncated, e.g. density 2.0 gives 16px; half of this becomes
        // the gap before the arrow.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);

        tvText = new TextView(context);
        tvText.setTextColor(Color.parseColor("#333333"));
        tvText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvText.setSingleLine(true);
        addView(tvText, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        tvArrow = new TextView(context);
        tvArrow.setTextColor(Color.parseColor("#999999"));
        tvArrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        tvArrow.setPadding(padding / 2, 0, 0, 0);
        addView(tvArrow, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        updateArrow();
    }

    public void setTextData(String text) {
        tvText.setText(text);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Must come after super.setSelected, because updateArrow reads isSelected().
        updateArrow();
    }

    private void updateArrow() {
        // If this runs before the constructor has created tvArrow, nothing is updated, and the
        // constructor's own call sets the arrow later.
        if (tvArrow != null) {
            // Up arrow when selected (expanded), down arrow otherwise, with the highlight color
            // only while selected.
            tvArrow.setText(isSelected() ? "▲" : "▼");
            tvArrow.setTextColor(isSelected() ? Color.parseColor("#3F86F7") : Color.parseColor("#999999"));
        }
    }
}
