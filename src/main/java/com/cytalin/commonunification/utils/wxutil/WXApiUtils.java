/*
 * Holds one process-wide WeChat IWXAPI, created from the wx_appid value in the app's config file
 * and registered with that id when the instance is built.
 */
package com.cytalin.commonunification.utils.wxutil;

import android.content.Context;

import com.cytalin.instantmessage.base.utils.PropertiesUtil;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationroot.app.BaseApplication;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信接口：appId 取配置文件的 wx_appid，第一次使用时创建并注册
 */
public class WXApiUtils {

    private static WXApiUtils instance;

    private final IWXAPI api;
    private final String appId;

    private WXApiUtils(Context context) {
        // The application context is used when available, so the cached instance does not hold the
        // caller's context.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        appId = PropertiesUtil.readData(appContext, "wx_appid", BaseApplication.config_file_path);
        // A blank id leaves api null instead of creating and registering one.
        if (StringUtils.isBlank(appId)) {
            api = null;
        } else {
            api = WXAPIFactory.createWXAPI(appContext, appId);
            api.registerApp(appId);
        }
    }

    public static synchronized WXApiUtils getInstance(Context context) {
        // 没有读到 wx_appid（如配置文件还没设置）时下次再读
        if (instance == null || instance.api == null) {
            instance = new WXApiUtils(context);
        }
        return instance;
    }

    /**
     * 微信接口；没有配置 wx_appid 时为 null
     */
    public IWXAPI getWXapi() {
        return api;
    }

    public String getAppId() {
        return appId;
    }
}
