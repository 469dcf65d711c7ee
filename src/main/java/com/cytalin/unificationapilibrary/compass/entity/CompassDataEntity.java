/*
 * One page of task-center results as parsed from a server reply, holding the task list and the
 * paging counters.
 */
package com.cytalin.unificationapilibrary.compass.entity;

import com.cytalin.instantmessage.base.base.BaseEntity;

import java.util.List;

/**
 * 待办任务分页数据
 * <p>
 * pageNum 为当前页(从1开始)，pageSize 为总页数：pageNum == pageSize 表示最后一页。
 */
public class CompassDataEntity extends BaseEntity {

    /**
     * The int fields start at 0, so a page with no paging data has pageNum == pageSize (0 == 0)
     * and reads as the last page. list starts null.
     */
    private List<CompassTaskEntity> list;
    //当前页
    private int pageNum;
    //总页数
    private int pageSize;
    //总条数
    private int total;

    public List<CompassTaskEntity> getList() {
        return list;
    }

    public void setList(List<CompassTaskEntity> list) {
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

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
