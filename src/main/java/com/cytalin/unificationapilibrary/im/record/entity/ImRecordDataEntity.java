/*
 * Holds one page of ImRecord items with two int counters, as returned inside ImRecordDataResponse
 * by the three paged record queries in ImRecordRequestApi.
 */
package com.cytalin.unificationapilibrary.im.record.entity;

import com.cytalin.instantmessage.base.base.BaseEntity;

import java.util.List;

/**
 * 会话分页数据
 */
public class ImRecordDataEntity extends BaseEntity {

    private List<ImRecord> list;//会话列表
    /**
     * Both counters are primitive ints, so they read 0 when never set.
     */
    private int pageNum;//页码
    private int pageSize;//总页数

    public List<ImRecord> getList() {
        return list;
    }

    public void setList(List<ImRecord> list) {
        this.list = list;
    }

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
}
