/*
 * Holds a company's search setup: condition columns, quick-search categories and two lists of
 * strings for result display, all stored by reference as the setters receive them.
 */
package com.cytalin.unificationapilibrary.commonapi.entity;

import com.cytalin.instantmessage.base.base.BaseEntity;

import java.util.List;

/**
 * 单位的搜索配置
 */
public class SearchParamEntity extends BaseEntity {
    /**
     * Category as text, same field name as ApplyCompanyEntity.enterpriseCategory.
     */
    private String enterpriseCategory;
    /**
     * Strings for the first display line of a result; SearchUserInOrganEntity has matching
     * firstLine and secondLine fields.
     */
    private List<String> responseFirstLine;
    private List<String> responseSecondLine;
    /**
     * Each element is a SearchColumnEntity; null until set, so loops need a null check.
     */
    private List<SearchColumnEntity> searchColumnList;
    private List<SearchFastEntity> searchFastList;

    public String getEnterpriseCategory() {
        return enterpriseCategory;
    }

    public void setEnterpriseCategory(String enterpriseCategory) {
        this.enterpriseCategory = enterpriseCategory;
    }

    public List<String> getResponseFirstLine() {
        return responseFirstLine;
    }

    public void setResponseFirstLine(List<String> responseFirstLine) {
        this.responseFirstLine = responseFirstLine;
    }

    public List<String> getResponseSecondLine() {
        return responseSecondLine;
    }

    public void setResponseSecondLine(List<String> responseSecondLine) {
        this.responseSecondLine = responseSecondLine;
    }

    public List<SearchColumnEntity> getSearchColumnList() {
        return searchColumnList;
    }

    public void setSearchColumnList(List<SearchColumnEntity> searchColumnList) {
        this.searchColumnList = searchColumnList;
    }

    public List<SearchFastEntity> getSearchFastList() {
        return searchFastList;
    }

    public void setSearchFastList(List<SearchFastEntity> searchFastList) {
        this.searchFastList = searchFastList;
    }
}
