/*
 * Sends HTTP requests on the shared VolleyRequest thread pool and parses each reply body with Gson
 * into the class the caller passes. Each public method first builds the full URL by appending its
 * query maps. send then checks the queue and URL, runs load on a worker thread, and posts the
 * outcome through the main-thread Handler. A parse result of null or any exception becomes
 * onError, so onSuccess never receives null. VolleyRequest.buildRequestQueue must have run first,
 * otherwise every call fails at once.
 */
package com.cytalin.instantmessage.base.network;

import android.net.Uri;

import com.cytalin.instantmessage.base.utils.LogUtils;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import java.util.Map;

/**
 * 网络请求：请求头放在 headers 位置，其余 Map 拼成查询参数，JSON 作为请求体；
 * 返回按给定的类解析后在主线程回调
 */
public class Request<T> {

    public interface OnNetWorkListener<T> {
        void onSuccess(T response);

        void onError();
    }

    /**
     * GET：queryBefore 与 queryAfter 都拼在地址后
     */
    public void loadDataByPathQueryGet(String url, Class clazz, Map<String, String> queryBefore,
                                       Map<String, String> headers, Map<String, String> queryAfter,
                                       OnNetWorkListener<T> listener) {
        // queryBefore is appended first and queryAfter after it; with duplicate keys both copies
        // are kept.
        send("GET", appendQuery(appendQuery(url, queryBefore), queryAfter),
                headers, null, clazz, listener);
    }

    /**
     * DELETE：参数同 GET
     */
    public void loadDataByDelete(String url, Class clazz, Map<String, String> queryBefore, Map<String, String> headers,
                                 Map<String, String> queryAfter, Map<String, String> queryLast,
                                 OnNetWorkListener<T> listener) {
        // The three maps are appended in this order, so keys from queryLast come last in the URL.
        String fullUrl = appendQuery(appendQuery(appendQuery(url, queryBefore), queryAfter), queryLast);
        send("DELETE", fullUrl, headers, null, clazz, listener);
    }

    /**
     * POST JSON 请求体，query 拼在地址后
     */
    public void loadDataJsonByPost(String url, Map<String, String> query, JSONObject body, Class clazz,
                                   Map<String, String> headers, OnNetWorkListener<T> listener) {
        // A null body is sent as "{}", so a POST always carries a JSON body and its content type.
        send("POST", appendQuery(url, query), headers,
                body == null ? "{}" : body.toString(), clazz, listener);
    }

    /**
     * POST JSON 请求体，path 接在地址后
     */
    public void loadDataJsonByPost(String url, String path, Map<String, String> query, JSONObject body, Class clazz,
                                   Map<String, String> headers, OnNetWorkListener<T> listener) {
        // path is concatenated directly with no separator, so it must carry its own leading "/".
        loadDataJsonByPost(url + (path == null ? "" : path), query, body, clazz, headers, listener);
    }

    private static String appendQuery(String url, Map<String, String> query) {
        if (query == null || query.isEmpty()) {
            return url;
        }
        // Uri.Builder encodes keys and values and keeps any query already in url; a null value
        // becomes empty, so {a:null} adds "a=".
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> entry : query.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue() == null ? "" : String.valueOf(entry.getValue()));
        }
        return builder.build().toString();
    }

    private void send(final String method, final String url, final Map<String, String> headers, final String body,
                      final Class clazz, final OnNetWorkListener<T> listener) {
        // The "http" prefix check also accepts https. In this failure case onError runs
        // synchronously on the calling thread, not through the main handler.
        if (VolleyRequest.getRequestQueue() == null || url == null || !url.startsWith("http")) {
            LogUtils.paintE(true, "请求地址无效 " + url, this);
            listener.onError();
            return;
        }
        VolleyRequest.getRequestQueue().execute(new Runnable() {
            @Override
            public void run() {
                T result = null;
                try {
                    // The cast is unchecked, so clazz must match T. Gson returns null for an empty
                    // body, and that leads to onError.
                    result = (T) new Gson().fromJson(load(method, url, headers, body), clazz);
                } catch (Exception e) {
                    LogUtils.paintE(true, url + " 请求失败 " + e, Request.this);
                }
                // The result is copied into a final local so the posted Runnable can capture it.
                final T response = result;
                VolleyRequest.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (response == null) {
                            listener.onError();
                        } else {
                            listener.onSuccess(response);
                        }
                    }
                });
            }
        });
    }

    private static String load(String method, String url, Map<String, String> headers, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Both connect and read are limited to 15 seconds; a timeout surfaces as an exception and
        // then onError.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        connection.setRequestMethod(method);
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                if (entry.getValue() != null) {
                    connection.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }
        }
        // GET and DELETE pass a null body, so no output stream is opened for them.
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes("UTF-8"));
            }
        }
        // For status 400 and above the error stream is read, so an error body can still be parsed.
        // A null error stream is handled by the loop's null check and yields "".
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int n;
            // read returns -1 at the end of the stream, which ends the loop.
            while (in != null && (n = in.read(chunk)) > 0) {
                text.write(chunk, 0, n);
            }
            return text.toString("UTF-8");
        } finally {
            // Disconnecting in finally releases the connection even when reading throws.
            connection.disconnect();
        }
    }
}
