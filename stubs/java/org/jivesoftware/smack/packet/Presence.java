// Stand-in for Smack 3's Presence (org.jivesoftware.smack.packet), written with the rest of the Smack stand-in.
package org.jivesoftware.smack.packet;

public class Presence extends Packet {

    public enum Type {
        available,
        unavailable
    }

    public enum Mode {
        available
    }

    private Type type;
    private Mode mode;

    public Presence(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }
}
