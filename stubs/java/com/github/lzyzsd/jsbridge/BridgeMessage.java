// Stand-in for JsBridge's message (com.github.lzyzsd.jsbridge), which is not served on Maven Central (JitPack only).
package com.github.lzyzsd.jsbridge;

/** One bridge message as JSON: a call (handlerName, data, callbackId) or an answer (responseId, responseData). */
class BridgeMessage {

    String handlerName;
    String data;
    String callbackId;
    String responseId;
    String responseData;
}
