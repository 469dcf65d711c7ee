/*
 * Lays out a grey title and a darker content text side by side, with the title at least 80dp wide
 * and the content taking the remaining width. The title comes from android:text on the XML tag or
 * from setModuleTitle, and the content comes from setSelectType. The two static methods only
 * forward to the given view.
 */
package com.cytalin.unificationmanagement.library.customview.titleleftview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 标题在左、内容紧跟其后左对齐的一行。标题取 XML 的 android:text，或由 setModuleTitle 设置
 */
public class NewTitleLeftView extends LinearLayout {

    private TextView tvTitle;
    private TextView tvContent;

    public NewTitleLeftView(Context context) {
        this(context, null);
    }

    public NewTitleLeftView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewTitleLeftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (12 * density);
        setPadding(padding, (int) (8 * density), padding, (int) (8 * density));

        tvTitle = new TextView(context);
        tvTitle.setTextColor(Color.parseColor("#999999"));
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // The minimum width makes content start at the same place in stacked rows whose titles are
        // short.
        tvTitle.setMinWidth((int) (80 * density));
        addView(tvTitle, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        tvContent = new TextView(context);
        tvContent.setTextColor(Color.parseColor("#333333"));
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvContent.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        tvContent.setPadding(padding, 0, 0, 0);
        // Width 0 with weight 1 gives the content all the space left after the title.
        addView(tvContent, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        if (attrs != null) {
            // Reads only android:text from the tag's attributes; index 0 of the result matches the
            // single attribute requested.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            CharSequence title = a.getText(0);
            // The TypedArray is returned to its pool right after the one value is read.
            a.recycle();
            // Without android:text, the title stays empty until setModuleTitle sets it.
            if (title != null) {
                tvTitle.setText(title);
            }
        }
    }

    /**
     * @param label 显示的内容
     * @param value 内容对应的值（显示只用 label）
     */
    public void setSelectType(String label, String value) {
        tvContent.setText(label);
    }

    /**
     * 数据绑定用：设置内容和值
     */
    public static void setselectTypeLabel(NewTitleLeftView view, String label, String value) {
        // A null view throws NullPointerException here.
        view.setSelectType(label, value);
    }

    /**
     * 数据绑定用：设置标题
     */
    public static void setModuleTitle(NewTitleLeftView view, String title) {
        // Overwrites any title taken from XML.
        view.tvTitle.setText(title);
    }
}
