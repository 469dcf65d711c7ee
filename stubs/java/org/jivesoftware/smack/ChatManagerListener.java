// Stand-in for Smack 3's ChatManagerListener (org.jivesoftware.smack), written with the rest of the Smack stand-in.
package org.jivesoftware.smack;

public interface ChatManagerListener {

    void chatCreated(Chat chat, boolean createdLocally);
}
