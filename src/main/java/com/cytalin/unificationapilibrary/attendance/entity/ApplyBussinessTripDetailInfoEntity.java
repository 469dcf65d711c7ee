/*
 * Holds one business-trip application as string fields on a BaseEntity, with paired getters and
 * setters. Nothing is computed: days is not derived from startTime and endTime, and each value is
 * returned exactly as it was set.
 */
package com.cytalin.unificationapilibrary.attendance.entity;

import com.cytalin.instantmessage.base.base.BaseEntity;

/**
 * 出差申请详情
 */
public class ApplyBussinessTripDetailInfoEntity extends BaseEntity {

    private String id;
    //出差地点
    private String locationName;
    //出差天数(字符串，直接显示)
    private String days;
    /**
     * Start and end are separate strings with no stated format, and nothing in this class checks
     * that the end falls after the start.
     */
    private String startTime;
    private String endTime;
    //出差事由
    private String reason;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
