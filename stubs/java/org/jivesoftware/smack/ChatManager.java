// Stand-in for Smack 3's ChatManager (org.jivesoftware.smack), written with the rest of the Smack stand-in.
package org.jivesoftware.smack;

import org.jivesoftware.smack.packet.Message;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Routes incoming messages: the first message from a sender creates a Chat and announces it to
 * every ChatManagerListener (createdLocally false); then the chat's MessageListeners get it.
 */
public class ChatManager {

    private final Set<ChatManagerListener> chatListeners = new CopyOnWriteArraySet<ChatManagerListener>();
    private final Map<String, Chat> chats = new HashMap<String, Chat>();

    ChatManager() {
    }

    public void addChatListener(ChatManagerListener listener) {
        if (listener != null) {
            chatListeners.add(listener);
        }
    }

    public void removeChatListener(ChatManagerListener listener) {
        chatListeners.remove(listener);
    }

    /** A copy, so callers may remove listeners while they walk it. */
    public Collection<ChatManagerListener> getChatListeners() {
        return Collections.unmodifiableCollection(new ArrayList<ChatManagerListener>(chatListeners));
    }

    void deliver(Message message) {
        String from = message.getFrom() == null ? "" : message.getFrom();
        Chat chat;
        boolean created = false;
        synchronized (chats) {
            chat = chats.get(from);
            if (chat == null) {
                chat = new Chat(from);
                chats.put(from, chat);
                created = true;
            }
        }
        if (created) {
            for (ChatManagerListener listener : chatListeners) {
                listener.chatCreated(chat, false);
            }
        }
        chat.deliver(message);
    }
}
