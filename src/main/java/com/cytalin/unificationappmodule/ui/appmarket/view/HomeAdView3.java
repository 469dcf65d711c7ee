/*
 * Image-and-text ad category style with three ads per row. With 4 ads, the second row gets two
 * spacer cells.
 */
package com.cytalin.unificationappmodule.ui.appmarket.view;

import android.content.Context;

/**
 * 广告分类样式 3（iconType "3"）：图文，一行三条
 */
public class HomeAdView3 extends HomeAdBaseView {

    public HomeAdView3(Context context) {
        super(context);
    }

    @Override
    protected int getColumns() {
        return 3;
    }

    @Override
    protected boolean showImage() {
        return true;
    }
}
