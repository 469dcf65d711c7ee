/*
 * Text-only ad category style with one ad per row. HomeAdBaseView handles all layout and clicks
 * from these two answers.
 */
package com.cytalin.unificationappmodule.ui.appmarket.view;

import android.content.Context;

/**
 * 广告分类样式 1（iconType "1"）：文字列表，一行一条
 */
public class HomeAdView1 extends HomeAdBaseView {

    public HomeAdView1(Context context) {
        super(context);
    }

    @Override
    protected int getColumns() {
        return 1;
    }

    @Override
    protected boolean showImage() {
        return false;
    }
}
