// Stand-in for vivo push's PushClient (com.vivo.push), a vendor push service that is not rebuilt: push can be turned off but never on.
package com.vivo.push;

import android.content.Context;

public class PushClient {

    /** The state reported when push is asked for: the device does not support it. */
    public static final int STATE_NOT_SUPPORTED = 101;

    private static final PushClient INSTANCE = new PushClient();

    private PushClient() {
    }

    public static PushClient getInstance(Context context) {
        return INSTANCE;
    }

    public void initialize() {
    }

    /** There is no vivo push service here: reports STATE_NOT_SUPPORTED. */
    public void turnOnPush(IPushActionListener listener) {
        if (listener != null) {
            listener.onStateChanged(STATE_NOT_SUPPORTED);
        }
    }

    /** Push is off (it never was on): reports 0. */
    public void turnOffPush(IPushActionListener listener) {
        if (listener != null) {
            listener.onStateChanged(0);
        }
    }

    /** Always null: no registration happened. */
    public String getRegId() {
        return null;
    }
}
