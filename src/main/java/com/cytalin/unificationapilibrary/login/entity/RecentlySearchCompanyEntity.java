/*
 * Holds a page of CompanyEntity items and two int counters, with plain accessors and nothing that
 * ties the counters to the list size.
 */
package com.cytalin.unificationapilibrary.login.entity;

import com.cytalin.instantmessage.base.base.BaseEntity;

import java.util.List;

/**
 * 分页的单位列表：pageNum 为当前页，pageSize 为总页数(二者相等即最后一页)
 */
public class RecentlySearchCompanyEntity extends BaseEntity {
    private int pageNum;
    private int pageSize;
    private List<CompanyEntity> list;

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

    /**
     * Returns the stored list reference itself, which is null until setList is called.
     */
    public List<CompanyEntity> getList() {
        return list;
    }

    public void setList(List<CompanyEntity> list) {
        this.list = list;
    }
}
