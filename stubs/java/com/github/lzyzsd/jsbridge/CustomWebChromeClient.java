// Stand-in for the project's JsBridge variant's CustomWebChromeClient (com.github.lzyzsd.jsbridge), not served on Maven Central; built on the X5 WebChromeClient.
package com.github.lzyzsd.jsbridge;

import android.app.Activity;

import com.tencent.smtt.sdk.WebChromeClient;

/** A WebChromeClient that knows its activity. The callers pass "" as the second argument; it is kept. */
public class CustomWebChromeClient extends WebChromeClient {

    private final Activity activity;
    private final String name;

    public CustomWebChromeClient(Activity activity, String name) {
        this.activity = activity;
        this.name = name;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getName() {
        return name;
    }
}
