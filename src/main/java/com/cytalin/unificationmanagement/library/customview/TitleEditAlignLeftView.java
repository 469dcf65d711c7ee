/*
 * Builds in code a horizontal row with a title TextView on the left and a borderless single-line
 * EditText filling the rest of the row. Every constructor funnels into the three-argument one,
 * which styles the row and adds both children, so both exist before any setter runs. Callers set
 * the title with setTitle, and read the input with getText or work on the field through
 * getEditText.
 */
package com.cytalin.unificationmanagement.library.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 左侧标题、右侧左对齐输入框的一行
 */
public class TitleEditAlignLeftView extends LinearLayout {

    private TextView tvTitle;
    private EditText etContent;

    public TitleEditAlignLeftView(Context context) {
        this(context, null);
    }

    public TitleEditAlignLeftView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleEditAlignLeftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Sizes are given in dp and turned into pixels with the screen density; e.g. at density 2
        // the side padding is 24 px and the minimum height 96 px.
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (12 * density);
        setPadding(padding, 0, padding, 0);
        setMinimumHeight((int) (48 * density));
        setBackgroundColor(Color.WHITE);

        tvTitle = new TextView(context);
        tvTitle.setTextColor(Color.parseColor("#333333"));
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // With an 80 dp minimum, any title narrower than that leaves the edit field starting at
        // the same offset, so stacked rows line up.
        tvTitle.setMinWidth((int) (80 * density));
        addView(tvTitle, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        etContent = new EditText(context);
        // Clearing the default background drawable removes the field's underline; its padding is
        // set explicitly further down.
        etContent.setBackground(null);
        etContent.setSingleLine(true);
        etContent.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        etContent.setTextColor(Color.parseColor("#333333"));
        etContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        etContent.setPadding(padding, 0, 0, 0);
        // Width 0 with weight 1 gives the edit field all the horizontal space the title leaves.
        addView(etContent, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public EditText getEditText() {
        return etContent;
    }

    /**
     * 输入的文字
     */
    public String getText() {
        // Empty input gives an empty string.
        return etContent.getText().toString();
    }
}
