/*
 * Builds a one-line row of a 16dp icon and a text view in code. The icon, text and text style are
 * kept as pending values and are applied only when setData runs. The three-argument constructor
 * and setTextView only store values, so setTextView must come before setData for its color and
 * size to show. setData(int, String) stores and applies in one call.
 */
package com.cytalin.unificationmanagement.library.customview.imglefttxtright;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 左图标右文字的小标签。先用 setTextView 定好文字样式，再 setData 显示
 */
public class ImgLeftTxtRightView extends LinearLayout {

    private ImageView ivIcon;
    private TextView tvText;
    private String text;
    /**
     * Any value of 0 or below hides the icon in setData, not only -1.
     */
    private int iconRes = -1;// -1 为无图标
    /**
     * Parsed by Color.parseColor on every setData call, which throws IllegalArgumentException for
     * a string it can't parse.
     */
    private String textColor = "#666666";
    /**
     * 0 means the TextView keeps its default size.
     */
    private int textSizeRes = 0;

    public ImgLeftTxtRightView(Context context) {
        this(context, (AttributeSet) null);
    }

    public ImgLeftTxtRightView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImgLeftTxtRightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 16dp converted to pixels and truncated; at density 3 this is 48 px, and the quarter-size
        // right margin leaves 12 px between icon and text.
        int iconSize = (int) (16 * getResources().getDisplayMetrics().density);
        ivIcon = new ImageView(context);
        ivIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        LayoutParams iconParams = new LayoutParams(iconSize, iconSize);
        iconParams.rightMargin = iconSize / 4;
        addView(ivIcon, iconParams);
        tvText = new TextView(context);
        tvText.setSingleLine(true);
        addView(tvText, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * @param text    文字
     * @param iconRes 图标资源，-1 为无图标
     */
    public ImgLeftTxtRightView(Context context, String text, int iconRes) {
        this(context, (AttributeSet) null);
        // Only stored; nothing is shown until setData() is called.
        this.text = text;
        this.iconRes = iconRes;
    }

    /**
     * @param textColor   文字颜色，如 "#666666"
     * @param textSizeRes 字号的 dimen 资源
     */
    public void setTextView(String textColor, int textSizeRes) {
        this.textColor = textColor;
        this.textSizeRes = textSizeRes;
    }

    public void setData(int iconRes, String text) {
        this.iconRes = iconRes;
        this.text = text;
        setData();
    }

    /**
     * 按已设的图标、文字和样式显示
     */
    public void setData() {
        if (iconRes > 0) {
            ivIcon.setImageResource(iconRes);
            ivIcon.setVisibility(View.VISIBLE);
        } else {
            ivIcon.setVisibility(View.GONE);
        }
        tvText.setText(text);
        tvText.setTextColor(Color.parseColor(textColor));
        // The dimen is read as pixels, so it is applied with COMPLEX_UNIT_PX to avoid scaling it a
        // second time.
        if (textSizeRes != 0) {
            tvText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(textSizeRes));
        }
    }
}
