/*
 * Holds the ordered buttons of one row's swipe menu and the row's adapter view type. An item's
 * position in the list is the index reported when its button is clicked. Only package code creates
 * the menu or reads the live list.
 */
package com.cytalin.unificationmanagement.library.customview.SwipeMenuListview;

import java.util.ArrayList;
import java.util.List;

/**
 * 一行的左滑菜单。菜单项的下标即回调里的 index
 */
public class SwipeMenu {

    private final List<SwipeMenuItem> menuItems = new ArrayList<SwipeMenuItem>();
    private final int viewType;

    SwipeMenu(int viewType) {
        this.viewType = viewType;
    }

    public void addMenuItem(SwipeMenuItem item) {
        menuItems.add(item);
    }

    public void removeMenuItem(SwipeMenuItem item) {
        menuItems.remove(item);
    }

    public SwipeMenuItem getMenuItem(int index) {
        return menuItems.get(index);
    }

    /**
     * 这一行在列表适配器里的 view type
     */
    public int getViewType() {
        return viewType;
    }

    /**
     * Returns the list itself, not a copy, so SwipeMenuLayout sees the items in insertion order.
     */
    List<SwipeMenuItem> getMenuItems() {
        return menuItems;
    }
}
