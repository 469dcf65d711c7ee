/*
 * Describes one condition of the in-organisation search, as held in
 * SearchParamEntity.searchColumnList.
 */
package com.cytalin.unificationapilibrary.commonapi.entity;

import com.cytalin.instantmessage.base.base.BaseEntity;

/**
 * 机构内搜索条件列
 */
public class SearchColumnEntity extends BaseEntity {
    private String searchKey;
    private String searchTitle;
    /**
     * Level as text, not a number.
     */
    private String level;
    /**
     * Same field name as DictEntity.dictType, the type of a dictionary item.
     */
    private String dictType;
    /**
     * Defaults to false and changes only through setSelected.
     */
    private boolean selected;

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public String getSearchTitle() {
        return searchTitle;
    }

    public void setSearchTitle(String searchTitle) {
        this.searchTitle = searchTitle;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getDictType() {
        return dictType;
    }

    public void setDictType(String dictType) {
        this.dictType = dictType;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
