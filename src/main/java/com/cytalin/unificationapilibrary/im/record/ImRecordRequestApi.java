/*
 * Wraps each IM session endpoint in a static method that sends one request through a new Request
 * and hands the outcome to the caller's RequestListener. Most methods build the URL as
 * configServer.getServerUrl() plus an ImHttpConfig path constant; getNewMsgCount alone takes a
 * complete URL. Calls that take Map params use loadDataByPathQueryGet, and calls that take a
 * JSONObject body use loadDataJsonByPost; every header, param and page map first passes through
 * toStringMap. Results are parsed into BaseResponse or into RecordResponse, ImRecordDataResponse
 * or RecordInfoResponse, and the listener receives that object on success or null on error. The
 * class has no fields, so the methods share no state.
 */
package com.cytalin.unificationapilibrary.im.record;

import android.support.annotation.NonNull;

import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.network.Request;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.unificationapilibrary.im.record.config.ImHttpConfig;
import com.cytalin.unificationapilibrary.im.record.response.ImRecordDataResponse;
import com.cytalin.unificationapilibrary.im.record.response.RecordInfoResponse;
import com.cytalin.unificationapilibrary.im.record.response.RecordResponse;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 会话(聊天记录)模块接口
 */
public final class ImRecordRequestApi {

    /**
     * 校验业务单聊会话是否存在
     *
     * @param configServer 服务地址
     * @param headers 请求头
     * @param params 请求参数
     * @param requestListener 回调，失败时返回null
     */
    public static void checkBusinessSingleChat(@NonNull ConfigServer configServer, Map headers, Map params, final RequestListener requestListener) {
        // Sends a GET to the server URL joined with the business single-chat check path. Headers
        // and params are converted to String maps, and the slot after the class literal is passed
        // null.
        new Request<BaseResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + ImHttpConfig.IM_CHAT_BUSINESS_CHECK_SINGLE_CHAT,
                BaseResponse.class, null, toStringMap(headers), toStringMap(params),
                new Request.OnNetWorkListener<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // The parsed response is forwarded unchanged; this class reads none of its
                        // fields, so any status check is left to the listener.
                        requestListener.requestCallBack(response);
                    }

                    @Override
                    public void onError() {
                        // requestListener is dereferenced here and in onSuccess without a null
                        // check, so callers must pass one; a failed request reaches it as null.
                        requestListener.requestCallBack(null);
                    }
                });
    }

    /**
     * 校验任务单聊会话是否存在
     *
     * @param configServer 服务地址
     * @param headers 请求头
     * @param params 请求参数
     * @param requestListener 回调，失败时返回null
     */
    public static void checkCardSingleChat(@NonNull ConfigServer configServer, Map headers, Map params, final RequestListener requestListener) {
        // Has the same GET shape as checkBusinessSingleChat but targets the card single-chat check
        // path, and parses into a raw BaseResponse.
        new Request<BaseResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + ImHttpConfig.IM_CHAT_CARD_CHECK_SINGLE_CHAT,
                BaseResponse.class, null, toStringMap(headers), toStringMap(params),
                new Request.OnNetWorkListener<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        requestListener.requestCallBack(response);
                    }

                    @Override
                    public void onError() {
                        // onError carries no argument, so the listener receives only null and
                        // cannot learn why the request failed.
                        requestListener.requestCallBack(null);
                    }
                });
    }

    /**
     * 校验单聊会话是否存在
     *
     * @param configServer 服务地址
     * @param headers 请求头
     * @param params 请求参数
     * @param requestListener 回调，失败时返回null
     */
    public static void checkSingleChat(@NonNull ConfigServer configServer, Map headers, Map params, final RequestListener requestListener) {
        // Plain single-chat check; only the ImHttpConfig constant differs from the business and
        // card variants above.
        new Request<BaseResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + ImHttpConfig.IM_CHAT_CHECK_SINGLE_CHAT,
                BaseResponse.class, null, toStringMap(headers), toStringMap(params),
                new Request.OnNetWorkListener<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // Passes the BaseResponse through as given, with no check on its contents
                        // in this class.
                        requestListener.requestCallBack(response);
                    }

                    @Override
                    public void onError() {
                        requestListener.requestCallBack(null);
                    }
                });
    }

    /**
     * 清空会话的聊天记录
     *
     * @param configServer 服务地址
     * @param headers 请求头
     * @param params 请求参数
     * @param requestListener 回调，失败时返回null
     */
    public static void clearMessageList(@NonNull ConfigServer configServer, Map headers, Map params, final RequestListener requestListener) {
        // Clears a session's history through the same GET loader as the check calls, with params
        // sent as a String map rather than as a JSON body.
        new Request<BaseResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + ImHttpConfig.IM_RECORD_CLEAR_MESSAGE_LIST,
                BaseResponse.class, null, toStringMap(headers), toStringMap(params),
                new Request.OnNetWorkListener<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // Nothing is cleared or cached on the client side; the listener only sees
                        // what the server returns.
                        requestListener.requestCallBack(response);
                    }

                    @Override
                    public void onError() {
                        requestListener.requestCallBack(null);
                    }
                });
    }

    /**
     * 清除会话未读数
     *
     * @param configServer 服务地址
     * @param headers 请求头
     * @param params 请求参数
     * @param requestListener 回调，失败时返回null
     */
    public static void clearRecordUnReadCount(@NonNull ConfigServer configServer, Map headers, Map params, final RequestListener requestListener) {
        // GET to the unread-count clear path; a null params map reaches Request as null, not as an
        // empty map, because toStringMap returns null for null input.
        new Request<BaseResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + ImHttpConfig.IM_RECORD_CLEAR_UNREADCOUNT,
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
     * 创建业务群聊会话
     *
     * @param configServer 服务地址
     * @param headers 请求头
     * @param json 请求体
     * @param requestListener 回调，失败时返回null
     */
    public static void createBusinessGroupSession(@NonNull ConfigServer configServer, Map headers, JSONObject json, final RequestListener requestListener) {
        // POSTs the JSONObject body to the business group-session create path. The second
        // argument, which the paged list calls fill with their page map, is null here, and the
        // converted headers come after the class literal.
        new Request<BaseResponse>().loadDataJsonByPost(configServer.getServerUrl() + ImHttpConfig.IM_CHAT_BUSINESS_CREATE_GROUP_SESSION, null, json,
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
     * 创建业务单聊会话
     *
     * @param configServer 服务地址
     * @param headers 请求头
     * @param json 请求体
     * @param requestListener 回调，失败时返回null
     */
    public static void createBusinessSingleChat(@NonNull ConfigServer configServer, Map headers, JSONObject json, final RequestListener requestListener) {
        // Same POST shape as createBusinessGroupSession, pointed at the business single-chat
        // create path; the json object is handed to Request as given.
        new Request<BaseResponse>().loadDataJsonByPost(configServer.getServerUrl() + ImHttpConfig.IM_CHAT_BUSINESS_CREATE_SINGLE_CHAT, null, json,
                BaseResponse.class, toStringMap(headers),
                new Request.OnNetWorkListener<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        requestListener.requestCallBack(response);
                    }

                    @Override
                    public void onError() {
                        // A null callback means no parsed response arrived, whatever the server
                        // may have done with the request.
                        requestListener.requestCallBack(null);
                    }
                });
    }

    /**
     * 创建任务群聊会话
     *
     * @param configServer 服务地址
     * @param headers 请求头
     * @param json 请求体
     * @param requestListener 回调，失败时返回null
     */
    public static void createCardGroupSession(@NonNull ConfigServer configServer, Map headers, JSONObject json, final RequestListener requestListener) {
        // Card group-session creation: a POST with the caller's JSON body and no page map.
        new Request<BaseResponse>().loadDataJsonByPost(configServer.getServerUrl() + ImHttpConfig.IM_CHAT_CARD_CREATE_GROUP_SESSION, null, json,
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
     * 创建任务单聊会话
     *
     * @param configServer 服务地址
     * @param headers 请求头
     * @param json 请求体
     * @param requestListener 回调，失败时返回null
     */
    public static void createCardSingleChat(@NonNull ConfigServer configServer, Map headers, JSONObject json, final RequestListener requestListener) {
        // Card single-chat creation; only the ImHttpConfig constant distinguishes it from
        // createCardGroupSession.
        new Request<BaseResponse>().loadDataJsonByPost(configServer.getServerUrl() + ImHttpConfig.IM_CHAT_CARD_CREATE_SINGLE_CHAT, null, json,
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
     * 创建群聊会话
     *
     * @param configServer 服务地址
     * @param headers 请求头
     * @param json 请求体
     * @param requestListener 回调，失败时返回null
     */
    public static void createGroupSession(@NonNull ConfigServer configServer, Map headers, JSONObject json, final RequestListener requestListener) {
        // General group-session creation, posting json to the plain group-session path with
        // converted headers.
        new Request<BaseResponse>().loadDataJsonByPost(configServer.getServerUrl() + ImHttpConfig.IM_CHAT_CREATE_GROUP_SESSION, null, json,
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
     * 创建机构群聊会话
     *
     * @param configServer 服务地址
     * @param headers 请求头
     * @param json 请求体
     * @param requestListener 回调，失败时返回null
     */
    public static void createOrganSession(@NonNull ConfigServer configServer, Map headers, JSONObject json, final RequestListener requestListener) {
        // Posts to the organ session create path and parses into a raw BaseResponse, unlike the
        // list and detail calls that use typed subclasses.
        new Request<BaseResponse>().loadDataJsonByPost(configServer.getServerUrl() + ImHttpConfig.IM_CHAT_ORGAN_CREATE_ORGAN_SESSION, null, json,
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
     * 创建单聊会话
     *
     * @param configServer 服务地址
     * @param headers 请求头
     * @param json 请求体
     * @param requestListener 回调，失败时返回null
     */
    public static void createSingleChat(@NonNull ConfigServer configServer, Map headers, JSONObject json, final RequestListener requestListener) {
        // Plain single-chat creation by POST with the caller's json and converted headers, parsed
        // into a raw BaseResponse.
        new Request<BaseResponse>().loadDataJsonByPost(configServer.getServerUrl() + ImHttpConfig.IM_CHAT_CREATE_SINGLE_CHAT, null, json,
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
     * 删除会话
     *
     * @param configServer 服务地址
     * @param headers 请求头
     * @param params 请求参数
     * @param requestListener 回调，失败时返回null
     */
    public static void deleteRecord(@NonNull ConfigServer configServer, Map headers, Map params, final RequestListener requestListener) {
        // Session deletion is sent with the GET loader, with params as a String map; no local list
        // is touched here.
        new Request<BaseResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + ImHttpConfig.IM_RECORD_DELETE,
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
     * 获取业务下的会话列表
     *
     * @param configServer 服务地址
     * @param headers 请求头
     * @param params 请求参数
     * @param requestListener 回调，失败时返回null
     */
    public static void getImRecordListByBussiness(@NonNull ConfigServer configServer, Map headers, Map params, final RequestListener requestListener) {
        // A GET that parses into RecordResponse, so a successful callback carries a list of
        // ImRecord rather than a bare BaseResponse.
        new Request<RecordResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + ImHttpConfig.IM_RECORD_LIST_BY_BUSINESS,
                RecordResponse.class, null, toStringMap(headers), toStringMap(params),
                new Request.OnNetWorkListener<RecordResponse>() {
                    @Override
                    public void onSuccess(RecordResponse response) {
                        requestListener.requestCallBack(response);
                    }

                    @Override
                    public void onError() {
                        // A null here means no result at all, which is different from a successful
                        // RecordResponse that holds an empty list.
                        requestListener.requestCallBack(null);
                    }
                });
    }

    /**
     * 获取任务下的会话列表
     *
     * @param configServer 服务地址
     * @param headers 请求头
     * @param params 请求参数
     * @param requestListener 回调，失败时返回null
     */
    public static void getImRecordListByTask(@NonNull ConfigServer configServer, Map headers, Map params, final RequestListener requestListener) {
        // Task variant of the record list: the same RecordResponse parsing, with the task list
        // path.
        new Request<RecordResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + ImHttpConfig.IM_RECORD_LIST_BY_TASK,
                RecordResponse.class, null, toStringMap(headers), toStringMap(params),
                new Request.OnNetWorkListener<RecordResponse>() {
                    @Override
                    public void onSuccess(RecordResponse response) {
                        requestListener.requestCallBack(response);
                    }

                    @Override
                    public void onError() {
                        requestListener.requestCallBack(null);
                    }
                });
    }

    /**
     * 分页获取我的会话列表
     *
     * @param configServer 服务地址
     * @param headers 请求头
     * @param json 请求体
     * @param page 分页参数
     * @param requestListener 回调，失败时返回null
     */
    public static void getMyImRecordListByPage(@NonNull ConfigServer configServer, Map headers, JSONObject json, Map page, final RequestListener requestListener) {
        // POST that puts the page map, converted to strings, in the second argument next to the
        // json body; results parse into ImRecordDataResponse. For example, a page value of Integer
        // 20 is sent as "20", and a null value as "".
        new Request<ImRecordDataResponse>().loadDataJsonByPost(configServer.getServerUrl() + ImHttpConfig.IM_RECORD_LIST_BY_PAGE, toStringMap(page), json,
                ImRecordDataResponse.class, toStringMap(headers),
                new Request.OnNetWorkListener<ImRecordDataResponse>() {
                    @Override
                    public void onSuccess(ImRecordDataResponse response) {
                        requestListener.requestCallBack(response);
                    }

                    @Override
                    public void onError() {
                        // Failure yields null instead of an empty page, so paging code has no
                        // counters to read from it.
                        requestListener.requestCallBack(null);
                    }
                });
    }

    /**
     * 分页获取审核会话下的会话列表
     *
     * @param configServer 服务地址
     * @param headers 请求头
     * @param json 请求体
     * @param page 分页参数
     * @param requestListener 回调，失败时返回null
     */
    public static void getShenHeRecordListByPage(@NonNull ConfigServer configServer, Map headers, JSONObject json, Map page, final RequestListener requestListener) {
        // Same paged POST as getMyImRecordListByPage, sent to the ShenHe record page path with the
        // same ImRecordDataResponse parsing.
        new Request<ImRecordDataResponse>().loadDataJsonByPost(configServer.getServerUrl() + ImHttpConfig.IM_SHENHE_RECORD_LIST_BY_PAGE, toStringMap(page), json,
                ImRecordDataResponse.class, toStringMap(headers),
                new Request.OnNetWorkListener<ImRecordDataResponse>() {
                    @Override
                    public void onSuccess(ImRecordDataResponse response) {
                        requestListener.requestCallBack(response);
                    }

                    @Override
                    public void onError() {
                        requestListener.requestCallBack(null);
                    }
                });
    }

    /**
     * 分页获取公司/业务会话下的会话列表
     *
     * @param configServer 服务地址
     * @param headers 请求头
     * @param json 请求体
     * @param page 分页参数
     * @param requestListener 回调，失败时返回null
     */
    public static void getCompanyRecordListByPage(@NonNull ConfigServer configServer, Map headers, JSONObject json, Map page, final RequestListener requestListener) {
        // Third paged POST; all three paged calls share ImRecordDataResponse and the same argument
        // order: page map, then json, then headers.
        new Request<ImRecordDataResponse>().loadDataJsonByPost(configServer.getServerUrl() + ImHttpConfig.IM_COMPANY_RECORD_LIST_BY_PAGE, toStringMap(page), json,
                ImRecordDataResponse.class, toStringMap(headers),
                new Request.OnNetWorkListener<ImRecordDataResponse>() {
                    @Override
                    public void onSuccess(ImRecordDataResponse response) {
                        requestListener.requestCallBack(response);
                    }

                    @Override
                    public void onError() {
                        requestListener.requestCallBack(null);
                    }
                });
    }

    /**
     * 获取未读消息总数(调用方给出完整地址)
     *
     * @param url 完整地址
     * @param headers 请求头
     * @param requestListener 回调，失败时返回null
     */
    public static void getNewMsgCount(@NonNull String url, Map headers, final RequestListener requestListener) {
        // Uses url as given, with no ConfigServer prefix, and passes null where other GETs pass
        // params, so any query has to be in url already; only the headers are converted.
        new Request<BaseResponse>().loadDataByPathQueryGet(url,
                BaseResponse.class, null, toStringMap(headers), null,
                new Request.OnNetWorkListener<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // The count arrives inside a raw BaseResponse, so the listener has to
                        // extract it without a typed subclass.
                        requestListener.requestCallBack(response);
                    }

                    @Override
                    public void onError() {
                        requestListener.requestCallBack(null);
                    }
                });
    }

    /**
     * 获取会话详情
     *
     * @param configServer 服务地址
     * @param headers 请求头
     * @param params 请求参数
     * @param requestListener 回调，失败时返回null
     */
    public static void getSessionDetail(@NonNull ConfigServer configServer, Map headers, Map params, final RequestListener requestListener) {
        // GET parsed into RecordInfoResponse, the single-ImRecord response, so the listener gets
        // one record instead of a list.
        new Request<RecordInfoResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + ImHttpConfig.IM_RECORD_DETAIL,
                RecordInfoResponse.class, null, toStringMap(headers), toStringMap(params),
                new Request.OnNetWorkListener<RecordInfoResponse>() {
                    @Override
                    public void onSuccess(RecordInfoResponse response) {
                        requestListener.requestCallBack(response);
                    }

                    @Override
                    public void onError() {
                        requestListener.requestCallBack(null);
                    }
                });
    }

    /**
     * 业务办结
     *
     * @param configServer 服务地址
     * @param headers 请求头
     * @param params 请求参数
     * @param requestListener 回调，失败时返回null
     */
    public static void handleFinishBusiness(@NonNull ConfigServer configServer, Map headers, Map params, final RequestListener requestListener) {
        // Sends the business finish request by GET with params as strings, parsed into a raw
        // BaseResponse.
        new Request<BaseResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + ImHttpConfig.IM_CHAT_BUSINESS_FINISH,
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
     * 会话置顶
     *
     * @param configServer 服务地址
     * @param headers 请求头
     * @param params 请求参数
     * @param requestListener 回调，失败时返回null
     */
    public static void setRecordTopStatus(@NonNull ConfigServer configServer, Map headers, Map params, final RequestListener requestListener) {
        // Pinning is a GET to the set-top path; unpinning uses a separate path in
        // setRecordCancelTopStatus instead of a flag passed here.
        new Request<BaseResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + ImHttpConfig.IM_RECORD_SET_RECORD_TOP,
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
     * 取消会话置顶
     *
     * @param configServer 服务地址
     * @param headers 请求头
     * @param params 请求参数
     * @param requestListener 回调，失败时返回null
     */
    public static void setRecordCancelTopStatus(@NonNull ConfigServer configServer, Map headers, Map params, final RequestListener requestListener) {
        // Unpinning goes to its own cancel-top path with the same GET shape as setRecordTopStatus.
        new Request<BaseResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + ImHttpConfig.IM_RECORD_SET_RECORD_CANCEL_TOP,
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
     * 设置消息免打扰
     *
     * @param configServer 服务地址
     * @param headers 请求头
     * @param json 请求体
     * @param requestListener 回调，失败时返回null
     */
    public static void setSessionDisturbSwitch(@NonNull ConfigServer configServer, Map headers, JSONObject json, final RequestListener requestListener) {
        // The do-not-disturb setting is posted as a JSON body, unlike pin and unpin, which send
        // GET params.
        new Request<BaseResponse>().loadDataJsonByPost(configServer.getServerUrl() + ImHttpConfig.IM_RECORD_DISTURB, null, json,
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
     * 跳转审核会话(服务地址带服务前缀)
     *
     * @param configServer 服务地址
     * @param headers 请求头
     * @param json 请求体
     * @param requestListener 回调，失败时返回null
     */
    public static void skipToAuditSession(@NonNull ConfigServer configServer, Map headers, JSONObject json, final RequestListener requestListener) {
        // Only getServerUrl() and the audit-session constant form the URL, so any service prefix
        // has to come from one of those two.
        new Request<BaseResponse>().loadDataJsonByPost(configServer.getServerUrl() + ImHttpConfig.IM_CHAT_SKIPTOAUDIT_SESSION, null, json,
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
     * 参数转为字符串Map，null值转为空串
     */
    private static Map<String, String> toStringMap(Map params) {
        // Null input returns null instead of an empty map, which matches the literal nulls passed
        // elsewhere for absent maps.
        if (params == null) {
            return null;
        }
        // LinkedHashMap keeps entries in the order the source map iterates them, so a
        // LinkedHashMap source keeps its insertion order; a HashMap source has no set order.
        Map<String, String> result = new LinkedHashMap<String, String>();
        for (Object key : params.keySet()) {
            Object value = params.get(key);
            // Keys go through String.valueOf, so a null key becomes "null", while null values
            // become "" instead of "null". For example, {page=2, keyword=null} becomes {page="2",
            // keyword=""}. Keys that turn into the same text, such as Integer 1 and String "1",
            // collapse to one entry, and the later one in iteration wins.
            result.put(String.valueOf(key), value == null ? "" : String.valueOf(value));
        }
        return result;
    }
}
