/*
 * Holds one task-center category and serves it as a tab. The tab title and the category name are
 * the same field, so setTabTitle and setCategoryName overwrite each other. taskCount is kept as a
 * string, and exitInCategory is false until the client sets it.
 */
package com.cytalin.unificationapilibrary.compass.entity;

import com.cytalin.unificationmanagement.library.customview.customtab.listener.CustomTabEntity;

/**
 * 待办中心分类(标签)
 * <p>
 * 服务端返回 {categoryId, categoryName}；固定标签由客户端用 setTabTitle 设置标题。
 * MyTabLayout 按字段名 "categoryId" 查找标签，字段名不可更改。
 */
public class CompassCategory extends CustomTabEntity {

    //分类id(固定标签为 -1 到 -7)
    private String categoryId;
    //分类名称(即标签标题)
    private String categoryName;
    //分类下的任务数
    private String taskCount;
    //当前任务是否已在该分类中(客户端设置)
    private boolean exitInCategory;

    public CompassCategory() {
    }

    /**
     * Sets only the id and the name; taskCount stays null and exitInCategory false.
     */
    public CompassCategory(String categoryId, String categoryName) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
    }

    /**
     * Returns categoryName, so a null name gives a null tab title.
     */
    @Override
    public String getTabTitle() {
        return categoryName;
    }

    public void setTabTitle(String tabTitle) {
        this.categoryName = tabTitle;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getTaskCount() {
        return taskCount;
    }

    public void setTaskCount(String taskCount) {
        this.taskCount = taskCount;
    }

    public boolean isExitInCategory() {
        return exitInCategory;
    }

    public void setExitInCategory(boolean exitInCategory) {
        this.exitInCategory = exitInCategory;
    }
}
