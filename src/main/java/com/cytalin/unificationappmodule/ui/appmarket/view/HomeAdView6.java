/*
 * Text-only ad category style with two ads per row. With 3 ads, the second row gets one spacer
 * cell.
 */
package com.cytalin.unificationappmodule.ui.appmarket.view;

import android.content.Context;

/**
 * 广告分类样式 6（iconType "6"）：文字，一行两条
 */
public class HomeAdView6 extends HomeAdBaseView {

    public HomeAdView6(Context context) {
        super(context);
    }

    @Override
    protected int getColumns() {
        return 2;
    }

    @Override
    protected boolean showImage() {
        return false;
    }
}
