/*
 * Gets and deletes the HMS push token on a new background thread for each call. The app id comes
 * from the AGConnect config file. A non-blank token is posted on the EventBus with the key
 * huawei_push_token_has. An ApiException from either call is only logged, and no event is posted.
 */
package com.cytalin.huaweipushmodule;

import android.content.Context;

import com.cytalin.instantmessage.base.utils.LogUtils;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationroot.event.EventBusObject;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;

import de.greenrobot.event.EventBus;

/**
 * 华为 HMS 推送：取到令牌后发 huawei_push_token_has(消息为令牌)，首页据此上报设备；
 * 退出登录时删除令牌。令牌的取、删都不在主线程做。
 */
public class HuaweiConnectUtil {

    /**
     * The token scope passed to both getToken and deleteToken.
     */
    private static final String SCOPE = "HCM";

    private HuaweiConnectUtil() {
    }

    /**
     * 取推送令牌，有令牌时发 huawei_push_token_has
     */
    public static void getHuaweiToken(final Context context) {
        // getToken is a blocking call, so it runs on its own thread and the result comes back only
        // through EventBus, on that thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String appId = AGConnectServicesConfig.fromContext(context).getString("client/app_id");
                    String token = HmsInstanceId.getInstance(context).getToken(appId, SCOPE);
                    // A blank token posts nothing, so subscribers hear only about usable tokens.
                    if (!StringUtils.isBlank(token)) {
                        EventBus.getDefault().post(new EventBusObject("huawei_push_token_has", token));
                    }
                } catch (ApiException e) {
                    LogUtils.paintE(true, "取华为推送令牌失败:" + e.getMessage(), HuaweiConnectUtil.class);
                }
            }
        }).start();
    }

    /**
     * 删除推送令牌(退出登录)
     */
    public static void deletHuaweiToken() {
        // Relies on HuaweiApplicationImp.onCreate having run; before that this is null.
        final Context context = HuaweiApplicationImp.getApplication();
        // Without a stored application there is no context, and deletion is skipped silently.
        if (context == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String appId = AGConnectServicesConfig.fromContext(context).getString("client/app_id");
                    HmsInstanceId.getInstance(context).deleteToken(appId, SCOPE);
                    LogUtils.paintE(true, "华为推送令牌已删除", HuaweiConnectUtil.class);
                } catch (ApiException e) {
                    LogUtils.paintE(true, "删除华为推送令牌失败:" + e.getMessage(), HuaweiConnectUtil.class);
                }
            }
        }).start();
    }
}
