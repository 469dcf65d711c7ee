// Stand-in for the backend's IM push service: a TCP port speaking one JSON object a line, which the
// Smack stand-in in stubs/java connects to. login checks the user's IM account; messages sent through
// the chat API are pushed to the recipients' open connections.
package com.cytalin.standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PushServer {
    private final StandInServer server;
    private final int port;
    private ServerSocket socket;
    /** IM user name -> open connections */
    private final Map<String, List<PrintWriter>> online = new ConcurrentHashMap<>();

    PushServer(StandInServer server, int port) {
        this.server = server;
        this.port = port;
    }

    public int port() {
        return port;
    }

    void start() {
        try {
            socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Thread accept = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!socket.isClosed()) {
                    try {
                        final Socket client = socket.accept();
                        Thread reader = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                serve(client);
                            }
                        }, "push-client");
                        reader.setDaemon(true);
                        reader.start();
                    } catch (IOException e) {
                        return;
                    }
                }
            }
        }, "push-accept");
        accept.setDaemon(true);
        accept.start();
    }

    void stop() {
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException ignored) {
        }
    }

    private void serve(Socket client) {
        String user = null;
        PrintWriter out = null;
        try (BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8))) {
            out = new PrintWriter(new java.io.OutputStreamWriter(client.getOutputStream(), StandardCharsets.UTF_8), true);
            String line;
            while ((line = in.readLine()) != null) {
                JsonObject msg = JsonParser.parseString(line).getAsJsonObject();
                String type = StandInServer.str(msg, "type");
                if ("login".equals(type)) {
                    JsonObject account;
                    synchronized (server) {
                        account = server.find("users", "imUsername", StandInServer.str(msg, "user"));
                    }
                    boolean ok = account != null && StandInServer.str(account, "imPassword").equals(StandInServer.str(msg, "password"));
                    JsonObject answer = new JsonObject();
                    answer.addProperty("type", "login");
                    answer.addProperty("ok", ok);
                    out.println(answer);
                    if (ok) {
                        user = StandInServer.str(msg, "user");
                        List<PrintWriter> list = online.get(user);
                        if (list == null) {
                            list = new ArrayList<>();
                            online.put(user, list);
                        }
                        synchronized (list) {
                            list.add(out);
                        }
                    }
                } else if ("message".equals(type) && user != null) {
                    deliver(StandInServer.str(msg, "to"), user, StandInServer.str(msg, "body"));
                }
            }
        } catch (Exception ignored) {
        } finally {
            if (user != null && online.get(user) != null) {
                synchronized (online.get(user)) {
                    online.get(user).remove(out);
                }
            }
            try {
                client.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Pushes one message line to every open connection of the IM user; returns how many got it. */
    public int deliver(String toImUser, String fromImUser, String body) {
        List<PrintWriter> list = online.get(toImUser);
        if (list == null) {
            return 0;
        }
        JsonObject msg = new JsonObject();
        msg.addProperty("type", "message");
        msg.addProperty("from", fromImUser);
        msg.addProperty("body", body);
        int sent = 0;
        synchronized (list) {
            for (PrintWriter out : list) {
                out.println(msg);
                sent++;
            }
        }
        return sent;
    }
}
