/*
 * Vertical block built in code: a small grey top label, a 44dp square RoundImageView loaded
 * through Universal Image Loader, and a single-line bottom label, centred horizontally inside 6dp
 * padding. setData fills all three at once, the static hideTopText toggles only the top label, and
 * getBottomText reads back the bottom text.
 */
package com.cytalin.unificationmanagement.library.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 上方文字、中间图片、下方文字的竖排块（排行榜名次）
 */
public class ImgByTopTxtByBottomView extends LinearLayout {

    private TextView tvTop;
    private ImageView ivImg;
    private TextView tvBottom;

    public ImgByTopTxtByBottomView(Context context) {
        this(context, null);
    }

    public ImgByTopTxtByBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImgByTopTxtByBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        float density = getResources().getDisplayMetrics().density;
        // Example: at density 2 the padding is 12px, and the gaps above the image and above the
        // bottom label are half of it, 6px.
        int padding = (int) (6 * density);
        setPadding(padding, padding, padding, padding);

        tvTop = new TextView(context);
        tvTop.setTextColor(Color.parseColor("#999999"));
        tvTop.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        addView(tvTop, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ivImg = new RoundImageView(context);
        ivImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ivImg.setBackgroundColor(Color.parseColor("#EEEEEE"));
        LayoutParams imgParams = new LayoutParams((int) (44 * density), (int) (44 * density));
        imgParams.topMargin = padding / 2;
        addView(ivImg, imgParams);

        tvBottom = new TextView(context);
        tvBottom.setTextColor(Color.parseColor("#333333"));
        tvBottom.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tvBottom.setSingleLine(true);
        LayoutParams bottomParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        bottomParams.topMargin = padding / 2;
        addView(tvBottom, bottomParams);
    }

    /**
     * 数据绑定用：设置上方文字的可见性
     */
    public static void hideTopText(ImgByTopTxtByBottomView view, int visibility) {
        // visibility goes straight to setVisibility, so GONE also removes the label's space while
        // INVISIBLE keeps it.
        view.tvTop.setVisibility(visibility);
    }

    /**
     * 填入上方文字、图片地址（空时显示 options 的默认图）和下方文字
     */
    public void setData(String topText, String imgUrl, String bottomText, DisplayImageOptions options) {
        tvTop.setText(topText);
        tvBottom.setText(bottomText);
        // Turning null into an empty string makes the loader treat a null url and an empty url the
        // same way.
        ImageLoader.getInstance().displayImage(imgUrl == null ? "" : imgUrl, ivImg, options);
    }

    public String getBottomText() {
        // Returns the text currently shown, which is empty before setData since a new TextView
        // starts with empty text.
        return tvBottom.getText().toString();
    }
}
