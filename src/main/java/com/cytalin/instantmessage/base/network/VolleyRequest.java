/*
 * Holds a process-wide pool of four threads and a main-looper Handler in static fields. Request
 * runs its calls on the pool and delivers results through the handler. buildRequestQueue creates
 * both on its first call and does nothing afterwards; until then both getters return null.
 */
package com.cytalin.instantmessage.base.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络请求队列：应用启动时建立一次，请求在后台线程执行，结果回到主线程
 */
public class VolleyRequest {
    private static ExecutorService requestQueue;
    private static Handler mainHandler;

    public static void buildRequestQueue(Context context) {
        // The null check makes later calls no-ops, so the pool and handler are created only once.
        if (requestQueue == null) {
            requestQueue = Executors.newFixedThreadPool(4);
            mainHandler = new Handler(Looper.getMainLooper());
        }
    }

    public static ExecutorService getRequestQueue() {
        return requestQueue;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }
}
