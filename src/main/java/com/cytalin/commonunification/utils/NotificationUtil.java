/*
 * Posts new-message notifications. createNotification makes sure the channel exists on API 26 and
 * above, builds a notification with sound and vibration that opens the app's launch activity, and
 * posts it under a new id. cancelAll clears every notification this app has posted. Ids come from
 * a shared counter, so each call adds its own notification instead of replacing the last one.
 */
package com.cytalin.commonunification.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.cytalin.commonunification.R;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 新消息通知
 */
public class NotificationUtil {

    public static final String CHANNEL_ID = "new_message";
    private static final String CHANNEL_NAME = "新消息通知";
    /**
     * Starts at 1000 and is incremented before use, so the first id is 1001; AtomicInteger keeps
     * ids distinct across threads.
     */
    private static final AtomicInteger NOTIFICATION_ID = new AtomicInteger(1000);

    /**
     * 在通知栏显示一条通知，点击打开应用
     *
     * @param context 上下文
     * @param title   标题（如发送人）
     * @param content 内容
     * @return 通知 id
     */
    public static int createNotification(Context context, String title, String content) {
        // -1 means nothing was posted (no context or no NotificationManager); real ids start at
        // 1001.
        if (context == null) {
            return -1;
        }
        // The application context is used when there is one, so the notification and its
        // PendingIntent don't hold on to an Activity.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        NotificationManager manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return -1;
        }
        // The channel is created only when it is missing, so edits to its name or importance here
        // don't reach devices that already have it.
        if (Build.VERSION.SDK_INT >= 26 && manager.getNotificationChannel(CHANNEL_ID) == null) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(channel);
        }
        // Builders before API 26 take no channel id.
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(appContext, CHANNEL_ID)
                : new Notification.Builder(appContext);
        builder.setSmallIcon(R.drawable.logo)
                .setContentTitle(title == null ? "" : title)
                .setContentText(content == null ? "" : content)
                .setTicker(content)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
        // Without a launch intent for the package the notification is still posted, but tapping it
        // only dismisses it.
        Intent launch = appContext.getPackageManager().getLaunchIntentForPackage(appContext.getPackageName());
        if (launch != null) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // With request code 0 and FLAG_UPDATE_CURRENT, every notification shares one
            // PendingIntent, and each post updates it. FLAG_IMMUTABLE is required when targeting
            // API 31 and above.
            PendingIntent pendingIntent = PendingIntent.getActivity(appContext, 0, launch,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            builder.setContentIntent(pendingIntent);
        }
        int id = NOTIFICATION_ID.incrementAndGet();
        manager.notify(id, builder.build());
        return id;
    }

    /**
     * 清除所有通知
     */
    public static void cancelAll(Context context) {
        // Expects a non-null context.
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
    }
}
