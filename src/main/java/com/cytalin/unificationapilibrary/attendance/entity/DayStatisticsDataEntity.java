package com.cytalin.unificationapilibrary.attendance.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 某日考勤统计
 */
public class DayStatisticsDataEntity implements Serializable {
    //统计日期 yyyy-MM-dd
    public String strDate;
    //统计数字
    public DayStatistic statistics;
    //已打卡成员(signinTime 为上班打卡时间)
    public List<TrackByTeamDataEntity.SigninList> attendanceList;
    //迟到成员
    public List<TrackByTeamDataEntity.SigninList> lateList;
    //早退成员
    public List<TrackByTeamDataEntity.SigninList> earlyLeaveList;
    //未打卡成员
    public List<TrackByTeamDataEntity.SigninList> absentList;
    //出差成员
    public List<TrackByTeamDataEntity.SigninList> tripList;
    //缺卡成员
    public List<TrackByTeamDataEntity.SigninList> lackList;
    //当日外勤签到记录
    public List<TrackByTeamDataEntity.SigninList> signinList;
    //当日未外勤签到的成员
    public List<TrackByTeamDataEntity.SigninList> noSigninList;
}
