/*
 * Text-only ad category style with three ads per row. With 4 ads, the second row gets two spacer
 * cells.
 */
package com.cytalin.unificationappmodule.ui.appmarket.view;

import android.content.Context;

/**
 * 广告分类样式 7（iconType "7"）：文字，一行三条
 */
public class HomeAdView7 extends HomeAdBaseView {

    public HomeAdView7(Context context) {
        super(context);
    }

    @Override
    protected int getColumns() {
        return 3;
    }

    @Override
    protected boolean showImage() {
        return false;
    }
}
