package com.cytalin.unificationapilibrary.commonapi.config;

import com.cytalin.unificationapilibrary.app.ApiApplication;

/**
 * des:公共模块接口配置
 * <p>
 * Bare paths, prefixed by each CommonRequestApi method with its ConfigServer's URL (business,
 * personal business or message gateway, or a company's businessDomainGateway). One call takes no
 * ConfigServer (getSearchColumnDataByEnterprise): its path goes to the registry and is built
 * absolute here, like RegisterHttpConfig does.
 */
public final class CommonHttpConfig {

    // 同步用户业务数据
    public static String COMMON_DATA_SYNC;
    // 获取文件内容(base64)
    public static String COMMON_GET_FILE_DATA;
    // 首页广告列表
    public static String COMMON_GET_HOME_AD_LIST;
    // 个人中心banner列表
    public static String COMMON_GET_HOME_BANNER_LIST;
    // 首页模板数据
    public static String COMMON_GET_INDEX_TEMPLATE_MOBILE_DATA;
    // 我的业务根列表
    public static String COMMON_GET_MY_BUSINESS_ROOT_LIST;
    // 根据企业获取搜索条件(注册中心,绝对地址)
    public static String COMMON_GET_SEARCH_COLUMN_DATA_BY_ENTERPRISE;
    // 机构内搜索
    public static String COMMON_SEARCH_IN_ORGAN;

    /**
     * Assigns every path. Run it after ApiApplication.COMMON_BASE_URL is set (ApiApplication.onCreate
     * does), or the registry path starts with "null".
     */
    public static void initCommonHttpConfig() {
        COMMON_DATA_SYNC = "/basic/auth/user/dataSync";
        COMMON_GET_FILE_DATA = "/storage/auth/getFileData";
        COMMON_GET_HOME_AD_LIST = "/basic/auth/advert/getHomeAdList";
        COMMON_GET_HOME_BANNER_LIST = "/basic/auth/advert/getHomeBannerList";
        COMMON_GET_INDEX_TEMPLATE_MOBILE_DATA = "/basic/auth/template/getIndexTemplateMobileData";
        COMMON_GET_MY_BUSINESS_ROOT_LIST = "/basic/auth/component/getMyBusinessRootList";
        COMMON_GET_SEARCH_COLUMN_DATA_BY_ENTERPRISE = ApiApplication.COMMON_BASE_URL + "/registry/auth/enterprise/search/getSearchColumnByEnterpriseId";
        COMMON_SEARCH_IN_ORGAN = "/basic/auth/user/organuser/searchInOrgan";
    }
}
