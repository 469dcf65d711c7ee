package com.cytalin.unificationapilibrary.attendance.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 考勤排行榜
 */
public class RankDataEntity implements Serializable {
    //统计日期(日榜)或月份(月榜)
    public String strDate;
    public List<RankList> rankList;

    /**
     * 排行项
     * <p>
     * 早到榜: signTime 为上班打卡时间；日迟到榜: lateMinutes 为迟到分钟数；
     * 月迟到榜: lateCount / lateMinutes 为当月迟到次数 / 总分钟数；勤奋榜: workHours 为当月工作小时数。
     * statValue 为可直接显示的统计文字。
     */
    public static class RankList implements Serializable {
        //名次(从1开始)
        public String rankNum;
        public String memberId;
        public String memberName;
        public String memberPhoto;
        public String organName;
        public String attendgroupId;
        public String attendgroupName;
        public String signTime;
        public String lateMinutes;
        public String lateCount;
        public String workHours;
        public String statValue;
    }
}
