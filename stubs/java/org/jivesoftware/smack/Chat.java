// Stand-in for Smack 3's Chat (org.jivesoftware.smack), written with the rest of the Smack stand-in.
package org.jivesoftware.smack;

import org.jivesoftware.smack.packet.Message;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** The conversation with one participant; incoming messages go to its listeners. */
public class Chat {

    private final String participant;
    private final Set<MessageListener> listeners = new CopyOnWriteArraySet<MessageListener>();

    Chat(String participant) {
        this.participant = participant;
    }

    public String getParticipant() {
        return participant;
    }

    public void addMessageListener(MessageListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    void deliver(Message message) {
        for (MessageListener listener : listeners) {
            listener.processMessage(this, message);
        }
    }
}
