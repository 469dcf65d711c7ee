/*
 * Sends the common requests and reports each result through a RequestListener. Every public method
 * except searchInOrgan builds a URL from the ConfigServer's server URL plus a CommonHttpConfig
 * path, then hands it to get; searchInOrgan posts a JSON body itself. Header and parameter maps
 * pass through stringMap first, so callers may hand in raw maps with any value types.
 * CommonHttpConfig.initCommonHttpConfig must have run before any call, otherwise the path fields
 * are null and the URL ends in the text "null".
 */
package com.cytalin.unificationapilibrary.commonapi;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.network.Request;
import com.cytalin.unificationapilibrary.commonapi.config.CommonHttpConfig;
import com.cytalin.unificationapilibrary.commonapi.response.AppHomeBannerResponse;
import com.cytalin.unificationapilibrary.commonapi.response.FileDataResponse;
import com.cytalin.unificationapilibrary.commonapi.response.HomeAdDataResponse;
import com.cytalin.unificationapilibrary.commonapi.response.MyBusinessRootResponse;
import com.cytalin.unificationapilibrary.commonapi.response.SearchParamResponse;
import com.cytalin.unificationapilibrary.commonapi.response.SearchUserInOrganDataResponse;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 公共接口：数据同步、文件内容、首页广告与模板、我的业务、机构内搜索。
 * 地址为 ConfigServer 给出的网关 + CommonHttpConfig 路径(getSearchColumnDataByEnterprise 为注册中心绝对地址)。
 * 回调收到解析后的返回，网络或解析失败时为 null。
 */
public final class CommonRequestApi {

    /**
     * Blocks instantiation; every member is static.
     */
    private CommonRequestApi() {
    }

    /**
     * 同步用户业务数据(登录、切换身份后)
     */
    public static void dataSync(ConfigServer configServer, Map header, final RequestListener listener) {
        get(configServer.getServerUrl() + CommonHttpConfig.COMMON_DATA_SYNC, BaseResponse.class, header, null, listener);
    }

    /**
     * 文件内容(base64) {fileId}
     */
    public static void getFileData(ConfigServer configServer, Map header, Map params,
                                   final RequestListener<FileDataResponse> listener) {
        get(configServer.getServerUrl() + CommonHttpConfig.COMMON_GET_FILE_DATA, FileDataResponse.class, header, params,
                listener);
    }

    /**
     * 首页广告 {app_key}
     */
    public static void getHomeAdList(ConfigServer configServer, Map header, Map params,
                                     final RequestListener<HomeAdDataResponse> listener) {
        get(configServer.getServerUrl() + CommonHttpConfig.COMMON_GET_HOME_AD_LIST, HomeAdDataResponse.class, header,
                params, listener);
    }

    /**
     * 个人中心轮播图 {app_key}
     */
    public static void getHomeBannerList(ConfigServer configServer, Map header, Map params,
                                         final RequestListener<AppHomeBannerResponse> listener) {
        get(configServer.getServerUrl() + CommonHttpConfig.COMMON_GET_HOME_BANNER_LIST, AppHomeBannerResponse.class,
                header, params, listener);
    }

    /**
     * 首页模板数据，返回 Map(交给 H5 作 businessData)
     */
    public static void getIndexTemplateMobileData(ConfigServer configServer, Map header, final RequestListener listener) {
        get(configServer.getServerUrl() + CommonHttpConfig.COMMON_GET_INDEX_TEMPLATE_MOBILE_DATA, BaseResponse.class,
                header, null, listener);
    }

    /**
     * 我的业务分组
     */
    public static void getMyBusinessRootList(ConfigServer configServer, Map header,
                                             final RequestListener<MyBusinessRootResponse> listener) {
        get(configServer.getServerUrl() + CommonHttpConfig.COMMON_GET_MY_BUSINESS_ROOT_LIST, MyBusinessRootResponse.class,
                header, null, listener);
    }

    /**
     * 单位的搜索条件 {enterpriseId}(注册中心)
     */
    public static void getSearchColumnDataByEnterprise(Map header, Map params,
                                                       final RequestListener<SearchParamResponse> listener) {
        get(CommonHttpConfig.COMMON_GET_SEARCH_COLUMN_DATA_BY_ENTERPRISE, SearchParamResponse.class, header, params,
                listener);
    }

    /**
     * 机构内搜索：params 为分页 {pageNum, pageSize}，body 为搜索条件
     */
    public static void searchInOrgan(ConfigServer configServer, Map header, Map params, JSONObject body,
                                     final RequestListener<SearchUserInOrganDataResponse> listener) {
        // The header and params maps are converted by stringMap, while body is handed to Request
        // as is; SearchUserInOrganDataResponse.class tells Request which type to build for
        // onSuccess.
        new Request<Object>().loadDataJsonByPost(configServer.getServerUrl() + CommonHttpConfig.COMMON_SEARCH_IN_ORGAN,
                stringMap(params), body, SearchUserInOrganDataResponse.class, stringMap(header),
                new Request.OnNetWorkListener<Object>() {
                    @Override
                    public void onSuccess(Object response) {
                        // The cast relies on Request building the class passed above; naming
                        // another class there would throw ClassCastException here.
                        listener.requestCallBack((SearchUserInOrganDataResponse) response);
                    }

                    @Override
                    public void onError() {
                        // Failures reach the listener as null, so callers must null-check before
                        // reading the response.
                        listener.requestCallBack(null);
                    }
                });
    }

    /**
     * GET：params 作为查询参数
     */
    private static void get(String url, Class clazz, Map header, Map params, final RequestListener listener) {
        // Query parameters come from params after stringMap; when params is null, as for dataSync,
        // Request receives null instead of an empty map.
        new Request<Object>().loadDataByPathQueryGet(url, clazz, stringMap(params), stringMap(header), null,
                new Request.OnNetWorkListener<Object>() {
                    @Override
                    public void onSuccess(Object response) {
                        // Passed uncast through the raw listener type; the generic parameter on
                        // each public method is only a compile-time promise that clazz matches it.
                        listener.requestCallBack(response);
                    }

                    @Override
                    public void onError() {
                        // Same null-on-failure rule as searchInOrgan.
                        listener.requestCallBack(null);
                    }
                });
    }

    /**
     * 调用方的 Map 可能是 Map<String, Object>：值统一转成字符串，空值略过
     */
    private static Map<String, String> stringMap(Map map) {
        if (map == null) {
            return null;
        }
        // LinkedHashMap keeps the source map's iteration order in the result.
        Map<String, String> result = new LinkedHashMap<String, String>();
        Iterator iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            // For example {pageNum=1, pageSize=20, keyword=null} becomes {pageNum="1",
            // pageSize="20"}: the null entry is dropped instead of becoming the text "null".
            if (entry.getKey() != null && entry.getValue() != null) {
                // String.valueOf turns any value into text, so Integer 20 becomes "20" and Boolean
                // true becomes "true".
                result.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }
        // A new map, so later changes to the caller's map do not affect what Request receives.
        return result;
    }
}
