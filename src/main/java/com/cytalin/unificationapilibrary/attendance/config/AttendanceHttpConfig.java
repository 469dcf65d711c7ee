package com.cytalin.unificationapilibrary.attendance.config;

/**
 * des:考勤模块接口配置
 * <p>
 * Bare paths: AttendanceRequestApi (and SignAddActivity for the upload) prefixes them with the
 * user's business gateway. Attendance sits in the ERP service, under "/erp/attendance/auth/".
 */
public final class AttendanceHttpConfig {

    // 考勤图片上传
    public static String ATTENDANCE_UPLOAD_FILE;
    // 考勤图片显示(文件id直接拼在末尾)
    public static String ATTENDANCE_SHOW_IMG;
    // 外勤签到
    public static String ATTENDANCE_CREATE_SIGN;
    // 获取今日签到列表
    public static String ATTENDANCE_GET_SIGN_LIST;
    // 获取补卡申请详情
    public static String ATTENDANCE_GET_BUKA_APPLY_DETAIL;
    // 获取出差申请详情
    public static String ATTENDANCE_GET_BUSSINESS_TRIP_APPLY_DETAIL;
    // 获取成员某日签到足迹
    public static String ATTENDANCE_GET_MEMBER_SIGN_FOOT_MARK_LIST;
    // 获取成员某月签到记录
    public static String ATTENDANCE_GET_MY_SIGN_HISTORY_LIST;
    // 早到榜(日)
    public static String ATTENDANCE_GET_RANK_EARLY;
    // 迟到榜(日)
    public static String ATTENDANCE_GET_RANK_LATE_DAY;
    // 迟到榜(月)
    public static String ATTENDANCE_GET_RANK_LATE;
    // 勤奋榜(月)
    public static String ATTENDANCE_GET_RANK_OVER;
    // 日统计
    public static String ATTENDANCE_GET_DAY_STATISTICS;
    // 月统计
    public static String ATTENDANCE_GET_MONTH_STATISTICS;
    // 我的考勤组列表
    public static String ATTENDANCE_GET_ATTEND_GROUP_LIST;
    // 一条签到记录的详情
    public static String ATTENDANCE_GET_SIGN_DETAIL;

    /**
     * Assigns every path. Fields are null until this runs.
     */
    public static void initAttendanceHttp() {
        // Multipart upload (form field "file"); answers UploadFileResponse {fileId, fileName, fileSize}.
        ATTENDANCE_UPLOAD_FILE = "/storage/auth/upload";
        ATTENDANCE_SHOW_IMG = "/storage/unauth/download/";
        ATTENDANCE_CREATE_SIGN = "/erp/attendance/auth/signin/create";
        ATTENDANCE_GET_SIGN_LIST = "/erp/attendance/auth/signin/getMySigninList";
        ATTENDANCE_GET_BUKA_APPLY_DETAIL = "/erp/attendance/auth/supplement/getSupplementDetail";
        ATTENDANCE_GET_BUSSINESS_TRIP_APPLY_DETAIL = "/erp/attendance/auth/businesstrip/getBusinessTripDetail";
        ATTENDANCE_GET_MEMBER_SIGN_FOOT_MARK_LIST = "/erp/attendance/auth/signin/getMemberSignFootMarkList";
        ATTENDANCE_GET_MY_SIGN_HISTORY_LIST = "/erp/attendance/auth/signin/getMySignHistoryList";
        ATTENDANCE_GET_RANK_EARLY = "/erp/attendance/auth/rank/early";
        ATTENDANCE_GET_RANK_LATE_DAY = "/erp/attendance/auth/rank/lateDay";
        ATTENDANCE_GET_RANK_LATE = "/erp/attendance/auth/rank/late";
        ATTENDANCE_GET_RANK_OVER = "/erp/attendance/auth/rank/over";
        ATTENDANCE_GET_DAY_STATISTICS = "/erp/attendance/auth/statistics/day";
        ATTENDANCE_GET_MONTH_STATISTICS = "/erp/attendance/auth/statistics/month";
        ATTENDANCE_GET_ATTEND_GROUP_LIST = "/erp/attendance/auth/attendgroup/getMyAttendgroupList";
        ATTENDANCE_GET_SIGN_DETAIL = "/erp/attendance/auth/signin/getSigninDetail";
    }
}
