/*
 * Hosts an H5 page in a BridgeWebView and answers the page's bridge calls with native data.
 * initView reads the current user once, configures the web settings and then calls setListener.
 * setListener attaches the page-load hooks and registers handler names with RegisterHandler.
 * Replies to the page go back as JSON strings through registerHandler.sendToJs. "userInfo" returns
 * identity and layout values along with cached HomeActivity data. "reload" refreshes one kind of
 * data, chosen by the entity's type. Callers load a page with setData after construction, can push
 * a refresh with callRefreshHmtl, and call unRegisterHandler when finished.
 */
package com.cytalin.unificationappmodule.ui.mycenter.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Picture;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CustomWebChromeClient;
import com.google.gson.Gson;
import com.cytalin.commonunification.utils.BridgeDataEntity;
import com.cytalin.commonunification.utils.CallHandler;
import com.cytalin.commonunification.utils.RegisterHandler;
import com.cytalin.commonunification.utils.ViewBindUtil;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.DisplayUtil;
import com.cytalin.instantmessage.base.utils.ExtraDataUtil;
import com.cytalin.instantmessage.base.utils.LogUtils;
import com.cytalin.instantmessage.base.utils.ShareInfo;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.commonapi.CommonRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationappmodule.R;
import com.cytalin.unificationappmodule.app.UnificationAppModuleApplication;
import com.cytalin.unificationroot.event.EventBusObject;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

public class MyCenterWebView extends LinearLayout {

    protected ProgressBar pb_loading;
    protected ImageView iv_card_form;
    protected BridgeWebView apply_card_info;
    protected CallHandler callHandler;
    protected RegisterHandler registerHandler;
    /**
     * Loaded once in initView and never refreshed. Its userId keys the search history, and its
     * gateway URL is the target of the business-data reload.
     */
    protected DbUser user;
    protected String saveType;
    private LinearLayout linear_loading;

    public MyCenterWebView(Context context) {
        super(context);
        initView();
    }

    public MyCenterWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Protected so subclasses can override it. setListener is called last so that the bound views
     * and the user already exist when the handlers are wired.
     */
    protected void initView() {
        View.inflate(getContext(), R.layout.mycenter_webview_layout, this);
        ViewBindUtil.bindViews(this, this);

        DbUserService userService = DbUserService.getInstance(UnificationAppModuleApplication.getAppImp().getApplication(), DbUser.class);
        // If no user is stored for the id, user stays null. The bridge handlers below read
        // user.getUserId() without checking for that.
        user = userService.getUser(UnificationAppModuleApplication.getAppImp().getUserId());

        apply_card_info.getSettings().setDefaultTextEncodingName("UTF-8");
        //初始化时缩放到全屏
        apply_card_info.setInitialScale(1);
        //隐藏缩放按钮
        apply_card_info.getSettings().setBuiltInZoomControls(false);
        //开启javascript(脚本)
        apply_card_info.getSettings().setJavaScriptEnabled(true);
        //禁止缩放
        apply_card_info.getSettings().setSupportZoom(false);
        //允许访问本地文件
        apply_card_info.getSettings().setAllowFileAccess(true);
        //允许file协议页面访问任意来源
        apply_card_info.getSettings().setAllowUniversalAccessFromFileURLs(true);
        apply_card_info.getSettings().setDomStorageEnabled(true);
        apply_card_info.getSettings().setDatabaseEnabled(true);
        //页面全屏显示
        apply_card_info.getSettings().setUseWideViewPort(true);
        apply_card_info.getSettings().setLoadWithOverviewMode(true);

        //LOAD_DEFAULT
        apply_card_info.getSettings().setCacheMode(-1);

        //设置允许文件访问
        apply_card_info.getSettings().setAllowFileAccessFromFileURLs(true);
        //页面加载完成前先不加载图片
        apply_card_info.getSettings().setLoadsImagesAutomatically(false);
        // Network images are blocked along with automatic image loading. The picture listener
        // turns both back on once the first picture is drawn.
        apply_card_info.getSettings().setBlockNetworkImage(true);

        apply_card_info.setDrawingCacheEnabled(true);

        setListener();
    }

    /**
     * Loads the given URL into the bridge web view; the settings and handlers are already in place
     * from construction.
     */
    public void setData(String url) {
        apply_card_info.loadUrl(url);
    }

    protected void setListener() {
        callHandler = new CallHandler(getContext(), apply_card_info);
        registerHandler = new RegisterHandler(getContext(), apply_card_info);
        // Only "userInfo" and "reload" have branches in the listener below; calls under the other
        // registered names reach callBack and do nothing there.
        registerHandler.registerHandler("alertMsg");
        registerHandler.registerHandler("reload");//H5刷新原生请求数据
        registerHandler.registerHandler("downLoadPageMethod");//H5已经下载完成
        registerHandler.registerHandler("gonextcontain");
        registerHandler.registerHandler("goToNativePage");//如果是从主页跳转到填写主页所需要跳转的页面
        registerHandler.registerHandler("didFinishLoad");
        registerHandler.registerHandler("successLoadPageMethod");//H5界面已经加载完成监听回调
        registerHandler.registerHandler("successLoadPageMethod");
        registerHandler.registerHandler("userInfo");//H5发起的请求userInfo请求用户的userId token appKey信息


        // The picture listener re-enables image loading only while it is still off, so later
        // pictures leave the settings untouched.
        apply_card_info.setPictureListener(new WebView.PictureListener() {
            @Override
            public void onNewPicture(WebView webView, Picture picture) {

                //webView销毁之后还收到通知而造成的空指针
                if (apply_card_info != null) {
                    //当前的图片加载是否是打开状态
                    boolean loadsImagesAutomatically = apply_card_info.getSettings().getLoadsImagesAutomatically();
                    if (!loadsImagesAutomatically) {
                        //当webView加载完毕之后将图片的加载打开
                        apply_card_info.getSettings().setLoadsImagesAutomatically(true);
                        apply_card_info.getSettings().setBlockNetworkImage(false);
                    }
                }
            }
        });
        apply_card_info.setWebViewClient(new BridgeWebViewClient(apply_card_info) {

            @Override
            public void onLoadResource(WebView webView, String s) {
                super.onLoadResource(webView, s);
                // Logs every resource URL the page requests, after the bridge client's own
                // handling.
                LogUtils.paintE(true, "resource=" + s, this);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Any SSL error cancels that request instead of proceeding with it.
                sslErrorHandler.cancel();
            }


        });
        // The context is cast to Activity, so this view must be inflated with an Activity context
        // or the cast fails during initView.
        apply_card_info.setWebChromeClient(new CustomWebChromeClient((Activity) getContext(), "") {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                // The loading row shows until progress reaches 100. Below that, the bar is set 20
                // ahead of the reported value, so a report of 50 shows as 70.
                if (newProgress == 100) {
                    linear_loading.setVisibility(View.GONE);
                } else {
                    linear_loading.setVisibility(View.VISIBLE);
                    pb_loading.setProgress(newProgress + 20);
                }
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {

                // Returning true marks console messages as handled, so they are not passed on to
                // the default console handling.
                return true;
            }
        }
        );


        registerHandler.setRegisterListener(new RegisterHandler.RegisterListener() {
            @Override
            public void callBack(String strHandlerName, final BridgeDataEntity bridgeDataEntity) {
                // Builds the userInfo reply from the user, the app's token and app key, the layout
                // paddings and cached values. It sends that reply as one JSON object.
                if ("userInfo".equals(strHandlerName)) {
                    // LinkedMap keeps insertion order, so the JSON keys come out in the order they
                    // are put.
                    Map<String, Object> dataMap = new LinkedMap();
                    dataMap.put("disable", "");
                    dataMap.put("userId", user.getUserId());
                    // The token is percent-encoded with Uri.encode before it is sent to the page.
                    dataMap.put("token", Uri.encode(UnificationAppModuleApplication.getAppImp().getToken()));
                    dataMap.put("appKey", UnificationAppModuleApplication.getAppImp().getCurrentAppKey());
                    // The top padding is the status bar height converted from pixels to dip, sent
                    // as a string; the bottom padding is always "0".
                    dataMap.put("navTopPadding", (DisplayUtil.px2dip(getContext(), (DisplayUtil.getStatusHeight(getContext()))) + ""));
                    dataMap.put("navBottomPadding", "0");
                    // These three entries come from the ExtraDataUtil cache under "HomeActivity".
                    // The reload branch below updates personalBusinessData there.
                    dataMap.put("loginInfo", (Map<String, String>) ExtraDataUtil.getInstance().get("HomeActivity", "loginInfo"));
                    dataMap.put("businessData", (Map<String, String>) ExtraDataUtil.getInstance().get("HomeActivity", "personalBusinessData"));
                    dataMap.put("taskSummaryInfo", (Map<String, String>) ExtraDataUtil.getInstance().get("HomeActivity", "taskSummaryInfo"));

                    // The history key "search_history_" plus the userId is shared with the history
                    // reload and the clean branch below.
                    List<String> companyHistoryList = ShareInfo.newInstance(getContext()).getlist("search_history_" + user.getUserId());
                    dataMap.put("companySearchHistory", companyHistoryList);

                    String strServerInfo = new Gson().toJson(dataMap);
                    if (!StringUtils.isBlank(strServerInfo)) {
                        registerHandler.sendToJs(strServerInfo);
                    }
                } else if ("reload".equals(strHandlerName)) {
                    // The entity's type picks what to refresh: business data, task summary,
                    // company search history, or clearing that history.
                    if ("businessData".equals(bridgeDataEntity.getType())) {
                        Map<String, String> header = UnificationAppModuleApplication.getAppImp().getHeader("2");
                        // Requests the template data from the user's personal business gateway
                        // URL, with headers from getHeader("2").
                        CommonRequestApi.getIndexTemplateMobileData(new ConfigServer() {
                            @Override
                            public String getServerUrl() {
                                return user.getPersonalBusinessGatewayUrl();
                            }
                        }, header, new RequestListener<BaseResponse<Map<String, String>, String>>() {
                            @Override
                            public void requestCallBack(BaseResponse<Map<String, String>, String> response) {
                                // Only a non-null, valid response with non-empty data is cached
                                // and sent to the page as {"businessData": ...}. Every other
                                // outcome posts "show_center_native_ui" on EventBus and sends
                                // nothing to JS.
                                if (response != null) {
                                    if (response.isVaild()) {
                                        Map<String, Object> dataMap = new LinkedMap();
                                        Map<String, String> data = response.getData();
                                        if (data != null && !data.isEmpty()) {
                                            ExtraDataUtil.getInstance().put("HomeActivity", "personalBusinessData", data);
                                            dataMap.put("businessData", data);

                                            String strSerInfo = new Gson().toJson(dataMap);

                                            if (!StringUtils.isBlank(strSerInfo)) {
                                                registerHandler.sendToJs(strSerInfo);
                                            }
                                        } else {
                                            EventBus.getDefault().post(new EventBusObject("show_center_native_ui"));
                                        }

                                    } else {
                                        EventBus.getDefault().post(new EventBusObject("show_center_native_ui"));
                                    }
                                } else {
                                    EventBus.getDefault().post(new EventBusObject("show_center_native_ui"));
                                }
                            }
                        });
                    } else if ("taskSummaryInfo".equals(bridgeDataEntity.getType())) {
                        // Sent straight from the cache with no request. If nothing is cached, Gson
                        // serializes null as the text "null", which is not blank, so "null" is
                        // sent.
                        Map<String, String> taskSummaryInfo = (Map<String, String>) ExtraDataUtil.getInstance().get("HomeActivity", "taskSummaryInfo");

                        String strSummaryInfo = new Gson().toJson(taskSummaryInfo);
                        if (!StringUtils.isBlank(strSummaryInfo)) {
                            registerHandler.sendToJs(strSummaryInfo);
                        }
                    } else if ("companySearchHistory".equals(bridgeDataEntity.getType())) {
                        // The stored history is sent back as a JSON array.
                        List<String> companyHistoryList = ShareInfo.newInstance(getContext()).getlist("search_history_" + user.getUserId());
                        String strCompanyHistory = new Gson().toJson(companyHistoryList);
                        if (!StringUtils.isBlank(strCompanyHistory)) {
                            registerHandler.sendToJs(strCompanyHistory);
                        }
                    }
                    /**
                     * 清除公司搜索历史
                     */
                    else if ("cleanCompanySearchHistory".equals(bridgeDataEntity.getType())) {
                        // Clearing saves an empty list under the same key; no reply is sent to the
                        // page.
                        List<String> companyHistoryList = new ArrayList<>();
                        ShareInfo.newInstance(getContext()).putlist("search_history_" + user.getUserId(), companyHistoryList);
                    }
                }
            }
        });
    }


    /**
     * Asks the page to refresh by calling its "refreshH5Method" handler with empty data.
     */
    public void callRefreshHmtl() {
        callHandler.callHandler("refreshH5Method", "");
    }

    /**
     * Removes the handler names registered in setListener, so the page's later calls to them no
     * longer reach the listener.
     */
    public void unRegisterHandler() {
        registerHandler.unRegisterHandler("alertMsg");
        registerHandler.unRegisterHandler("reload");//H5刷新原生请求数据
        registerHandler.unRegisterHandler("downLoadPageMethod");//H5已经下载完成
        registerHandler.unRegisterHandler("gonextcontain");
        registerHandler.unRegisterHandler("goToNativePage");//如果是从主页跳转到填写主页所需要跳转的页面
        registerHandler.unRegisterHandler("didFinishLoad");
        registerHandler.unRegisterHandler("successLoadPageMethod");//H5界面已经加载完成监听回调
        registerHandler.unRegisterHandler("userInfo");//H5发起的请求userInfo请求用户的userId token appKey信息
    }

    /**
     * Sends an empty string to the page through the bridge.
     */
    public void callRegisterHandlerCallBack() {
        registerHandler.sendToJs("");
    }
}
