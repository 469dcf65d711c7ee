package com.cytalin.instantmessage.base.utils;

import android.util.Log;

/**
 * 日志输出
 */
public class LogUtils {

    /**
     * 全局调试开关，各模块初始化时打开
     */
    public static boolean DEBUG = false;

    /**
     * 输出 error 级别日志，tag 为调用对象的类名
     *
     * @param flag 为 true 时输出（DEBUG 打开时也输出）
     * @param msg  日志内容
     * @param obj  调用者，一般传 this
     */
    public static void paintE(boolean flag, String msg, Object obj) {
        if (flag || DEBUG) {
            Log.e(getTag(obj), msg == null ? "null" : msg);
        }
    }

    /**
     * 输出 error 级别日志，DEBUG 打开时才输出
     */
    public static void paintE(String msg, Object obj) {
        paintE(DEBUG, msg, obj);
    }

    private static String getTag(Object obj) {
        if (obj == null) {
            return "LogUtils";
        }
        Class<?> cls = obj instanceof Class ? (Class<?>) obj : obj.getClass();
        String name = cls.getSimpleName();
        if (name == null || name.length() == 0) {
            // 匿名内部类没有 simpleName，取完整类名最后一段，如 HomeActivity$3
            name = cls.getName();
            int index = name.lastIndexOf('.');
            if (index >= 0) {
                name = name.substring(index + 1);
            }
        }
        return name;
    }
}
