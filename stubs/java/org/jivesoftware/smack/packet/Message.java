// Stand-in for Smack 3's Message (org.jivesoftware.smack.packet), written with the rest of the Smack stand-in.
package org.jivesoftware.smack.packet;

public class Message extends Packet {

    private String body;

    public Message() {
    }

    public Message(String to) {
        setTo(to);
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
