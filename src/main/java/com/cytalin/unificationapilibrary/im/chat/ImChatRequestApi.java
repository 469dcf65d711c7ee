/*
 * Wraps the chat-message endpoints. Each call method creates a new Request and sends either a GET
 * with headers and params in the query or a POST with a JSON body. It then passes the parsed
 * response, or null on any error, to the caller's RequestListener. Paths from ImChatHttpConfig are
 * appended to the ConfigServer URL, except in createChatMessage, which posts to the ConfigServer
 * URL as given. The three URL helpers make no request and only concatenate strings. Every map
 * passes through toStringMap, which here turns null values into empty strings.
 */
package com.cytalin.unificationapilibrary.im.chat;

import android.support.annotation.NonNull;

import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.network.Request;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.unificationapilibrary.im.chat.config.ImChatHttpConfig;
import com.cytalin.unificationapilibrary.im.chat.response.ImChatResponse;
import com.cytalin.unificationapilibrary.im.chat.response.MsgReadUserResponse;
import com.cytalin.unificationapilibrary.im.chat.response.ServiceGroupUserResponse;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 聊天消息模块接口
 */
public final class ImChatRequestApi {

    /**
     * 撤回消息
     *
     * @param configServer 服务地址
     * @param headers 请求头
     * @param params 请求参数
     * @param requestListener 回调，失败时返回null
     */
    public static void chehuiMesaage(@NonNull ConfigServer configServer, Map headers, Map params, final RequestListener requestListener) {
        // Params are stringified first, so a value such as a Long id reaches the query as decimal
        // text. The reply is parsed only as BaseResponse.
        new Request<BaseResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + ImChatHttpConfig.IM_CHAT_CHEHUI_MESSAGE,
                BaseResponse.class, null, toStringMap(headers), toStringMap(params),
                new Request.OnNetWorkListener<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // The listener is raw, so the BaseResponse is passed as a plain object.
                        // requestListener must be non-null, or this callback throws
                        // NullPointerException.
                        requestListener.requestCallBack(response);
                    }

                    @Override
                    public void onError() {
                        // Any failure reported by Request becomes null, with no error code, so
                        // callers must null-check.
                        requestListener.requestCallBack(null);
                    }
                });
    }

    /**
     * 发送消息(调用方给出完整地址)
     *
     * @param configServer 服务地址(调用方给出完整地址)
     * @param headers 请求头
     * @param json 请求体
     * @param requestListener 回调，失败时返回null
     */
    public static void createChatMessage(@NonNull ConfigServer configServer, Map headers, JSONObject json, final RequestListener requestListener) {
        // No path is added and the query is null, so the ConfigServer must already carry the full
        // send-message endpoint. The JSON body is sent as given.
        new Request<BaseResponse>().loadDataJsonByPost(configServer.getServerUrl(), null, json,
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
     * 删除消息
     *
     * @param configServer 服务地址
     * @param headers 请求头
     * @param params 请求参数
     * @param requestListener 回调，失败时返回null
     */
    public static void deleteMesaage(@NonNull ConfigServer configServer, Map headers, Map params, final RequestListener requestListener) {
        // Same GET shape as the recall call with only the ImChatHttpConfig path changed, so single
        // deletes pass their data as params, not in a body.
        new Request<BaseResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + ImChatHttpConfig.IM_CHAT_DELETE_MESSAGE,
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
     * 批量删除消息
     *
     * @param configServer 服务地址
     * @param headers 请求头
     * @param json 请求体
     * @param requestListener 回调，失败时返回null
     */
    public static void deleteMesaageBatch(@NonNull ConfigServer configServer, Map headers, JSONObject json, final RequestListener requestListener) {
        // Passes null as the query, so everything the server needs must be in the JSON body.
        new Request<BaseResponse>().loadDataJsonByPost(configServer.getServerUrl() + ImChatHttpConfig.IM_CHAT_DELETE_MESSAGE_BATCH, null, json,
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
     * 消息办结
     *
     * @param configServer 服务地址
     * @param headers 请求头
     * @param params 请求参数
     * @param requestListener 回调，失败时返回null
     */
    public static void finishedMessage(@NonNull ConfigServer configServer, Map headers, Map params, final RequestListener requestListener) {
        // A GET with params whose reply is parsed only as BaseResponse, with no typed payload.
        new Request<BaseResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + ImChatHttpConfig.IM_CHAT_FINISHED_MESSAGE,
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
     * 设置消息为已处理
     *
     * @param configServer 服务地址
     * @param headers 请求头
     * @param params 请求参数
     * @param requestListener 回调，失败时返回null
     */
    public static void setMessageStatus(@NonNull ConfigServer configServer, Map headers, Map params, final RequestListener requestListener) {
        // Identical flow to the finish call apart from the path.
        new Request<BaseResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + ImChatHttpConfig.IM_CHAT_SET_MESSAGE_STATUS,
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
     * 分页获取会话的消息列表
     *
     * @param configServer 服务地址
     * @param headers 请求头
     * @param json 请求体
     * @param page 分页参数
     * @param requestListener 回调，失败时返回null
     */
    public static void getChatListBySession(@NonNull ConfigServer configServer, Map headers, JSONObject json, Map page, final RequestListener requestListener) {
        // The page map becomes the query and json the body. For example, page {pageNum=1,
        // pageSize=20} is sent as "1" and "20", while a null page map leaves the query null. The
        // reply is parsed as ImChatResponse.
        new Request<ImChatResponse>().loadDataJsonByPost(configServer.getServerUrl() + ImChatHttpConfig.IM_CHAT_GET_CHAT_LIST_BY_SESSION, toStringMap(page), json,
                ImChatResponse.class, toStringMap(headers),
                new Request.OnNetWorkListener<ImChatResponse>() {
                    @Override
                    public void onSuccess(ImChatResponse response) {
                        requestListener.requestCallBack(response);
                    }

                    @Override
                    public void onError() {
                        requestListener.requestCallBack(null);
                    }
                });
    }

    /**
     * 获取消息已读人员
     *
     * @param configServer 服务地址
     * @param headers 请求头
     * @param params 请求参数
     * @param requestListener 回调，失败时返回null
     */
    public static void getReadMsgUserList(@NonNull ConfigServer configServer, Map headers, Map params, final RequestListener requestListener) {
        // Parsed as MsgReadUserResponse, the same type the unread-user call uses, so both lists
        // can be read the same way.
        new Request<MsgReadUserResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + ImChatHttpConfig.IM_CHAT_GET_READ_MSG_USER_LIST,
                MsgReadUserResponse.class, null, toStringMap(headers), toStringMap(params),
                new Request.OnNetWorkListener<MsgReadUserResponse>() {
                    @Override
                    public void onSuccess(MsgReadUserResponse response) {
                        requestListener.requestCallBack(response);
                    }

                    @Override
                    public void onError() {
                        requestListener.requestCallBack(null);
                    }
                });
    }

    /**
     * 获取消息未读人员
     *
     * @param configServer 服务地址
     * @param headers 请求头
     * @param params 请求参数
     * @param requestListener 回调，失败时返回null
     */
    public static void getUnReadMsgUserList(@NonNull ConfigServer configServer, Map headers, Map params, final RequestListener requestListener) {
        // Differs from the read-user call only in its path.
        new Request<MsgReadUserResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + ImChatHttpConfig.IM_CHAT_GET_UNREAD_MSG_USER_LIST,
                MsgReadUserResponse.class, null, toStringMap(headers), toStringMap(params),
                new Request.OnNetWorkListener<MsgReadUserResponse>() {
                    @Override
                    public void onSuccess(MsgReadUserResponse response) {
                        requestListener.requestCallBack(response);
                    }

                    @Override
                    public void onError() {
                        requestListener.requestCallBack(null);
                    }
                });
    }

    /**
     * 获取服务群成员
     *
     * @param configServer 服务地址
     * @param headers 请求头
     * @param params 请求参数
     * @param requestListener 回调，失败时返回null
     */
    public static void getServiceGroupUserList(@NonNull ConfigServer configServer, Map headers, Map params, final RequestListener requestListener) {
        // Returns a ServiceGroupUserResponse; params are stringified as in the other GET calls.
        new Request<ServiceGroupUserResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + ImChatHttpConfig.IM_CHAT_GET_SERVICE_GROUP_USER_LIST,
                ServiceGroupUserResponse.class, null, toStringMap(headers), toStringMap(params),
                new Request.OnNetWorkListener<ServiceGroupUserResponse>() {
                    @Override
                    public void onSuccess(ServiceGroupUserResponse response) {
                        requestListener.requestCallBack(response);
                    }

                    @Override
                    public void onError() {
                        // Null on failure, as in every request method in this class.
                        requestListener.requestCallBack(null);
                    }
                });
    }

    /**
     * 聊天图片地址
     *
     * @param gatewayUrl 消息网关
     * @param fileId     文件id
     * @return 图片地址
     */
    public static String getImgShowUrl(String gatewayUrl, String fileId) {
        // Plain concatenation with no separator or encoding. A gatewayUrl G and fileId "42" give G
        // + IM_CHAT_IMG_SHOW + "42", and a null fileId appends the text "null".
        return gatewayUrl + ImChatHttpConfig.IM_CHAT_IMG_SHOW + fileId;
    }

    /**
     * 聊天文件下载地址
     *
     * @param gatewayUrl 消息网关
     * @param fileId     文件id
     * @return 下载地址
     */
    public static String getChatFileDownloadUrl(String gatewayUrl, String fileId) {
        // Built the same way as the image URL, with the download path in the middle. fileId is not
        // URL-encoded, so ids with reserved characters pass through unchanged.
        return gatewayUrl + ImChatHttpConfig.IM_CHAT_FILE_DOWNLOAD + fileId;
    }

    /**
     * 聊天文件上传地址
     *
     * @param gatewayUrl 消息网关
     * @return 上传地址
     */
    public static String getChatFileUploadUrl(String gatewayUrl) {
        // No file id is appended; the result is just the gateway plus the upload path.
        return gatewayUrl + ImChatHttpConfig.IM_CHAT_FILE_UPLOAD;
    }

    /**
     * 参数转为字符串Map，null值转为空串
     */
    private static Map<String, String> toStringMap(Map params) {
        // A null map stays null, so methods called without headers or params give Request null
        // rather than an empty map.
        if (params == null) {
            return null;
        }
        // LinkedHashMap keeps the iteration order of the input map.
        Map<String, String> result = new LinkedHashMap<String, String>();
        for (Object key : params.keySet()) {
            Object value = params.get(key);
            // Null values become "", so {fileId=null} yields fileId -> "" rather than null. Keys
            // that print alike, such as 1 and "1", collide, and the later one wins.
            result.put(String.valueOf(key), value == null ? "" : String.valueOf(value));
        }
        return result;
    }
}
