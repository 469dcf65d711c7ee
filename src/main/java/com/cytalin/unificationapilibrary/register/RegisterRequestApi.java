/*
 * Each public method except getUserAvatorUrl sends exactly one request and reports the parsed
 * result to a RequestListener. A method chooses its URL and response class, then passes them to
 * get or post. Those two helpers convert the header and query maps through stringMap, start a
 * Request, and wrap the listener so that success forwards the parsed object and any error forwards
 * null. The class holds no state, so calls may run in any order. The listener must be non-null
 * because both outcomes invoke it.
 */
package com.cytalin.unificationapilibrary.register;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.network.Request;
import com.cytalin.unificationapilibrary.app.ApiApplication;
import com.cytalin.unificationapilibrary.commonapi.response.ApplyCompanyResponse;
import com.cytalin.unificationapilibrary.commonapi.response.DictResponse;
import com.cytalin.unificationapilibrary.login.response.CompanyResponse;
import com.cytalin.unificationapilibrary.login.response.RecentlySearchCompanyResponse;
import com.cytalin.unificationapilibrary.register.config.RegisterHttpConfig;
import com.cytalin.unificationapilibrary.register.response.NavigationResponse;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 注册中心接口：登录、身份与单位切换、字典、分享、单位关注与加入申请等。
 * 地址多为注册中心的绝对地址(RegisterHttpConfig 初始化时已拼好)；字典接口拼注册中心地址，
 * 街道、导航、应用内分享三个接口的地址由调用方的 ConfigServer 给出。
 * Map 参数作为查询参数(GET)，JSONObject 作为请求体(POST)。回调收到解析后的返回，网络或解析失败时为 null。
 */
public final class RegisterRequestApi {

    /**
     * Private, so the class is never instantiated and only its static helpers are used.
     */
    private RegisterRequestApi() {
    }

    /**
     * 账号密码登录：{mobile, password, deviceType}，返回登录信息(含 imAccount)
     */
    public static void login(Map<String, String> params, final RequestListener listener) {
        // The only method that builds its body from a Map: new JSONObject(params) copies the
        // entries. The header is null, and stringMap passes that through unchanged.
        post(RegisterHttpConfig.REGISTER_XTONGLOGIN, BaseResponse.class, null, new JSONObject(params), listener);
    }

    /**
     * 校验 token，返回当前用户的登录信息
     */
    public static void checkValidateToken(Map header, final RequestListener listener) {
        get(RegisterHttpConfig.REGISTER_CHECK_VALIDATETOKEN, BaseResponse.class, header, null, listener);
    }

    /**
     * 绑定系统账号 {loginName, loginType}
     */
    public static void accountBind(Map header, JSONObject body, final RequestListener listener) {
        // The caller builds the JSON body here; only the header goes through stringMap.
        post(RegisterHttpConfig.REGISTER_ACCOUNT_MANAGER_BIND, BaseResponse.class, header, body, listener);
    }

    /**
     * 关注单位 {identityId}
     */
    public static void addCompanyFollow(Map header, Map params, final RequestListener listener) {
        get(RegisterHttpConfig.REGISTER_ADD_COMPANY_FOLLOW, BaseResponse.class, header, params, listener);
    }

    /**
     * 取消关注单位 {identityId}
     */
    public static void cancelCompanyFollow(Map header, Map params, final RequestListener listener) {
        get(RegisterHttpConfig.REGISTER_CANCEL_COMPANY_FOLLOW, BaseResponse.class, header, params, listener);
    }

    /**
     * 检查 App 最新版本 {mobileType, appKey}，返回 {releaseVersion, releaseFileSize, releaseFileId}
     */
    public static void checkAppVersion(Map header, Map params, final RequestListener listener) {
        get(RegisterHttpConfig.REGISTER_CHECK_APP_VERSION, BaseResponse.class, header, params, listener);
    }

    /**
     * 我申请加入的单位列表
     */
    public static void getApplyCompanyListByAuth(Map header, final RequestListener<ApplyCompanyResponse> listener) {
        get(RegisterHttpConfig.REGISTER_AUTH_APPLY_COMPANY_LIST, ApplyCompanyResponse.class, header, null, listener);
    }

    /**
     * 业务域信息 {domainId}，返回 {domainGatewayUrl}
     */
    public static void getBusinessDomainInfo(Map header, Map params, final RequestListener listener) {
        get(RegisterHttpConfig.REGISTER_GET_BUSINESS_DOMAIN_INFO, BaseResponse.class, header, params, listener);
    }

    /**
     * 我关注的单位(分页)
     */
    public static void getCompanyFollowIdentityList(Map header, Map params,
                                                    final RequestListener<RecentlySearchCompanyResponse> listener) {
        get(RegisterHttpConfig.REGISTER_FOLLOW_COMPANY_LIST, RecentlySearchCompanyResponse.class, header, params, listener);
    }

    /**
     * 我最近搜索过的单位(分页)
     */
    public static void getMyRecentlySearchIdentityList(Map header, Map params,
                                                       final RequestListener<RecentlySearchCompanyResponse> listener) {
        get(RegisterHttpConfig.REGISTER_MYRECENTLY_SEARCH_COMPANY_LIST, RecentlySearchCompanyResponse.class, header,
                params, listener);
    }

    /**
     * 按类型取字典 {dictType}(注册中心)
     */
    public static void getDictListByType(Map header, Map params, final RequestListener<DictResponse> listener) {
        get(ApiApplication.getRegistryServerUrl() + RegisterHttpConfig.REGISTER_GET_DICT_LIST_BY_TYPE, DictResponse.class,
                header, params, listener);
    }

    /**
     * 按上级取字典 {parentId}(注册中心)
     */
    public static void getDictListByParent(Map header, Map params, final RequestListener<DictResponse> listener) {
        get(ApiApplication.getRegistryServerUrl() + RegisterHttpConfig.REGISTER_GET_DICT_LIST_BY_PARENT, DictResponse.class,
                header, params, listener);
    }

    /**
     * 按名称查注册中心的单位 {companyName}
     */
    public static void getStreetListByNameRegistry(Map header, Map params, final RequestListener<DictResponse> listener) {
        get(RegisterHttpConfig.REGISTER_GET_STREET_LIST_BY_NAME_REGISTRY, DictResponse.class, header, params, listener);
    }

    /**
     * 街道/社区下级机构 {enterpriseId, organId, organType}，地址为单位的网关
     */
    public static void getJiedaoListByParent(ConfigServer configServer, Map header, Map params,
                                             final RequestListener<DictResponse> listener) {
        get(configServer.getServerUrl() + RegisterHttpConfig.REGISTER_GET_JIEDAO_LIST_BY_PARENT, DictResponse.class,
                header, params, listener);
    }

    /**
     * 单位的业务网关地址 {enterpriseId}，返回地址字符串
     */
    public static void getEnterpriseGatewayUrlByEnterpriseId(Map header, Map params, final RequestListener listener) {
        get(RegisterHttpConfig.REGISTER_GET_ENTERPRISE_GATEWAYURL, BaseResponse.class, header, params, listener);
    }

    /**
     * 我的单位及其下级机构
     */
    public static void getEnterpriseOrganList(Map header, final RequestListener<CompanyResponse> listener) {
        get(RegisterHttpConfig.REGISTER_GET_COMPANY_ORGAN_LIST, CompanyResponse.class, header, null, listener);
    }

    /**
     * 我的单位(身份)列表
     */
    public static void getUserEnterpriseList(Map header, final RequestListener<CompanyResponse> listener) {
        get(RegisterHttpConfig.REGISTER_GET_USERENTERPRISE_LIST, CompanyResponse.class, header, null, listener);
    }

    /**
     * 新手引导列表 {templateCode}
     */
    public static void getHelpListByTemplateCode(Map header, Map params, final RequestListener listener) {
        get(RegisterHttpConfig.REGISTER_GET_HELP_LIST, BaseResponse.class, header, params, listener);
    }

    /**
     * 帮助页地址
     */
    public static void getHelpUrl(Map header, final RequestListener listener) {
        get(RegisterHttpConfig.REGISTER_GET_HELP_URL, BaseResponse.class, header, null, listener);
    }

    /**
     * 加入单位提示，返回 {tipsSkipMobile}
     */
    public static void getJoinTips(Map header, final RequestListener listener) {
        get(RegisterHttpConfig.REGISTER_GET_JOIN_TIPS, BaseResponse.class, header, null, listener);
    }

    /**
     * 加入申请详情 {applyId}
     */
    public static void getRegistryApplyInfo(Map header, Map params, final RequestListener listener) {
        get(RegisterHttpConfig.REGISTER_GET_APPLY_INFO, BaseResponse.class, header, params, listener);
    }

    /**
     * 同意加入申请 {applyId}
     */
    public static void setApplyAgreen(Map header, Map params, final RequestListener listener) {
        get(RegisterHttpConfig.REGISTER_GET_APPLY_AGREEN, BaseResponse.class, header, params, listener);
    }

    /**
     * 拒绝加入申请 {applyId, auditResult}
     */
    public static void setApplyCancel(Map header, JSONObject body, final RequestListener listener) {
        // This overload shares its endpoint with the Map overload below. The compile-time type of
        // the third argument picks between them: a JSONObject sends this POST body, a Map sends
        // GET query parameters. A bare null in that position is ambiguous and does not compile.
        post(RegisterHttpConfig.REGISTER_GET_APPLY_CANCEL, BaseResponse.class, header, body, listener);
    }

    /**
     * 拒绝加入申请 {applyId}
     */
    public static void setApplyCancel(Map header, Map params, final RequestListener listener) {
        get(RegisterHttpConfig.REGISTER_GET_APPLY_CANCEL, BaseResponse.class, header, params, listener);
    }

    /**
     * 分享配置 {appKey, shareType, enterpriseCategory}
     */
    public static void getShareConfigData(Map header, Map params, final RequestListener listener) {
        get(RegisterHttpConfig.REGISTER_GET_SHARE_CONFIG, BaseResponse.class, header, params, listener);
    }

    /**
     * 读取分享数据(微信打开 App 时带来的参数)
     */
    public static void getShareData(Map header, Map params, final RequestListener listener) {
        get(RegisterHttpConfig.REGISTER_GET_SHARE_DATA, BaseResponse.class, header, params, listener);
    }

    /**
     * 保存分享数据 {shareData, shareType}，返回分享 id
     */
    public static void saveShareData(Map header, JSONObject body, final RequestListener listener) {
        // get only carries flat string pairs, so a structured share payload has to go through post
        // as a JSON body.
        post(RegisterHttpConfig.REGISTER_SAVE_SHARE_DATA, BaseResponse.class, header, body, listener);
    }

    /**
     * 分享到应用内会话：ConfigServer 给出完整地址(业务网关 + 路径)
     */
    public static void sendShareInApp(Map header, ConfigServer configServer, JSONObject body,
                                      final RequestListener listener) {
        // No RegisterHttpConfig path is appended here, unlike getJiedaoListByParent and
        // initAppNavigationList. A null configServer throws before any request starts.
        post(configServer.getServerUrl(), BaseResponse.class, header, body, listener);
    }

    /**
     * 分享用户名片到会话
     */
    public static void sendShareUserCardInApp(Map header, JSONObject body, final RequestListener listener) {
        // Unlike sendShareInApp, the endpoint here comes from RegisterHttpConfig, not from the
        // caller.
        post(RegisterHttpConfig.REGISTER_SHARE_USER_CARD, BaseResponse.class, header, body, listener);
    }

    /**
     * 分享单位组织邀请到会话
     */
    public static void sendShareUserJoinCompanyOrganInApp(Map header, JSONObject body, final RequestListener listener) {
        // Same pattern as the user card: a fixed endpoint, a body built by the caller, and the
        // result forwarded as an untyped BaseResponse.
        post(RegisterHttpConfig.REGISTER_SHARE_COMPANY_ORGAN, BaseResponse.class, header, body, listener);
    }

    /**
     * 按身份取登录信息(临时身份)
     */
    public static void getSwitchIdentityInfo(Map header, Map params, final RequestListener listener) {
        get(RegisterHttpConfig.REGISTER_GET_SWITCH_IDENTITY_INFO, BaseResponse.class, header, params, listener);
    }

    /**
     * 切换身份 {identityId}
     */
    public static void switchUserIdentity(Map header, Map params, final RequestListener listener) {
        get(RegisterHttpConfig.REGISTER_USER_SWITCH_IDENTITY, BaseResponse.class, header, params, listener);
    }

    /**
     * 切换单位 {enterpriseId}
     */
    public static void switchEnterprise(Map header, Map params, final RequestListener listener) {
        get(RegisterHttpConfig.REGISTER_USER_SWITCH_ENTERPRISE, BaseResponse.class, header, params, listener);
    }

    /**
     * 切换用户所在单位 {enterpriseId}
     */
    public static void switchUserEnterprise(Map header, Map params, final RequestListener listener) {
        get(RegisterHttpConfig.REGISTER_SWITCH_USER_ENTERPRISE, BaseResponse.class, header, params, listener);
    }

    /**
     * 以访客身份进入单位 {enterpriseId}
     */
    public static void switchUserIdentityForGuest(Map header, Map params, final RequestListener listener) {
        get(RegisterHttpConfig.REGISTER_USER_SWITCH_ENTERPRISE_FOR_GUEST, BaseResponse.class, header, params, listener);
    }

    /**
     * 底部导航 {deviceType}，地址为业务网关
     */
    public static void initAppNavigationList(Map header, ConfigServer configServer, Map params,
                                             final RequestListener<NavigationResponse> listener) {
        get(configServer.getServerUrl() + RegisterHttpConfig.REGISTER_INIT_NATIGATIONLIST, NavigationResponse.class,
                header, params, listener);
    }

    /**
     * 标记已不是首次登录
     */
    public static void modifyUserLoginStatus(Map header, final RequestListener listener) {
        get(RegisterHttpConfig.REGISTER_MODIFY_USER_LOGIN_STATUS, BaseResponse.class, header, null, listener);
    }

    /**
     * 按条件查询单位
     */
    public static void searchCompany(Map header, JSONObject body, final RequestListener<ApplyCompanyResponse> listener) {
        // One of two methods typed to ApplyCompanyResponse, so its listener receives the same
        // shape as getApplyCompanyListByAuth.
        post(RegisterHttpConfig.REGISTER_SEARCH_COMPANY, ApplyCompanyResponse.class, header, body, listener);
    }

    /**
     * 发送登录验证码 {mobile}，返回是否已发送
     */
    public static void sendValidateCodeLoginByMobile(Map header, Map params, final RequestListener listener) {
        get(RegisterHttpConfig.REGISTER_LOGIN_BY_MOBILE_SEND_VALIDATECODE, BaseResponse.class, header, params, listener);
    }

    /**
     * 修改密码 {newPassword, orignalPassword}
     */
    public static void updatePassword(Map header, JSONObject body, final RequestListener listener) {
        // Both passwords travel in the JSON body; get would have put them into the URL query.
        post(RegisterHttpConfig.REGISTER_UPDATE_PASSWORD, BaseResponse.class, header, body, listener);
    }

    /**
     * 我绑定的登录账号 [{loginType ("1" 系统账号, "2" 微信), loginName}]
     */
    public static void getAccountBindList(Map header, final RequestListener listener) {
        get(RegisterHttpConfig.REGISTER_ACCOUNT_MANAGER_BIND_LIST, BaseResponse.class, header, null, listener);
    }

    /**
     * 解除绑定的登录账号 {loginType}
     */
    public static void accountUnbind(Map header, JSONObject body, final RequestListener listener) {
        // The loginType to remove goes in the body, using the same values that getAccountBindList
        // reports.
        post(RegisterHttpConfig.REGISTER_ACCOUNT_MANAGER_UNBIND, BaseResponse.class, header, body, listener);
    }

    /**
     * 我的登录设备 [{deviceId, deviceName, deviceType, loginTime, currentFlag ("1" 本机)}]
     */
    public static void getLoginDeviceList(Map header, final RequestListener listener) {
        get(RegisterHttpConfig.REGISTER_GET_LOGIN_DEVICE_LIST, BaseResponse.class, header, null, listener);
    }

    /**
     * 删除登录设备 {deviceId}：该设备的登录失效
     */
    public static void deleteLoginDevice(Map header, Map params, final RequestListener listener) {
        get(RegisterHttpConfig.REGISTER_DELETE_LOGIN_DEVICE, BaseResponse.class, header, params, listener);
    }

    /**
     * 注销账号 {password}
     */
    public static void deleteUserAccount(Map header, JSONObject body, final RequestListener listener) {
        // The password is carried in the JSON body, not in the query string.
        post(RegisterHttpConfig.REGISTER_DELETE_USER_ACCOUNT, BaseResponse.class, header, body, listener);
    }

    /**
     * 用验证码重设密码 {mobile, validateCode, password}
     */
    public static void setPasswordByValidateCode(Map header, JSONObject body, final RequestListener listener) {
        // Shares the POST style of updatePassword, but the caller proves identity with a
        // validateCode in the body instead of the old password.
        post(RegisterHttpConfig.REGISTER_SET_PASSWORD, BaseResponse.class, header, body, listener);
    }

    /**
     * 用户头像地址
     */
    public static String getUserAvatorUrl(String userPhoto) {
        // Plain concatenation with no encoding and no separator added. A null userPhoto gives the
        // prefix followed by the text "null". No request is made.
        return RegisterHttpConfig.REGISTER_USER_SHOW_AVATOR + userPhoto;
    }

    /**
     * GET：params 作为查询参数
     */
    private static void get(String url, Class clazz, Map header, Map params, final RequestListener listener) {
        // stringMap runs on both maps first, so Integer and other values reach Request as their
        // String.valueOf text, and entries with a null key or value are gone.
        new Request<Object>().loadDataByPathQueryGet(url, clazz, stringMap(params), stringMap(header), null,
                new Request.OnNetWorkListener<Object>() {
                    @Override
                    public void onSuccess(Object response) {
                        // With raw types, clazz alone decides the runtime type, so the caller must
                        // pair it with a listener whose type parameter matches.
                        listener.requestCallBack(response);
                    }

                    @Override
                    public void onError() {
                        // Every failure becomes null, so a listener cannot tell a network error
                        // from a parse error and must null-check before using the result.
                        listener.requestCallBack(null);
                    }
                });
    }

    /**
     * POST：body 作为 JSON 请求体
     */
    private static void post(String url, Class clazz, Map header, JSONObject body, final RequestListener listener) {
        // Only the header is converted; the JSONObject body is handed over untouched, so its
        // values keep their JSON types.
        new Request<Object>().loadDataJsonByPost(url, null, body, clazz, stringMap(header),
                new Request.OnNetWorkListener<Object>() {
                    @Override
                    public void onSuccess(Object response) {
                        listener.requestCallBack(response);
                    }

                    @Override
                    public void onError() {
                        // Works like get: any failure reaches the listener as null.
                        listener.requestCallBack(null);
                    }
                });
    }

    /**
     * 调用方的 Map 可能是 Map<String, Object>：值统一转成字符串，空值略过
     */
    private static Map<String, String> stringMap(Map map) {
        // A null map is returned as null, not as an empty map.
        if (map == null) {
            return null;
        }
        // LinkedHashMap keeps the input's iteration order, so parameters go out in the order the
        // caller's map yields them.
        Map<String, String> result = new LinkedHashMap<String, String>();
        Iterator iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            // Example: {"page": 1, "name": null} becomes {"page": "1"}; the null value is dropped
            // instead of being sent as the text "null".
            if (entry.getKey() != null && entry.getValue() != null) {
                // If two keys print the same, such as Integer 1 and String "1", the later entry
                // overwrites the earlier one.
                result.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }
        // A new map is built on each call; the caller's map is only read, never modified.
        return result;
    }
}
