// Stand-in for Huawei AGConnect (com.huawei.agconnect.config), a vendor service that is not rebuilt: there is no agconnect-services.json, so every value is "".
package com.huawei.agconnect.config;

import android.content.Context;

public class AGConnectServicesConfig {

    private AGConnectServicesConfig() {
    }

    public static AGConnectServicesConfig fromContext(Context context) {
        return new AGConnectServicesConfig();
    }

    public String getString(String key) {
        return "";
    }
}
