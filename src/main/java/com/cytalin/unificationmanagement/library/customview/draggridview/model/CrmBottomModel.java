/*
 * Holds one bottom tab's data. The constructor sets the title, route name, unselected and selected
 * icon resources, target class and disabled flag, and these are only read afterwards. The selected
 * flag, count display mode and unread count change through setters as the bar's state changes.
 */
package com.cytalin.unificationmanagement.library.customview.draggridview.model;

/**
 * 首页底部的一个标签：标题、路由名、选中/未选中图标、未读数和对应的界面
 */
public class CrmBottomModel {

    private String tabTag;// 显示的标题
    private String routeName;
    private int unSelectImgResId;
    private int selectImgResId;
    private Class cls;
    private boolean disable;// 不可点
    /**
     * Starts false for every tab and is changed only through setSelect.
     */
    private boolean select;
    private boolean showCount;// true 显示数字，false 有未读时只显示红点
    /**
     * Starts at 0 and changes only through setUnReadMsgCount; no range is enforced, so any value
     * is kept as given.
     */
    private int unReadMsgCount;

    /**
     * @param showDoing 原“进行中”标记，底部栏不显示它
     */
    public CrmBottomModel(String tabTag, String routeName, int unSelectImgResId, int selectImgResId,
                          boolean showDoing, Class cls, boolean disable) {
        this.tabTag = tabTag;
        this.routeName = routeName;
        this.unSelectImgResId = unSelectImgResId;
        this.selectImgResId = selectImgResId;
        this.cls = cls;
        this.disable = disable;
    }

    public String getTabTag() {
        return tabTag;
    }

    public String getRouteName() {
        return routeName;
    }

    public int getUnSelectImgResId() {
        return unSelectImgResId;
    }

    public int getSelectImgResId() {
        return selectImgResId;
    }

    public Class getCls() {
        return cls;
    }

    public boolean isDisable() {
        return disable;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * Returns this so calls can be chained, for example model.setSelect(true).getSelectImgResId().
     */
    public CrmBottomModel setSelect(boolean select) {
        this.select = select;
        return this;
    }

    public boolean isShowCount() {
        return showCount;
    }

    public void setShowCount(boolean showCount) {
        this.showCount = showCount;
    }

    public int getUnReadMsgCount() {
        return unReadMsgCount;
    }

    public void setUnReadMsgCount(int unReadMsgCount) {
        this.unReadMsgCount = unReadMsgCount;
    }
}
