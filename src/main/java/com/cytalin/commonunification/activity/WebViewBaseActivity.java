/*
 * Hosts one H5 page in a jsbridge-enabled X5 WebView. onCreate applies the settings, registers
 * every name in HANDLER_NAMES on a RegisterHandler and builds a CallHandler. It then attaches a
 * page client and a chrome client that feed progress, title and console output back into native
 * views and the log list. Last, it calls the two subclass hooks and then loadPage. The fields a
 * subclass fills in before super.onCreate are read only during this sequence.
 */
package com.cytalin.commonunification.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cytalin.commonunification.R;
import com.cytalin.commonunification.adapter.WebViewLogListAdapter;
import com.cytalin.commonunification.utils.CallHandler;
import com.cytalin.commonunification.utils.RegisterHandler;
import com.cytalin.instantmessage.base.utils.LogUtils;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CustomWebChromeClient;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * H5 页面的宿主（X5 WebView + jsbridge）。子类在 super.onCreate 之前 setContentView、创建 webView
 * 并设好 url、supportZoom、setNativeTitle；这里随后：设置 WebView，建立 registerHandler（登记 H5 能调用的
 * 全部原生方法）和 callHandler（原生调用 H5），调用 setListener、showActionbarUi，最后加载 url。
 */
public class WebViewBaseActivity extends CommonActivity {

    /**
     * H5 能调用的原生方法名，逐个由 RegisterHandler 处理
     */
    protected static final String[] HANDLER_NAMES = {
            "back", "jumpOrganization", "tabbar", "setting", "goTaskDetail", "openDatePicker", "alertMsg",
            "reload", "didFinishLoad", "chatWithNativeKey", "jumpChatPageMethod", "createBusinessTaskWithNativeKey",
            "recordMethod", "openFileOrPicture", "downLoadPageMethod", "jumpAttendApplicationNativeKey",
            "successLoadPageMethod", "gonextcontain", "userInfo", "goToNativePage", "setExpandStyle"};

    /**
     * 页面地址（子类在 super.onCreate 之前设好）
     */
    protected String url;
    /**
     * Left null by a subclass, it is created in onCreate; a view created there is not added to any
     * layout by this class.
     */
    protected BridgeWebView webView;
    /**
     * Built once per onCreate after the settings are applied; it receives all 21 names in
     * HANDLER_NAMES.
     */
    protected RegisterHandler registerHandler;
    protected CallHandler callHandler;
    /**
     * 是否支持缩放
     */
    protected boolean supportZoom = false;
    /**
     * 是否用网页标题作为原生标题
     */
    protected boolean setNativeTitle = false;
    /**
     * 加载进度条，可为 null
     */
    protected ProgressBar pb_loading;
    /**
     * 调试日志列表（控制台消息、加载错误），可为 null
     */
    protected WebViewLogListAdapter logListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initWebSettings, which calls webView.getSettings() without a null
        // check.
        if (webView == null) {
            webView = new BridgeWebView(this);
        }
        // Reads supportZoom at this point, so a change made to it later has no effect on the zoom
        // settings.
        initWebSettings();
        registerHandler = new RegisterHandler(this, webView);
        for (String name : HANDLER_NAMES) {
            registerHandler.registerHandler(name);
        }
        callHandler = new CallHandler(this, webView);
        // Calls super first so the bridge's own client logic still runs; the error is then copied
        // into the log list.
        webView.setWebViewClient(new BridgeWebViewClient(webView) {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                addLog("error " + errorCode + " " + description + " url=" + failingUrl);
            }
        });
        webView.setWebChromeClient(new CustomWebChromeClient(this, "") {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (pb_loading != null) {
                    pb_loading.setProgress(newProgress);
                    // Progress 40 shows the bar at 40; 100 hides it.
                    pb_loading.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                }
                // Turns back on the image loading that initWebSettings switched off, once the page
                // reports 100.
                if (newProgress >= 100 && view != null) {
                    view.getSettings().setLoadsImagesAutomatically(true);
                    view.getSettings().setBlockNetworkImage(false);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The title is skipped when it is blank or when it appears inside url. For
                // example, with a url ending in "index.html", a reported title of "index.html"
                // leaves the native title as it was.
                if (setNativeTitle && !StringUtils.isBlank(title) && (url == null || !url.contains(title))) {
                    // If the layout has no R.id.title view, or that view is not a TextView,
                    // nothing is set.
                    View titleView = findViewById(R.id.title);
                    if (titleView instanceof TextView) {
                        ((TextView) titleView).setText(title);
                    }
                }
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                if (consoleMessage != null) {
                    addLog(consoleMessage.message() + " (" + consoleMessage.sourceId() + ":" + consoleMessage.lineNumber() + ")");
                }
                // Returns true without calling super, so the console message is only recorded
                // through addLog.
                return true;
            }
        });
        // Both hooks run after the handlers and clients exist and before the page starts loading.
        setListener();
        showActionbarUi();
        loadPage();
    }

    /**
     * WebView 设置：允许 JS、本地文件、DOM 存储；图片在首次绘制后再加载
     */
    protected void initWebSettings() {
        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setAllowUniversalAccessFromFileURLs(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setSupportZoom(supportZoom);
        settings.setBuiltInZoomControls(supportZoom);
        settings.setDisplayZoomControls(false);
        // Together with the next line, images stay off until onProgressChanged reaches 100.
        settings.setLoadsImagesAutomatically(false);
        settings.setBlockNetworkImage(true);
    }

    /**
     * 加载 url；为空时不加载
     */
    protected void loadPage() {
        // A blank url is only logged, so the WebView stays empty and addLog is not called.
        if (StringUtils.isBlank(url)) {
            LogUtils.paintE(true, "no url to load", this);
            return;
        }
        addLog("load " + url);
        webView.loadUrl(url);
    }

    /**
     * 子类在这里设置监听（registerHandler 已建好）
     */
    protected void setListener() {
    }

    /**
     * 子类在这里按参数显示或隐藏原生标题栏
     */
    protected void showActionbarUi() {
    }

    /**
     * 记一条调试日志到日志列表
     */
    protected void addLog(String log) {
        LogUtils.paintE(true, log, this);
        // A null log still goes to LogUtils, but it is not added to the list.
        if (logListAdapter != null && log != null) {
            logListAdapter.addData(log);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键先在网页内后退
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        // Reached when there is no page history, so the activity handles the key itself.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Stops any load in progress and destroys the WebView before the activity's own teardown.
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }
        super.onDestroy();
    }
}
