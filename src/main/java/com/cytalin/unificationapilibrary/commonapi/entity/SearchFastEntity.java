/*
 * Holds one quick-search category from SearchParamEntity.searchFastList: a code, a title, and a
 * selected flag that starts false and changes only through setSelected.
 */
package com.cytalin.unificationapilibrary.commonapi.entity;

import com.cytalin.instantmessage.base.base.BaseEntity;

/**
 * 机构内快捷搜索分类
 */
public class SearchFastEntity extends BaseEntity {
    private String searchCode;
    private String searchTitle;
    private boolean selected;

    public String getSearchCode() {
        return searchCode;
    }

    public void setSearchCode(String searchCode) {
        this.searchCode = searchCode;
    }

    public String getSearchTitle() {
        return searchTitle;
    }

    public void setSearchTitle(String searchTitle) {
        this.searchTitle = searchTitle;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
