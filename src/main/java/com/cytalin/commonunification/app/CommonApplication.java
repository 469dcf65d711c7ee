/*
 * Module application hook: it keeps a static reference to itself and forwards header requests to
 * the API module's application.
 */
package com.cytalin.commonunification.app;

import com.cytalin.unificationapilibrary.app.ApiApplication;
import com.cytalin.unificationroot.app.BaseApplication;
import com.cytalin.unificationroot.app.BaseIApplicationImp;
import com.cytalin.unificationroot.app.IApplication;

import java.util.Map;

/**
 * 公共模块application
 */
public class CommonApplication extends BaseIApplicationImp {
    /**
     * Null until onCreate has run.
     */
    private static CommonApplication appImp;

    @Override
    public void onCreate(IApplication iApplication, BaseApplication application) {
        super.onCreate(iApplication, application);
        appImp = this;
    }

    public static CommonApplication getAppImp() {
        return appImp;
    }

    /**
     * 与API服务中心相同的请求头（按当前身份取token）
     */
    @Override
    public Map<String, String> getHeader() {
        // Uses whatever ApiApplication.getAppImp() returns at call time, so that application must
        // already be set up.
        return ApiApplication.getAppImp().getHeader();
    }
}
