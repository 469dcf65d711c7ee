// Stand-in for JsBridge's CallBackFunction (com.github.lzyzsd.jsbridge), which is not served on Maven Central (JitPack only).
package com.github.lzyzsd.jsbridge;

/** Carries an answer: native to page for page calls, page to native for callHandler. */
public interface CallBackFunction {

    void onCallBack(String data);
}
