// Stand-in for the project's JsBridge variant (com.github.lzyzsd.jsbridge), which is not served on Maven Central: the bridge on the X5 WebView.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.tencent.smtt.sdk.WebView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A WebView that exchanges JSON messages {handlerName, data, callbackId, responseId, responseData}
 * with the page's WebViewJavascriptBridge.
 * <ul>
 * <li>Native to page: each message goes out as
 * {@code javascript:WebViewJavascriptBridge._handleMessageFromNative('<json>');}. Messages sent
 * before the page has loaded wait until it has (onPageFinished, or the page's first message).</li>
 * <li>Page to native: the page navigates to {@code yy://__QUEUE_MESSAGE__/}, the bridge answers with
 * {@code javascript:WebViewJavascriptBridge._fetchQueue();}, and the page hands its queue back as
 * {@code yy://return/_fetchQueue/<json array of messages, URI-encoded or plain>}. A message with a
 * responseId answers an earlier {@link #callHandler}; any other one runs the handler registered
 * under its handlerName, whose answer goes back with responseId = its callbackId.</li>
 * </ul>
 * Without a JavaScript engine (Robolectric), a test plays the page by passing such yy:// URLs to
 * {@code getWebViewClient().shouldOverrideUrlLoading(view, url)}.
 */
public class BridgeWebView extends WebView {

    private static final String TAG = "BridgeWebView";
    static final String SCHEME = "yy://";
    static final String RETURN_PREFIX = SCHEME + "return/";
    static final String FETCH_QUEUE = "_fetchQueue";
    private static final String JS_HANDLE_MESSAGE = "javascript:WebViewJavascriptBridge._handleMessageFromNative('%s');";
    private static final String JS_FETCH_QUEUE = "javascript:WebViewJavascriptBridge." + FETCH_QUEUE + "();";

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, BridgeHandler> messageHandlers = new HashMap<String, BridgeHandler>();
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<String, CallBackFunction>();
    private List<BridgeMessage> startupMessages = new ArrayList<BridgeMessage>();
    private long uniqueId;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    /** Lets the page call {@code handlerName}. */
    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handlerName != null && handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    public void unregisterHandler(String handlerName) {
        if (handlerName != null) {
            messageHandlers.remove(handlerName);
        }
    }

    /** Calls the page's handler; its answer comes to {@code callBack} (which may be null). */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        BridgeMessage message = new BridgeMessage();
        message.handlerName = handlerName;
        message.data = data;
        if (callBack != null) {
            String callbackId = "JAVA_CB_" + (++uniqueId) + "_" + System.currentTimeMillis();
            responseCallbacks.put(callbackId, callBack);
            message.callbackId = callbackId;
        }
        queueMessage(message);
    }

    static boolean isBridgeUrl(String url) {
        return url != null && url.startsWith(SCHEME);
    }

    /** A yy:// navigation from the page. */
    void handleBridgeUrl(String url) {
        if (url.startsWith(RETURN_PREFIX)) {
            String rest = url.substring(RETURN_PREFIX.length());
            int slash = rest.indexOf('/');
            String function = slash < 0 ? rest : rest.substring(0, slash);
            String data = slash < 0 ? "" : rest.substring(slash + 1);
            if (FETCH_QUEUE.equals(function)) {
                onPageLoaded();
                handleFetchedQueue(decode(data));
            } else {
                Log.w(TAG, "unknown return from page: " + function);
            }
        } else {
            // The page has messages waiting: ask for them.
            onPageLoaded();
            loadJavascript(JS_FETCH_QUEUE);
        }
    }

    /** The page has loaded: what was sent before goes out now. */
    void onPageLoaded() {
        List<BridgeMessage> waiting = startupMessages;
        startupMessages = null;
        if (waiting != null) {
            for (BridgeMessage message : waiting) {
                dispatchMessage(message);
            }
        }
    }

    private void handleFetchedQueue(String json) {
        if (json == null || json.trim().length() == 0) {
            return;
        }
        List<BridgeMessage> messages;
        try {
            String trimmed = json.trim();
            if (trimmed.startsWith("[")) {
                BridgeMessage[] array = gson.fromJson(trimmed, BridgeMessage[].class);
                messages = array == null ? new ArrayList<BridgeMessage>() : Arrays.asList(array);
            } else {
                messages = new ArrayList<BridgeMessage>();
                messages.add(gson.fromJson(trimmed, BridgeMessage.class));
            }
        } catch (JsonParseException e) {
            Log.w(TAG, "unreadable queue from page: " + json, e);
            return;
        }
        for (BridgeMessage message : messages) {
            if (message == null) {
                continue;
            }
            if (!isEmpty(message.responseId)) {
                CallBackFunction function = responseCallbacks.remove(message.responseId);
                if (function != null) {
                    function.onCallBack(message.responseData);
                }
                continue;
            }
            final String callbackId = message.callbackId;
            CallBackFunction responseFunction;
            if (!isEmpty(callbackId)) {
                responseFunction = new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {
                        BridgeMessage response = new BridgeMessage();
                        response.responseId = callbackId;
                        response.responseData = data;
                        queueMessage(response);
                    }
                };
            } else {
                responseFunction = new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {
                        // The page asked for no answer.
                    }
                };
            }
            BridgeHandler handler = message.handlerName == null ? null : messageHandlers.get(message.handlerName);
            if (handler == null) {
                Log.w(TAG, "no handler registered for " + message.handlerName);
                continue;
            }
            handler.handler(message.data, responseFunction);
        }
    }

    private void queueMessage(final BridgeMessage message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    queueMessage(message);
                }
            });
            return;
        }
        if (startupMessages != null) {
            startupMessages.add(message);
        } else {
            dispatchMessage(message);
        }
    }

    private void dispatchMessage(BridgeMessage message) {
        String json = gson.toJson(message)
                .replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\u2028", "\\u2028")
                .replace("\u2029", "\\u2029");
        loadJavascript(String.format(JS_HANDLE_MESSAGE, json));
    }

    private void loadJavascript(String javascript) {
        loadUrl(javascript);
    }

    private static String decode(String data) {
        // A literal '+' stays a '+', and a '%' not starting an escape stays a '%', so plain JSON
        // passes through as well as encodeURIComponent output.
        String safe = data.replace("+", "%2B").replaceAll("%(?![0-9a-fA-F]{2})", "%25");
        try {
            return URLDecoder.decode(safe, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return data;
        } catch (IllegalArgumentException e) {
            return data;
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
