// Stand-in for Smack 3's ConnectionConfiguration (org.jivesoftware.smack); Central's only Smack 3 jar (3.2.1) lacks getHostAddresses().
package org.jivesoftware.smack;

import org.jivesoftware.smack.util.dns.HostAddress;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Where to connect and how. The flags are kept; this stand-in's line protocol has no SASL. */
public class ConnectionConfiguration {

    private final String host;
    private final int port;
    private boolean sendPresence = true;
    private boolean reconnectionAllowed = true;
    private boolean saslAuthenticationEnabled = true;

    public ConnectionConfiguration(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public List<HostAddress> getHostAddresses() {
        List<HostAddress> addresses = new ArrayList<HostAddress>();
        addresses.add(new HostAddress(host, port));
        return Collections.unmodifiableList(addresses);
    }

    public void setSendPresence(boolean sendPresence) {
        this.sendPresence = sendPresence;
    }

    public boolean isSendPresence() {
        return sendPresence;
    }

    public void setReconnectionAllowed(boolean reconnectionAllowed) {
        this.reconnectionAllowed = reconnectionAllowed;
    }

    public boolean isReconnectionAllowed() {
        return reconnectionAllowed;
    }

    public void setSASLAuthenticationEnabled(boolean saslAuthenticationEnabled) {
        this.saslAuthenticationEnabled = saslAuthenticationEnabled;
    }

    public boolean isSASLAuthenticationEnabled() {
        return saslAuthenticationEnabled;
    }
}
