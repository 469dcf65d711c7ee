// Stand-in for the Baidu Map SDK's SDKInitializer (com.baidu.mapapi), a vendor map service that is not rebuilt (AAR with native code).
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static volatile boolean initialized;

    private SDKInitializer() {
    }

    public static void initialize(Context context) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
