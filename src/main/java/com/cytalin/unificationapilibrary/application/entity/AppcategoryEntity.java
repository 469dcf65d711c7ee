/*
 * One app category with the apps under it; AppcategoryResponse carries a list of these, so apps
 * nest one level below categories.
 */
package com.cytalin.unificationapilibrary.application.entity;

import com.cytalin.instantmessage.base.base.BaseEntity;

import java.util.List;

/**
 * 应用分类及其下的应用
 */
public class AppcategoryEntity extends BaseEntity {
    private String categoryId;
    private String categoryName;
    /**
     * Stays null until set, so readers check for null as well as for an empty list.
     */
    private List<AppEntity> applicationList;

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

    public List<AppEntity> getApplicationList() {
        return applicationList;
    }

    public void setApplicationList(List<AppEntity> applicationList) {
        this.applicationList = applicationList;
    }
}
