/*
 * Embeds a bridge web view that shows an application form page and resizes itself to the page's
 * height. initView reads the optional server address and the current user, configures the web
 * settings and calls setListener. setListener registers the bridge handler names, the page,
 * console and SSL callbacks, and a script interface exposed as "android". Once the page reports it
 * has loaded, Java asks it for an element's height; that height, or the web view's own content
 * height, is applied exactly once through the handler, guarded by isSset. unRegisterHandler
 * removes the names and clears isSset so a later load can size the view again.
 */
package com.cytalin.unificationxietongmodule.ui.card.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Picture;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CustomWebChromeClient;
import com.google.gson.Gson;
import com.cytalin.commonunification.utils.BridgeDataEntity;
import com.cytalin.commonunification.utils.RegisterHandler;
import com.cytalin.commonunification.utils.TimerUtil;
import com.cytalin.commonunification.utils.ViewBindUtil;
import com.cytalin.instantmessage.base.utils.DisplayUtil;
import com.cytalin.instantmessage.base.utils.ExtraDataUtil;
import com.cytalin.instantmessage.base.utils.LogUtils;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.card.entity.CardExpandStatusEntity;
import com.cytalin.unificationapilibrary.card.entity.CardInfo;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationroot.event.EventBusObject;
import com.cytalin.unificationxietongmodule.R;
import com.cytalin.unificationxietongmodule.app.XietongApplication;
import com.cytalin.unificationxietongmodule.ui.card.dbservice.CardDbService;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import de.greenrobot.event.EventBus;

import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

public class ApplyCardView extends LinearLayout {
    private BridgeWebView apply_card_info;
    private FrameLayout frame_webview_root;
    private CardInfo cardInfo;
    private DbUser user;
    /**
     * Persists, per user, card and save type, whether the form section is expanded.
     */
    private CardDbService cardDbService;
    private String baseUrl;
    /**
     * Together with the user id and the card's task id, forms the lookup key for the expand-status
     * row.
     */
    private String saveType;
    private RegisterHandler registerHandler;
    private ImageView iv_card_form;
    /**
     * Becomes true once a height has been applied. Both handler cases and getBodyHeight check it,
     * so only the first measurement takes effect.
     */
    private boolean isSset = false;

    public ApplyCardView(Context context) {
        super(context);
        initView();
    }

    public ApplyCardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.apply_card_layout, this);
        // The database service is created before binding; it is first used in
        // updateApplyFormUiStatus.
        cardDbService = new CardDbService(getContext(), CardExpandStatusEntity.class);
        ViewBindUtil.bindViews(this, this);
        this.baseUrl = StringUtils.nullToString(
                ExtraDataUtil.getInstance().get("ApplyCardDetailActivity", "baseUrl")
        );
        this.user = DbUserService.getInstance(XietongApplication.getAppImp().getApplication(), DbUser.class).getUser(
                XietongApplication.getAppImp().getUserId()
        );
        // Sets UTF-8 as the default decoding and turns zoom off. Enables JavaScript, DOM storage,
        // databases and file-URL access, and uses a wide viewport with overview mode so the page
        // is laid out to the view's width.
        apply_card_info.getSettings().setDefaultTextEncodingName("UTF-8");
        apply_card_info.setInitialScale(1);
        //不显示缩放工具
        apply_card_info.getSettings().setBuiltInZoomControls(false);
        apply_card_info.getSettings().setJavaScriptEnabled(true);
        //设置是否支持缩放
        apply_card_info.getSettings().setSupportZoom(false);
        apply_card_info.getSettings().setAllowFileAccess(true);
        apply_card_info.getSettings().setAllowUniversalAccessFromFileURLs(true);
        apply_card_info.getSettings().setDomStorageEnabled(true);
        apply_card_info.getSettings().setDatabaseEnabled(true);
        apply_card_info.getSettings().setUseWideViewPort(true);
        apply_card_info.getSettings().setLoadWithOverviewMode(true);
        apply_card_info.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        apply_card_info.getSettings().setAllowFileAccessFromFileURLs(true);
        apply_card_info.setDrawingCacheEnabled(true);
        // Listeners are attached last, once the web view is bound and configured.
        setListener();
    }

    /**
     * Stores the card and save type that updateApplyFormUiStatus uses as its lookup key. That
     * method reads cardInfo, so this must be called first.
     */
    public void setCardInfoData(String baseUrl, CardInfo cardInfo, String saveType){
        this.cardInfo = cardInfo;
        this.saveType = saveType;
    }

    /**
     * The bridge handlers and script interface are already attached by initView, so the page can
     * call them as soon as it loads.
     */
    public void setData(String url){
        apply_card_info.loadUrl(url);
    }

    /**
     * Wires every callback between the page and this view. The handler names registered here must
     * match those removed in unRegisterHandler.
     */
    private void setListener(){
        registerHandler = new RegisterHandler(getContext(), apply_card_info);
        registerHandler.registerHandler("alertMsg");
        registerHandler.registerHandler("reload");
        registerHandler.registerHandler("downLoadPageMethod");
        registerHandler.registerHandler("gonextcontain");
        registerHandler.registerHandler("didFinishLoad");
        registerHandler.registerHandler("successLoadPageMethod");
        registerHandler.registerHandler("userInfo");
        apply_card_info.setPictureListener(new WebView.PictureListener() {
            @Override
            public void onNewPicture(WebView webView, Picture picture) {
                // A picture drawn while the content height is still zero has nothing to measure,
                // so it is skipped.
                if(apply_card_info.getContentHeight() == 0){
                    return;
                }
                // Each new picture before sizing queues a case-2 message three seconds later.
                // Several can pile up, but case 2 rechecks isSset, so at most the first one
                // handled resizes the view.
                if(!isSset){
                    Message message = new Message();
                    message.what = 2;
                    handler.sendMessageDelayed(message, 3000);
                }
            }
        });
        apply_card_info.setWebChromeClient(new CustomWebChromeClient((Activity) getContext(), "") {
            @Override
            public void onProgressChanged(com.tencent.smtt.sdk.WebView webView, int i) {
                super.onProgressChanged(webView, i);
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                LogUtils.paintE(true, "console={"+ consoleMessage.sourceId()+" 第 "+ consoleMessage.lineNumber() +":" +consoleMessage.message()+ "}", this);
                // Returning true marks the console message as handled once it has been logged.
                return true;
            }
        });
        apply_card_info.setWebViewClient(new BridgeWebViewClient(apply_card_info){
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
                LogUtils.paintE(true, "url="+s1+">>>>>>>>>>>>>>>>>>>>>>>>>>error="+s, this);
            }

            @Override
            public void onLoadResource(WebView webView, String s) {
                super.onLoadResource(webView, s);
                LogUtils.paintE(true, "resource="+s, this);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Any certificate error cancels the load instead of proceeding.
                sslErrorHandler.cancel();
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                new TimerUtil(getContext()).startTimerTask(500, new TimerUtil.TimerTaskListener() {
                    @Override
                    public void executeTask() {
                    }

                    @Override
                    public void callBackAfterTask() {

                    }
                });
            }
        });
        // The page reaches WebViewJavaScriptFunction as window.android. The height queries below
        // call its getBodyHeight.
        apply_card_info.addJavascriptInterface(new WebViewJavaScriptFunction(), "android");
        registerHandler.setRegisterListener(new RegisterHandler.RegisterListener() {
            @Override
            public void callBack(String handlerName, BridgeDataEntity data) {
                // Answers the page with a JSON object containing userId, a Uri.encode
                // percent-encoded token, the current app key, a "disable" entry and both paddings
                // set to "0". LinkedMap keeps the fields in insertion order.
                if("userInfo".equals(handlerName)){
                    Map<String, String> dataMap = new LinkedMap();
                    dataMap.put("disable", "");
                    dataMap.put("userId", user.getUserId());
                    dataMap.put("token", Uri.encode(XietongApplication.getAppImp().getToken()));
                    dataMap.put("appKey", XietongApplication.getAppImp().getCurrentAppKey());
                    dataMap.put("navTopPadding", "0");
                    dataMap.put("navBottomPadding", "0");
                    Gson gson = new Gson();
                    String jsonData = gson.toJson(dataMap);
                    LogUtils.paintE(true, "data="+jsonData, this);
                    if(!StringUtils.isBlank(jsonData)){
                        registerHandler.sendToJs(jsonData);
                    }
                } else if("didFinishLoad".equals(handlerName)){
                    // Asks the page for the clientHeight of the element whose id came with the
                    // message, or of "app" when none was given. For id form the script is
                    // getBodyHeight(document.getElementById("form").clientHeight), and the page
                    // answers through getBodyHeight.
                    String id = data.getId();
                    if(!StringUtils.isBlank(id)){
                        apply_card_info.loadUrl("javascript:window.android.getBodyHeight(document.getElementById("+toJsStringLiteral(id)+").clientHeight);");
                    } else {
                        apply_card_info.loadUrl("javascript:window.android.getBodyHeight(document.getElementById(\"app\").clientHeight);");
                    }
                } else if("successLoadPageMethod".equals(handlerName)){
                    // Handled exactly like didFinishLoad: either signal can start the height
                    // query.
                    String id = data.getId();
                    if(!StringUtils.isBlank(id)){
                        apply_card_info.loadUrl("javascript:window.android.getBodyHeight(document.getElementById("+toJsStringLiteral(id)+").clientHeight);");
                    } else {
                        apply_card_info.loadUrl("javascript:window.android.getBodyHeight(document.getElementById(\"app\").clientHeight);");
                    }
                } else {
                    // The remaining registered names (alertMsg, reload, downLoadPageMethod,
                    // gonextcontain) all post an "update_cardinfo" event on the default EventBus
                    // for subscribers to refresh.
                    EventBus.getDefault().post(new EventBusObject("update_cardinfo"));
                }
            }
        });
    }

    private static String toJsStringLiteral(String value) {
        return new Gson().toJson(value).replace("%", "\\u0025");
    }

    /**
     * Looks up the expand row by user id, task id and save type; if none exists, a row with those
     * keys is inserted. Status "1" shows the form with the up arrow; any other value hides it with
     * the down arrow.
     */
    private void updateApplyFormUiStatus() {
        CardExpandStatusEntity cardExpandStatusEntity = cardDbService.query(user.getUserId(), cardInfo.getTaskId(), saveType);
        if(cardExpandStatusEntity == null){
            cardExpandStatusEntity = new CardExpandStatusEntity();
            cardExpandStatusEntity.setLoginUserId(user.getUserId());
            cardExpandStatusEntity.setCardId(cardInfo.getTaskId());
            cardExpandStatusEntity.setSaveType(saveType);
            cardDbService.inserts(cardExpandStatusEntity);
        }
        if("1".equals(cardExpandStatusEntity.getApplyFormExpandStatus())){
            frame_webview_root.setVisibility(View.VISIBLE);
            iv_card_form.setImageResource(R.drawable.up);
        } else {
            frame_webview_root.setVisibility(View.GONE);
            iv_card_form.setImageResource(R.drawable.down);
        }
    }

    /**
     * Removes the same seven names registered in setListener. Clearing isSset lets the next page
     * load resize the view again.
     */
    public void unRegisterHandler(){
        registerHandler.unRegisterHandler("alertMsg");
        registerHandler.unRegisterHandler("reload");
        registerHandler.unRegisterHandler("downLoadPageMethod");
        registerHandler.unRegisterHandler("gonextcontain");
        registerHandler.unRegisterHandler("didFinishLoad");
        registerHandler.unRegisterHandler("successLoadPageMethod");
        registerHandler.unRegisterHandler("userInfo");
        isSset = false;
    }


    // 1: height reported by the page script, 2: content height of the web view
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Case 1 applies a height reported by the page; case 2 measures the web view itself.
            // Whichever runs first sets isSset, and the other then returns without changing
            // anything.
            switch (msg.what) {
                case 1:{
                    if(isSset){
                        return;
                    }
                    int height = msg.arg1;
                    LogUtils.paintE(true, "case1 webViewHeight="+height, ApplyCardView.this);
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) apply_card_info.getLayoutParams();
                    // The height is scaled by screen density and truncated. For example, 400 at
                    // density 3.0 gives 1200 pixels.
                    layoutParams.height = (int) (height * DisplayUtil.screenDenstity);
                    apply_card_info.setLayoutParams(layoutParams);
                    isSset = true;
                    break;
                }
                case 2:{
                    if(isSset){
                        return;
                    }
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) apply_card_info.getLayoutParams();
                    // The web view's content height is scaled the same way, since it is in the
                    // same units as the page-reported height.
                    layoutParams.height = (int) (apply_card_info.getContentHeight() * DisplayUtil.screenDenstity);
                    LogUtils.paintE(true, "case2 webViewHeight="+apply_card_info.getContentHeight(), ApplyCardView.this);
                    apply_card_info.setLayoutParams(layoutParams);
                    isSset = true;
                    break;
                }
            }
        }
    };
    class WebViewJavaScriptFunction{

        @JavascriptInterface
        public void getBodyHeight(String source){
            // The height arrives as text; anything that is not an integer makes parseInt throw
            // NumberFormatException.
            int height = Integer.parseInt(source);
            // A zero height, or one arriving after sizing, is ignored. Otherwise a case-1 message
            // is queued three seconds later, and the handler checks isSset again when it runs.
            if(height == 0 || isSset){
                return;
            }
            Message message = new Message();
            message.what = 1;
            message.arg1 = height;
            handler.sendMessageDelayed(message, 3000);
        }

        @JavascriptInterface
        public void showSource(String source){
            LogUtils.paintE(true, "html="+source, ApplyCardView.this);
        }

    }
}
