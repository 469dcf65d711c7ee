// Stand-in for Smack 3's MessageListener (org.jivesoftware.smack), written with the rest of the Smack stand-in.
package org.jivesoftware.smack;

import org.jivesoftware.smack.packet.Message;

public interface MessageListener {

    void processMessage(Chat chat, Message message);
}
