// Stand-in for JsBridge's BridgeWebViewClient (com.github.lzyzsd.jsbridge), which is not served on Maven Central (JitPack only); built on the X5 WebViewClient.
package com.github.lzyzsd.jsbridge;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Catches the bridge's yy:// navigations (the page asking to be fetched, or handing over its
 * queue as yy://return/_fetchQueue/&lt;json&gt;) and tells the bridge when the page has loaded.
 */
public class BridgeWebViewClient extends WebViewClient {

    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (BridgeWebView.isBridgeUrl(url)) {
            webView.handleBridgeUrl(url);
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.onPageLoaded();
    }
}
