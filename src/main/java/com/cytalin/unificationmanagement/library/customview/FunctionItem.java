/*
 * Plain menu entry holding an icon resource, a title and one of two action keys. The int
 * constructor leaves optionType null and the String constructor leaves type 0, so only the key set
 * by the chosen constructor carries a value.
 */
package com.cytalin.unificationmanagement.library.customview;

/**
 * 菜单项：图标、名称，以及按数字类型或字符串类型区分的动作
 */
public class FunctionItem {

    private int icon;// 图标资源，-1 为无图标
    private String title;
    private int type;
    private String optionType;

    public FunctionItem(int icon, String title, int type) {
        this.icon = icon;
        this.title = title;
        this.type = type;
    }

    public FunctionItem(int icon, String title, String optionType) {
        this.icon = icon;
        this.title = title;
        this.optionType = optionType;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public String getOptionType() {
        return optionType;
    }
}
