/*
 * Describes one attendance group as string fields on a BaseEntity, with plain getters and setters
 * that store and return values unchanged.
 */
package com.cytalin.unificationapilibrary.attendance.entity;

import com.cytalin.instantmessage.base.base.BaseEntity;

/**
 * 考勤组
 */
public class AttendGroupEntity extends BaseEntity {

    /**
     * Every field is a string, including the member count and the work times, so an unset field
     * reads as null rather than as a zero or a default time.
     */
    private String attendgroupId;
    private String attendgroupName;
    //上班时间 HH:mm
    private String workStartTime;
    //下班时间 HH:mm
    private String workEndTime;
    /**
     * memberCount is a string, not a number, so a caller must parse it before doing arithmetic,
     * and a null or non-numeric value will fail that parse.
     */
    private String memberCount;

    public String getAttendgroupId() {
        return attendgroupId;
    }

    public void setAttendgroupId(String attendgroupId) {
        this.attendgroupId = attendgroupId;
    }

    public String getAttendgroupName() {
        return attendgroupName;
    }

    public void setAttendgroupName(String attendgroupName) {
        this.attendgroupName = attendgroupName;
    }

    public String getWorkStartTime() {
        return workStartTime;
    }

    public void setWorkStartTime(String workStartTime) {
        this.workStartTime = workStartTime;
    }

    public String getWorkEndTime() {
        return workEndTime;
    }

    public void setWorkEndTime(String workEndTime) {
        this.workEndTime = workEndTime;
    }

    public String getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(String memberCount) {
        this.memberCount = memberCount;
    }
}
