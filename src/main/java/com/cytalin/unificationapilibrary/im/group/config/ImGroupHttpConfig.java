package com.cytalin.unificationapilibrary.im.group.config;

/**
 * des:群管理模块接口配置
 * <p>
 * Bare paths, as in ImHttpConfig: ImGroupRequestApi prefixes them with its ConfigServer's URL
 * (the session's or user's message gateway). Changes sit under
 * "/message/process/auth/runtime/", queries under "/message/center/auth/query/".
 */
public final class ImGroupHttpConfig {

    //添加群成员
    public static String IM_GROUP_ADD_GROUP_MEM;
    //移除群成员(也用于退出群聊)
    public static String IM_GROUP_DELETE_GROUP_MEM;
    //解散群
    public static String IM_GROUP_DISBANDED_GROUP;
    //发布群公告
    public static String IM_GROUP_EDIT_GROUP_ANNOUNCE;
    //修改群名称
    public static String IM_GROUP_EDIT_GROUP_NAME;
    //获取群详情
    public static String IM_GROUP_GET_GROUP_DETAIL;
    //获取群成员列表
    public static String IM_GROUP_GET_MEM_LIST_BY_GROUP;
    //群成员邀请开关
    public static String IM_GROUP_SET_GROUP_ADD_USER_SWITCH;
    //入群自动审核开关
    public static String IM_GROUP_SET_GROUP_AUTO_AUDIT_SWITCH;
    //显示群昵称开关
    public static String IM_GROUP_SET_GROUP_NICKNAME_SWITCH;
    //修改我在群里的昵称
    public static String IM_GROUP_UPDATE_GROUP_NICKNAME;
    //设为管理员
    public static String IM_GROUP_SET_GROUP_MEM_TO_ADMIN;
    //取消管理员
    public static String IM_GROUP_SET_GROUP_ADMIN_TO_MEM;

    /**
     * Assigns every path. Fields are null until this runs; running it again gives the same values.
     */
    public static void initImHttp() {
        IM_GROUP_ADD_GROUP_MEM = "/message/process/auth/runtime/group/addGroupMember";
        IM_GROUP_DELETE_GROUP_MEM = "/message/process/auth/runtime/group/deleteGroupMember";
        IM_GROUP_DISBANDED_GROUP = "/message/process/auth/runtime/group/disband";
        IM_GROUP_EDIT_GROUP_ANNOUNCE = "/message/process/auth/runtime/group/modifyAnnouncement";
        IM_GROUP_EDIT_GROUP_NAME = "/message/process/auth/runtime/group/modifyGroupName";
        IM_GROUP_GET_GROUP_DETAIL = "/message/center/auth/query/group/getGroupDetail";
        IM_GROUP_GET_MEM_LIST_BY_GROUP = "/message/center/auth/query/group/getGroupMemberList";
        IM_GROUP_SET_GROUP_ADD_USER_SWITCH = "/message/process/auth/runtime/group/configAddUserSwitch";
        IM_GROUP_SET_GROUP_AUTO_AUDIT_SWITCH = "/message/process/auth/runtime/group/configAutoAuditSwitch";
        // Per session, like ImHttpConfig.IM_RECORD_DISTURB (configMessageDisturbSwitch).
        IM_GROUP_SET_GROUP_NICKNAME_SWITCH = "/message/process/auth/runtime/configNicknameSwitch";
        IM_GROUP_UPDATE_GROUP_NICKNAME = "/message/process/auth/runtime/group/modifyNickName";
        IM_GROUP_SET_GROUP_MEM_TO_ADMIN = "/message/process/auth/runtime/group/setAdmin";
        IM_GROUP_SET_GROUP_ADMIN_TO_MEM = "/message/process/auth/runtime/group/cancelAdmin";
    }
}
