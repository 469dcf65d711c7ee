/*
 * Image-and-text ad category style with four ads per row. With 5 ads, the second row gets three
 * spacer cells.
 */
package com.cytalin.unificationappmodule.ui.appmarket.view;

import android.content.Context;

/**
 * 广告分类样式 4（iconType "4"）：图文，一行四条
 */
public class HomeAdView4 extends HomeAdBaseView {

    public HomeAdView4(Context context) {
        super(context);
    }

    @Override
    protected int getColumns() {
        return 4;
    }

    @Override
    protected boolean showImage() {
        return true;
    }
}
