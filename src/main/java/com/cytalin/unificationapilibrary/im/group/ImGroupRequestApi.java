/*
 * Static wrappers for the group-management HTTP endpoints. Each method joins
 * configServer.getServerUrl() with a path constant from ImGroupHttpConfig and converts the headers
 * map with toStringMap. It then sends the call through a fresh Request: calls that carry a
 * JSONObject use loadDataJsonByPost, and calls that carry a params map use loadDataByPathQueryGet
 * with those params also converted. The parsed reply goes to requestListener.requestCallBack, and
 * on error the listener receives null, so every listener must handle a null argument. No state is
 * kept between calls.
 */
package com.cytalin.unificationapilibrary.im.group;

import android.support.annotation.NonNull;

import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.network.Request;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.unificationapilibrary.im.group.config.ImGroupHttpConfig;
import com.cytalin.unificationapilibrary.im.group.response.ImGroupInfoResponse;
import com.cytalin.unificationapilibrary.im.group.response.ImGroupMemResponse;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 群管理模块接口
 */
public final class ImGroupRequestApi {

    /**
     * 添加群成员
     *
     * @param configServer 服务地址
     * @param headers 请求头
     * @param json 请求体
     * @param requestListener 回调，失败时返回null
     */
    public static void addGroupMem(@NonNull ConfigServer configServer, Map headers, JSONObject json, final RequestListener requestListener) {
        // POST with json as the body; the reply is deserialized as plain BaseResponse.class, and
        // toStringMap hands Request null when headers is null.
        new Request<BaseResponse>().loadDataJsonByPost(configServer.getServerUrl() + ImGroupHttpConfig.IM_GROUP_ADD_GROUP_MEM, null, json,
                BaseResponse.class, toStringMap(headers),
                new Request.OnNetWorkListener<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // The response is forwarded unchanged; no status field is checked here, so
                        // a refusal from the server still arrives through this success path.
                        requestListener.requestCallBack(response);
                    }

                    @Override
                    public void onError() {
                        // Failure is reported as requestCallBack(null); the listener must test for
                        // null before reading anything from the response.
                        requestListener.requestCallBack(null);
                    }
                });
    }

    /**
     * 移除群成员(移除自己即退出群聊)
     *
     * @param configServer 服务地址
     * @param headers 请求头
     * @param json 请求体
     * @param requestListener 回调，失败时返回null
     */
    public static void deleteGroupMem(@NonNull ConfigServer configServer, Map headers, JSONObject json, final RequestListener requestListener) {
        // Same POST shape as addGroupMem but to the delete-member path; json is sent unchanged, so
        // which members are removed is decided entirely by its contents.
        new Request<BaseResponse>().loadDataJsonByPost(configServer.getServerUrl() + ImGroupHttpConfig.IM_GROUP_DELETE_GROUP_MEM, null, json,
                BaseResponse.class, toStringMap(headers),
                new Request.OnNetWorkListener<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // As in every method here, the listener gets the parsed object as is and
                        // does any success check itself.
                        requestListener.requestCallBack(response);
                    }

                    @Override
                    public void onError() {
                        requestListener.requestCallBack(null);
                    }
                });
    }

    /**
     * 解散群
     *
     * @param configServer 服务地址
     * @param headers 请求头
     * @param params 请求参数
     * @param requestListener 回调，失败时返回null
     */
    public static void disBandedGroup(@NonNull ConfigServer configServer, Map headers, Map params, final RequestListener requestListener) {
        // GET: headers and params both go through toStringMap, so non-string values such as
        // numbers arrive at Request as text.
        new Request<BaseResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + ImGroupHttpConfig.IM_GROUP_DISBANDED_GROUP,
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
     * 发布群公告
     *
     * @param configServer 服务地址
     * @param headers 请求头
     * @param json 请求体
     * @param requestListener 回调，失败时返回null
     */
    public static void editGroupAnnounce(@NonNull ConfigServer configServer, Map headers, JSONObject json, final RequestListener requestListener) {
        // The announcement travels inside json; this method neither reads nor validates it.
        new Request<BaseResponse>().loadDataJsonByPost(configServer.getServerUrl() + ImGroupHttpConfig.IM_GROUP_EDIT_GROUP_ANNOUNCE, null, json,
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
     * 修改群名称
     *
     * @param configServer 服务地址
     * @param headers 请求头
     * @param json 请求体
     * @param requestListener 回调，失败时返回null
     */
    public static void editGroupName(@NonNull ConfigServer configServer, Map headers, JSONObject json, final RequestListener requestListener) {
        // Each call builds a new Request, so several edits can be in flight at once; nothing here
        // orders their callbacks.
        new Request<BaseResponse>().loadDataJsonByPost(configServer.getServerUrl() + ImGroupHttpConfig.IM_GROUP_EDIT_GROUP_NAME, null, json,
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
     * 获取群详情
     *
     * @param configServer 服务地址
     * @param headers 请求头
     * @param params 请求参数
     * @param requestListener 回调，失败时返回null
     */
    public static void getGroupDetail(@NonNull ConfigServer configServer, Map headers, Map params, final RequestListener requestListener) {
        // Parsed into ImGroupInfoResponse, so the listener gets that subclass rather than a plain
        // BaseResponse; only this method and getMemListByGroup use a group-specific response
        // class.
        new Request<ImGroupInfoResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + ImGroupHttpConfig.IM_GROUP_GET_GROUP_DETAIL,
                ImGroupInfoResponse.class, null, toStringMap(headers), toStringMap(params),
                new Request.OnNetWorkListener<ImGroupInfoResponse>() {
                    @Override
                    public void onSuccess(ImGroupInfoResponse response) {
                        requestListener.requestCallBack(response);
                    }

                    @Override
                    public void onError() {
                        requestListener.requestCallBack(null);
                    }
                });
    }

    /**
     * 获取群成员列表
     *
     * @param configServer 服务地址
     * @param headers 请求头
     * @param params 请求参数
     * @param requestListener 回调，失败时返回null
     */
    public static void getMemListByGroup(@NonNull ConfigServer configServer, Map headers, Map params, final RequestListener requestListener) {
        // Same GET shape as getGroupDetail, but the reply is parsed into ImGroupMemResponse.
        new Request<ImGroupMemResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + ImGroupHttpConfig.IM_GROUP_GET_MEM_LIST_BY_GROUP,
                ImGroupMemResponse.class, null, toStringMap(headers), toStringMap(params),
                new Request.OnNetWorkListener<ImGroupMemResponse>() {
                    @Override
                    public void onSuccess(ImGroupMemResponse response) {
                        requestListener.requestCallBack(response);
                    }

                    @Override
                    public void onError() {
                        requestListener.requestCallBack(null);
                    }
                });
    }

    /**
     * 群成员邀请开关
     *
     * @param configServer 服务地址
     * @param headers 请求头
     * @param json 请求体
     * @param requestListener 回调，失败时返回null
     */
    public static void setGroupAddUserSwitch(@NonNull ConfigServer configServer, Map headers, JSONObject json, final RequestListener requestListener) {
        // Whether the switch is turned on or off depends only on what json carries; the method
        // sets no value of its own.
        new Request<BaseResponse>().loadDataJsonByPost(configServer.getServerUrl() + ImGroupHttpConfig.IM_GROUP_SET_GROUP_ADD_USER_SWITCH, null, json,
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
     * 入群自动审核开关
     *
     * @param configServer 服务地址
     * @param headers 请求头
     * @param json 请求体
     * @param requestListener 回调，失败时返回null
     */
    public static void setGroupAutoAuditSwitch(@NonNull ConfigServer configServer, Map headers, JSONObject json, final RequestListener requestListener) {
        // The three switch methods differ only in the path constant, so a new switch would follow
        // this same POST pattern.
        new Request<BaseResponse>().loadDataJsonByPost(configServer.getServerUrl() + ImGroupHttpConfig.IM_GROUP_SET_GROUP_AUTO_AUDIT_SWITCH, null, json,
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
     * 显示群成员昵称开关
     *
     * @param configServer 服务地址
     * @param headers 请求头
     * @param json 请求体
     * @param requestListener 回调，失败时返回null
     */
    public static void setGroupNickNameSwitch(@NonNull ConfigServer configServer, Map headers, JSONObject json, final RequestListener requestListener) {
        // Like the other switches, the result is not stored locally; callers that cache group
        // settings must update them in the listener.
        new Request<BaseResponse>().loadDataJsonByPost(configServer.getServerUrl() + ImGroupHttpConfig.IM_GROUP_SET_GROUP_NICKNAME_SWITCH, null, json,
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
     * 修改我在群里的昵称
     *
     * @param configServer 服务地址
     * @param headers 请求头
     * @param json 请求体
     * @param requestListener 回调，失败时返回null
     */
    public static void updateGroupNickName(@NonNull ConfigServer configServer, Map headers, JSONObject json, final RequestListener requestListener) {
        // The new nickname is carried in json; no length or blank check happens before sending.
        new Request<BaseResponse>().loadDataJsonByPost(configServer.getServerUrl() + ImGroupHttpConfig.IM_GROUP_UPDATE_GROUP_NICKNAME, null, json,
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
     * 设为管理员
     *
     * @param configServer 服务地址
     * @param headers 请求头
     * @param params 请求参数
     * @param requestListener 回调，失败时返回null
     */
    public static void setGroupMemToAdmin(@NonNull ConfigServer configServer, Map headers, Map params, final RequestListener requestListener) {
        // Role changes go out as GET with params, unlike the POST switch calls; a null params map
        // reaches Request as null, not as an empty map.
        new Request<BaseResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + ImGroupHttpConfig.IM_GROUP_SET_GROUP_MEM_TO_ADMIN,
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
     * 取消管理员
     *
     * @param configServer 服务地址
     * @param headers 请求头
     * @param params 请求参数
     * @param requestListener 回调，失败时返回null
     */
    public static void setGroupAdminToMem(@NonNull ConfigServer configServer, Map headers, Map params, final RequestListener requestListener) {
        // Mirror of setGroupMemToAdmin: only the path constant differs, and the reply is again a
        // plain BaseResponse.
        new Request<BaseResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + ImGroupHttpConfig.IM_GROUP_SET_GROUP_ADMIN_TO_MEM,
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
        // A null map stays null, so Request receives null headers or params instead of an empty
        // map.
        if (params == null) {
            return null;
        }
        // LinkedHashMap keeps the caller's iteration order for the converted entries.
        Map<String, String> result = new LinkedHashMap<String, String>();
        for (Object key : params.keySet()) {
            Object value = params.get(key);
            // Example: {groupId=12, name=null} becomes {"groupId":"12","name":""}; keys also pass
            // through String.valueOf, so a null key becomes the text "null".
            result.put(String.valueOf(key), value == null ? "" : String.valueOf(value));
        }
        return result;
    }
}
