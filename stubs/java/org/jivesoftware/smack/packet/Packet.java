// Stand-in for Smack 3's Packet (org.jivesoftware.smack.packet), written with the rest of the Smack stand-in.
package org.jivesoftware.smack.packet;

public abstract class Packet {

    private String to;
    private String from;

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }
}
