/*
 * Holds one title/value pair, plus a status string, from a system message's business data. It is a
 * plain holder with no checks and no storage.
 */
package com.cytalin.unificationapilibrary.im.chat.entity;

import com.cytalin.instantmessage.base.base.BaseEntity;

/**
 * 系统消息业务字段(标题与值)
 */
public class SystemMsgBusinessEntity extends BaseEntity {

    private String key;//标题
    private String value;//值
    /**
     * Free text. Nothing in this class limits its values.
     */
    private String status;//状态

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
