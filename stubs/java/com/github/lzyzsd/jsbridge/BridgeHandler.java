// Stand-in for JsBridge's BridgeHandler (com.github.lzyzsd.jsbridge), which is not served on Maven Central (JitPack only).
package com.github.lzyzsd.jsbridge;

/** Native code run when the page calls the handler it is registered under. */
public interface BridgeHandler {

    void handler(String data, CallBackFunction function);
}
