/*
 * Sends the card (task) requests through static methods. Each public method picks a CardHttpConfig
 * path and a response class, then hands off to get, which sends Map parameters, or to post, which
 * sends a JSONObject body. Both helpers join configServer.getServerUrl() with the path, turn
 * headers and params into string maps through toStringMap, and pass the parsed response to the
 * caller's listener. CardHttpConfig.initCardHttpConfig() must run before any call: the path fields
 * are null until then, and string concatenation would put the text "null" into the URL.
 */
package com.cytalin.unificationapilibrary.card;

import android.support.annotation.NonNull;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.network.Request;
import com.cytalin.unificationapilibrary.card.config.CardHttpConfig;
import com.cytalin.unificationapilibrary.card.response.CardInfoResponse;
import com.cytalin.unificationapilibrary.card.response.CardMemberResponse;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 卡片(任务)模块接口
 * <p>
 * 地址 = configServer.getServerUrl() + CardHttpConfig 中的路径。getBussinessInfo 的 configServer
 * 已带 "/basic" 前缀。Map 参数拼在地址后(GET)，JSONObject 作为请求体(POST)。失败时回调 null。
 */
public final class CardRequestApi {

    /**
     * 根据链接资源获取业务页面 {h5Url, h5LocalKey, h5LocalUrl}
     *
     * @param configServer 网关地址 + "/basic"
     * @param body         {businessVariablesJson, linkResourceCode}
     */
    public static void getBussinessInfo(@NonNull ConfigServer configServer, Map headers, JSONObject body,
                                        final RequestListener<BaseResponse<Map<String, String>, String>> requestListener) {
        // Only the raw BaseResponse class reaches the parser. The Map<String, String> in the
        // listener type is erased at runtime, so nothing here checks that the data really is a
        // string map.
        post(configServer, CardHttpConfig.CARD_GET_BUSSINESS_INFO, BaseResponse.class, headers, body, requestListener);
    }

    /**
     * 卡片基本信息 {taskId, taskTitle, taskTemplate, ...}(值均为字符串)
     *
     * @param params {taskId}
     */
    public static void getCardBasicInfo(@NonNull ConfigServer configServer, Map headers, Map params,
                                        final RequestListener<BaseResponse<Map<String, String>, String>> requestListener) {
        get(configServer, CardHttpConfig.CARD_GET_BASIC_INFO, BaseResponse.class, headers, params, requestListener);
    }

    /**
     * 卡片成员列表
     *
     * @param params {cardId}
     */
    public static void getCardMemberList(@NonNull ConfigServer configServer, Map headers, Map params,
                                         final RequestListener<CardMemberResponse> requestListener) {
        get(configServer, CardHttpConfig.CARD_GET_MEMBER_LIST, CardMemberResponse.class, headers, params, requestListener);
    }

    /**
     * 领取卡片
     *
     * @param params {taskId}
     */
    public static void receiveCard(@NonNull ConfigServer configServer, Map headers, Map params,
                                   final RequestListener requestListener) {
        get(configServer, CardHttpConfig.CARD_RECEIVE, BaseResponse.class, headers, params, requestListener);
    }

    /**
     * 批量领取卡片
     *
     * @param body {taskIds:[taskId]}
     */
    public static void receiveCardBatch(@NonNull ConfigServer configServer, Map headers, JSONObject body,
                                        final RequestListener requestListener) {
        post(configServer, CardHttpConfig.CARD_RECEIVE_BATCH, BaseResponse.class, headers, body, requestListener);
    }

    /**
     * 卡片附件图片地址
     *
     * @param configUrl 网关地址
     * @param fileId    文件id
     */
    public static String getCardAttachmentImg(@NonNull String configUrl, String fileId) {
        // Builds the URL at once, with no request. For configUrl G and fileId abc, the result is G
        // + "/storage/unauth/download/" + "abc". A null fileId is appended as the text "null".
        return configUrl + CardHttpConfig.CARD_GET_ATTACHMENT_IMG + fileId;
    }

    /**
     * 卡片详情(含执行人、审批流程、评论、附件、子卡片)，查看后该卡片对自己不再是未读
     *
     * @param params {taskId}
     */
    public static void getCardDetail(@NonNull ConfigServer configServer, Map headers, Map params,
                                     final RequestListener<CardInfoResponse> requestListener) {
        get(configServer, CardHttpConfig.CARD_GET_DETAIL, CardInfoResponse.class, headers, params, requestListener);
    }

    /**
     * 归档看板上的卡片
     *
     * @param params {taskId}
     */
    public static void archiveCard(@NonNull ConfigServer configServer, Map headers, Map params,
                                   final RequestListener requestListener) {
        get(configServer, CardHttpConfig.CARD_ARCHIVE, BaseResponse.class, headers, params, requestListener);
    }

    /**
     * 创建卡片：当前身份在其单位中创建，自己为执行人，返回新卡片的 taskId
     *
     * @param body {taskTitle, businessId(可空)}
     */
    public static void createCard(@NonNull ConfigServer configServer, Map headers, JSONObject body,
                                  final RequestListener requestListener) {
        post(configServer, CardHttpConfig.CARD_CREATE, BaseResponse.class, headers, body, requestListener);
    }

    /**
     * requestListener must not be null: both callbacks call it directly, and a null listener would
     * throw NullPointerException.
     */
    private static void get(ConfigServer configServer, String path, Class clazz, Map headers, Map params,
                            final RequestListener requestListener) {
        new Request<Object>().loadDataByPathQueryGet(configServer.getServerUrl() + path, clazz,
                null, toStringMap(headers), toStringMap(params),
                new Request.OnNetWorkListener<Object>() {
                    @Override
                    public void onSuccess(Object response) {
                        requestListener.requestCallBack(response);
                    }

                    @Override
                    public void onError() {
                        // The error path reports only null, with no cause, so every listener must
                        // check for null before using the response.
                        requestListener.requestCallBack(null);
                    }
                });
    }

    /**
     * Works like get, except that the JSONObject body is passed on unchanged, null included, and
     * only the headers are converted to strings.
     */
    private static void post(ConfigServer configServer, String path, Class clazz, Map headers, JSONObject body,
                             final RequestListener requestListener) {
        new Request<Object>().loadDataJsonByPost(configServer.getServerUrl() + path, null, body,
                clazz, toStringMap(headers),
                new Request.OnNetWorkListener<Object>() {
                    @Override
                    public void onSuccess(Object response) {
                        requestListener.requestCallBack(response);
                    }

                    @Override
                    public void onError() {
                        requestListener.requestCallBack(null);
                    }
                });
    }

    //调用方传入的 Map 值可能不是字符串，统一转为字符串
    private static Map<String, String> toStringMap(Map map) {
        // A null map comes back as null, not as an empty map.
        if (map == null) {
            return null;
        }
        // LinkedHashMap keeps the input map's iteration order, so the result iterates in the same
        // order as the input.
        Map<String, String> result = new LinkedHashMap<String, String>();
        for (Object key : map.keySet()) {
            Object value = map.get(key);
            // Keys and values go through String.valueOf, so an Integer 42 becomes "42" and a null
            // value stays null. Keys that turn into the same text, such as Integer 1 and String
            // "1", collide, and the later one in iteration order wins.
            result.put(String.valueOf(key), value == null ? null : String.valueOf(value));
        }
        return result;
    }
}
