/*
 * Wraps each application-management endpoint in a static method. Each method appends a path
 * constant from ApplicationHttpConfig to the ConfigServer's server URL, sends the request through
 * Request, and hands the outcome to the caller's RequestListener. Every onSuccess passes the
 * parsed response straight through and every onError calls back with null, so a null argument is
 * the only sign of failure a caller gets. Most calls go through loadDataByPathQueryGet, with one
 * through loadDataByDelete and one through loadDataJsonByPost. The last two methods only build
 * image URLs and send nothing.
 */
package com.cytalin.unificationapilibrary.application;

import android.support.annotation.NonNull;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.network.Request;
import com.cytalin.unificationapilibrary.application.config.ApplicationHttpConfig;
import com.cytalin.unificationapilibrary.application.resonance.AppCommentResponse;
import com.cytalin.unificationapilibrary.application.resonance.AppInfoResponse;
import com.cytalin.unificationapilibrary.application.resonance.AppResponse;
import com.cytalin.unificationapilibrary.application.resonance.AppcategoryResponse;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;

import java.util.Map;

import org.json.JSONObject;

/**
 * 应用管理模块接口
 */
public final class ApplicationRequestApi {

    /**
     * 获取包含公开应用的应用分类列表
     *
     * @param configServer
     * @param params
     * @param headers
     * @param requestListener
     */
    public static void getAppCategoryList(@NonNull ConfigServer configServer, Map<String, String> params , Map<String, String> headers,
                                          final RequestListener requestListener) {
        // Here the first map slot after the response class is null, params is second and headers
        // is third. getMyAppList, getAppListInMarket and getAppCommentList use the same order,
        // while later calls put headers first and null last, so keep each call's order when
        // editing.
        new Request<AppcategoryResponse>()
                .loadDataByPathQueryGet(configServer.getServerUrl() + ApplicationHttpConfig.GET_APP_CATEGORY_LIST,
                        AppcategoryResponse.class, null, params, headers,
                        new Request.OnNetWorkListener<AppcategoryResponse>() {
                            @Override
                            public void onSuccess(AppcategoryResponse response) {
                                // requestListener is dereferenced in both callbacks, so a null
                                // listener fails only when the response or error arrives, not when
                                // this method is called.
                                requestListener.requestCallBack(response);
                            }

                            @Override
                            public void onError() {
                                // Errors reach the caller only as a null response; no status,
                                // cause or message is passed on.
                                requestListener.requestCallBack(null);
                            }
                        });
    }

    /**
     * 获取我添加的应用列表
     *
     * @param configServer
     * @param params
     * @param headers
     * @param requestListener
     */
    public static void getMyAppList(@NonNull ConfigServer configServer, Map<String, String> params,
                                    Map<String, String> headers,
                                    final RequestListener requestListener) {
        // RequestListener is raw here, so requestCallBack accepts the AppResponse without a
        // compile-time type check.
        new Request<AppResponse>()
                .loadDataByPathQueryGet(configServer.getServerUrl() + ApplicationHttpConfig.GET_MY_APPLIST,
                        AppResponse.class, null, params, headers,
                        new Request.OnNetWorkListener<AppResponse>() {
                            @Override
                            public void onSuccess(AppResponse appResponse) {
                                requestListener.requestCallBack(appResponse);
                            }

                            @Override
                            public void onError() {
                                requestListener.requestCallBack(null);
                            }
                        });
    }


    /**
     * 获取应用集市应用列表
     *
     * @param configServer
     * @param params
     * @param headers
     * @param requestListener
     */
    public static void getAppListInMarket(@NonNull ConfigServer configServer, Map<String, String> params,
                                          Map<String, String> headers,
                                          final RequestListener requestListener) {
        // Has the same request shape as getMyAppList; only the path constant differs, so the two
        // lists come from different endpoints.
        new Request<AppResponse>()
                .loadDataByPathQueryGet(configServer.getServerUrl() + ApplicationHttpConfig.GET_APPLIST_IN_MARKET,
                        AppResponse.class, null, params, headers,
                        new Request.OnNetWorkListener<AppResponse>() {
                            @Override
                            public void onSuccess(AppResponse appResponse) {
                                requestListener.requestCallBack(appResponse);
                            }

                            @Override
                            public void onError() {
                                requestListener.requestCallBack(null);
                            }
                        });
    }

    /**
     * 获取应用详情
     *
     * @param configServer
     * @param params
     * @param headers
     * @param requestListener
     */
    public static void getAppDetailInfo(@NonNull ConfigServer configServer, Map<String, String> params, Map<String,
            String> headers, final RequestListener<AppInfoResponse> requestListener) {
        // Unlike getAppCategoryList, headers sits in the first map slot and the last slot is null,
        // while params stays second. getAppDetailInfoByMarket, getComponentInfo and
        // addAppFromMarket pass their maps the same way.
        new Request<AppInfoResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + ApplicationHttpConfig
                        .GET_APP_DETAIL_INFO, AppInfoResponse.class, headers, params, null,
                new Request.OnNetWorkListener<AppInfoResponse>() {
                    @Override
                    public void onSuccess(AppInfoResponse response) {
                        // The response object is forwarded as received, so any check of its status
                        // or content is left to the listener.
                        requestListener.requestCallBack(response);
                    }

                    @Override
                    public void onError() {
                        requestListener.requestCallBack(null);
                    }
                });
    }

    /**
     * 从应用介绍进入应用
     *
     * @param configServer
     * @param params
     * @param headers
     * @param requestListener
     */
    public static void getAppDetailInfoByMarket(@NonNull ConfigServer configServer, Map<String, String> params,
                                                Map<String, String> headers,
                                                final RequestListener<AppInfoResponse> requestListener) {
        // Identical to getAppDetailInfo except for the path constant, and its listener is likewise
        // typed to AppInfoResponse.
        new Request<AppInfoResponse>().loadDataByPathQueryGet(configServer.getServerUrl() + ApplicationHttpConfig
                        .GET_APP_DETAIL_INFO_BY_MARKET, AppInfoResponse.class, headers, params, null,
                new Request.OnNetWorkListener<AppInfoResponse>() {
                    @Override
                    public void onSuccess(AppInfoResponse response) {
                        requestListener.requestCallBack(response);
                    }

                    @Override
                    public void onError() {
                        requestListener.requestCallBack(null);
                    }
                });
    }


    /**
     * 获取应用模块信息
     *
     * @param configServer
     * @param params
     * @param headers
     * @param requestListener
     */
    public static void getComponentInfo(@NonNull ConfigServer configServer, Map<String, String> params,
                                        Map<String, String> headers, final RequestListener<BaseResponse<Map<String,
            String>, String>> requestListener) {
        // A class literal cannot carry type arguments, so BaseResponse.class gives the parse step
        // no knowledge of the Map<String, String> and String parameters. The result reaches the
        // listener under the declared generic type without a runtime check.
        new Request<BaseResponse<Map<String, String>,
                String>>().loadDataByPathQueryGet(configServer.getServerUrl() + ApplicationHttpConfig
                        .GET_COMPONENT_INFO, BaseResponse.class, headers, params, null,
                new Request.OnNetWorkListener<BaseResponse<Map<String, String>, String>>() {
                    @Override
                    public void onSuccess(BaseResponse<Map<String, String>, String> response) {
                        requestListener.requestCallBack(response);
                    }

                    @Override
                    public void onError() {
                        requestListener.requestCallBack(null);
                    }
                });
    }

    /**
     * 从集市添加应用
     *
     * @param configServer
     * @param params
     * @param headers
     * @param requestListener
     */
    public static void addAppFromMarket(@NonNull ConfigServer configServer, Map<String, String> params,
                                        Map<String, String> headers,
                                        final RequestListener requestListener) {
        // Adding an app goes through loadDataByPathQueryGet, the same call the read-only lookups
        // use, with the headers-first slot order.
        new Request<BaseResponse>()
                .loadDataByPathQueryGet(configServer.getServerUrl() + ApplicationHttpConfig.ADD_APP_FROM_MARKET,
                        BaseResponse.class, headers, params, null,
                        new Request.OnNetWorkListener<BaseResponse>() {
                            @Override
                            public void onSuccess(BaseResponse response) {
                                requestListener.requestCallBack(response);
                            }

                            @Override
                            public void onError() {
                                // A failed add also yields null, so the listener cannot learn from
                                // the argument why the add did not happen.
                                requestListener.requestCallBack(null);
                            }
                        });
    }

    /**
     * 删除我的应用列表中的应用
     *
     * @param configServer
     * @param params
     * @param headers
     * @param requestListener
     */
    public static void delAppFromMyAppList(@NonNull ConfigServer configServer, Map<String, String> params , Map<String, String> headers,
                                           final RequestListener requestListener) {
        // This is sent as an HTTP DELETE. Like addAppFromMarket, headers goes in the query slot
        // and params in the header slot (callers pass the header map first), and the other two
        // extra slots are null.
        new Request<BaseResponse>()
                .loadDataByDelete(configServer.getServerUrl() + ApplicationHttpConfig.DEL_APP_FROM_MY_APPLIST,
                        BaseResponse.class, headers,
                        params, null, null,
                        new Request.OnNetWorkListener<BaseResponse>() {
                            @Override
                            public void onSuccess(BaseResponse response) {
                                // The raw BaseResponse is forwarded unchanged, so the caller must
                                // read from it whether the deletion took effect.
                                requestListener.requestCallBack(response);
                            }

                            @Override
                            public void onError() {
                                // Null here covers every failure of the delete request; no cause
                                // is passed on.
                                requestListener.requestCallBack(null);
                            }
                        });
    }

    /**
     * 获取应用评论列表
     *
     * @param configServer
     * @param params
     * @param headers
     * @param requestListener
     */
    public static void getAppCommentList(@NonNull ConfigServer configServer, Map<String, String> params, Map<String,
            String> headers, final RequestListener requestListener) {
        // The comment list uses the null-first order of getAppCategoryList, so headers goes in the
        // last slot here.
        new Request<AppCommentResponse>().loadDataByPathQueryGet(configServer.getServerUrl() +
                        ApplicationHttpConfig.APP_COMMENT_LIST,
                AppCommentResponse.class, null, params, headers,
                new Request.OnNetWorkListener<AppCommentResponse>() {
                    @Override
                    public void onSuccess(AppCommentResponse response) {
                        requestListener.requestCallBack(response);
                    }

                    @Override
                    public void onError() {
                        requestListener.requestCallBack(null);
                    }
                });
    }

    /**
     * 发表评论
     *
     * @param configServer
     * @param headers
     * @param objectJson
     * @param requestListener
     */
    public static void createAppComment(@NonNull ConfigServer configServer, Map<String, String> headers,
                                        JSONObject objectJson, final RequestListener requestListener) {
        // The JSON body is passed as a JSONObject after a null slot, followed by the response
        // class and the headers. This is the only call in this class that goes through
        // loadDataJsonByPost.
        new Request<BaseResponse>()
                .loadDataJsonByPost(configServer.getServerUrl() + ApplicationHttpConfig.APP_COMMENT_CREATE, null, objectJson,
                        BaseResponse.class, headers,
                        new Request.OnNetWorkListener<BaseResponse>() {
                            @Override
                            public void onSuccess(BaseResponse response) {
                                requestListener.requestCallBack(response);
                            }

                            @Override
                            public void onError() {
                                // As with the other calls, a failed post produces only a null
                                // response, so the listener cannot tell a network failure from any
                                // other error.
                                requestListener.requestCallBack(null);
                            }
                        });
    }


    /**
     * 获取全部应用
     *
     * @param configServer
     * @param params
     * @param requestListener
     */
    public static void getAllApplicationList(@NonNull ConfigServer configServer, Map<String, String> params, final RequestListener<AppResponse> requestListener) {
        // Sends no headers at all, with null in both map slots, and its listener is typed to
        // AppResponse.
        new Request<AppResponse>()
                .loadDataByPathQueryGet(configServer.getServerUrl() + ApplicationHttpConfig.ALL_APP_LIST,
                        AppResponse.class, null, params, null,
                        new Request.OnNetWorkListener<AppResponse>() {
                            @Override
                            public void onSuccess(AppResponse response) {
                                requestListener.requestCallBack(response);
                            }

                            @Override
                            public void onError() {
                                requestListener.requestCallBack(null);
                            }
                        });
    }

    /**
     * 获取应用的图标
     *
     * @param configUrl
     * @param iconUrl
     * @return
     */
    public static String getAppIconUrl(@NonNull String configUrl, String iconUrl) {
        // Plain concatenation with no encoding or separator handling. For example, configUrl "S",
        // APP_ICON_SHOW "P" and iconUrl "i" give "SPi", and a null iconUrl appends the text
        // "null".
        return configUrl + ApplicationHttpConfig.APP_ICON_SHOW + iconUrl;
    }

    /**
     * 获取广告图片
     *
     * @param configUrl 服务器地址
     * @param adImgUrl  广告图片地址
     * @return
     */
    public static String getAdImgUrl(@NonNull String configUrl, String adImgUrl) {
        // Built the same way as getAppIconUrl but with AD_IMG_SHOW in the middle, so the same
        // separator and null behaviour applies to adImgUrl.
        return configUrl + ApplicationHttpConfig.AD_IMG_SHOW + adImgUrl;
    }
}
