/*
 * Supplies shared app-level services once `onCreate` has been given the `BaseApplication`.
 * `onCreate` stores the application in a static field, starts a three-thread executor, configures
 * the global `ImageLoader` and registers activity lifecycle callbacks. Those callbacks keep a
 * count of started activities and track whether the chat screen is in front. Most other methods
 * read session values from `ShareInfo` under the keys "token", "userId", "password" and "islogin"
 * to build request headers and parameters. The rest start intents, show or hide the keyboard,
 * reset `WebView` cookies or query media paths. Each method that uses `application` or `es`
 * requires `onCreate` to have run first.
 */
package com.cytalin.unificationroot.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.cytalin.instantmessage.base.utils.LogUtils;
import com.cytalin.instantmessage.base.utils.PropertiesUtil;
import com.cytalin.instantmessage.base.utils.ShareInfo;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.L;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.commons.collections.map.LinkedMap;

public class BaseIApplicationImp implements IApplication {
    /**
     * Static, so every instance shares a single application reference and each `onCreate` call
     * overwrites it; `this.application` in `onCreate` writes to this same field.
     */
    private static BaseApplication application;
    /**
     * Null until `onCreate` runs, so calling `execRunnable` earlier throws a
     * `NullPointerException`.
     */
    private ExecutorService es;
    /**
     * Started minus stopped activities; 0 means no activity of the app is visible.
     */
    private int ActivityCount = 0;
    /**
     * True only while the most recently started activity has the simple class name "ChatActivity".
     */
    private boolean isChatUi = false;

    @Override
    public void onCreate(IApplication target, BaseApplication application) {
        this.application = application;
        // Holds three worker threads; any further runnables passed to `execRunnable` wait in the
        // executor's queue.
        es = Executors.newFixedThreadPool(3);
        //初始化图片缓存
        initImageLoader();
        //注册生命周期感知
        registActivityCallBack();
    }


    public BaseApplication getApplication() {
        return application;
    }

    public Map<String, String> getHeader() {
        // A `LinkedMap` keeps insertion order. The only entry is "Authorization", holding the
        // stored token, which is null if none was saved.
        Map<String, String> header = new LinkedMap();
        header.put("Authorization", ShareInfo.newInstance(application).getString("token"));
        return header;
    }

    public Map<String, String> getHeader(Map<String, String> header) {
        // Copies only the caller's "token" value into "Authorization" and drops every other entry;
        // with no "token" key, the value is null.
        Map<String, String> stringStringMap = new LinkedMap();
        stringStringMap.put("Authorization", header.get("token"));
        return stringStringMap;
    }

    public Map<String, String> getParams() {
        Map<String, String> params = new LinkedMap();
        params.put("token", ShareInfo.newInstance(application).getString("token"));
        return params;
    }

    public Map<String, String> getDeviceId(Map<String, String> map) {
        // Writes into the caller's map and returns that same map rather than a copy.
        map.put("deviceId", StringUtils.getMyUUID());
        return map;
    }

    public Map<String, String> getPageNum(Map params, int pageNum) {
        // Mutates the given raw map. `pageNum` 3 becomes "3", and `pageSize` is always "10".
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "" + 10);
        return params;
    }

    public String getUserId() {
        return ShareInfo.newInstance(application).getString("userId");
    }

    public String getLoginPassword() {
        return ShareInfo.newInstance(application).getString("password");
    }

    /**
     * Empty hook that the lifecycle callbacks call with false on going to the background and true
     * on returning to the foreground; subclasses can override it to react.
     */
    public void callBackAppStatus(boolean status) {

    }

    public boolean isLogin() {
        return ShareInfo.newInstance(application).getBoolean("islogin");
    }

    public String getToken() {
        return ShareInfo.newInstance(application).getString("token");
    }

    public void clearLoginUserInfo() {
        // Only the "islogin" flag is reset; the token, userId and password stay stored.
        ShareInfo.newInstance(application).put("islogin", false);
    }

    public void synCookies(String url, WebView mWebView) {
        // `createInstance` must come before `CookieSyncManager.getInstance()` further down. The
        // method removes session cookies, writes a null cookie for `url` and syncs. It then clears
        // the `WebView` history, loads an empty page under `url` and deletes the two `WebView`
        // databases.
        CookieSyncManager.createInstance(getApplication());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie(); //移除
        cookieManager.setCookie(url, null);
        CookieSyncManager.getInstance().sync();
        mWebView.clearHistory();
        mWebView.loadDataWithBaseURL(url, "", "text/html", "utf-8", url);
        getApplication().getApplicationContext().deleteDatabase("webview.db");
        getApplication().getApplicationContext().deleteDatabase("webviewCache.db");
    }

    /**
     * 初始化图片缓存
     */
    private void initImageLoader() {
        String defaultSaveRootPath = FileDownloadUtils.getDefaultSaveRootPath();
        // The disk cache directory is "/imgCache" under `FileDownloader`'s default save root.
        String targetFilePath = FileDownloadUtils.getTargetFilePath(defaultSaveRootPath + "/imgCache", true, "");
        // Memory cache limit is 2 × 1000 × 1000 = 2,000,000 bytes, and only one size per image URI
        // is kept. LIFO ordering loads the most recently requested images first. Decoded images
        // held in memory are capped at 480×800.
        ImageLoaderConfiguration customConfig = new ImageLoaderConfiguration.Builder(application)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new LruMemoryCache(2 * 1000 * 1000))
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .threadPoolSize(3)
                .threadPriority(3)
                .diskCache(new UnlimitedDiskCache(new File(targetFilePath)))
                .memoryCacheExtraOptions(480, 800).build();
        ImageLoader.getInstance().init(customConfig);
        L.writeDebugLogs(false);// 是否写日志
        L.writeLogs(false);// 是否写日志
    }

    public DisplayImageOptions.Builder getBuilder() {
        // Returns a new builder on each call, so callers can adjust it freely. Images are cached
        // on disk but not in memory. `RGB_565` uses 2 bytes per pixel instead of 4.
        // `IN_SAMPLE_POWER_OF_2` downsamples by factors of 2, 4 and so on.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory(false)
                .cacheOnDisk(true)
                .considerExifParams(false)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .resetViewBeforeLoading(false);
        return builder;
    }

    public void hideSoftKeyboard(final View localView) {
        // Each call creates a new `Timer`, and with it its own thread. The task runs on that
        // thread after 500 ms.
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) application
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                // If the view is null or detached (no window token), nothing happens.
                if (localView != null && localView.getWindowToken() != null) {
                    IBinder windowToken = localView.getWindowToken();
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(windowToken, 0);
                    }
                }
            }
        };
        timer.schedule(task, 500);//延迟500毫秒收起键盘
    }

    public void showSoftKeyboard(final View v) {
        // Same delayed pattern as `hideSoftKeyboard`, but `v` is not null-checked before
        // `showSoftInput`.
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) application
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(v, 0);
                }
            }
        };
        timer.schedule(task, 500);//延迟500毫秒唤起键盘
    }

    public String getApplicationName() {
        try {
            PackageManager packageManager = application.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(application.getPackageName(), 0);
            // The label is cast to `String`. Any exception, including a `ClassCastException` when
            // the label is some other `CharSequence`, returns the fixed fallback name below.
            return (String) packageManager.getApplicationLabel(applicationInfo);
        } catch (Exception e) {
            return "晴好";
        }
    }

    public String getVersionName() {
        //获取包管理者
        try {
            PackageManager manager = application.getPackageManager();
            //通过包名获取清单文件信息
            PackageInfo info = manager.getPackageInfo(application.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            // "1" is returned whenever the package info cannot be read.
            return "1";
        }
    }

    /**
     * 跳转到第三方应用详情,若 packageName 不填写,则会出现市场选择框
     *
     * @param appId       目标应用的包名
     * @param packageName 指定跳转到具体应用市场
     */
    public void launchAppDetail(String appId, String packageName) {
        try {
            if (TextUtils.isEmpty(appId))
                return;
            Uri uri = Uri.parse("market://details?id=" + appId);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(packageName))
                intent.setPackage(packageName);
            // `NEW_TASK` is required because the activity is started from the application context
            // rather than from an `Activity`.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            application.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Opens any URL with `ACTION_VIEW` through the application context. An empty URL is ignored,
     * and any start failure is only printed.
     */
    public void launchAppByWebView(String url) {
        try {
            if (TextUtils.isEmpty(url))
                return;
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            application.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True when the package is installed; `NameNotFoundException` leaves `packageInfo` null, so
     * the result is false.
     */
    public boolean checkPackInfo(String packagName) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = application.getPackageManager().getPackageInfo(packagName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }

    public void openApp(String packagName) {
        Intent intent = application.getPackageManager().getLaunchIntentForPackage(
                packagName);
        // The launch intent is null when the package is missing or has no launcher entry, and in
        // that case nothing is started.
        if (intent == null)
            return;
        application.startActivity(intent);
    }

    public void installApk(Context context, File file) {
        Intent install = new Intent(Intent.ACTION_VIEW);
        // 由于没有在Activity环境下启动Activity,设置下面的标签
        // 判断是否是AndroidN以及更高的版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri contentUri = FileProvider.getUriForFile(context, application.getPackageName()+".provider",
                    file);
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // `setFlags` overwrites and comes first; putting `addFlags` before it would lose the
            // read grant the installer needs.
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            install.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            install.setDataAndType(Uri.fromFile(file),
                    "application/vnd.android.package-archive");
        }
        context.startActivity(install);
    }

    public void execRunnable(Runnable runnable) {
        es.execute(runnable);
    }

    /**
     * `onActivityStarted` of the incoming activity runs before `onActivityStopped` of the outgoing
     * one. A screen switch therefore moves the count 1→2→1 and never reaches 0, so only real
     * background and foreground transitions fire.
     */
    private void registActivityCallBack() {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Going from 1 to 0 means the last visible activity stopped, so
                // `callBackAppStatus(false)` is called.
                --ActivityCount;
                if (ActivityCount == 0) {
                    LogUtils.paintE(true, "app完全在后台", this);
                    callBackAppStatus(false);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // The comparison uses the simple name, so a class named "ChatActivity" in any
                // package matches. Any other activity starting resets the flag to false.
                if ("ChatActivity".equals(activity.getClass().getSimpleName())) {
                    isChatUi = true;
                } else {
                    isChatUi = false;
                }
                ++ActivityCount;
                // The count reaching 1 after the increment means the app has come back from 0
                // visible activities.
                if (ActivityCount == 1) {
                    LogUtils.paintE(true, "app完全在前台", this);
                    callBackAppStatus(true);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }


    public int getActivityCount() {
        return ActivityCount;
    }

    public boolean isChatUi() {
        return isChatUi;
    }

    /**
     * 获取当前应用的 appKey
     */
    public String getCurrentAppKey() {
        // Reads the same `appKey` property that `BaseApplication.onCreate` reads at startup.
        return PropertiesUtil.readData(application, "appKey", BaseApplication.config_file_path);
    }

    public String getRealPathFromURI(Uri contentUri) {
        String res = null;
        String[] proj = {MediaStore.Images.Media.DATA};
        // A null cursor, or a query with no rows, returns null. `getColumnIndexOrThrow` throws if
        // the DATA column is absent, and the cursor is closed in `finally` in every case.
        Cursor cursor = application.getContentResolver().query(contentUri, proj, null, null, null);
        if (cursor == null)
            return res;
        try {
            if (cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                res = cursor.getString(column_index);
            }
        } finally {
            cursor.close();
        }
        return res;
    }
}
