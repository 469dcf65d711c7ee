/*
 * Holds one make-up punch application as plain string fields on a BaseEntity, so a response
 * wrapper can fill it and a screen can read it back.
 */
package com.cytalin.unificationapilibrary.attendance.entity;

import com.cytalin.instantmessage.base.base.BaseEntity;

/**
 * 补卡申请详情
 */
public class ApplyBukaDetailInfoEntity extends BaseEntity {

    /**
     * Getters and setters only store and return, with no parsing or checks, so supplementType
     * stays the string "1" or "2" and supplementTime stays unparsed text.
     */
    private String id;
    //补卡时间 yyyy-MM-dd HH:mm
    private String supplementTime;
    //补卡类型: 1 上班补卡, 2 下班补卡
    private String supplementType;
    //补卡原因
    private String reason;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSupplementTime() {
        return supplementTime;
    }

    public void setSupplementTime(String supplementTime) {
        this.supplementTime = supplementTime;
    }

    public String getSupplementType() {
        return supplementType;
    }

    public void setSupplementType(String supplementType) {
        this.supplementType = supplementType;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
