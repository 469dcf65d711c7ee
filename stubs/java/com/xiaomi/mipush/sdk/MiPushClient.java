// Stand-in for Xiaomi MiPush (com.xiaomi.mipush.sdk), a vendor push service that is not rebuilt: registering never yields an id.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {

    private MiPushClient() {
    }

    /** Without Xiaomi's service no registration id ever arrives, so nothing happens. */
    public static void registerPush(Context context, String appId, String appKey) {
    }

    public static void unregisterPush(Context context) {
    }

    /** Always null: the service never answered. */
    public static String getRegId(Context context) {
        return null;
    }
}
