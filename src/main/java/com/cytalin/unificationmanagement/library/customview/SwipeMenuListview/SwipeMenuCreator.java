package com.cytalin.unificationmanagement.library.customview.SwipeMenuListview;

/**
 * 为列表的行建立左滑菜单
 */
public interface SwipeMenuCreator {

    /**
     * 按 menu.getViewType() 加入菜单项
     */
    void create(SwipeMenu menu);

    /**
     * create 之后按这一行的数据调整菜单项（如标题）
     */
    void getView(int position, SwipeMenu menu);
}
