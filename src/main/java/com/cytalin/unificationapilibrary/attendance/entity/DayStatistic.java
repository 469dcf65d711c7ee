package com.cytalin.unificationapilibrary.attendance.entity;

import java.io.Serializable;

/**
 * 日统计数字(数据绑定直接读取公有字段)
 */
public class DayStatistic implements Serializable {
    //应出勤人数
    public String totalCount;
    //已打卡人数
    public String attendanceCount;
    //外勤签到人数
    public String attendanceOutCount;
    //迟到人数
    public String lateCount;
    //早退人数
    public String earlyLeaveCount;
    //未打卡人数
    public String absentCount;
    //出差人数
    public String tripCount;
    //缺卡人数(有上班卡无下班卡)
    public String lackCount;
}
