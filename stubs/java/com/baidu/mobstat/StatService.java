// Stand-in for Baidu Mobile Statistics (com.baidu.mobstat), a vendor analytics service that is not rebuilt: records nothing, sends nothing.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {

    private StatService() {
    }

    public static void setDebugOn(boolean debugOn) {
    }

    public static void autoTrace(Context context, boolean autoTrace, boolean autoTraceWebView) {
    }
}
