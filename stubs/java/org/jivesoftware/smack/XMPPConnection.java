// Stand-in for Smack 3's XMPPConnection (org.jivesoftware.smack): Central's only Smack 3 jar lacks getHostAddresses(); this one speaks the stand-in server's line-based JSON protocol over TCP.
package org.jivesoftware.smack;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.Presence;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A TCP connection to host:port that exchanges one JSON object per line:
 * <ul>
 * <li>login sends {"type":"login","user","password","resource"} and reads {"type":"login","ok":true|false};</li>
 * <li>sendPacket sends {"type":"message","to","from","body"} or {"type":"presence","mode"};</li>
 * <li>after login a reader thread takes pushed {"type":"message","from","body"} lines and hands
 * each to the ChatManager, which calls the chat and message listeners on that thread.</li>
 * </ul>
 */
public class XMPPConnection {

    private static final int CONNECT_TIMEOUT_MS = 10000;
    private static final int REPLY_TIMEOUT_MS = 10000;

    private final ConnectionConfiguration config;
    private final ChatManager chatManager = new ChatManager();
    private final Gson gson = new Gson();
    private final Object writeLock = new Object();

    private Socket socket;
    private BufferedReader reader;
    private Writer writer;
    private volatile boolean connected;
    private volatile boolean authenticated;
    private volatile String user;

    public XMPPConnection(ConnectionConfiguration config) {
        this.config = config;
    }

    public synchronized void connect() throws XMPPException {
        if (connected) {
            return;
        }
        Socket newSocket = new Socket();
        try {
            newSocket.connect(new InetSocketAddress(config.getHost(), config.getPort()), CONNECT_TIMEOUT_MS);
            reader = new BufferedReader(new InputStreamReader(newSocket.getInputStream(), StandardCharsets.UTF_8));
            writer = new OutputStreamWriter(newSocket.getOutputStream(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            closeQuietly(newSocket);
            throw new XMPPException("XMPPError connecting to " + config.getHost() + ":" + config.getPort() + ".", e);
        }
        socket = newSocket;
        connected = true;
    }

    public synchronized void login(String username, String password, String resource) throws XMPPException {
        if (!connected) {
            throw new IllegalStateException("Not connected to server.");
        }
        if (authenticated) {
            throw new IllegalStateException("Already logged in to server.");
        }
        Map<String, Object> request = new LinkedHashMap<String, Object>();
        request.put("type", "login");
        request.put("user", username);
        request.put("password", password);
        request.put("resource", resource);
        String line;
        try {
            writeLine(gson.toJson(request));
            socket.setSoTimeout(REPLY_TIMEOUT_MS);
            line = reader.readLine();
            socket.setSoTimeout(0);
        } catch (IOException e) {
            shutdown();
            throw new XMPPException("No response from the server.", e);
        }
        if (line == null) {
            shutdown();
            throw new XMPPException("Connection closed by the server during login.");
        }
        JsonObject reply;
        try {
            reply = gson.fromJson(line, JsonObject.class);
        } catch (RuntimeException e) {
            throw new XMPPException("Unreadable login reply: " + line, e);
        }
        JsonElement ok = reply == null ? null : reply.get("ok");
        if (ok == null || !ok.isJsonPrimitive() || !ok.getAsBoolean()) {
            throw new XMPPException("Authentication failed for " + username);
        }
        user = username;
        authenticated = true;
        startReader(reader);
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isAuthenticated() {
        return authenticated;
    }

    /** The name logged in with, or null. */
    public String getUser() {
        // Gives the name exactly as it was passed to login, unlike Smack, whose getUser returns
        // the full address with the service name and resource once logged in.
        return user;
    }

    public ChatManager getChatManager() {
        return chatManager;
    }

    public void sendPacket(Packet packet) {
        if (!connected) {
            throw new IllegalStateException("Not connected to server.");
        }
        if (packet == null) {
            throw new NullPointerException("Packet is null.");
        }
        Map<String, Object> json = new LinkedHashMap<String, Object>();
        if (packet instanceof Message) {
            Message message = (Message) packet;
            json.put("type", "message");
            json.put("to", message.getTo());
            json.put("from", message.getFrom() != null ? message.getFrom() : user);
            json.put("body", message.getBody());
        } else if (packet instanceof Presence) {
            Presence presence = (Presence) packet;
            json.put("type", "presence");
            // An unavailable presence has no mode; its type is sent in its place.
            json.put("mode", presence.getMode() != null ? presence.getMode().name()
                    : presence.getType() != null ? presence.getType().name() : null);
        } else {
            throw new IllegalArgumentException("Unsupported packet " + packet.getClass().getName());
        }
        try {
            writeLine(gson.toJson(json));
        } catch (IOException e) {
            shutdown();
        }
    }

    public void disconnect() {
        // Only closes the socket, unlike Smack, whose disconnect first sends an unavailable
        // presence before it shuts the connection down.
        shutdown();
    }

    private void writeLine(String line) throws IOException {
        synchronized (writeLock) {
            writer.write(line);
            writer.write('\n');
            writer.flush();
        }
    }

    private void startReader(final BufferedReader in) {
        final Socket readerSocket = socket;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String line;
                    while ((line = in.readLine()) != null) {
                        handleLine(line);
                    }
                } catch (IOException e) {
                    // Closed by disconnect, or lost.
                }
                if (socket == readerSocket) {
                    // A closed or lost stream only clears the flags and drops the socket here;
                    // unlike Smack, no connection listener is told of the error and nothing tries
                    // to reconnect.
                    shutdown();
                }
            }
        }, "Smack Listener Processor (" + user + ")");
        thread.setDaemon(true);
        thread.start();
    }

    private void handleLine(String line) {
        JsonObject json;
        try {
            json = gson.fromJson(line, JsonObject.class);
        } catch (RuntimeException e) {
            return;
        }
        if (json == null || !"message".equals(text(json, "type"))) {
            return;
        }
        Message message = new Message();
        message.setFrom(text(json, "from"));
        message.setTo(text(json, "to") != null ? text(json, "to") : user);
        message.setBody(text(json, "body"));
        try {
            chatManager.deliver(message);
        } catch (RuntimeException e) {
            // A failing listener must not stop the reader, as in Smack.
            e.printStackTrace();
        }
    }

    private static String text(JsonObject json, String key) {
        JsonElement element = json.get(key);
        if (element == null || element.isJsonNull()) {
            return null;
        }
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    private synchronized void shutdown() {
        connected = false;
        authenticated = false;
        if (socket != null) {
            closeQuietly(socket);
            socket = null;
        }
    }

    private static void closeQuietly(Socket s) {
        try {
            s.close();
        } catch (IOException e) {
            // Nothing more to do.
        }
    }
}
