package com.cytalin.unificationapilibrary.approval.config;

/**
 * des:审批模块接口配置
 * <p>
 * No code calls an approval endpoint yet: the approval screens that RegisterHandler opens load
 * their data through AttendanceHttpConfig (补卡, 出差 details). ApiApplication still calls the init,
 * so the class keeps it; add bare gateway paths here when an approval request is written.
 */
public final class ApprovalHttpConfig {

    /**
     * Nothing to assign yet.
     */
    public static void initApprovalHttp() {
    }
}
