/*
 * Holds one ad category with its ads; iconType is text, so compare it with "1" to "8" as strings.
 */
package com.cytalin.unificationapilibrary.commonapi.entity;

import com.cytalin.instantmessage.base.base.BaseEntity;

import java.util.List;
import java.util.Map;

/**
 * 首页广告分类：iconType 1..8 决定展示样式
 */
public class AdCategoryEntity extends BaseEntity {
    private String categoryId;
    private String categoryName;
    private String iconType;
    /**
     * Each ad is a loose string map whose keys are not fixed by this class; the setter stores the
     * list as given, without copying.
     */
    private List<Map<String, String>> adList;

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

    public String getIconType() {
        return iconType;
    }

    public void setIconType(String iconType) {
        this.iconType = iconType;
    }

    public List<Map<String, String>> getAdList() {
        return adList;
    }

    public void setAdList(List<Map<String, String>> adList) {
        this.adList = adList;
    }
}
