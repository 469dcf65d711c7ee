/*
 * Wraps a BridgeWebView so native code can invoke a handler that the H5 page registered, and
 * optionally routes the page's reply, together with the handler name, to a CallHandlerListener.
 * The two-argument form delegates with a null listener, and both forms do nothing when no web view
 * was supplied.
 */
package com.cytalin.commonunification.utils;

import android.content.Context;

import com.cytalin.instantmessage.base.utils.LogUtils;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;

/**
 * 原生调用 H5 注册的方法（jsbridge callHandler）
 */
public class CallHandler {

    protected Context mContext;
    protected BridgeWebView webView;

    /**
     * H5 的应答回调
     */
    public interface CallHandlerListener {
        void onCallBack(String handlerName, String data);
    }

    public CallHandler(Context mContext, BridgeWebView webView) {
        this.mContext = mContext;
        this.webView = webView;
    }

    /**
     * 调用 H5 方法，不关心应答
     *
     * @param handlerName H5 注册的方法名
     * @param data        传给 H5 的数据
     */
    public void callHandler(String handlerName, String data) {
        callHandler(handlerName, data, null);
    }

    /**
     * 调用 H5 方法，应答交给 listener
     */
    public void callHandler(final String handlerName, String data, final CallHandlerListener listener) {
        // Without a web view there is no page to call, so the listener is never invoked in that
        // case.
        if (webView == null) {
            return;
        }
        // A null payload is sent as an empty string; every reply is logged and is forwarded only
        // when a listener was given.
        webView.callHandler(handlerName, data == null ? "" : data, new CallBackFunction() {
            @Override
            public void onCallBack(String response) {
                LogUtils.paintE(handlerName + " response=" + response, CallHandler.this);
                if (listener != null) {
                    listener.onCallBack(handlerName, response);
                }
            }
        });
    }
}
