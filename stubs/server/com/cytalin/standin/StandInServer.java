// Stand-in for the app's backend, which cannot be had here: a plain HTTP server (JDK httpserver + Gson)
// with in-memory state loaded from seed.json beside it. Every answer is computed from that state and
// the request. It also runs the IM push port (PushServer) that the Smack stand-in connects to.
package com.cytalin.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class StandInServer {
    /** Computes the data of one answer; throw Fail for an answer with another status. */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** An answer with a status other than 200 and the server's message. */
    public static class Fail extends RuntimeException {
        final int status;

        public Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** One request: query and JSON body parameters, the caller's token and user. */
    public class Call {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> headers;
        public final JsonElement body;
        public final byte[] raw;

        Call(String method, String path, Map<String, String> query, Map<String, String> headers, byte[] raw) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.raw = raw;
            JsonElement parsed = null;
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{") || text.startsWith("[")) {
                try {
                    parsed = JsonParser.parseString(text);
                } catch (Exception ignored) {
                }
            }
            this.body = parsed;
        }

        /** A parameter from the query, else from the JSON body; null when absent. */
        public String param(String name) {
            if (query.containsKey(name)) {
                return query.get(name);
            }
            if (body != null && body.isJsonObject() && body.getAsJsonObject().has(name)
                    && !body.getAsJsonObject().get(name).isJsonNull()) {
                JsonElement e = body.getAsJsonObject().get(name);
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return null;
        }

        public String param(String name, String fallback) {
            String value = param(name);
            return value == null || value.isEmpty() ? fallback : value;
        }

        public JsonObject bodyObject() {
            return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }

        public String token() {
            String token = headers.get("authorization");
            return token == null || token.isEmpty() ? null : token;
        }

        /** The user that owns the token, or null. */
        public JsonObject user() {
            String token = token();
            String userId = token == null ? null : tokens.get(token);
            return userId == null ? null : find("users", "userId", userId);
        }

        /** The user that owns the token; a missing or unknown token answers 401. */
        public JsonObject requireUser() {
            JsonObject user = user();
            if (user == null) {
                throw new Fail(401, "登录已失效，请重新登录");
            }
            return user;
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();
    /** Every collection of the backend, by name (users, companies, organs, ...). */
    public final JsonObject state;
    /** token -> userId */
    public final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final AtomicLong ids = new AtomicLong(System.currentTimeMillis() % 1000000L * 1000L);
    private final HttpServer http;
    public final PushServer push;
    public final int port;

    public StandInServer(int port) throws IOException {
        this.port = port;
        try (InputStream in = StandInServer.class.getResourceAsStream("/seed.json")) {
            state = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        push = new PushServer(this, port + 1);
        for (String name : new String[]{"RegisterRoutes", "UserRoutes", "CommonRoutes", "AppRoutes", "ImRoutes",
                "CompassRoutes", "AttendanceRoutes", "BoardRoutes", "CardRoutes", "StorageRoutes"}) {
            try {
                Class.forName("com.cytalin.standin." + name).getMethod("register", StandInServer.class).invoke(null, this);
            } catch (ClassNotFoundException e) {
                // a module whose routes are not written yet
            } catch (Exception e) {
                throw new IOException(e);
            }
        }
    }

    public StandInServer start() {
        http.start();
        push.start();
        return this;
    }

    public void stop() {
        http.stop(0);
        push.stop();
    }

    /** http://127.0.0.1:port: the registry and every gateway the server hands out. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port;
    }

    /**
     * Answers the path with the handler's data, GET/POST/DELETE alike. A path ending in "/" also
     * answers every path below it that has no route of its own (the longest such prefix wins).
     */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    public String newId() {
        return String.valueOf(ids.incrementAndGet());
    }

    public JsonArray table(String name) {
        if (!state.has(name)) {
            state.add(name, new JsonArray());
        }
        return state.getAsJsonArray(name);
    }

    public JsonObject find(String table, String key, String value) {
        for (JsonElement e : table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (row.has(key) && !row.get(key).isJsonNull() && row.get(key).getAsString().equals(value)) {
                return row;
            }
        }
        return null;
    }

    public static String str(JsonObject row, String key) {
        return row != null && row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsString() : "";
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        Map<String, String> headers = new HashMap<>();
        for (Map.Entry<String, List<String>> h : exchange.getRequestHeaders().entrySet()) {
            headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
        }
        byte[] raw = readAll(exchange.getRequestBody());
        Handler handler = routes.get(path);
        String prefix = "";
        for (Map.Entry<String, Handler> route : routes.entrySet()) {
            if (handler == null && route.getKey().endsWith("/") && path.startsWith(route.getKey())
                    && route.getKey().length() > prefix.length()) {
                prefix = route.getKey();
            }
        }
        if (handler == null && !prefix.isEmpty()) {
            handler = routes.get(prefix);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        int httpStatus = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            if (handler == null) {
                throw new Fail(404, "接口不存在: " + path);
            }
            Object data;
            synchronized (this) {
                data = handler.handle(new Call(exchange.getRequestMethod(), path, query, headers, raw));
            }
            if (data instanceof Raw) {
                out = ((Raw) data).bytes;
                type = ((Raw) data).type;
                send(exchange, 200, type, out);
                return;
            }
            answer.put("status", 200);
            answer.put("message", "成功");
            answer.put("data", data);
        } catch (Fail f) {
            answer.put("status", f.status);
            answer.put("message", f.getMessage());
            answer.put("data", null);
            if (f.status == 404) {
                httpStatus = 404;
            }
        } catch (Exception e) {
            answer.put("status", 500);
            answer.put("message", String.valueOf(e));
            answer.put("data", null);
            httpStatus = 500;
        }
        send(exchange, httpStatus, type, GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    /** A non-JSON answer (a file, a page). */
    public static class Raw {
        final byte[] bytes;
        final String type;

        public Raw(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type;
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] out) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = in.read(chunk)) > 0) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toByteArray();
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return query;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    /** Runs the server until the process is stopped: java ... com.cytalin.standin.StandInServer [port] */
    public static void main(String[] args) throws Exception {
        new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 18080).start();
    }
}
