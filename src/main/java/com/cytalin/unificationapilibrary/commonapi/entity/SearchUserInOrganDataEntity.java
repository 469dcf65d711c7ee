/*
 * Holds one page of in-organisation search results; CommonRequestApi.searchInOrgan sends pageNum
 * and pageSize in its params.
 */
package com.cytalin.unificationapilibrary.commonapi.entity;

import com.cytalin.instantmessage.base.base.BaseEntity;

import java.util.List;

/**
 * 机构内搜索结果(分页)：pageNum 当前页，pageSize 总页数
 */
public class SearchUserInOrganDataEntity extends BaseEntity {
    private int pageNum;
    private int pageSize;
    /**
     * Null until set; the setter keeps the caller's list itself, not a copy.
     */
    private List<SearchUserInOrganEntity> list;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public List<SearchUserInOrganEntity> getList() {
        return list;
    }

    public void setList(List<SearchUserInOrganEntity> list) {
        this.list = list;
    }
}
