package com.cytalin.huanxinlibrary.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cytalin.instantmessage.base.utils.LogUtils;

/**
 * Stand-in for the Hyphenate incoming-call receiver: HuanxinApplicationImp registers it for
 * "<package>.action.incomingcall". Voice and video calls are not open in this app (the chat screen
 * answers "该功能暂不开放"), so an incoming call is only logged.
 */
public class CallReceiver extends BroadcastReceiver {

    /** The last incoming call's caller, for whoever wants to know. */
    public static String lastFrom;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        lastFrom = intent.getStringExtra("from");
        LogUtils.paintE(true, "incoming call from=" + lastFrom + " type=" + intent.getStringExtra("type"), this);
    }
}
