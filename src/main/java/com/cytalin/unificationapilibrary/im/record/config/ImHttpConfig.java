/*
 * Holds the endpoint paths of the instant-messaging session service as public static strings that
 * request code reads. The fields start out null and get values only when initImHttp runs, so it
 * must be called before any of them is used. Calling it again reassigns the same values. The first
 * group of paths is built by prefixing the private base field. The later chat, task, business,
 * organisation and audit paths are assigned as bare literals without that prefix.
 */
package com.cytalin.unificationapilibrary.im.record.config;

import com.cytalin.unificationapilibrary.app.ApiApplication;

public class ImHttpConfig {

    /**
     * Prefix for the first group of URLs. It is written and read only inside initImHttp, so its
     * declared value never reaches a URL.
     */
    private static String IM_RECORD_BASE_IP = "";

    /**
     * These public fields are mutable and stay null until initImHttp assigns them, so code that
     * reads one earlier builds a request path from null.
     */
    public static String IM_RECORD_LIST;//获取聊天记录列表
    public static String IM_RECORD_LIST_BY_PAGE;//获取聊天记录列表
    public static String IM_COMPANY_RECORD_LIST_BY_PAGE;//获取公司聊天记录列表
    public static String IM_SHENHE_RECORD_LIST_BY_PAGE;//获取审核聊天记录列表
    public static String IM_SHENHE_RECORD_GET_SUMMARY;//获取审核数量概述
    public static String IM_RECORD_DETAIL;//获取聊天消息详情
    public static String IM_RECORD_DISTURB;//消息免打扰
    public static String IM_RECORD_DELETE;//删除会话
    public static String IM_RECORD_SET_RECORD_TOP;//置顶
    public static String IM_RECORD_SET_RECORD_CANCEL_TOP;//取消置顶
    public static String IM_RECORD_CLEAR_UNREADCOUNT;
    public static String IM_RECORD_CLEAR_MESSAGE_LIST;
    public static String IM_RECORD_LIST_BY_BUSINESS;
    public static String IM_RECORD_LIST_BY_TASK;
    /**
     * Path of the runtime call that clears a push registry id. initImHttp builds it with the same
     * base prefix as the list and session paths above.
     */
    public static String IM_CLEAR_JPUSH_REGISTRY_ID;
    public static String IM_CHAT_GET_NEWMESSAGE_COUNT;//消息通知小红点数量
    //校验单聊
    public static String IM_CHAT_CHECK_SINGLE_CHAT;
    //创建单聊会话
    public static String IM_CHAT_CREATE_SINGLE_CHAT;
    //创建群聊会话
    public static String IM_CHAT_CREATE_GROUP_SESSION;
    //校验任务单聊
    public static String IM_CHAT_CARD_CHECK_SINGLE_CHAT;
    //创建任务单聊会话
    public static String IM_CHAT_CARD_CREATE_SINGLE_CHAT;
    //创建任务群聊会话
    public static String IM_CHAT_CARD_CREATE_GROUP_SESSION;
    //校验业务单聊
    public static String IM_CHAT_BUSINESS_CHECK_SINGLE_CHAT;
    //创建业务单聊会话
    public static String IM_CHAT_BUSINESS_CREATE_SINGLE_CHAT;
    //创建业务群聊会话
    public static String IM_CHAT_BUSINESS_CREATE_GROUP_SESSION;
    //业务结束
    public static String IM_CHAT_BUSINESS_FINISH;
    //创建机构群聊会话
    public static String IM_CHAT_ORGAN_CREATE_ORGAN_SESSION;
    //跳转审核会话
    public static String IM_CHAT_SKIPTOAUDIT_SESSION;

    /**
     * Assigns every endpoint field in one pass. Fields in the first block are the base prefix plus
     * a path; the others are plain literals, so they are relative paths whatever base is chosen.
     */
    public static void initImHttp() {
        IM_RECORD_BASE_IP  = ApiApplication.COMMON_BASE_URL;
        // The value read on the line above is replaced right away, so the prefix used below is the
        // empty string. For example, IM_RECORD_LIST ends up exactly
        // "/message/center/auth/query/session/list".
        IM_RECORD_BASE_IP = "";

        //获取聊天记录列表
        IM_RECORD_LIST = IM_RECORD_BASE_IP + "/message/center/auth/query/session/list";
        //获取聊天记录列表-分页
        IM_RECORD_LIST_BY_PAGE = IM_RECORD_BASE_IP + "/message/center/auth/query/session/listByPage";
        //获取公司聊天记录列表
        IM_COMPANY_RECORD_LIST_BY_PAGE = IM_RECORD_BASE_IP + "/message/center/auth/query/session/customer/listByPage";
        //获取审核聊天记录列表
        IM_SHENHE_RECORD_LIST_BY_PAGE = IM_RECORD_BASE_IP + "/message/center/auth/query/session/audit/listByPage";
        //获取审核数量概述
        IM_SHENHE_RECORD_GET_SUMMARY = IM_RECORD_BASE_IP + "/message/center/auth/query/session/audit/summary";
        //获取聊天消息详情
        IM_RECORD_DETAIL = IM_RECORD_BASE_IP + "/message/center/auth/query/session/getUserSession";
        //消息免打扰
        IM_RECORD_DISTURB = IM_RECORD_BASE_IP + "/message/process/auth/runtime/configMessageDisturbSwitch";
        //删除会话
        IM_RECORD_DELETE = IM_RECORD_BASE_IP + "/message/process/auth/runtime/session/delete";
        //置顶
        IM_RECORD_SET_RECORD_TOP = IM_RECORD_BASE_IP + "/message/process/auth/runtime/topping";
        //取消置顶
        IM_RECORD_SET_RECORD_CANCEL_TOP = IM_RECORD_BASE_IP + "/message/process/auth/runtime/cancelTopping";
        // Clearing a session's unread count and clearing its message list both go to the
        // /message/process runtime service, like delete and topping above.
        IM_RECORD_CLEAR_UNREADCOUNT = IM_RECORD_BASE_IP + "/message/process/auth/runtime/clearUserSessionUnreadCount";
        IM_RECORD_CLEAR_MESSAGE_LIST = IM_RECORD_BASE_IP + "/message/process/auth/runtime/clearMessageList";
        // These session-list queries are narrowed to business sessions and task sessions. They
        // share the /message/center query prefix used by the other list endpoints.
        IM_RECORD_LIST_BY_BUSINESS = IM_RECORD_BASE_IP + "/message/center/auth/query/session/list/business";
        IM_RECORD_LIST_BY_TASK = IM_RECORD_BASE_IP + "/message/center/auth/query/session/list/task";
        //清除registryId
        IM_CLEAR_JPUSH_REGISTRY_ID = IM_RECORD_BASE_IP + "/message/process/auth/runtime/clearRegistryId";
        //消息通知小红点数量
        IM_CHAT_GET_NEWMESSAGE_COUNT = IM_RECORD_BASE_IP + "/message/center/auth/query/session/getMyUnreadTotalCount";
        //单聊校验
        IM_CHAT_CHECK_SINGLE_CHAT = "/message/center/auth/query/session/whetherChatSingleMessageSessionExist";
        //创建单聊会话
        IM_CHAT_CREATE_SINGLE_CHAT = "/message/process/auth/runtime/createSingleChatMessageSession";
        //创建群聊会话
        IM_CHAT_CREATE_GROUP_SESSION = "/message/process/auth/runtime/createGroupChatMessageSession";
        //单聊校验
        IM_CHAT_CARD_CHECK_SINGLE_CHAT = "/message/center/auth/query/session/whetherTaskSingleMessageSessionExist";
        //创建单聊会话
        IM_CHAT_CARD_CREATE_SINGLE_CHAT = "/message/process/auth/runtime/createSingleTaskMessageSession";
        //创建群聊会话
        IM_CHAT_CARD_CREATE_GROUP_SESSION = "/message/process/auth/runtime/createGroupTaskMessageSession";

        //单聊校验
        IM_CHAT_BUSINESS_CHECK_SINGLE_CHAT = "/message/center/auth/query/session/whetherBusinessSingleMessageSessionExist";
        //创建单聊会话
        IM_CHAT_BUSINESS_CREATE_SINGLE_CHAT = "/message/process/auth/runtime/createSingleBusinessMessageSession";
        //创建群聊会话
        IM_CHAT_BUSINESS_CREATE_GROUP_SESSION = "/message/process/auth/runtime/createGroupBusinessMessageSession";

        //创建机构群聊会话
        IM_CHAT_ORGAN_CREATE_ORGAN_SESSION = "/message/process/auth/runtime/createGroupOrganMessageSession";

        //业务结束
        IM_CHAT_BUSINESS_FINISH = "/message/process/auth/runtime/session/status/finished";

        //跳转至审核会话
        IM_CHAT_SKIPTOAUDIT_SESSION = "/auth/query/session/skipToAuditUserSession";
    }



}
