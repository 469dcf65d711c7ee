package com.cytalin.huanxinlibrary.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the Hyphenate message service that HuanxinApplicationImp.initHuanxin starts. Chat
 * messages reach the app through the XMPP connection (XmppTool / MyChatManagerListener), so this
 * service only stays alive and holds nothing.
 */
public class MessageService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
