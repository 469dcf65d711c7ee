// Stand-in for OPPO/HeyTap push (com.heytap.mcssdk), a vendor push service that is not rebuilt: not supported, no registration id.
package com.heytap.mcssdk;

import android.content.Context;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** There is no HeyTap push service here. */
    public static boolean isSupportPush(Context context) {
        return false;
    }

    public void unRegister() {
    }

    /** "" : never registered. */
    public String getRegisterID() {
        return "";
    }
}
