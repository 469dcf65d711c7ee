package com.cytalin.unificationapilibrary.im.chat.config;

/**
 * des:聊天模块接口配置
 * <p>
 * Bare paths, as in ImHttpConfig: ImChatRequestApi prefixes them with its ConfigServer's URL
 * (the session's or user's message gateway). Actions sit under "/message/process/auth/runtime/",
 * queries under "/message/center/auth/query/". For sending, the caller's ConfigServer already
 * returns the full URL (gateway + IM_CHAT_SEND_MESSAGE, or a company gateway + the path
 * "/basic/auth/message/sendByOrganId" that MessageAdapter spells), so createChatMessage appends nothing.
 */
public final class ImChatHttpConfig {

    //发送消息
    public static String IM_CHAT_SEND_MESSAGE;
    //撤回消息
    public static String IM_CHAT_CHEHUI_MESSAGE;
    //删除消息
    public static String IM_CHAT_DELETE_MESSAGE;
    //批量删除消息
    public static String IM_CHAT_DELETE_MESSAGE_BATCH;
    //消息办结
    public static String IM_CHAT_FINISHED_MESSAGE;
    //设置消息状态(已处理)
    public static String IM_CHAT_SET_MESSAGE_STATUS;
    //获取会话消息列表-分页
    public static String IM_CHAT_GET_CHAT_LIST_BY_SESSION;
    //获取消息已读人员
    public static String IM_CHAT_GET_READ_MSG_USER_LIST;
    //获取消息未读人员
    public static String IM_CHAT_GET_UNREAD_MSG_USER_LIST;
    //获取服务群成员
    public static String IM_CHAT_GET_SERVICE_GROUP_USER_LIST;
    //聊天图片显示(文件id直接拼在末尾)
    public static String IM_CHAT_IMG_SHOW;
    //聊天文件下载(文件id直接拼在末尾)
    public static String IM_CHAT_FILE_DOWNLOAD;
    //聊天文件上传
    public static String IM_CHAT_FILE_UPLOAD;

    /**
     * Assigns every path. Fields are null until this runs; running it again gives the same values.
     */
    public static void initImHttp() {
        IM_CHAT_SEND_MESSAGE = "/message/process/auth/runtime/message/send";
        IM_CHAT_CHEHUI_MESSAGE = "/message/process/auth/runtime/message/recall";
        IM_CHAT_DELETE_MESSAGE = "/message/process/auth/runtime/message/delete";
        IM_CHAT_DELETE_MESSAGE_BATCH = "/message/process/auth/runtime/message/deleteBatch";
        IM_CHAT_FINISHED_MESSAGE = "/message/process/auth/runtime/message/finished";
        IM_CHAT_SET_MESSAGE_STATUS = "/message/process/auth/runtime/message/setMessageStatus";
        IM_CHAT_GET_CHAT_LIST_BY_SESSION = "/message/center/auth/query/message/listBySession";
        IM_CHAT_GET_READ_MSG_USER_LIST = "/message/center/auth/query/message/getReadUserList";
        IM_CHAT_GET_UNREAD_MSG_USER_LIST = "/message/center/auth/query/message/getUnreadUserList";
        IM_CHAT_GET_SERVICE_GROUP_USER_LIST = "/message/center/auth/query/session/getServiceGroupUserList";
        // Same storage paths as RegisterHttpConfig (download / upload), on the message gateway.
        IM_CHAT_IMG_SHOW = "/storage/unauth/download/";
        IM_CHAT_FILE_DOWNLOAD = "/storage/unauth/download/";
        IM_CHAT_FILE_UPLOAD = "/storage/auth/upload";
    }
}
