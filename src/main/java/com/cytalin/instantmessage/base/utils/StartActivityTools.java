/*
 * Resolves activity classes from their simple names through a static registry filled from this
 * app's manifest, then builds Intents for them or starts them. The registry is filled by
 * getActivitiesClass, either when it is called directly with a PackageInfo or lazily when
 * findActivityClass misses a lookup. In that case the manifest is read again and the lookup is
 * retried. All access to the shared map is synchronized on the map itself. Entries are only added,
 * never removed. Two activities with the same simple name in different packages overwrite each
 * other, and the one registered last wins.
 */
package com.cytalin.instantmessage.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * 按类的简单名称打开界面。各模块互不依赖，界面类从清单文件里登记的 activity 中查找，
 * 所以按名称打开的界面都必须在 AndroidManifest.xml 中声明。
 */
public class StartActivityTools {

    private static final String TAG = "StartActivityTools";

    // 简单类名 -> 界面类
    private static final Map<String, Class<?>> ACTIVITIES = new HashMap<String, Class<?>>();

    /**
     * 根据清单文件中的 activity 建立 简单类名 -> 类 的对应表；找不到的类跳过
     *
     * @param packageInfo 需带 PackageManager.GET_ACTIVITIES 获取
     * @return 当前的对应表（副本）
     */
    public static Map<String, Class<?>> getActivitiesClass(PackageInfo packageInfo) {
        if (packageInfo != null && packageInfo.activities != null) {
            for (ActivityInfo activityInfo : packageInfo.activities) {
                String className = activityInfo.name;
                if (className == null || className.length() == 0) {
                    continue;
                }
                // Manifest names may be relative to the package. For example, ".HomeActivity" in
                // package a.b becomes a.b.HomeActivity.
                if (className.startsWith(".")) {
                    className = packageInfo.packageName + className;
                }
                try {
                    // Class.forName loads and initializes the class. A listed class that cannot be
                    // loaded is logged and skipped, so the remaining activities still register.
                    Class<?> cls = Class.forName(className);
                    synchronized (ACTIVITIES) {
                        ACTIVITIES.put(cls.getSimpleName(), cls);
                    }
                } catch (ClassNotFoundException e) {
                    Log.w(TAG, "清单中的界面类不存在: " + className);
                } catch (LinkageError e) {
                    Log.w(TAG, "界面类无法加载: " + className + ", " + e);
                }
            }
        }
        synchronized (ACTIVITIES) {
            // A copy is returned, so callers cannot change the registry.
            return new HashMap<String, Class<?>>(ACTIVITIES);
        }
    }

    /**
     * @return 简单类名对应的界面类，未登记时返回 null
     */
    public static Class getActivityClass(String simpleName) {
        synchronized (ACTIVITIES) {
            return ACTIVITIES.get(simpleName);
        }
    }

    /**
     * 打开某界面的 Intent。
     * 名称未在清单中登记时记录错误日志并返回一个不指向任何界面的空 Intent。
     */
    public static Intent getActivityIntent(Context context, String simpleName) {
        Class cls = findActivityClass(context, simpleName);
        if (cls == null) {
            Log.e(TAG, "未找到界面: " + simpleName + "，请在 AndroidManifest.xml 中声明");
            // The returned Intent has no component or action; no exception is thrown here.
            return new Intent();
        }
        return new Intent(context, cls);
    }

    /**
     * 按名称打开界面；名称未登记时只记录日志，不打开任何界面
     */
    public static void startActivity(Context context, String simpleName) {
        Class cls = findActivityClass(context, simpleName);
        if (cls == null) {
            Log.e(TAG, "未找到界面: " + simpleName + "，请在 AndroidManifest.xml 中声明");
            return;
        }
        Intent intent = new Intent(context, cls);
        if (!isActivityContext(context)) {
            // 非 Activity 的 Context（如 Application）打开界面需要新任务栈
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 按名称打开界面并等待返回结果；名称未登记时只记录日志
     */
    public static void startActivityForResult(Activity activity, String simpleName, int requestCode) {
        Class cls = findActivityClass(activity, simpleName);
        if (cls == null) {
            Log.e(TAG, "未找到界面: " + simpleName + "，请在 AndroidManifest.xml 中声明");
            return;
        }
        activity.startActivityForResult(new Intent(activity, cls), requestCode);
    }

    private static boolean isActivityContext(Context context) {
        // Unwraps ContextWrapper layers through getBaseContext until it finds an Activity. It
        // stops at a context that is not a wrapper or that wraps itself, which prevents an endless
        // loop.
        Context current = context;
        while (current != null) {
            if (current instanceof Activity) {
                return true;
            }
            if (!(current instanceof ContextWrapper)) {
                return false;
            }
            Context base = ((ContextWrapper) current).getBaseContext();
            if (base == current) {
                return false;
            }
            current = base;
        }
        return false;
    }

    /**
     * 先查对应表；表里没有时（例如应用初始化时未建表）从当前包的清单重新读取一次
     */
    private static Class findActivityClass(Context context, String simpleName) {
        if (simpleName == null) {
            return null;
        }
        Class cls = getActivityClass(simpleName);
        // On a miss, the whole manifest is read and registered again and the lookup is retried. A
        // name that is still missing causes this reread on every call.
        if (cls == null && context != null) {
            try {
                // GET_ACTIVITIES is needed; without it packageInfo.activities is null and nothing
                // would be registered.
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                        context.getPackageName(), PackageManager.GET_ACTIVITIES);
                getActivitiesClass(packageInfo);
            } catch (PackageManager.NameNotFoundException e) {
                Log.w(TAG, "读取清单失败: " + e.getMessage());
            } catch (RuntimeException e) {
                Log.w(TAG, "读取清单失败: " + e);
            }
            cls = getActivityClass(simpleName);
        }
        return cls;
    }
}
