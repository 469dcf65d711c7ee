package com.cytalin.unificationapilibrary.application.config;

/**
 * des:应用管理模块接口配置
 * <p>
 * Bare paths, as in ImHttpConfig: every ApplicationRequestApi method prefixes them with its
 * ConfigServer's URL (the user's business gateway). The two image paths end with "/" because
 * getAppIconUrl and getAdImgUrl append the file id straight after them.
 */
public final class ApplicationHttpConfig {

    // 获取包含公开应用的应用分类列表
    public static String GET_APP_CATEGORY_LIST;
    // 获取我添加的应用列表
    public static String GET_MY_APPLIST;
    // 获取应用集市应用列表
    public static String GET_APPLIST_IN_MARKET;
    // 获取应用详情
    public static String GET_APP_DETAIL_INFO;
    // 从应用介绍进入应用(集市应用详情)
    public static String GET_APP_DETAIL_INFO_BY_MARKET;
    // 获取应用模块信息
    public static String GET_COMPONENT_INFO;
    // 从集市添加应用
    public static String ADD_APP_FROM_MARKET;
    // 删除我的应用列表中的应用
    public static String DEL_APP_FROM_MY_APPLIST;
    // 获取应用评论列表
    public static String APP_COMMENT_LIST;
    // 发表评论
    public static String APP_COMMENT_CREATE;
    // 获取全部应用
    public static String ALL_APP_LIST;
    // 应用图标图片
    public static String APP_ICON_SHOW;
    // 广告图片
    public static String AD_IMG_SHOW;

    /**
     * Assigns every path. Fields are null until this runs; running it again gives the same values.
     */
    public static void initAppHttp() {
        GET_APP_CATEGORY_LIST = "/basic/auth/application/category/getCategoryList";
        GET_MY_APPLIST = "/basic/auth/application/getMyApplicationList";
        GET_APPLIST_IN_MARKET = "/basic/auth/application/market/getMarketApplicationList";
        GET_APP_DETAIL_INFO = "/basic/auth/application/getApplicationDetail";
        GET_APP_DETAIL_INFO_BY_MARKET = "/basic/auth/application/market/getApplicationDetailByMarket";
        GET_COMPONENT_INFO = "/basic/auth/component/getComponentById";
        ADD_APP_FROM_MARKET = "/basic/auth/application/market/addApplication";
        DEL_APP_FROM_MY_APPLIST = "/basic/auth/application/deleteMyApplication";
        APP_COMMENT_LIST = "/basic/auth/application/comment/getCommentList";
        APP_COMMENT_CREATE = "/basic/auth/application/comment/create";
        ALL_APP_LIST = "/basic/auth/application/getAllApplicationList";
        // Same download path as RegisterHttpConfig.REGISTER_SHOW_IMG; the icon id follows the "/".
        APP_ICON_SHOW = "/storage/unauth/download/";
        AD_IMG_SHOW = "/storage/unauth/download/";
    }
}
