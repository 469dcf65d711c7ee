/*
 * Runs the system settings screen. Each row is wrapped in a ClickProxy that forwards to this
 * activity's onClick, which dispatches by view id. Logout goes through mylogout, which first
 * disconnects the XMPP account in the background. In module_cold builds the embedded page then
 * gets a logout call and the cold-chain home opens; otherwise a finish_activity_logout event is
 * posted. After that the server push registration and native push are cleared, login info is wiped
 * and the screen finishes. EventBus registration in onCreate and removal in onDestroy let
 * onEventMainThread close this screen on that same event.
 */
package com.cytalin.unification.usermanagement.ui.setting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.heytap.mcssdk.PushManager;
import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.dialog.UpdateAppDialog;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.utils.SystemUtil;
import com.cytalin.huaweipushmodule.HuaweiConnectUtil;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.task.AsyncTask;
import com.cytalin.instantmessage.base.utils.LogUtils;
import com.cytalin.instantmessage.base.utils.PropertiesUtil;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.openfire.util.XmppTool;
import com.cytalin.unification.usermanagement.R;
import com.cytalin.unification.usermanagement.app.UnificationUserManagementApp;
import com.cytalin.unificationapilibrary.im.contact.ImContactRequestApi;
import com.cytalin.unificationapilibrary.im.contact.entity.ImAccountEntity;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserImAccountService;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;
import com.cytalin.unificationmanagement.library.customview.HintDialog;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.customview.UIHelper;
import com.cytalin.unificationroot.app.BaseApplication;
import com.cytalin.unificationroot.event.EventBusObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.xiaomi.mipush.sdk.MiPushClient;

import de.greenrobot.event.EventBus;

import java.util.Map;

import org.apache.commons.collections.map.HashedMap;
import org.apache.commons.collections.map.LinkedMap;

public class SettingActiviy extends CommonActivity implements View.OnClickListener {
    private LinearLayout linear_password;
    private LinearLayout linear_version;
    private LinearLayout linear_about;
    private LinearLayout linear_app_cache;
    private LinearLayout linear_account_manager;
    private LinearLayout linear_privilege;
    /**
     * Configured and loaded only when module_type is module_cold; mylogout calls its JavaScript
     * handler under the same check.
     */
    private BridgeWebView webView1;

    private View view_no_pwd_setting;

    private IWXAPI api;
    /**
     * Looked up by the user's account id in onCreate and left null when there is no user, in which
     * case clearPushInfo stops nothing.
     */
    private ImAccountEntity accountEntity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_conversation_settings);
        super.onCreate(savedInstanceState);
        setActionbarHeight(R.id.linear_actionbar_root);
        // The WeChat API client is created with an app id read from the config file at
        // BaseApplication.config_file_path.
        api = WXAPIFactory.createWXAPI(this, PropertiesUtil.readData(SettingActiviy.this, "wx_appid", BaseApplication.config_file_path));
        if (user != null) {
            accountEntity = DbUserImAccountService.getInstance(UnificationUserManagementApp.getAppImp().getApplication(), ImAccountEntity.class).getImAccount(user.getAccountId());
        }
        findView();
        // Pairs with the unregister in onDestroy; without this registration onEventMainThread
        // never receives the logout broadcast.
        EventBus.getDefault().register(this);
    }

    private void findView() {
        //cold
        if ("module_cold".equals(PropertiesUtil.readData(SettingActiviy.this, "module_type", BaseApplication.config_file_path))) {
            // The web view is prepared only in this mode; the page it loads is what later receives
            // the logout handler call from mylogout.
            webView1.getSettings().setBuiltInZoomControls(false);
            webView1.getSettings().setSupportZoom(false);
            webView1.getSettings().setAllowFileAccess(true);//允许访问文件
            webView1.getSettings().setAllowUniversalAccessFromFileURLs(false);//不允许file URL中的JavaScript访问任何来源的内容(content)
            webView1.getSettings().setDomStorageEnabled(true);//启用或禁用DOM缓存
            webView1.getSettings().setDatabaseEnabled(true);//启用或禁用数据库缓存
            webView1.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//覆盖默认的缓存使用模式。默认 LOAD_DEFAULT

            // Wide viewport with overview mode lays the page out at its declared width and zooms
            // out so it fits the screen.
            webView1.getSettings().setUseWideViewPort(true);
            webView1.getSettings().setLoadWithOverviewMode(true);

            String url = "https://www.app-host.example/coldchain-api/coldchain_logistics/init.html";
            webView1.loadUrl(url);
        }


        ((TextView) findViewById(R.id.tv_version)).setText(UnificationUserManagementApp.getAppImp().getVersionName());

        setActionBarTitle("系统设置", R.id.title);
        // Every clickable here shares one pattern: a ClickProxy wrapping this activity, so onClick
        // receives the click and needs a branch for that view's id.
        setActionbarIcon(R.drawable.back, R.id.left_icon, new ClickProxy(1000, this, null));

        //退出登录
        LinearLayout btn_logout = (LinearLayout) findViewById(R.id.linear_logout);
        btn_logout.setOnClickListener(new ClickProxy(1000, this, null));


        // 密码设置
        linear_password.setOnClickListener(new ClickProxy(1000, this, null));

        // 权限
        linear_privilege.setOnClickListener(new ClickProxy(1000, this, null));

        //版本检查更新
        linear_version.setOnClickListener(new ClickProxy(1000, this, null));

        LinearLayout linear_delete_account = (LinearLayout) findViewById(R.id.linear_delete_account);

        linear_delete_account.setOnClickListener(new ClickProxy(1000, this, null));

        linear_about.setOnClickListener(new ClickProxy(1000, this, null));
        linear_app_cache.setOnClickListener(new ClickProxy(1000, this, null));
        linear_account_manager.setOnClickListener(new ClickProxy(1000, this, null));
        // The no-password marker view appears only when the user has no password set.
        if (user.isHasPasswordFlag()) {
            view_no_pwd_setting.setVisibility(View.GONE);
        } else {
            view_no_pwd_setting.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Ids are matched in a single if-chain; a click from a view with no branch is ignored.
        int i = v.getId();
        if (i == R.id.left_icon) {
            finish();
        } else if (i == R.id.linear_logout) {
            // 退出登录
            HintDialog hintDlg = new HintDialog(SettingActiviy.this, "确定退出登录吗?", true);
            // Logout starts only after the user confirms; the callback's argument is not used.
            hintDlg.tipShow(new BaseDialog.TipCallBack() {
                @Override
                public void tipCallBack(Object objects) {
                    mylogout();
                }
            });

        } else if (i == R.id.linear_delete_account) {
            // 注销账号
            HintDialog hintDlg = new HintDialog(SettingActiviy.this, "确定注销账号吗?", true);

            hintDlg.tipShow(new BaseDialog.TipCallBack() {
                @Override
                public void tipCallBack(Object objects) {
                    // Confirming only opens DeleteUserActivity; the account is not removed on this
                    // screen.
                    StartActivityTools.startActivity(SettingActiviy.this, "DeleteUserActivity");
                }
            });
        } else if (i == R.id.linear_about) {
            // 关于我们
            Intent intent = StartActivityTools.getActivityIntent(SettingActiviy.this, "MyWebViewActivity");
            // The about page is a bundled asset, opened in MyWebViewActivity with a native action
            // bar, the title given in nativeTitle and zoom enabled.
            String newUrl = "file:///android_asset/about/about.html";
            intent.putExtra("url", newUrl);
            intent.putExtra("showNativeActionbar", "1");
            intent.putExtra("tokenFlag", "1");
            intent.putExtra("nativeTitle", "关于我们");
            intent.putExtra("supportZoom", true);
            startActivity(intent);
        } else if (i == R.id.linear_app_cache) {
            // 缓存管理
            StartActivityTools.startActivity(SettingActiviy.this, "CacheManagementActivity");
        } else if (i == R.id.linear_password) {
            // 发送短信验证码
            if (!StringUtils.isBlank(user.getUserMobile())) {
                // Sent with the app's standard headers and the user's mobile number as the only
                // body field; with a blank mobile the tap does nothing.
                Map<String, String> header = UnificationUserManagementApp.getAppImp().getHeader();

                Map<String, Object> map = new LinkedMap();
                map.put("mobile", user.getUserMobile());

                RegisterRequestApi.sendValidateCodeLoginByMobile(header, map, new RequestListener<BaseResponse<Boolean, String>>() {

                    @Override
                    public void requestCallBack(BaseResponse<Boolean, String> response) {
                        if (response != null) {
                            // Only a valid response with data true opens CheckMobileActivity; data
                            // false, a missing response or an unlisted status show the generic
                            // failure toast.
                            if (response.isVaild()) {

                                if (response.getData()) {
                                    ToastUtil.showToast(SettingActiviy.this, "发送成功");
                                    StartActivityTools.startActivity(SettingActiviy.this, "CheckMobileActivity");
                                } else {
                                    ToastUtil.showToast(SettingActiviy.this, "发送失败");
                                }

                            } else {
                                // Statuses 1001 and 1002 show the server's own message instead of
                                // the generic text.
                                if (response.getStatus() == 1001) {
                                    ToastUtil.showToast(SettingActiviy.this, response.getMessage());
                                } else if (response.getStatus() == 1002) {
                                    ToastUtil.showToast(SettingActiviy.this, response.getMessage());
                                } else {
                                    ToastUtil.showToast(SettingActiviy.this, "发送失败");
                                }

                            }
                        } else {
                            ToastUtil.showToast(SettingActiviy.this, "发送失败");
                        }
                    }
                });
            }
        } else if (i == R.id.linear_privilege) {
            // Personal-center users get a prompt to join an organisation first instead of the
            // privilege screen.
            if (!user.isPersonalCenter()) {
                StartActivityTools.startActivity(SettingActiviy.this, "UserPrivilegeActivity");
            } else {
                ToastUtil.showToast(SettingActiviy.this, "请先加入单位再来设置");
            }
        } else if (i == R.id.linear_version) {
            checkAppVersion();
        } else if (i == R.id.linear_account_manager) {
            StartActivityTools.startActivity(SettingActiviy.this,"AccountManagerActivity");
        }

    }

    private void mylogout() {
        // 初始化 AsyncTask
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Shown before the background step starts and hidden as the first step of
                // onPostExecute.
                UIHelper.showDialogForLoading(SettingActiviy.this, "...", false);
            }

            @Override
            protected Void doInBackground(Void... params) {
                // Only the XMPP disconnect runs in the background; everything else in the logout
                // runs in onPostExecute.
                XmppTool.getInstance().disconnectAccount();
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                UIHelper.hideDialogForLoading();
                //cold
                if ("module_cold".equals(PropertiesUtil.readData(SettingActiviy.this, "module_type", BaseApplication.config_file_path))) {
                    // The JavaScript handler receives userId, roleType and baseUserId, all as
                    // empty strings in one JSON object, and its reply is ignored.
                    Map<String, String> logoutMap = new HashedMap();
                    logoutMap.put("userId", "");
                    logoutMap.put("roleType", "");
                    logoutMap.put("baseUserId", "");
                    String logoutStr = new Gson().toJson(logoutMap);
                    webView1.callHandler("logout", logoutStr, new CallBackFunction() {
                        @Override
                        public void onCallBack(String data) {

                        }
                    });

                    try {
                        Thread.sleep(2000);//等待2秒钟通知js端处理退出
                    } catch (Exception e) {
                    }

                    StartActivityTools.startActivity(SettingActiviy.this, "ColdChainHomeActivity");
                } else {
                    // Screens subscribed to finish_activity_logout close on this event, this one
                    // included through onEventMainThread.
                    EventBus.getDefault().post(new EventBusObject("finish_activity_logout"));
                }
                //清空推送regid
                clearJpushRegId();

                //停止原生推送
                clearPushInfo();
                // Both push clean-ups above read user and accountEntity, so they run before the
                // login info is cleared and the screen finishes.
                UnificationUserManagementApp.getAppImp().clearLoginUserInfo();
                finish();
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);



    }

    /**
     * 清空选中的原生推送方式
     */
    private void clearPushInfo() {
        //取得手机品牌
        String deviceBrand = SystemUtil.getDeviceBrand();
        // Nothing is stopped without an account record. Push type 1 unregisters the vendor service
        // that matches the lowercased device brand; other brands and a blank brand are left alone.
        // Type 2 stops JPush, and type 3 or any other value does nothing.
        if (accountEntity != null) {
            if ("1".equals(accountEntity.getPushType())) {
                LogUtils.paintE(true, "原生推送服务停止", SettingActiviy.this);
                if (!StringUtils.isBlank(deviceBrand)) {
                    if (deviceBrand.toLowerCase().equals("huawei")) {
                        LogUtils.paintE(true, "华为推送服务停止", SettingActiviy.this);
                        HuaweiConnectUtil.deletHuaweiToken();
                    } else if (deviceBrand.toLowerCase().equals("oppo")) {
                        LogUtils.paintE(true, "oppo推送服务停止", SettingActiviy.this);
                        PushManager.getInstance().unRegister();
                    } else if (deviceBrand.toLowerCase().equals("xiaomi")) {
                        MiPushClient.unregisterPush(context);
                    } else if (deviceBrand.toLowerCase().equals("vivo")) {
                        //vivo推送
                        PushClient.getInstance(UnificationUserManagementApp.getAppImp().getApplication()).turnOffPush(new IPushActionListener() {
                            @Override
                            public void onStateChanged(int i) {
                                // vivo reports 0 for success; any other state is logged as a
                                // failure along with its value.
                                if (i != 0) {
                                    LogUtils.paintE(true, "关闭push异常,state=" + i, this);
                                } else {
                                    LogUtils.paintE(true, "关闭push成功", this);
                                }
                            }
                        });
                    }
                }
            } else if ("2".equals(accountEntity.getPushType())) {
                LogUtils.paintE(true, "极光推送服务停止", SettingActiviy.this);

                JPushInterface.stopPush(SettingActiviy.this);
            } else if ("3".equals(accountEntity.getPushType())) {

            }
        }
    }


    /**
     * 清空推送注册ID
     */
    private void clearJpushRegId() {
        Map<String, String> header = UnificationUserManagementApp.getAppImp().getHeader();
        Map<String, Object> map = new LinkedMap();
        // The header and map are built before these checks, but without a user or with a blank
        // account id no request is sent.
        if (user == null){
            return;
        }
        String accountId = user.getAccountId();
        if (StringUtils.isBlank(accountId)){
            return;
        }
        map.put("accountId",accountId);
        // Overriding ConfigServer points this request at the user's message-center gateway URL.
        ImContactRequestApi.clearDeviceRegistry(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return user.getMessageCenterGatewayUrl();
            }
        },header, map, new RequestListener<BaseResponse>() {
            @Override
            public void requestCallBack(BaseResponse response) {
                // The response is checked but no branch acts on it, so a failed clear goes
                // unnoticed while logout carries on.
                if (response != null) {
                    if (response.isVaild()) {

                    }
                }
            }
        });

    }

    /**
     * 检查App版本
     */
    private void checkAppVersion() {
        // The version request carries an empty header map, with the platform and the current app
        // key as parameters.
        Map<String, String> header = new LinkedMap();
        Map<String, Object> params = new LinkedMap();
        params.put("mobileType", "ANDROID");
        params.put("appKey", UnificationUserManagementApp.getAppImp().getCurrentAppKey());

        UIHelper.showDialogForLoading(SettingActiviy.this, "正在检查新版本...", false);
        RegisterRequestApi.checkAppVersion(header, params, new RequestListener<BaseResponse<Map<String, Object>, String>>() {
            @Override
            public void requestCallBack(BaseResponse<Map<String, Object>, String> response) {
                // The loading dialog is dismissed before any branch, so every outcome closes it.
                UIHelper.hideDialogForLoading();
                if (response != null) {
                    if (response.isVaild()) {
                        Map<String, Object> map = response.getData();
                        if (map != null) {
                            String currentVersion = UnificationUserManagementApp.getAppImp().getVersionName();
                            String serverVersion = StringUtils.nullToString(map.get("releaseVersion"));
                            if (!StringUtils.isBlank(serverVersion) && !StringUtils.isBlank(currentVersion)) {
                                // The update dialog appears only when compareVersion ranks the
                                // installed version below releaseVersion. A blank version on
                                // either side, no data, or an invalid or missing response all end
                                // in the up-to-date toast.
                                if (StringUtils.compareVersion(currentVersion, serverVersion) < 0) {
                                    // releaseFileSize must arrive as a Double for this cast; the
                                    // dialog receives it together with releaseFileId.
                                    double fileSize = ((Double) (map.get("releaseFileSize"))).doubleValue();
                                    UpdateAppDialog tipDlg = new UpdateAppDialog(SettingActiviy.this, StringUtils.nullToString(map.get("releaseFileId")), fileSize);
                                    tipDlg.tipShow(new BaseDialog.TipCallBack() {
                                        @Override
                                        public void tipCallBack(Object objects) {

                                        }
                                    });
                                } else {
                                    ToastUtil.showToast(SettingActiviy.this, "已是最新版本");
                                }
                            } else {
                                ToastUtil.showToast(SettingActiviy.this, "已是最新版本");
                            }
                        } else {
                            ToastUtil.showToast(SettingActiviy.this, "已是最新版本");
                        }
                    } else {
                        ToastUtil.showToast(SettingActiviy.this, "已是最新版本");
                    }

                } else {
                    ToastUtil.showToast(SettingActiviy.this, "已是最新版本");
                }
            }
        });
    }


    @Override

    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus drops its reference to this
        // activity once it is destroyed.
        EventBus.getDefault().unregister(this);

    }


    /**
     * EventBus calls this on the main thread for every EventBusObject posted; only
     * finish_activity_logout closes the screen, which is how the logout broadcast ends it.
     */
    public void onEventMainThread(EventBusObject object) {

        if ("finish_activity_logout".equals(object.getType())) {
            finish();
        }
    }


}
