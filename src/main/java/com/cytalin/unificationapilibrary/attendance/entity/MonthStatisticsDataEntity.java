/*
 * Carries one month's attendance totals for a whole group, plus a per-member breakdown in
 * memberList. It uses public fields read directly, with no getters.
 */
package com.cytalin.unificationapilibrary.attendance.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 某月考勤统计
 */
public class MonthStatisticsDataEntity implements Serializable {
    //统计月份 yyyy-MM
    public String strMonth;
    //成员数
    public String memberCount;
    //全部成员的迟到次数、早退次数、外勤签到次数
    public String lateCount;
    public String earlyLeaveCount;
    public String signinCount;
    /**
     * Holds one MemberStatistic per member. Every count, including minutes and hours, is a string,
     * so totals across the list must be parsed before summing.
     */
    public List<MemberStatistic> memberList;

    /**
     * 一个成员的月度统计
     */
    public static class MemberStatistic implements Serializable {
        public String memberId;
        public String memberName;
        public String memberPhoto;
        public String organName;
        //出勤天数
        public String attendanceDays;
        public String lateCount;
        public String lateMinutes;
        public String earlyLeaveCount;
        //外勤签到次数
        public String signinCount;
        //工作小时数
        public String workHours;
    }
}
