/*
 * Application hook for the main module that selects the configuration file, runs the base
 * initialisation and then exposes itself through a static accessor.
 */
package com.cytalin.unificationmain.app;

import com.cytalin.unificationapilibrary.app.ApiApplication;
import com.cytalin.unificationmain.BuildConfig;
import com.cytalin.unificationroot.app.BaseApplication;
import com.cytalin.unificationroot.app.BaseIApplicationImp;
import com.cytalin.unificationroot.app.IApplication;

import java.util.Map;

/**
 * 转接口管理：第一个运行的模块，先指定配置文件，其余模块读取配置时才能找到
 */
public class UnificationManagementAppImp extends BaseIApplicationImp {
    private static UnificationManagementAppImp appImp;

    @Override
    public void onCreate(IApplication iApplication, BaseApplication application) {
        // Assigned before super.onCreate so the base set-up already sees this path.
        BaseApplication.config_file_path = BuildConfig.CONFIG_IN_APP;
        super.onCreate(iApplication, application);
        // getAppImp returns null until this line has run.
        appImp = this;
    }

    public static UnificationManagementAppImp getAppImp() {
        return appImp;
    }

    @Override
    public Map<String, String> getHeader() {
        // Headers are taken from the API library's application object.
        return ApiApplication.getAppImp().getHeader();
    }
}
