// Stand-in for Hyphenate's EMClient (com.hyphenate.chat), a vendor chat service that is not rebuilt: init keeps the options and connects nowhere.
package com.hyphenate.chat;

import android.content.Context;

public class EMClient {

    private static final EMClient INSTANCE = new EMClient();

    private EMOptions options;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context, EMOptions options) {
        this.options = options;
    }
}
