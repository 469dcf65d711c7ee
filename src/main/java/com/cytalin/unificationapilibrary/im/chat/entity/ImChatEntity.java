/*
 * Holds one page of chat messages together with two paging numbers, and ImChatResponse carries it
 * as its data type. The accessors store and return values unchanged, with no checks.
 */
package com.cytalin.unificationapilibrary.im.chat.entity;

import com.cytalin.instantmessage.base.base.BaseEntity;

import java.util.List;

/**
 * 会话消息分页数据
 */
public class ImChatEntity extends BaseEntity {

    /**
     * The list reference is kept as given, not copied, and stays null until it is set or parsed.
     */
    private List<ImChatMessageEntity> list;//消息列表
    private int pageNum;//页码
    private int pageSize;//总页数

    public List<ImChatMessageEntity> getList() {
        return list;
    }

    public void setList(List<ImChatMessageEntity> list) {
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
