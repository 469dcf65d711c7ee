// Stand-in for Smack 3's XMPPException (org.jivesoftware.smack), written with the rest of the Smack stand-in.
package org.jivesoftware.smack;

public class XMPPException extends Exception {

    public XMPPException(String message) {
        super(message);
    }

    public XMPPException(String message, Throwable cause) {
        super(message, cause);
    }
}
