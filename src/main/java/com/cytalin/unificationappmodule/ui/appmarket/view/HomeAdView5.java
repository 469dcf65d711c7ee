/*
 * Image ad category style with one full-width ad per row, so HomeAdBaseView never adds spacer
 * cells for it.
 */
package com.cytalin.unificationappmodule.ui.appmarket.view;

import android.content.Context;

/**
 * 广告分类样式 5（iconType "5"）：大图，一行一条
 */
public class HomeAdView5 extends HomeAdBaseView {

    public HomeAdView5(Context context) {
        super(context);
    }

    @Override
    protected int getColumns() {
        return 1;
    }

    @Override
    protected boolean showImage() {
        return true;
    }
}
