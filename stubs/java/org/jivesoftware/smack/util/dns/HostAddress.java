// Stand-in for Smack 3.3's HostAddress (org.jivesoftware.smack.util.dns); Central's only Smack 3 jar (3.2.1) lacks it.
package org.jivesoftware.smack.util.dns;

/** A host and port, printed as "host:port". */
public class HostAddress {

    private final String fqdn;
    private final int port;

    public HostAddress(String fqdn, int port) {
        if (fqdn == null || port < 0 || port > 65535) {
            throw new IllegalArgumentException("bad host address " + fqdn + ":" + port);
        }
        this.fqdn = fqdn;
        this.port = port;
    }

    public String getFQDN() {
        return fqdn;
    }

    public int getPort() {
        return port;
    }

    @Override
    public String toString() {
        return fqdn + ":" + port;
    }
}
