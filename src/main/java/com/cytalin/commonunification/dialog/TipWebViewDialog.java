/*
 * Full-screen dialog that builds a BridgeWebView in initView, puts it in linear_tip_webview and
 * loads url. getLocalData is answered directly. back, userInfo and the other names go through a
 * RegisterHandler, whose listener closes the dialog on back and sends user JSON on userInfo.
 * setData needs the CallHandler created late in initView, so a call made before that is recorded
 * in pendingSetData and replayed at the end of initView. dismiss tears down the web view before
 * closing.
 */
package com.cytalin.commonunification.dialog;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.commonunification.R;
import com.cytalin.commonunification.app.CommonApplication;
import com.cytalin.commonunification.utils.BridgeDataEntity;
import com.cytalin.commonunification.utils.CallHandler;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.utils.RegisterHandler;
import com.cytalin.commonunification.utils.ViewBindUtil;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 全屏网页提示（如加入单位的引导页、帮助页）：打开 url，页面可通过 jsbridge：
 * getLocalData 取 setLocalData 给的数据，back 关闭，userInfo 取当前用户；
 * 另外转给 RegisterHandler 处理 alertMsg、gonextcontain、goToNativePage。
 * setData 把本地数据主动推给页面的 setData 方法（页面没加载完时等加载完再发）
 */
public class TipWebViewDialog extends BaseDialog {

    private LinearLayout linear_tip_webview;
    private TextView tv_close;

    private final String url;
    /**
     * Never null, because it starts empty and setLocalData maps null to an empty string. So
     * getLocalData and setData always send a string.
     */
    private String localData = "";
    private BridgeWebView webView;
    private RegisterHandler registerHandler;
    private CallHandler callHandler;
    /**
     * Set when setData is called before callHandler exists, and cleared when initView replays the
     * call.
     */
    private boolean pendingSetData = false;

    public TipWebViewDialog(Context context, String url) {
        super(context, R.layout.tip_webview_dialog, R.style.unification_uilibrary_module_gray_bg_style,
                Gravity.CENTER, false, false);
        this.url = url;
    }

    /**
     * 交给页面的数据（JSON 字符串）
     */
    public void setLocalData(String localData) {
        this.localData = localData == null ? "" : localData;
    }

    /**
     * 把本地数据推给页面（调用页面注册的 setData）
     */
    public void setData() {
        if (callHandler == null) {
            // 还没显示，显示后再发
            pendingSetData = true;
            return;
        }
        // Sends whatever localData holds at this moment. A later setLocalData needs another
        // setData call to reach the page.
        callHandler.callHandler("setData", localData);
    }

    @Override
    public void initView(View view) {
        ViewBindUtil.bindViews(this, view);
        webView = new BridgeWebView(mContext);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(true);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        // Clears the container first so that running initView again does not stack a second web
        // view on the first.
        linear_tip_webview.removeAllViews();
        linear_tip_webview.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // Answers with localData at call time, so the page gets the latest setLocalData value
        // whenever it asks.
        webView.registerHandler("getLocalData", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                function.onCallBack(localData);
            }
        });
        registerHandler = new RegisterHandler(mContext, webView);
        registerHandler.registerHandler("back");
        registerHandler.registerHandler("userInfo");
        registerHandler.registerHandler("alertMsg");
        registerHandler.registerHandler("gonextcontain");
        registerHandler.registerHandler("goToNativePage");
        // Only back and userInfo are acted on here. For any other process name this listener does
        // nothing.
        registerHandler.setRegisterListener(new RegisterHandler.RegisterListener() {
            @Override
            public void callBack(String processName, BridgeDataEntity responseEntity) {
                if ("back".equals(processName)) {
                    tipClose();
                } else if ("userInfo".equals(processName)) {
                    registerHandler.sendToJs(getUserInfo());
                }
            }
        });
        callHandler = new CallHandler(mContext, webView);

        tv_close.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipClose();
            }
        }, null));

        // A blank url skips loading. The transparent view stays empty, but the bridge handlers
        // remain registered.
        if (!StringUtils.isBlank(url)) {
            webView.loadUrl(url);
        }
        // Runs after callHandler exists, so the replayed setData is sent instead of being deferred
        // again. The flag is cleared first so the replay fires once.
        if (pendingSetData) {
            pendingSetData = false;
            setData();
        }
    }

    /**
     * Builds JSON with userId, token and appKey in that insertion order. Each value passes through
     * nullToString, and the token is URI-encoded. With no CommonApplication instance the result is
     * "{}".
     */
    private String getUserInfo() {
        Map<String, String> map = new LinkedHashMap<String, String>();
        CommonApplication appImp = CommonApplication.getAppImp();
        if (appImp != null) {
            map.put("userId", StringUtils.nullToString(appImp.getUserId()));
            map.put("token", Uri.encode(StringUtils.nullToString(appImp.getToken())));
            map.put("appKey", StringUtils.nullToString(appImp.getCurrentAppKey()));
        }
        return new JSONObject(map).toString();
    }

    @Override
    public void dismiss() {
        // The null check makes a second dismiss skip teardown. The view is removed from its
        // container before it is destroyed, and nulling the field marks it as torn down for this
        // check.
        if (webView != null) {
            linear_tip_webview.removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.dismiss();
    }

    @Override
    public WindowManager.LayoutParams getParams() {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        return attributes;
    }
}
