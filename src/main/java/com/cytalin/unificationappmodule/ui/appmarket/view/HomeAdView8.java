/*
 * Text-only ad category style with four ads per row. With 6 ads, the second row gets two spacer
 * cells.
 */
package com.cytalin.unificationappmodule.ui.appmarket.view;

import android.content.Context;

/**
 * 广告分类样式 8（iconType "8"）：文字，一行四条
 */
public class HomeAdView8 extends HomeAdBaseView {

    public HomeAdView8(Context context) {
        super(context);
    }

    @Override
    protected int getColumns() {
        return 4;
    }

    @Override
    protected boolean showImage() {
        return false;
    }
}
