/*
 * Text span that draws a GifDrawable, so the animated image sits inside text; the update listener
 * redraws the text view each frame. The drawable stays reachable so the views can stop it.
 */
package com.cytalin.expressionlibrary.utils;

import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

/**
 * 显示动态表情的文字样式：每次绘制取 GifDrawable 的当前帧
 */
public class AnimatedImageSpan extends DynamicDrawableSpan {

    private final GifDrawable gifDrawable;

    public AnimatedImageSpan(GifDrawable gifDrawable) {
        // Aligned to the bottom of the line rather than the baseline.
        super(DynamicDrawableSpan.ALIGN_BOTTOM);
        this.gifDrawable = gifDrawable;
    }

    @Override
    public Drawable getDrawable() {
        return gifDrawable;
    }

    public GifDrawable getGifDrawable() {
        return gifDrawable;
    }
}
