package com.cytalin.unificationmanagement.library.customview.customtab.listener;

import android.view.View;

/**
 * 标签点击。从代码选中时 tabView 为 null
 */
public interface OnTabSelectListener {

    /**
     * 选中了另一个标签
     */
    void onTabSelect(View tabView, int position);

    /**
     * 点了已选中的标签
     */
    void onTabReselect(View tabView, int position);

    /**
     * 长按标签
     */
    void onTabLongClick(View tabView, int position);
}
