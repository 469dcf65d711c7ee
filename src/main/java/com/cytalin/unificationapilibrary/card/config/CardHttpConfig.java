package com.cytalin.unificationapilibrary.card.config;

/**
 * des:卡片模块接口配置
 * <p>
 * Bare paths: CardRequestApi prefixes them with its ConfigServer's URL. Cards are tasks, so most
 * paths sit under "/task/auth/task/". CARD_GET_BUSSINESS_INFO is the exception: every caller's
 * ConfigServer already returns a gateway plus "/basic", so that path starts after "/basic".
 */
public final class CardHttpConfig {

    // 根据二维码/链接资源获取业务跳转信息(前缀由调用方给出:网关+"/basic")
    public static String CARD_GET_BUSSINESS_INFO;
    // 获取卡片基本信息
    public static String CARD_GET_BASIC_INFO;
    // 获取卡片成员列表
    public static String CARD_GET_MEMBER_LIST;
    // 领取卡片
    public static String CARD_RECEIVE;
    // 批量领取卡片
    public static String CARD_RECEIVE_BATCH;
    // 卡片附件图片(文件id直接拼在末尾)
    public static String CARD_GET_ATTACHMENT_IMG;
    // 卡片详情(含执行人、审批流程、评论、附件、子卡片)
    public static String CARD_GET_DETAIL;
    // 归档卡片
    public static String CARD_ARCHIVE;
    // 创建卡片
    public static String CARD_CREATE;

    /**
     * Assigns every path. Fields are null until this runs.
     */
    public static void initCardHttpConfig() {
        // Full path on the server: "/basic/auth/linkresource/getBusinessInfo".
        CARD_GET_BUSSINESS_INFO = "/auth/linkresource/getBusinessInfo";
        CARD_GET_BASIC_INFO = "/task/auth/task/getTaskBasicInfo";
        CARD_GET_MEMBER_LIST = "/task/auth/task/member/getTaskMemberList";
        CARD_RECEIVE = "/task/auth/task/receive";
        CARD_RECEIVE_BATCH = "/task/auth/task/receiveBatch";
        CARD_GET_ATTACHMENT_IMG = "/storage/unauth/download/";
        CARD_GET_DETAIL = "/task/auth/task/getTaskDetail";
        CARD_ARCHIVE = "/task/auth/task/archive";
        CARD_CREATE = "/task/auth/task/create";
    }
}
