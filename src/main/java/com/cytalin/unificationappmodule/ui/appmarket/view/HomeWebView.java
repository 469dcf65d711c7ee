/*
 * Hosts a JS-bridge web page on the home screen and answers the page's bridge calls with native
 * data. initView inflates the layout, reads the current user once, configures the web view and
 * then calls setListener, which registers named bridge handlers and installs the web, chrome and
 * bridge listeners. The page asks for "userInfo" to receive user, token and cached HomeActivity
 * data as JSON, and can ask "reload" with type "businessData" to have fresh business data fetched
 * and pushed back. Load progress goes to the ViewLoadListener, and a failed business-data reload
 * posts an EventBus event instead of answering the page.
 */
package com.cytalin.unificationappmodule.ui.appmarket.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Picture;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CustomWebChromeClient;
import com.google.gson.Gson;
import com.cytalin.commonunification.utils.BridgeDataEntity;
import com.cytalin.commonunification.utils.RegisterHandler;
import com.cytalin.commonunification.utils.ViewBindUtil;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.ExtraDataUtil;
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
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

public class HomeWebView extends LinearLayout {
    protected BridgeWebView apply_card_info;
    protected ImageView iv_card_form;
    protected RegisterHandler registerHandler;
    /**
     * Read once in initView and reused by the bridge callbacks, so later user changes are not seen
     * by this instance.
     */
    protected DbUser user;
    protected String saveType;
    protected List<String> logList;

    public HomeWebView(Context context) {
        super(context);
        initView();
    }

    public HomeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    protected void initView() {
        View.inflate(getContext(), R.layout.home_webview_layout, this);
        // None of the views used below are assigned anywhere else in this class, so they depend on
        // this binding call running first.
        ViewBindUtil.bindViews(this, this);
        user = DbUserService.getInstance(UnificationAppModuleApplication.getAppImp().getApplication(), DbUser.class).getUser(UnificationAppModuleApplication.getAppImp().getUserId());

        apply_card_info.getSettings().setDefaultTextEncodingName("UTF-8");
        // Together with wide viewport and overview mode below, this lets the page's own viewport
        // decide the scale, while zooming stays disabled.
        apply_card_info.setInitialScale(1);
        apply_card_info.getSettings().setBuiltInZoomControls(false);
        apply_card_info.getSettings().setJavaScriptEnabled(true);
        apply_card_info.getSettings().setSupportZoom(false);
        apply_card_info.getSettings().setAllowFileAccess(true);
        apply_card_info.getSettings().setAllowUniversalAccessFromFileURLs(true);
        apply_card_info.getSettings().setDomStorageEnabled(true);
        apply_card_info.getSettings().setDatabaseEnabled(true);
        apply_card_info.getSettings().setUseWideViewPort(true);
        apply_card_info.getSettings().setLoadWithOverviewMode(true);
        apply_card_info.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        apply_card_info.getSettings().setAllowFileAccessFromFileURLs(true);
        // Images start blocked so text renders first; the picture listener in setListener turns
        // image loading back on after the first drawn frame.
        apply_card_info.getSettings().setLoadsImagesAutomatically(false);
        apply_card_info.getSettings().setBlockNetworkImage(true);
        apply_card_info.setDrawingCacheEnabled(true);
        setListener();
    }

    /**
     * Only starts the load; progress is reported later through viewLoadListener, so
     * setViewLoadListener needs to be called before this, since onProgressChanged dereferences the
     * listener without a null check.
     */
    public void setData(String webUrl) {
        apply_card_info.loadUrl(webUrl);
    }

    protected void setListener() {
        // Each name registered here becomes callable from the page; only "userInfo" and "reload"
        // get native handling in the listener set further down.
        registerHandler = new RegisterHandler(getContext(), apply_card_info);
        registerHandler.registerHandler("alertMsg");
        registerHandler.registerHandler("reload");
        registerHandler.registerHandler("downLoadPageMethod");
        registerHandler.registerHandler("gonextcontain");
        registerHandler.registerHandler("goToNativePage");
        registerHandler.registerHandler("didFinishLoad");
        registerHandler.registerHandler("successLoadPageMethod");
        registerHandler.registerHandler("successLoadPageMethod");
        registerHandler.registerHandler("userInfo");
        apply_card_info.setPictureListener(new WebView.PictureListener() {
            @Override
            public void onNewPicture(WebView webView, Picture picture) {
                // The getLoadsImagesAutomatically check makes this flip happen once, on the first
                // new picture, after which the condition stays false.
                if (null != apply_card_info && !apply_card_info.getSettings().getLoadsImagesAutomatically()) {
                    apply_card_info.getSettings().setLoadsImagesAutomatically(true);
                    apply_card_info.getSettings().setBlockNetworkImage(false);
                }
            }
        });
        apply_card_info.setWebViewClient(new BridgeWebViewClient(apply_card_info) {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL certificate error aborts that load; there is no path that proceeds past
                // it.
                handler.cancel();
            }

            @Override
            public void onLoadResource(WebView arg0, String url) {
                super.onLoadResource(arg0, url);
            }
        });
        // The cast requires this view to be created with an Activity context, otherwise
        // construction throws ClassCastException.
        apply_card_info.setWebChromeClient(new CustomWebChromeClient((Activity) getContext(), "") {
            @Override
            public boolean onConsoleMessage(ConsoleMessage arg0) {
                // Returning true marks every console message as handled, so page console output is
                // swallowed.
                return true;
            }

            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
                // Progress 100 reports "load_finish"; every lower value, including repeated
                // intermediate updates, reports "load_loading", so the listener can receive many
                // loading calls.
                if (i == 100) {
                    viewLoadListener.loadFinish("load_finish");
                } else {
                    viewLoadListener.loadFinish("load_loading");
                }
            }
        });
        registerHandler.setRegisterListener(new RegisterHandler.RegisterListener() {
            @Override
            public void callBack(String method, BridgeDataEntity dataEntity) {
                // Methods other than "userInfo" and "reload" reach this callback but do nothing
                // here.
                if ("userInfo".equals(method)) {
                    // LinkedMap keeps insertion order, and Gson serialises map entries in
                    // iteration order, so the JSON keys reach the page in this order.
                    Map<String, Object> userInfoMap = new LinkedMap();
                    userInfoMap.put("disable", "");
                    userInfoMap.put("userId", user.getUserId());
                    // The token is percent-encoded with Uri.encode so it can be placed into a URL
                    // by the page without further escaping.
                    userInfoMap.put("token", Uri.encode(UnificationAppModuleApplication.getAppImp().getToken()));
                    userInfoMap.put("appKey", UnificationAppModuleApplication.getAppImp().getCurrentAppKey());
                    userInfoMap.put("navTopPadding", "0");
                    userInfoMap.put("navBottomPadding", "0");
                    // loginInfo and businessData come from the shared ExtraDataUtil store under
                    // the "HomeActivity" key; if nothing was stored there, those entries are null.
                    userInfoMap.put("loginInfo", (Map) ExtraDataUtil.getInstance().get("HomeActivity", "loginInfo"));
                    Map<String, Object> businessDataMap = (Map<String, Object>) ExtraDataUtil.getInstance().get("HomeActivity", "businessData");
                    userInfoMap.put("businessData", businessDataMap);
                    Gson gson = new Gson();
                    String response = gson.toJson(userInfoMap);
                    registerHandler.sendToJs(response);
                } else if ("reload".equals(method)) {
                    // Only the "businessData" reload type triggers a fetch; other types are
                    // ignored.
                    if ("businessData".equals(dataEntity.getType())) {
                        Map<String, String> headers = UnificationAppModuleApplication.getAppImp().getHeader();
                        CommonRequestApi.getIndexTemplateMobileData(new ConfigServer() {
                            @Override
                            public String getServerUrl() {
                                // Uses the user captured in initView, unlike HomeAdView, which
                                // looks the user up again when the URL is requested.
                                return user.getBusinessGatewayUrl();
                            }
                        }, headers, new RequestListener<BaseResponse<Map<String, String>, String>>() {
                            @Override
                            public void requestCallBack(BaseResponse<Map<String, String>, String> response) {
                                // Three outcomes, a null response, an invalid response and valid
                                // but null or empty data, all fall back to posting
                                // "show_home_native_ui", so the page gets no reply in those cases.
                                if (null != response) {
                                    if (response.isVaild()) {
                                        Map<String, String> responseMapData = response.getData();
                                        if (null != responseMapData && !responseMapData.isEmpty()) {
                                            Map<String, Object> responseMap = new LinkedMap();
                                            // The fetched map is wrapped under a "businessData"
                                            // key, so the page receives an object like
                                            // {"businessData":{...}} rather than the bare map.
                                            responseMap.put("businessData", responseMapData);
                                            Gson gson = new Gson();
                                            String responseData = gson.toJson(responseMap);
                                            registerHandler.sendToJs(responseData);
                                        } else {
                                            EventBus.getDefault().post(new EventBusObject("show_home_native_ui"));
                                        }
                                    } else {
                                        EventBus.getDefault().post(new EventBusObject("show_home_native_ui"));
                                    }
                                } else {
                                    EventBus.getDefault().post(new EventBusObject("show_home_native_ui"));
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Removes the bridge names that setListener registered.
     */
    public void unRegisterHandler() {
        registerHandler.unRegisterHandler("alertMsg");
        registerHandler.unRegisterHandler("reload");
        registerHandler.unRegisterHandler("downLoadPageMethod");
        registerHandler.unRegisterHandler("gonextcontain");
        registerHandler.unRegisterHandler("goToNativePage");
        registerHandler.unRegisterHandler("didFinishLoad");
        registerHandler.unRegisterHandler("successLoadPageMethod");
        registerHandler.unRegisterHandler("userInfo");
    }

    /**
     * Receives load progress from onProgressChanged as the strings "load_finish" or
     * "load_loading".
     */
    private ViewLoadListener viewLoadListener;

    public void setViewLoadListener(ViewLoadListener viewLoadListener) {
        this.viewLoadListener = viewLoadListener;
    }

    public interface ViewLoadListener {
        /**
         * Typed as Object, but this class only ever passes those two strings.
         */
        void loadFinish(Object result);
    }
}
