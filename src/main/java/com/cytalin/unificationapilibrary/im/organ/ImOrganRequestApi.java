/*
 * Sends the organ and enterprise requests, one static method per call: each joins
 * ConfigServer.getServerUrl() with a path from ImOrganHttpConfig, turns headers and parameters
 * into string maps through toStringMap, starts a fresh Request, and hands the outcome to the
 * RequestListener. Every method passes the parsed response object on success and null on error, so
 * null is the sole failure signal. All calls but setTopOrgan use loadDataByPathQueryGet;
 * setTopOrgan posts a JSON body. The paths are null until ImOrganHttpConfig.initImHttp has run,
 * and string concatenation would then put the text null into the URL, so that call must come
 * first.
 */
package com.cytalin.unificationapilibrary.im.organ;

import android.support.annotation.NonNull;

import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.network.Request;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.unificationapilibrary.commonapi.response.ApplyCompanyResponse;
import com.cytalin.unificationapilibrary.im.organ.config.ImOrganHttpConfig;
import com.cytalin.unificationapilibrary.im.organ.response.ImOrganListResponse;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 机构模块接口
 */
public final class ImOrganRequestApi {

    /**
     * 获取我的企业列表
     *
     * @param configServer 服务地址
     * @param headers 请求头
     * @param requestListener 回调，失败时返回null
     */
    public static void getMyEnterPriseList(@NonNull ConfigServer configServer, Map headers, final RequestListener requestListener) {
        // No parameters: both the third and fifth slots of loadDataByPathQueryGet get null, and
        // only headers are sent; null headers reach Request as null through toStringMap.
        new Request<ImOrganListResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + ImOrganHttpConfig.IM_ORGAN_GET_MY_ENTERPRISE_LIST,
                ImOrganListResponse.class, null, toStringMap(headers), null,
                new Request.OnNetWorkListener<ImOrganListResponse>() {
                    @Override
                    public void onSuccess(ImOrganListResponse response) {
                        // The response is forwarded as received; any status it carries is left for
                        // the caller to check.
                        requestListener.requestCallBack(response);
                    }

                    @Override
                    public void onError() {
                        // requestListener is used without a null check in both callbacks, so it
                        // must not be null.
                        requestListener.requestCallBack(null);
                    }
                });
    }

    /**
     * 根据机构获取下级机构及人员
     *
     * @param configServer 服务地址
     * @param headers 请求头
     * @param params 请求参数
     * @param typeParams 附加参数
     * @param requestListener 回调，失败时返回null
     */
    public static void getOrganAndUserListByOrgan(@NonNull ConfigServer configServer, Map headers, Map params, Map typeParams, final RequestListener requestListener) {
        // The only method that fills the third slot: params goes there and typeParams in the
        // fifth, where the other query methods put their params after a null third slot.
        new Request<ImOrganListResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + ImOrganHttpConfig.IM_ORGAN_GET_ORGAN_AND_USER_LIST_BY_ORGAN,
                ImOrganListResponse.class, toStringMap(params), toStringMap(headers), toStringMap(typeParams),
                new Request.OnNetWorkListener<ImOrganListResponse>() {
                    @Override
                    public void onSuccess(ImOrganListResponse response) {
                        requestListener.requestCallBack(response);
                    }

                    @Override
                    public void onError() {
                        requestListener.requestCallBack(null);
                    }
                });
    }

    /**
     * 根据机构获取下级机构及人员(业务网关)
     *
     * @param configServer 服务地址
     * @param headers 请求头
     * @param params 请求参数
     * @param requestListener 回调，失败时返回null
     */
    public static void getOrganAndUserListByOrganFromBusiness(@NonNull ConfigServer configServer, Map headers, Map params, final RequestListener requestListener) {
        // Same shape as getOrganAndUserListByOrgan but with one parameter map, sent in the fifth
        // slot, and a different path.
        new Request<ImOrganListResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + ImOrganHttpConfig.IM_ORGAN_GET_ORGAN_AND_USER_LIST_BY_ORGAN_FROM_BUSINESS,
                ImOrganListResponse.class, null, toStringMap(headers), toStringMap(params),
                new Request.OnNetWorkListener<ImOrganListResponse>() {
                    @Override
                    public void onSuccess(ImOrganListResponse response) {
                        requestListener.requestCallBack(response);
                    }

                    @Override
                    public void onError() {
                        requestListener.requestCallBack(null);
                    }
                });
    }

    /**
     * 获取当前身份的企业列表
     *
     * @param configServer 服务地址
     * @param headers 请求头
     * @param requestListener 回调，失败时返回null
     */
    public static void getUserEnterpriseList(@NonNull ConfigServer configServer, Map headers, final RequestListener requestListener) {
        // Like getMyEnterPriseList, only headers are converted; the path differs.
        new Request<ImOrganListResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + ImOrganHttpConfig.IM_ORGAN_GET_USER_ENTERPRISE_LIST,
                ImOrganListResponse.class, null, toStringMap(headers), null,
                new Request.OnNetWorkListener<ImOrganListResponse>() {
                    @Override
                    public void onSuccess(ImOrganListResponse response) {
                        requestListener.requestCallBack(response);
                    }

                    @Override
                    public void onError() {
                        requestListener.requestCallBack(null);
                    }
                });
    }

    /**
     * 根据上级机构获取机构树
     *
     * @param configServer 服务地址
     * @param headers 请求头
     * @param params 请求参数
     * @param requestListener 回调，失败时返回null
     */
    public static void getOrganTreeByParentOrgan(@NonNull ConfigServer configServer, Map headers, Map params, final RequestListener requestListener) {
        // Same call shape as getOrganAndUserListByOrganFromBusiness, against the tree path.
        new Request<ImOrganListResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + ImOrganHttpConfig.IM_ORGAN_GET_ORGAN_TREE_BY_PARENT_ORGAN,
                ImOrganListResponse.class, null, toStringMap(headers), toStringMap(params),
                new Request.OnNetWorkListener<ImOrganListResponse>() {
                    @Override
                    public void onSuccess(ImOrganListResponse response) {
                        requestListener.requestCallBack(response);
                    }

                    @Override
                    public void onError() {
                        requestListener.requestCallBack(null);
                    }
                });
    }

    /**
     * 获取机构及人员树(调用方给出完整地址)
     *
     * @param configServer 服务地址(调用方给出完整地址)
     * @param headers 请求头
     * @param params 请求参数
     * @param requestListener 回调，失败时返回null
     */
    public static void getOrganUserTreeList(@NonNull ConfigServer configServer, Map headers, Map params, final RequestListener requestListener) {
        // Nothing is appended here: getServerUrl() must already return the whole address, path
        // included, so ImOrganHttpConfig plays no part in this call.
        new Request<ImOrganListResponse>().loadDataByPathQueryGet(configServer.getServerUrl(),
                ImOrganListResponse.class, null, toStringMap(headers), toStringMap(params),
                new Request.OnNetWorkListener<ImOrganListResponse>() {
                    @Override
                    public void onSuccess(ImOrganListResponse response) {
                        requestListener.requestCallBack(response);
                    }

                    @Override
                    public void onError() {
                        requestListener.requestCallBack(null);
                    }
                });
    }

    /**
     * 获取当前企业的置顶机构
     *
     * @param configServer 服务地址
     * @param headers 请求头
     * @param requestListener 回调，失败时返回null
     */
    public static void getTopOrganListByCurCompany(@NonNull ConfigServer configServer, Map headers, final RequestListener requestListener) {
        // Headers only, like getMyEnterPriseList.
        new Request<ImOrganListResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + ImOrganHttpConfig.IM_ORGAN_GET_TOP_ORGAN_LIST_BY_CUR_COMPANY,
                ImOrganListResponse.class, null, toStringMap(headers), null,
                new Request.OnNetWorkListener<ImOrganListResponse>() {
                    @Override
                    public void onSuccess(ImOrganListResponse response) {
                        requestListener.requestCallBack(response);
                    }

                    @Override
                    public void onError() {
                        requestListener.requestCallBack(null);
                    }
                });
    }

    /**
     * 获取推荐企业列表
     *
     * @param configServer 服务地址
     * @param headers 请求头
     * @param requestListener 回调，失败时返回null
     */
    public static void getRecommendEnterPriseList(@NonNull ConfigServer configServer, Map headers, final RequestListener requestListener) {
        // Parsed as ApplyCompanyResponse rather than ImOrganListResponse, so on success the
        // listener receives an ApplyCompanyResponse; no other method here uses that class.
        new Request<ApplyCompanyResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + ImOrganHttpConfig.IM_ORGAN_GET_RECOMMEND_ENTERPRISE_LIST,
                ApplyCompanyResponse.class, null, toStringMap(headers), null,
                new Request.OnNetWorkListener<ApplyCompanyResponse>() {
                    @Override
                    public void onSuccess(ApplyCompanyResponse response) {
                        requestListener.requestCallBack(response);
                    }

                    @Override
                    public void onError() {
                        requestListener.requestCallBack(null);
                    }
                });
    }

    /**
     * 置顶机构
     *
     * @param configServer 服务地址
     * @param headers 请求头
     * @param json 请求体
     * @param requestListener 回调，失败时返回null
     */
    public static void setTopOrgan(@NonNull ConfigServer configServer, Map headers, JSONObject json, final RequestListener requestListener) {
        // The one POST: json is sent as the request body with null in the second slot, and the
        // reply is parsed only as the raw BaseResponse. There is no parameter map, so everything
        // the server needs must be inside json.
        new Request<BaseResponse>().loadDataJsonByPost(configServer.getServerUrl() + ImOrganHttpConfig.IM_ORGAN_SET_TOP_ORGAN, null, json,
                BaseResponse.class, toStringMap(headers),
                new Request.OnNetWorkListener<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        requestListener.requestCallBack(response);
                    }

                    @Override
                    public void onError() {
                        requestListener.requestCallBack(null);
                    }
                });
    }

    /**
     * 取消置顶机构
     *
     * @param configServer 服务地址
     * @param headers 请求头
     * @param params 请求参数
     * @param requestListener 回调，失败时返回null
     */
    public static void cancelTopOrgan(@NonNull ConfigServer configServer, Map headers, Map params, final RequestListener requestListener) {
        // Goes through the same GET call as the queries, with params in the fifth slot, and the
        // reply is read as a bare BaseResponse.
        new Request<BaseResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + ImOrganHttpConfig.IM_ORGAN_CANCEL_TOP_ORGAN,
                BaseResponse.class, null, toStringMap(headers), toStringMap(params),
                new Request.OnNetWorkListener<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        requestListener.requestCallBack(response);
                    }

                    @Override
                    public void onError() {
                        requestListener.requestCallBack(null);
                    }
                });
    }

    /**
     * 根据身份退出企业
     *
     * @param configServer 服务地址
     * @param headers 请求头
     * @param params 请求参数
     * @param requestListener 回调，失败时返回null
     */
    public static void exitCompanyByIdentityId(@NonNull ConfigServer configServer, Map headers, Map params, final RequestListener requestListener) {
        // Same pattern as cancelTopOrgan; only the path differs.
        new Request<BaseResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + ImOrganHttpConfig.IM_ORGAN_EXIT_COMPANY_BY_IDENTITY_ID,
                BaseResponse.class, null, toStringMap(headers), toStringMap(params),
                new Request.OnNetWorkListener<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        requestListener.requestCallBack(response);
                    }

                    @Override
                    public void onError() {
                        requestListener.requestCallBack(null);
                    }
                });
    }

    /**
     * 参数转为字符串Map，null值转为空串
     */
    private static Map<String, String> toStringMap(Map params) {
        // A null map stays null instead of becoming empty, so callers that pass null headers or
        // params hand null on to Request.
        if (params == null) {
            return null;
        }
        // LinkedHashMap keeps the input map's iteration order, so parameters reach Request in the
        // order the caller's map yields them.
        Map<String, String> result = new LinkedHashMap<String, String>();
        // Keys go through String.valueOf, so a null key becomes "null", and two keys with the same
        // text, such as Integer 1 and "1", collapse into one entry, the one read later winning.
        for (Object key : params.keySet()) {
            Object value = params.get(key);
            // A null value becomes an empty string rather than "null": {page=1, name=null} turns
            // into {"page"="1", "name"=""}.
            result.put(String.valueOf(key), value == null ? "" : String.valueOf(value));
        }
        return result;
    }
}
