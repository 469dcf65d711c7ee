/*
 * Base data for one MyTabLayout tab. Subclasses supply the title, and this class holds the
 * selected flag, which MyTabLayout rewrites on each selection, and a badge count that is appended
 * to the title only when showCountUi is true and the count is positive.
 */
package com.cytalin.unificationmanagement.library.customview.customtab.listener;

/**
 * 标签页的数据：标题由子类给出，另有选中状态和角标数
 */
public abstract class CustomTabEntity {

    private boolean selected;
    private boolean showCountUi;// 是否显示角标
    private int showCount;// 角标数

    public abstract String getTabTitle();

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isShowCountUi() {
        return showCountUi;
    }

    public void setShowCountUi(boolean showCountUi) {
        this.showCountUi = showCountUi;
    }

    public int getShowCount() {
        return showCount;
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }
}
