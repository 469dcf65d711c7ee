/*
 * Starts the app process by installing MultiDex, setting up the file downloader and then creating
 * each class named in `MODULESLIST` through reflection. After that it prepares the X5 web kernel,
 * collects the package's activity list and reads the database version from a properties file. It
 * then builds the network request queue, measures the screen and starts crash reporting.
 * Statistics tracing is switched on only for two specific app keys. `config_file_path` is the
 * properties path used by every `PropertiesUtil.readData` call here, and
 * `BaseIApplicationImp.getCurrentAppKey` reads it as well.
 */
package com.cytalin.unificationroot.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.baidu.mobstat.StatService;
import com.cytalin.instantmessage.base.network.VolleyRequest;
import com.cytalin.instantmessage.base.ormlite.DatabaseHelper;
import com.cytalin.instantmessage.base.utils.DisplayUtil;
import com.cytalin.instantmessage.base.utils.LogUtils;
import com.cytalin.instantmessage.base.utils.PropertiesUtil;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.liulishuo.filedownloader.FileDownloader;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;

public class BaseApplication extends Application {
    /**
     * Fully qualified class names that `modulesApplicationInit` instantiates in array order, so
     * each module's `onCreate` runs after the ones listed above it. A name whose class is not in
     * the build throws `ClassNotFoundException`, which is caught, so that entry is skipped without
     * notice.
     */
    private static final String[] MODULESLIST = {
            //注入转接口管理
            "com.cytalin.unificationmain.app.UnificationManagementAppImp",
            //注入API服务中心
            "com.cytalin.unificationapilibrary.app.ApiApplication",
            //注入用户管理服务中心
            "com.cytalin.unification.usermanagement.app.UnificationUserManagementApp",
            //注入即时通讯服务中心
            "com.cytalin.coldlogistics.app.InstantMessageApplication",
            // 注入即时通讯模块
            "com.cytalin.unificationimmodule.app.ImApplication",
            //注入协同
            "com.cytalin.unificationxietongmodule.app.XietongApplication",
            //注入通用模块
            "com.cytalin.unificationappmodule.app.UnificationAppModuleApplication",
            //注入指南针
            "com.cytalin.compasscenter.app.CompassApplication",
            //注入考勤
            "com.cytalin.unificationattendancemodule.app.AttendanceApplication",
            //注入模块桥接
            "com.cytalin.modulebridgelibrary.app.ModuleBridgeAppImp",
            //注入公共模块
            "com.cytalin.commonunification.app.CommonApplication",
            //注入华为推送
            "com.cytalin.huaweipushmodule.HuaweiApplicationImp",
            //注入vivo推送
            "com.cytalin.vivomodule.VivoApplicationImp",
            //注入环信
            "com.cytalin.huanxinlibrary.app.HuanxinApplicationImp"};
    /**
     * Public static path passed to every properties read. It is not assigned in this class, and
     * the first read in `onCreate` comes after `modulesApplicationInit`, so the value has to be
     * set by the time the modules have finished.
     */
    public static String config_file_path;

    /**
     * 安装 MultiDex
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in `attachBaseContext`, before `onCreate`, so classes held in secondary dex files
        // can be loaded before the reflective module loading needs them.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        FileDownloader.setup(this);
        //注入各个模块
        modulesApplicationInit();
        //初始化腾讯X5内核
        initQb();
        // `GET_ACTIVITIES` fills `PackageInfo.activities`, which
        // `StartActivityTools.getActivitiesClass` receives. If the package cannot be found, only a
        // stack trace is printed and startup continues.
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(),
                    PackageManager.GET_ACTIVITIES);
            StartActivityTools.getActivitiesClass(packageInfo);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        //读取数据库版本号
        String database_version = PropertiesUtil.readData(this, "database_version", config_file_path);
        // A value of "3" sets the version to 3. A missing or non-numeric value makes `parseInt`
        // throw; the exception is swallowed, and `DATABASE_VERSION` keeps the value it already
        // had.
        try {
            DatabaseHelper.DATABASE_VERSION = Integer.parseInt(database_version);
        } catch (Exception e) {

        }

        //初始化 网络请求
        VolleyRequest.buildRequestQueue(BaseApplication.this);
        //获取屏幕宽度
        DisplayUtil.getScreenSize(BaseApplication.this);
        /**
         * bugly初始化
         */
        String processName = getProcessName(android.os.Process.myPid());
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
        //appKey 用于区分应用来源
        String appKey = PropertiesUtil.readData(this, "appKey", config_file_path);
        // The `appKey` from the properties file is attached to crash reports under the key
        // "appName", so reports from different builds can be told apart.
        CrashReport.putUserData(this, "appName", appKey);
        // Crash reports are uploaded only from the main process, whose name equals the package
        // name, or when the name could not be read (null). A secondary process named like
        // "pkg:push" does not upload.
        strategy.setUploadProcess(processName == null || processName.equals(getPackageName()));
        String app_id = PropertiesUtil.readData(BaseApplication.this, "bugly_app_id", config_file_path);
        CrashReport.initCrashReport(getApplicationContext(), app_id, true, strategy);

        // Statistics tracing runs only for these two `appKey` values; any other key, or null,
        // skips it.
        if ("MBXX01".equals(appKey) || "MBXX02".equals(appKey)) {
            StatService.setDebugOn(false);
            StatService.autoTrace(this, true, true);
        }
    }

    /**
     * Reads the first line of `/proc/<pid>/cmdline`. The method returns null if the file cannot be
     * read or any `Throwable` is raised, and the reader is closed in the `finally` block in either
     * case.
     */
    public String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                // `cmdline` ends in NUL bytes. `trim()` removes every character at or below
                // U+0020, NUL included, which lets the result match the package name exactly in
                // `onCreate`.
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 初始化腾讯X5内核
     */
    private void initQb() {
        HashMap<String, Object> map = new HashMap<>();
        // The TBS settings are passed before `initX5Environment`, so the speedy class loader
        // option is in place when the kernel starts.
        map.put("use_speedy_classloader", true);
        QbSdk.initTbsSettings(map);

        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean b) {
                // x5内核初始化结果回调
                LogUtils.paintE(true, "初始化结果=" + b, this);
            }

            @Override
            public void onCoreInitFinished() {
                LogUtils.paintE(true, "初始化完成", this);
            }
        };
        // Initialisation proceeds asynchronously; its outcome arrives only through the callback,
        // which just logs it.
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }

    /**
     * 各模块初始化
     */
    private void modulesApplicationInit() {
        // `newInstance` needs a public no-argument constructor. A class that lacks one, or that is
        // abstract, is skipped through the swallowed exceptions. An object that does not implement
        // `IApplication` is created and then dropped. Any exception thrown inside a module's own
        // `onCreate` is not caught here and ends this startup.
        for (String s : MODULESLIST) {
            try {
                Class<?> clazz = Class.forName(s);
                if (clazz != null) {
                    Object object = clazz.newInstance();
                    if (object instanceof IApplication) {
                        ((IApplication) object).onCreate(((IApplication) object), BaseApplication.this);
                    }
                }
            } catch (ClassNotFoundException e) {
            } catch (IllegalAccessException e) {
            } catch (InstantiationException e) {
            }
        }
    }
}
