/*
 * Module entry point that keeps the application object passed to onCreate in a static field. The
 * push helper reads it when no context is passed in.
 */
package com.cytalin.huaweipushmodule;

import com.cytalin.unificationroot.app.BaseApplication;
import com.cytalin.unificationroot.app.IApplication;

/**
 * 华为推送模块入口：记下应用，供 HuaweiConnectUtil 取令牌、删令牌时使用。
 */
public class HuaweiApplicationImp implements IApplication {

    /**
     * Null until onCreate has run.
     */
    private static BaseApplication application;

    @Override
    public void onCreate(IApplication target, BaseApplication application) {
        HuaweiApplicationImp.application = application;
    }

    public static BaseApplication getApplication() {
        return application;
    }
}
