/*
 * One page of app comments, carried as the data of AppCommentResponse: two paging numbers plus the
 * comments in list.
 */
package com.cytalin.unificationapilibrary.application.entity;

import com.cytalin.instantmessage.base.base.BaseEntity;

import java.util.List;

/**
 * 应用评论(分页)：pageNum 当前页，pageSize 总页数
 */
public class AppCommentDataEntity extends BaseEntity {
    private int pageNum;
    private int pageSize;
    /**
     * Until set, list stays null and the two ints stay 0, so readers check for null before using
     * the list.
     */
    private List<AppCommentEntity> list;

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

    public List<AppCommentEntity> getList() {
        return list;
    }

    public void setList(List<AppCommentEntity> list) {
        this.list = list;
    }
}
