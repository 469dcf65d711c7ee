// Stand-in for Tencent Bugly (com.tencent.bugly.crashreport), served only as an AAR for a vendor crash service that is not here: keeps the settings and user data, uploads nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class CrashReport {

    private static final Map<String, String> USER_DATA = Collections.synchronizedMap(new HashMap<String, String>());
    private static volatile String appId;

    private CrashReport() {
    }

    public static class UserStrategy {

        private boolean uploadProcess = true;

        public UserStrategy(Context context) {
        }

        public void setUploadProcess(boolean uploadProcess) {
            this.uploadProcess = uploadProcess;
        }

        public boolean isUploadProcess() {
            return uploadProcess;
        }
    }

    public static void initCrashReport(Context context, String crashReportAppId, boolean isDebug, UserStrategy strategy) {
        appId = crashReportAppId;
    }

    public static void putUserData(Context context, String key, String value) {
        USER_DATA.put(key, value);
    }
}
