/*
 * Image-and-text ad category style with two ads per row. An odd last ad gets one spacer, so it
 * stays half width.
 */
package com.cytalin.unificationappmodule.ui.appmarket.view;

import android.content.Context;

/**
 * 广告分类样式 2（iconType "2"）：图文，一行两条
 */
public class HomeAdView2 extends HomeAdBaseView {

    public HomeAdView2(Context context) {
        super(context);
    }

    @Override
    protected int getColumns() {
        return 2;
    }

    @Override
    protected boolean showImage() {
        return true;
    }
}
