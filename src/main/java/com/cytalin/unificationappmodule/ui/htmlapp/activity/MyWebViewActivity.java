/*
 * Hosts an H5 page inside a bridge-enabled web view, shown either as a full page with a native
 * title bar or in dialog style. onCreate reads the launch extras, builds the final url by adding
 * the login token and optional query parameters, and only then calls the base onCreate.
 * setListener wires the title-bar menu, web view client, JavaScript bridge handler, keyboard
 * events and the tutorial button. The page pulls user, token and layout data through the
 * "userInfo" bridge call and closes itself through "back". EventBus delivers selections and
 * refresh or close requests back into the page; it is registered at the end of onCreate and
 * unregistered in onDestroy.
 */
package com.cytalin.unificationappmodule.ui.htmlapp.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Picture;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.google.gson.Gson;
import com.cytalin.commonunification.activity.WebViewBaseActivity;
import com.cytalin.commonunification.adapter.WebViewLogListAdapter;
import com.cytalin.commonunification.dialog.CommonBottomOptionDialog;
import com.cytalin.commonunification.utils.BridgeDataEntity;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.utils.H5ViewUtils;
import com.cytalin.commonunification.utils.RegisterHandler;
import com.cytalin.commonunification.utils.TimerUtil;
import com.cytalin.commonunification.utils.UserInfoUtils;
import com.cytalin.commonunification.utils.ViewBindUtil;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.DisplayUtil;
import com.cytalin.instantmessage.base.utils.ExtraDataUtil;
import com.cytalin.instantmessage.base.utils.LogUtils;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.instantmessage.base.utils.netstate.LDNetWorkUtil;
import com.cytalin.unificationapilibrary.im.chat.ImChatRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationapilibrary.user.livedata.UserViewModel;
import com.cytalin.unificationappmodule.R;
import com.cytalin.unificationappmodule.app.UnificationAppModuleApplication;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;
import com.cytalin.unificationmanagement.library.customview.FunctionItem;
import com.cytalin.unificationmanagement.library.customview.KeyboardListenRelativeLayout;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationroot.event.EventBusObject;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.map.LinkedMap;

/**
 * Extends the shared web view base activity; url, webView, registerHandler, callHandler, user,
 * logListAdapter, pb_loading, supportZoom and setNativeTitle are inherited rather than declared in
 * this class.
 */
public class MyWebViewActivity extends WebViewBaseActivity {

    private TextView tv_open_view;
    private KeyboardListenRelativeLayout rl_key_board;
    /**
     * String flags from the launch intent, compared against "0" and "1"; tokenFlag starts as "0"
     * but onCreate overwrites it, and a missing extra leaves null, which the code treats like "0".
     */
    private String disable, showNativeActionbar, showBackFlag, nativeTitle, params, tokenFlag = "0", activity_type;
    /**
     * appendParams decides whether appendParam is added to the url; showDialogFlag switches
     * between full-page mode, with a title bar and safe-area padding, and dialog mode, with
     * neither.
     */
    private boolean appendParams = false, showDialogFlag = false;
    /**
     * Extra query parameters; keys and values are joined into the url as they are, without
     * encoding.
     */
    private Map<String, String> appendParam;
    /**
     * Tutorial settings for the bottom button: appNo picks the label and the click action, and
     * h5LocalKey, h5LocalUrl and loadPath choose the page that is opened.
     */
    private Map<String, String> viewParams;
    /**
     * Only whether this is blank matters. Blank appends the token as a path segment, and anything
     * else appends it as a token query parameter; getShareUrl relies on the same rule to strip it
     * again.
     */
    private String connector;
    private DrawerLayout drawer_layout;
    private ListView listview_log;
    private TextView tv_clear_log;
    private LinearLayout linear_actionbar_root, linear_webview;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before binding. The view fields used later are never assigned in
        // this class itself, so this binding step has to run before initView touches them.
        setContentView(R.layout.webview_activity);
        ViewBindUtil.bindViews(this, getWindow().getDecorView());

        //Tab模式下fragment中加载H5
        activity_type = getIntent().getStringExtra("activity_type");

        //以dialog样式显示
        showDialogFlag = getIntent().getBooleanExtra("showDialogFlag", showDialogFlag);

        //是否支持缩放
        supportZoom = getIntent().getBooleanExtra("supportZoom", false);

        //显示本地头部的actionBar
        showNativeActionbar = getIntent().getStringExtra("showNativeActionbar");

        //显示返回键
        showBackFlag = getIntent().getStringExtra("showBackFlag");

        //本地标题
        nativeTitle = getIntent().getStringExtra("nativeTitle");

        //设置页面标题
        setNativeTitle = getIntent().getBooleanExtra("setNativeTitle", false);

        //是否需要添加token参数
        tokenFlag = getIntent().getStringExtra("tokenFlag");

        //H5模块之间的跳转标识
        disable = getIntent().getStringExtra("disable");

        //网页地址
        url = getIntent().getStringExtra("url");

        //是否追加参数
        appendParams = getIntent().getBooleanExtra("appendParams", false);
        // Unchecked cast: the extra must have been stored as a Serializable map of strings. A
        // missing extra gives null, which the append step below allows for.
        appendParam = (Map<String, String>) getIntent().getSerializableExtra("appendParam");

        //扩展参数
        params = getIntent().getStringExtra("params");

        //开放组织OpenView参数
        viewParams = (Map<String, String>) getIntent().getSerializableExtra("viewParams");


        // initView creates the web view, sets the title and the log list, and starts the network
        // check; it needs the view fields bound just above.
        initView();

        // Full-page mode shows the native title bar, pads it for the status bar and sets the
        // status bar text style; dialog mode hides the bar entirely.
        if (!showDialogFlag) {
            //显示头部标题栏
            linear_actionbar_root.setVisibility(View.VISIBLE);
            //设置头部标题栏paddingTop
            setActionbarHeight(R.id.linear_actionbar_root);
            //设置状态栏字体颜色
            setLightStatusBar(this, false);
        } else {
            linear_actionbar_root.setVisibility(View.GONE);
        }

        //若showNativeActionbar为null，默认显示本地标题
        if (StringUtils.isBlank(showNativeActionbar)) {
            // An absent or blank extra therefore behaves like "1" in showActionbarUi and
            // setListener, which both compare against this value.
            showNativeActionbar = "1";
        }

        // Token placement: a blank or "0" tokenFlag puts the encoded token into the url here, and
        // "1" sends it to the page through the userInfo bridge reply instead. Any other value
        // sends it neither way.
        connector = getIntent().getStringExtra("connector");
        //添加token参数
        if (StringUtils.isBlank(tokenFlag) || "0".equals(tokenFlag)) {
            //若url含有param参数了，则添加的token参数跟在其后
            if (StringUtils.isBlank(connector)) {
                url += "/" + Uri.encode(UnificationAppModuleApplication.getAppImp().getToken());
            } else {
                url += "&token=" + Uri.encode(UnificationAppModuleApplication.getAppImp().getToken());
            }
        }

        //添加参数
        if (appendParams && appendParam != null && !appendParam.isEmpty()) {
            //拼接参数
            StringBuffer buffer = new StringBuffer();
            buffer.append(url != null && url.substring(url.lastIndexOf('#') + 1).contains("?") ? "&" : "?");
            for (String key : appendParam.keySet()) {
                buffer.append(key + "=" + appendParam.get(key));
                buffer.append("&");
            }
            // Drops the trailing '&'. The map is non-empty here, so at least one '&' exists; in
            // the example, "&k=v&m=n" is appended. Key order follows the map's iteration order.
            String paramBuffer = buffer.substring(0, buffer.lastIndexOf("&"));
            //追加到url后
            if (!StringUtils.isBlank(paramBuffer)) {
                url += paramBuffer;
            }
        }
        // Called only after url is final, so any use the base activity makes of url from here on
        // sees the token and extra parameters already in place.
        super.onCreate(savedInstanceState);


        // The tutorial button is visible only for appNo 1, 2, 3, 4, 5 or 7. A null viewParams, a
        // blank appNo or any other value hides it, and a hidden button cannot reach its click
        // handler, which reads viewParams.
        if (viewParams != null) {
            String appNo = viewParams.get("appNo");
            if (StringUtils.isBlank(appNo)) {
                tv_open_view.setVisibility(View.GONE);
            } else {
                tv_open_view.setVisibility(View.VISIBLE);
                if ("1".equals(appNo)) {
                    tv_open_view.setText("去加入单位");
                } else if ("2".equals(appNo)) {
                    tv_open_view.setText("点击创建单位");
                } else if ("3".equals(appNo)) {
                    tv_open_view.setText("点击添加日程");
                } else if ("4".equals(appNo)) {
                    tv_open_view.setText("查看待办任务");
                } else if ("5".equals(appNo)) {
                    tv_open_view.setText("创建组织机构");
                } else if ("7".equals(appNo)) {
                    tv_open_view.setText("添加单位人员");
                } else {
                    tv_open_view.setVisibility(View.GONE);
                }
            }
        } else {
            tv_open_view.setVisibility(View.GONE);
        }

        EventBus.getDefault().register(this);
    }


    @Override
    protected void showActionbarUi() {
        super.showActionbarUi();
        // Applies the showNativeActionbar extra on top of the base behaviour: "0" hides the native
        // title bar, "1" shows it, and any other value leaves whatever the base call set.
        if ("0".equals(showNativeActionbar)) {
            linear_actionbar_root.setVisibility(View.GONE);
        } else if ("1".equals(showNativeActionbar)) {
            linear_actionbar_root.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        setActionBarTitle(nativeTitle, R.id.title);
        pb_loading = (ProgressBar) findViewById(R.id.pb_loading);
        // The drawer that holds the web view log list stays closed and cannot be opened by
        // swiping.
        drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        //日志
        logListAdapter = new WebViewLogListAdapter(this);
        listview_log.setAdapter(logListAdapter);

        // The web view is built with the application context rather than this activity, and it is
        // added to the container in code instead of coming from the layout.
        webView = new BridgeWebView(UnificationAppModuleApplication.getAppImp().getApplication());
        // Clears the container first so that only this new web view fills it.
        linear_webview.removeAllViews();
        linear_webview.removeView(webView);
        linear_webview.addView(webView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        //0.5s后检查网络状态,若断网则关闭页面(Tab模式除外)
        new TimerUtil(this).startTimerTask(500, new TimerUtil.TimerTaskListener() {
            // Nothing runs in the timer task itself; the check happens in callBackAfterTask once
            // the 500 ms delay ends.
            @Override
            public void executeTask() {

            }

            @Override
            public void callBackAfterTask() {
                // Tab mode ("tab" activity_type) never closes here. In every other mode the
                // activity finishes if no network is connected when the timer fires.
                if("tab".equals(activity_type)){
                    return;
                }
                if (!LDNetWorkUtil.isNetworkConnected(MyWebViewActivity.this)) {
                    MyWebViewActivity.this.finish();
                }
            }
        });
    }


    @Override
    protected void setListener() {
        // Keeps the base listeners, then adds the title-bar icons, web view callbacks, bridge
        // handler, keyboard, tutorial and log-clearing listeners. It relies on webView and the
        // bound views already being set by onCreate.
        super.setListener();
        //返回键
        setActionbarIcon(R.drawable.back, R.id.left_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The more menu exists only when the native title bar is enabled; after onCreate's
        // default, a launch without the extra also gets it.
        if ("1".equals(showNativeActionbar)) {
            setActionbarIcon(R.drawable.more, R.id.right_icon, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<FunctionItem> list = new ArrayList<>();

                    // The option type string of each item is what the dialog callback below
                    // switches on.
                    list.add(new FunctionItem(-1, "复制链接", "copy_url"));

                    list.add(new FunctionItem(-1, "在浏览器打开", "open_by_sys_web"));

                    // The dialog hands back the chosen FunctionItem; a null result does nothing.
                    new CommonBottomOptionDialog(MyWebViewActivity.this, list).tipShow(new BaseDialog.TipCallBack() {
                        @Override
                        public void tipCallBack(Object obj) {
                            FunctionItem functionItem = (FunctionItem) obj;
                            if (functionItem != null) {
                                //复制链接
                                if ("copy_url".equals(functionItem.getOptionType())) {
                                    ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                                    // Copies the url with the token removed by getShareUrl, not
                                    // the url that was loaded. The toast appears only if the
                                    // clipboard then holds a clip.
                                    cm.setPrimaryClip(ClipData.newPlainText("text", getShareUrl()));
                                    if (cm.hasPrimaryClip()) {
                                        ToastUtil.showToast(MyWebViewActivity.this, "复制成功");
                                    }
                                }
                                //在浏览器中打开
                                else if ("open_by_sys_web".equals(functionItem.getOptionType())) {
                                    // Opens the token-free url in whichever app handles
                                    // ACTION_VIEW for it.
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_VIEW);
                                    Uri content_url = Uri.parse(getShareUrl());
                                    intent.setData(content_url);
                                    startActivity(intent);
                                }
                            }
                        }
                    });
                }
            });
        }

        webView.setPictureListener(new WebView.PictureListener() {
            @Override
            public void onNewPicture(WebView webView, Picture picture) {
                // The body runs only while automatic image loading is off. Once it turns loading
                // on and unblocks network images, the condition is false for later pictures.
                if (MyWebViewActivity.this.webView != null && !MyWebViewActivity.this.webView.getSettings().getLoadsImagesAutomatically()) {
                    MyWebViewActivity.this.webView.getSettings().setLoadsImagesAutomatically(true);
                    MyWebViewActivity.this.webView.getSettings().setBlockNetworkImage(false);

                    try {
                        Thread.sleep(20);
                    } catch (Exception e) {

                    }
                }
            }
        });


        // The error and resource callbacks call super first so the bridge client's own handling
        // still runs, then log the failing url with its description, or each loaded resource url.
        webView.setWebViewClient(new BridgeWebViewClient(webView) {
            @Override
            public void onReceivedError(com.tencent.smtt.sdk.WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                LogUtils.paintE(true, "url=" + failingUrl + ">>>>>>>>>>>>>>>>>>>>>>>>>>error=" + description, this);
            }

            @Override
            public void onLoadResource(com.tencent.smtt.sdk.WebView webView, String s) {
                super.onLoadResource(webView, s);
                LogUtils.paintE(true, "resource=" + s, this);
            }

            // Any certificate error cancels the request, so a page with an invalid certificate
            // does not load; there is no path that proceeds.
            @Override
            public void onReceivedSslError(com.tencent.smtt.sdk.WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                //证书校验失败时不继续加载
                sslErrorHandler.cancel();
            }
        });

        // Dispatches bridge calls from the page by method name. "back" closes the page, with extra
        // work for enterprise registration or joining; "userInfo" replies with user and layout
        // data; "setExpandStyle" changes the status bar text style. Other names are ignored.
        registerHandler.setRegisterListener(new RegisterHandler.RegisterListener() {
            @Override
            public void callBack(String method, BridgeDataEntity data) {
                if ("back".equals(method)) {
                    if (data != null) {
                        String type = data.getKeyStr();
                        //注册单位后切换用户身份
                        if ("registerEnterprise".equals(type)) {
                            // The page finishes in this callback whether or not the switch
                            // returned a user. Only a non-null result updates the shared user
                            // LiveData and posts the events that close and refresh the home
                            // screen.
                            UserInfoUtils.switchUserIdentity(data.getIdentityId(), new UserInfoUtils.UserInfoUtilsListener() {
                                @Override
                                public void infoUtilsListener(Object obj) {
                                    if (obj != null) {
                                        DbUser dbUser = (DbUser) obj;
                                        UserViewModel.getInstance().getUserLiveData().postValue(dbUser);

                                        //关闭HomeActivity
                                        EventBus.getDefault().post(new EventBusObject("finish_activity", "", "HomeActivity"));
                                        //诊断Token有效性、首页显示初始化tab页、完善信息后提示用户创建单位
                                        EventBus.getDefault().post(new EventBusObject("refresh_validate_token", "init_tab_index", "create_company_show_tip"));
                                    }
                                    MyWebViewActivity.this.finish();
                                }
                            });
                        }
                        else if ("joinEnterprise".equals(type)) {
                            try {
                                // Blocks the calling thread for 600 ms, then marks the approval
                                // message finished and posts the refresh and close events before
                                // finishing.
                                Thread.sleep(600);
                            } catch (Exception e) {

                            }
                            //结束审批表单
                            finishMessage();

                            //初始化首页tab页
                            EventBus.getDefault().post(new EventBusObject("refresh_validate_token", "init_tab_index"));
                            //关闭HomeActivity
                            EventBus.getDefault().post(new EventBusObject("finish_activity", "", "HomeActivity"));
                            MyWebViewActivity.this.finish();
                        } else {
                            // Any other type, or a call with no data at all, just closes the page.
                            MyWebViewActivity.this.finish();
                        }
                    } else {
                        MyWebViewActivity.this.finish();
                    }
                } else if ("userInfo".equals(method)) {
                    //把用户相关数据传给js
                    Map<String, Object> params = new LinkedMap();
                    params.put("disable", MyWebViewActivity.this.disable);
                    params.put("userId", user.getUserId());
                    params.put("appKey", UnificationAppModuleApplication.getAppImp().getCurrentAppKey());

                    //其他参数
                    if (!StringUtils.isBlank(MyWebViewActivity.this.params)) {
                        params.put("params", MyWebViewActivity.this.params);
                    }

                    //显示返回键 (0:不显示返回键;1:显示返回键;默认显示)
                    if (StringUtils.isBlank(showBackFlag)) {
                        // A blank showBackFlag is stored back as "1", so later userInfo calls also
                        // report the back button as shown.
                        showBackFlag = "1";
                    }
                    params.put("showBackFlag", showBackFlag);

                    //返回token
                    if ("1".equals(tokenFlag)) {
                        params.put("token", Uri.encode(UnificationAppModuleApplication.getAppImp().getToken()));
                    }

                    if (!MyWebViewActivity.this.showDialogFlag) {
                        //刘海屏
                        params.put("navTopPadding", DisplayUtil.px2dip(MyWebViewActivity.this, DisplayUtil.getStatusHeight(MyWebViewActivity.this)) + "");
                        if (DisplayUtil.hasNavBar(MyWebViewActivity.this)) {
                            params.put("navBottomPadding", DisplayUtil.px2dip(MyWebViewActivity.this, DisplayUtil.screenRealHeight - DisplayUtil.heightPixels) + "");
                        } else {
                            params.put("navBottomPadding", "0");
                        }

                    } else {
                        //dialog 样式不加padding
                        params.put("navTopPadding", "0");
                        params.put("navBottomPadding", "0");
                    }

                    //登录系统的用户信息
                    Map<String, Object> loginInfo = (Map<String, Object>) ExtraDataUtil.getInstance().get("HomeActivity", "loginInfo");
                    params.put("loginInfo", loginInfo);

                    //登录系统的业务逻辑数据
                    Map<String, Object> businessData = (Map<String, Object>) ExtraDataUtil.getInstance().get("HomeActivity", "businessData");
                    params.put("businessData", businessData);

                    Gson gson = new Gson();
                    String jsonData = gson.toJson(params);

                    //含token时不写日志
                    if (!"1".equals(tokenFlag)) {
                        LogUtils.paintE(true, "data=" + jsonData, this);
                    }
                    //响应注册的处理程序
                    if (!StringUtils.isBlank(jsonData)) {
                        registerHandler.sendToJs(jsonData);
                    }
                } else if ("setExpandStyle".equals(method)) {
                    // Only type "1" requests act. Style "1" passes false to setLightStatusBar, and
                    // every other value, including blank, passes true.
                    if (data != null && "1".equals(data.getType())) {
                        String style = StringUtils.nullToString(data.getData());
                        if ("1".equals(style)) {
                            setLightStatusBar(MyWebViewActivity.this, false);
                        } else if ("2".equals(style)) {
                            setLightStatusBar(MyWebViewActivity.this, true);
                        } else {
                            setLightStatusBar(MyWebViewActivity.this, true);
                        }
                    }
                }
            }
        });

        rl_key_board.setOnKeyboardStateChangedListener(new KeyboardListenRelativeLayout.IOnKeyboardStateChangedListener() {
            @Override
            public void onKeyboardStateChanged(int last_state, int state) {
                // Only state codes -2 (hidden) and -3 (shown) are forwarded to the page; the
                // reported keyboard height is always the string "0".
                switch (state) {
                    case -2:
                        //隐藏
                        callHandler.callHandler("keyBoardWillHidden", "");
                        break;
                    case -3:
                        //显示
                        Map<String, Object> params = new LinkedMap();
                        //键盘高度
                        params.put("height", "0");
                        Gson gson = new Gson();
                        String data = gson.toJson(params);

                        callHandler.callHandler("keyBoardWillShow", data);
                        break;
                }
            }
        });


        tv_open_view.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //加入单位教程
                String enterpriseId = viewParams.get("enterpriseId");
                // viewParams is non-null here because onCreate hides this button whenever it is
                // null. appNo values match the labels set in onCreate.
                String appNo = viewParams.get("appNo");
                if ("1".equals(appNo)) {
                    StartActivityTools.startActivity(MyWebViewActivity.this, "RegistUserAddInFoActivity");
                }
                //创建单位教程
                else if ("2".equals(appNo)) {
                    // Opens a new instance of this activity without the native title bar, passing
                    // the business gateway url as the params extra, which the new page receives in
                    // its userInfo reply. No tokenFlag extra is set, so the new instance appends
                    // the token to its url.
                    Intent createCompanyIntent = StartActivityTools.getActivityIntent(MyWebViewActivity.this, "MyWebViewActivity");
                    createCompanyIntent.putExtra("showNativeActionbar", "0");

                    Map<String, Object> params = new LinkedMap();
                    params.put("domainGatewayUrl", user.getBusinessGatewayUrl());
                    createCompanyIntent.putExtra("params", new Gson().toJson(params));

                    //从本地加载H5教程
                    String localUrl = H5ViewUtils.getH5LocalUrl(viewParams.get("h5LocalKey"), viewParams.get("h5LocalUrl"));
                    //本地文件url
                    if (!StringUtils.isBlank(localUrl)) {
                        // A local H5 copy is preferred; loadPath is used only when no local url is
                        // resolved.
                        createCompanyIntent.putExtra("url", localUrl);
                    } else {
                        createCompanyIntent.putExtra("url", viewParams.get("loadPath"));
                    }
                    startActivity(createCompanyIntent);
                }
                //添加日程教程
                else if ("3".equals(appNo)) {
                    // Same launch as the create-company case, but it forces the back button on and
                    // sends no params extra.
                    Intent addCalendarIntent = StartActivityTools.getActivityIntent(MyWebViewActivity.this, "MyWebViewActivity");
                    addCalendarIntent.putExtra("showNativeActionbar", "0");
                    addCalendarIntent.putExtra("showBackFlag", "1");
                    //从本地加载H5教程
                    String localUrl = H5ViewUtils.getH5LocalUrl(viewParams.get("h5LocalKey"), viewParams.get("h5LocalUrl"));
                    //本地文件url
                    if (!StringUtils.isBlank(localUrl)) {
                        addCalendarIntent.putExtra("url", localUrl);
                    } else {
                        addCalendarIntent.putExtra("url", viewParams.get("loadPath"));
                    }
                    startActivity(addCalendarIntent);
                }
                //查看待办任务
                else if ("4".equals(appNo)) {
                    // The task list opens only when user.isPersonalCenter() is false; otherwise a
                    // toast asks the user to join a unit first.
                    if (!user.isPersonalCenter()) {
                        Intent activityIntent = StartActivityTools.getActivityIntent(MyWebViewActivity.this, "CompassMainActivity");
                        activityIntent.putExtra("actionBarStyle", "1");
                        startActivity(activityIntent);
                    } else {
                        ToastUtil.showToast(UnificationAppModuleApplication.getAppImp().getApplication(), "请先加入单位");
                    }
                }
                //创建组织机构教程
                else if ("5".equals(appNo) || "7".equals(appNo)) {
                    // Codes 5 and 7 share one path, allowed only for userType "1"; other user
                    // types get a no-permission toast.
                    if("1".equals(user.getUserType())){
                        Intent createCompanyIntent = StartActivityTools.getActivityIntent(MyWebViewActivity.this, "MyWebViewActivity");
                        createCompanyIntent.putExtra("showNativeActionbar", "0");

                        Map<String, Object> params = new LinkedMap();
                        params.put("domainGatewayUrl", user.getBusinessGatewayUrl());
                        createCompanyIntent.putExtra("params", new Gson().toJson(params));

                        //从本地加载H5教程
                        String localUrl = H5ViewUtils.getH5LocalUrl(viewParams.get("h5LocalKey"), viewParams.get("h5LocalUrl"));
                        //本地文件url
                        if (!StringUtils.isBlank(localUrl)) {
                            createCompanyIntent.putExtra("url", localUrl);
                        } else {
                            createCompanyIntent.putExtra("url", viewParams.get("loadPath"));
                        }
                        startActivity(createCompanyIntent);
                    }else {
                        ToastUtil.showToast(MyWebViewActivity.this, "您没有权限进行此操作");
                    }
                }
            }
        }, null));

        tv_clear_log.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empties the web view log list shown in the drawer.
                logListAdapter.clear();
            }
        }, null));
    }

    @Override
    protected void onDestroy() {
        // Detaches the web view from its container before the base teardown; EventBus is
        // unregistered only after super.onDestroy returns.
        linear_webview.removeAllViews();
        linear_webview.removeView(webView);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread for each EventBusObject posted while registered and acts on four
     * event types. Selection results go back to the page through registerHandler.sendToJs as JSON
     * arrays.
     */
    public void onEventMainThread(EventBusObject event) {
        //本地应用多选单位人员处理显示
        if ("get_selected_organ_user_list_for_apply".equals(event.getType())) {
            // Each selected entry becomes {id, userId, name, photo}, with id taken from the map
            // key and name and photo from userName and userPhoto. Null entries are skipped, and an
            // empty map sends "[]".
            Map<String, Map<String, Object>> selectedDataMap = (Map<String, Map<String, Object>>) event.getObject();
            List<Map<String, Object>> list = new ArrayList<>();
            Set<String> keys = selectedDataMap.keySet();
            for (String key : keys) {
                Map<String, Object> selectedData = selectedDataMap.get(key);
                if (selectedData != null) {
                    Map<String, Object> item = new LinkedMap();
                    item.put("id", key);
                    item.put("userId", selectedData.get("userId"));
                    item.put("name", selectedData.get("userName"));
                    item.put("photo", selectedData.get("userPhoto"));
                    list.add(item);
                }
            }
            String userInfo = new Gson().toJson(list);
            registerHandler.sendToJs(userInfo);
        } else if ("notification_selected_organ_from_company".equals(event.getType())) {
            Map<String, Map<String, Object>> selectOrgan = (Map<String, Map<String, Object>>) event.getObject();
            List<Map<String, Object>> list = new ArrayList<>();
            Set<String> keys = selectOrgan.keySet();
            for (String key : keys) {
                Map<String, Object> selectedData = selectOrgan.get(key);
                Map<String, Object> item = new LinkedMap();
                if (selectedData != null) {
                    item.put("id", key);
                    // Prefers name and falls back to organName. A null entry is left out of the
                    // list, though an empty item is still created for it.
                    if (selectedData.get("name") != null) {
                        item.put("name", selectedData.get("name"));
                    } else {
                        item.put("name", selectedData.get("organName"));
                    }
                    list.add(item);
                }
            }
            String data = new Gson().toJson(list);

            registerHandler.sendToJs(data);
        } else if ("html_submit_after_update".equals(event.getType())) {
            //本地应用刷新H5
            callHandler.callHandler("refreshH5Method", "");

            // After asking the page to refresh, it also sends null through registerHandler.
            registerHandler.sendToJs(null);
        } else if ("finish_activity".equals(event.getType())) {
            String finishPageName = (String) event.getObject();
            // Only a finish request naming this class's simple name closes the page; requests for
            // other pages are ignored.
            if (!this.getClass().getSimpleName().equals(finishPageName)) {
                return;
            }
            finish();
        }
    }

    private String getShareUrl() {
        String token = Uri.encode(UnificationAppModuleApplication.getAppImp().getToken());
        if (url == null || StringUtils.isBlank(token)) {
            return url;
        }
        String tokenPart = StringUtils.isBlank(connector) ? "/" + token : "&token=" + token;
        return url.replace(tokenPart, "");
    }

    private void finishMessage() {
        //审批表单，在关闭页面时候，需要将该消息置为完成(finished)的状态
        String messageHistoryId = StringUtils.nullToString(ExtraDataUtil.getInstance().get(this.getClass().getSimpleName(), "messageHistoryId"));
        if (StringUtils.isBlank(messageHistoryId)) {
            return;
        }

        Map<String, String> header = UnificationAppModuleApplication.getAppImp().getHeader();
        Map<String, Object> params = new LinkedMap();
        params.put("historyId", messageHistoryId);

        ImChatRequestApi.finishedMessage(new ConfigServer() {
            @Override
            public String getServerUrl() {
                // A messageGatewayUrl stored under this class's name overrides the user's message
                // gateway.
                if (!StringUtils.isBlank(StringUtils.nullToString(ExtraDataUtil.getInstance().get(MyWebViewActivity.this.getClass().getSimpleName(), "messageGatewayUrl")))) {
                    return StringUtils.nullToString(ExtraDataUtil.getInstance().get(MyWebViewActivity.this.getClass().getSimpleName(), "messageGatewayUrl"));
                }
                return user.getMessageGatewayUrl();
            }
        }, header, params, new RequestListener<BaseResponse>() {
            @Override
            public void requestCallBack(BaseResponse baseResponse) {
                // Only a valid response posts the chat message refresh event; null or invalid
                // responses are ignored.
                if (baseResponse != null && baseResponse.isVaild()) {
                    EventBus.getDefault().post(new EventBusObject("notification_chat_refresh_message"));
                }
            }
        });
    }

}
