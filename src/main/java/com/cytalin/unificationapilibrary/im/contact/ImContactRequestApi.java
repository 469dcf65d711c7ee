/*
 * Wraps each contact, friend-request, device-push and IM-account endpoint in one stateless static
 * call. Every method joins configServer.getServerUrl() with a path constant from
 * ImContactHttpConfig and converts the raw header and parameter maps with toStringMap. It then
 * sends either a GET with query parameters or a POST with a JSON body through a new Request. The
 * response class passed in decides the type the reply is parsed into. The outcome goes to the
 * caller's RequestListener: the parsed response from onSuccess, or null from onError.
 */
package com.cytalin.unificationapilibrary.im.contact;

import android.support.annotation.NonNull;

import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.network.Request;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.unificationapilibrary.im.contact.config.ImContactHttpConfig;
import com.cytalin.unificationapilibrary.im.contact.response.ImAccountResponse;
import com.cytalin.unificationapilibrary.im.contact.response.ImAddFriendApplyResponse;
import com.cytalin.unificationapilibrary.im.contact.response.ImContactResponse;
import com.cytalin.unificationapilibrary.im.contact.response.ImSearchUserResponse;
import com.cytalin.unificationapilibrary.im.contact.response.ImUserInfoResponse;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 联系人、好友及im账号模块接口
 */
public final class ImContactRequestApi {

    /**
     * 申请添加好友
     *
     * @param configServer 服务地址
     * @param headers 请求头
     * @param json 请求体
     * @param requestListener 回调，失败时返回null
     */
    public static void addFriendApply(@NonNull ConfigServer configServer, Map headers, JSONObject json, final RequestListener requestListener) {
        // POST: json is passed on unchanged as the body, and only the headers go through
        // toStringMap. The reply is parsed as a plain BaseResponse, so any data it carries stays
        // untyped.
        new Request<BaseResponse>().loadDataJsonByPost(configServer.getServerUrl() + ImContactHttpConfig.IM_CONTACT_ADD_FRIEND_APPLY, null, json,
                BaseResponse.class, toStringMap(headers),
                new Request.OnNetWorkListener<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // requestListener is used with no null check, so passing a null listener
                        // throws here instead of dropping the result.
                        requestListener.requestCallBack(response);
                    }

                    @Override
                    public void onError() {
                        // A failed request is reported as null rather than as an exception, so
                        // every listener must check for null before reading the response.
                        requestListener.requestCallBack(null);
                    }
                });
    }

    /**
     * 清除设备推送注册
     *
     * @param configServer 服务地址
     * @param headers 请求头
     * @param params 请求参数
     * @param requestListener 回调，失败时返回null
     */
    public static void clearDeviceRegistry(@NonNull ConfigServer configServer, Map headers, Map params, final RequestListener requestListener) {
        // GET: params are turned into strings by toStringMap and passed as query values. A null
        // params map stays null, and an entry whose value is null becomes an empty string rather
        // than being dropped.
        new Request<BaseResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + ImContactHttpConfig.IM_CLEAR_DEVICE_REGISTER,
                BaseResponse.class, null, toStringMap(headers), toStringMap(params),
                new Request.OnNetWorkListener<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // Passes the response object on as received. This class neither inspects
                        // it nor caches it.
                        requestListener.requestCallBack(response);
                    }

                    @Override
                    public void onError() {
                        requestListener.requestCallBack(null);
                    }
                });
    }

    /**
     * 设备推送注册
     *
     * @param configServer 服务地址
     * @param headers 请求头
     * @param json 请求体
     * @param requestListener 回调，失败时返回null
     */
    public static void setDeviceRegistry(@NonNull ConfigServer configServer, Map headers, JSONObject json, final RequestListener requestListener) {
        // Same JSON POST shape as addFriendApply, on the device-registration path.
        // clearDeviceRegistry uses a GET with query params instead of a body.
        new Request<BaseResponse>().loadDataJsonByPost(configServer.getServerUrl() + ImContactHttpConfig.IM_SET_DEVICE_REGISTER, null, json,
                BaseResponse.class, toStringMap(headers),
                new Request.OnNetWorkListener<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        requestListener.requestCallBack(response);
                    }

                    @Override
                    public void onError() {
                        // A null here means the registration request failed. Nothing in this class
                        // retries it.
                        requestListener.requestCallBack(null);
                    }
                });
    }

    /**
     * 获取待处理的好友申请数量
     *
     * @param configServer 服务地址
     * @param headers 请求头
     * @param requestListener 回调，失败时返回null
     */
    public static void getAddFriendApplyUndoCount(@NonNull ConfigServer configServer, Map headers, final RequestListener requestListener) {
        // Takes no params: null is passed for the query map, so the request carries headers only.
        // The count comes back inside an untyped BaseResponse.
        new Request<BaseResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + ImContactHttpConfig.IM_CONTACT_APPLY_UNDO_COUNT,
                BaseResponse.class, null, toStringMap(headers), null,
                new Request.OnNetWorkListener<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        requestListener.requestCallBack(response);
                    }

                    @Override
                    public void onError() {
                        // Failure arrives as null, while a zero count arrives inside a response,
                        // so the listener can tell "no pending applications" apart from "request
                        // failed".
                        requestListener.requestCallBack(null);
                    }
                });
    }

    /**
     * 根据用户获取im账号
     *
     * @param configServer 服务地址
     * @param headers 请求头
     * @param params 请求参数
     * @param requestListener 回调，失败时返回null
     */
    public static void getContactImAccountByUser(@NonNull ConfigServer configServer, Map headers, Map params, final RequestListener requestListener) {
        // On success the listener receives an ImAccountResponse instance; on failure it receives
        // null.
        new Request<ImAccountResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + ImContactHttpConfig.IM_CONTACT_IM_ACCOUNT_BY_USER,
                ImAccountResponse.class, null, toStringMap(headers), toStringMap(params),
                new Request.OnNetWorkListener<ImAccountResponse>() {
                    @Override
                    public void onSuccess(ImAccountResponse response) {
                        requestListener.requestCallBack(response);
                    }

                    @Override
                    public void onError() {
                        requestListener.requestCallBack(null);
                    }
                });
    }

    /**
     * 根据用户id获取用户信息
     *
     * @param configServer 服务地址
     * @param params 请求参数
     * @param headers 请求头
     * @param requestListener 回调，失败时返回null
     */
    public static void getContactInfoFromRegistry(@NonNull ConfigServer configServer, Map params, Map headers, final RequestListener requestListener) {
        // Note the argument order: params come before headers here and in
        // getContactInfoFromRegistryByIdentity, unlike the other methods. Swapping them would send
        // the headers as query values and the query values as headers.
        new Request<ImUserInfoResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + ImContactHttpConfig.IM_CONTACT_INFO_BY_USERID_FROM_REGISTRY,
                ImUserInfoResponse.class, null, toStringMap(headers), toStringMap(params),
                new Request.OnNetWorkListener<ImUserInfoResponse>() {
                    @Override
                    public void onSuccess(ImUserInfoResponse response) {
                        requestListener.requestCallBack(response);
                    }

                    @Override
                    public void onError() {
                        requestListener.requestCallBack(null);
                    }
                });
    }

    /**
     * 根据身份id获取用户信息
     *
     * @param configServer 服务地址
     * @param params 请求参数
     * @param headers 请求头
     * @param requestListener 回调，失败时返回null
     */
    public static void getContactInfoFromRegistryByIdentity(@NonNull ConfigServer configServer, Map params, Map headers, final RequestListener requestListener) {
        // Same shape as getContactInfoFromRegistry but on the identity-based path. The reply type
        // is also ImUserInfoResponse, so one listener can handle both.
        new Request<ImUserInfoResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + ImContactHttpConfig.IM_CONTACT_INFO_BY_IDENTITY_FROM_REGISTRY,
                ImUserInfoResponse.class, null, toStringMap(headers), toStringMap(params),
                new Request.OnNetWorkListener<ImUserInfoResponse>() {
                    @Override
                    public void onSuccess(ImUserInfoResponse response) {
                        requestListener.requestCallBack(response);
                    }

                    @Override
                    public void onError() {
                        requestListener.requestCallBack(null);
                    }
                });
    }

    /**
     * 获取我的联系人列表
     *
     * @param configServer 服务地址
     * @param headers 请求头
     * @param requestListener 回调，失败时返回null
     */
    public static void getContractList(@NonNull ConfigServer configServer, Map headers, final RequestListener requestListener) {
        // Only headers are sent, so nothing in this call narrows the list. The reply is parsed as
        // ImContactResponse.
        new Request<ImContactResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + ImContactHttpConfig.IM_CONTRACT_LIST,
                ImContactResponse.class, null, toStringMap(headers), null,
                new Request.OnNetWorkListener<ImContactResponse>() {
                    @Override
                    public void onSuccess(ImContactResponse response) {
                        requestListener.requestCallBack(response);
                    }

                    @Override
                    public void onError() {
                        requestListener.requestCallBack(null);
                    }
                });
    }

    /**
     * 根据手机号查询用户
     *
     * @param configServer 服务地址
     * @param headers 请求头
     * @param params 请求参数
     * @param requestListener 回调，失败时返回null
     */
    public static void getUserByMobile(@NonNull ConfigServer configServer, Map headers, Map params, final RequestListener requestListener) {
        // The search result is parsed only as a plain BaseResponse, unlike searchUserIdentityList,
        // so callers must read the user out of its untyped data.
        new Request<BaseResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + ImContactHttpConfig.IM_CONTACT_SEARCH_USER_BY_MOBILE,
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
     * 获取身份隐私配置
     *
     * @param configServer 服务地址
     * @param headers 请求头
     * @param params 请求参数
     * @param requestListener 回调，失败时返回null
     */
    public static void getUserIdentityPrivilegeInfo(@NonNull ConfigServer configServer, Map headers, Map params, final RequestListener requestListener) {
        // Reads the identity privacy settings with a GET, while modifyIdentityPrivilegeInfo writes
        // them with a JSON POST, so the two take params and json respectively.
        new Request<BaseResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + ImContactHttpConfig.IM_GET_USER_IDENTITY_PRIVILEGE_INFO,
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
     * 修改身份隐私配置
     *
     * @param configServer 服务地址
     * @param headers 请求头
     * @param json 请求体
     * @param requestListener 回调，失败时返回null
     */
    public static void modifyIdentityPrivilegeInfo(@NonNull ConfigServer configServer, Map headers, JSONObject json, final RequestListener requestListener) {
        // The body goes out exactly as given in json. A non-null reply only means onSuccess fired,
        // so whether the change was accepted must be read from the response's own fields.
        new Request<BaseResponse>().loadDataJsonByPost(configServer.getServerUrl() + ImContactHttpConfig.IM_MODIFY_USER_IDENTITY_PRIVILEGE, null, json,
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
     * 获取企业下的身份列表
     *
     * @param configServer 服务地址
     * @param headers 请求头
     * @param params 请求参数
     * @param requestListener 回调，失败时返回null
     */
    public static void searchUserIdentityList(@NonNull ConfigServer configServer, Map headers, Map params, final RequestListener requestListener) {
        // Parsed into ImSearchUserResponse. The query values are whatever params holds after
        // toStringMap; for example, {pageNum=1} is sent as the text "1".
        new Request<ImSearchUserResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + ImContactHttpConfig.IM_CONTACT_SEARCH_USER_IDENTITY_LIST,
                ImSearchUserResponse.class, null, toStringMap(headers), toStringMap(params),
                new Request.OnNetWorkListener<ImSearchUserResponse>() {
                    @Override
                    public void onSuccess(ImSearchUserResponse response) {
                        requestListener.requestCallBack(response);
                    }

                    @Override
                    public void onError() {
                        requestListener.requestCallBack(null);
                    }
                });
    }

    /**
     * 获取好友申请列表（发给我的和我发出的）
     *
     * @param configServer 服务地址
     * @param headers 请求头
     * @param requestListener 回调，失败时返回null
     */
    public static void getAddFriendApplyList(@NonNull ConfigServer configServer, Map headers, final RequestListener requestListener) {
        // A headers-only GET with no query map. The reply is parsed as ImAddFriendApplyResponse.
        new Request<ImAddFriendApplyResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + ImContactHttpConfig.IM_CONTACT_APPLY_ADDFRIENDLIST,
                ImAddFriendApplyResponse.class, null, toStringMap(headers), null,
                new Request.OnNetWorkListener<ImAddFriendApplyResponse>() {
                    @Override
                    public void onSuccess(ImAddFriendApplyResponse response) {
                        requestListener.requestCallBack(response);
                    }

                    @Override
                    public void onError() {
                        requestListener.requestCallBack(null);
                    }
                });
    }

    /**
     * 同意好友申请 {applyId}
     *
     * @param configServer 服务地址
     * @param headers 请求头
     * @param params 请求参数
     * @param requestListener 回调，失败时返回null
     */
    public static void agreeAddFriendApply(@NonNull ConfigServer configServer, Map headers, Map params, final RequestListener requestListener) {
        // Agreeing is a GET, not a POST: the applyId goes in params and ends up as a query value,
        // so an applyId mapped to null is sent as an empty string.
        new Request<BaseResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + ImContactHttpConfig.IM_CONTACT_APPLY_ADDFRIEND_AGREE,
                BaseResponse.class, null, toStringMap(headers), toStringMap(params),
                new Request.OnNetWorkListener<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // The listener gets the raw reply. Whether the server accepted the
                        // agreement is left to the caller to read from it.
                        requestListener.requestCallBack(response);
                    }

                    @Override
                    public void onError() {
                        requestListener.requestCallBack(null);
                    }
                });
    }

    /**
     * 拒绝好友申请 {applyId}
     *
     * @param configServer 服务地址
     * @param headers 请求头
     * @param params 请求参数
     * @param requestListener 回调，失败时返回null
     */
    public static void refuseAddFriendApply(@NonNull ConfigServer configServer, Map headers, Map params, final RequestListener requestListener) {
        // Mirror of agreeAddFriendApply on the refuse path, with the same params shape and the
        // same plain BaseResponse reply.
        new Request<BaseResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + ImContactHttpConfig.IM_CONTACT_APPLY_ADDFRIEND_REFUSE,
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
     * 根据身份id获取单位里这个人的资料（姓名、手机、邮箱、性别、签名、单位、部门、职位）{identityId[, userId]}
     *
     * @param configServer 服务地址（单位的业务网关）
     * @param headers 请求头
     * @param params 请求参数
     * @param requestListener 回调，失败时返回null
     */
    public static void getUserInfoByIdentityId(@NonNull ConfigServer configServer, Map headers, Map params, final RequestListener requestListener) {
        // This sends to whatever gateway configServer names and returns an untyped BaseResponse. A
        // missing userId key is simply not sent, while a userId mapped to null is sent as an empty
        // string.
        new Request<BaseResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + ImContactHttpConfig.IM_GET_USER_INFO_BY_IDENTITYID,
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
        // Returns null for a null map rather than an empty map, so a caller's null reaches Request
        // unchanged.
        if (params == null) {
            return null;
        }
        // LinkedHashMap keeps the source map's iteration order, so the result lists entries in the
        // order the caller's map yields them.
        Map<String, String> result = new LinkedHashMap<String, String>();
        for (Object key : params.keySet()) {
            Object value = params.get(key);
            // Keys and values become text through String.valueOf. For example, {"page": 2, "name":
            // null} becomes {"page": "2", "name": ""}. A null key becomes "null". Keys such as
            // Integer 1 and String "1" collapse into one entry, and the one iterated later wins.
            result.put(String.valueOf(key), value == null ? "" : String.valueOf(value));
        }
        return result;
    }
}
