/*
 * A plain holder for one swipe-menu button: background drawable, title, title color, title size in
 * sp and width in pixels. The menu creator uses the public setters, and SwipeMenuLayout reads the
 * package getters when it builds the button.
 */
package com.cytalin.unificationmanagement.library.customview.SwipeMenuListview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

/**
 * 左滑菜单里的一个按钮
 */
public class SwipeMenuItem {

    private Drawable background;
    private String title;
    private int titleColor = Color.WHITE;
    private int titleSize = 15;// sp
    /**
     * Stays 0 unless set, which gives a zero-width button that adds nothing to the menu width; a
     * menu made only of such items counts as having no menu.
     */
    private int width;// px

    public SwipeMenuItem(Context context) {
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    /**
     * @param titleSize 字号 sp
     */
    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    /**
     * @param width 宽度 px
     */
    public void setWidth(int width) {
        this.width = width;
    }

    Drawable getBackground() {
        return background;
    }

    String getTitle() {
        return title;
    }

    int getTitleColor() {
        return titleColor;
    }

    int getTitleSize() {
        return titleSize;
    }

    int getWidth() {
        return width;
    }
}
