// Stand-in for Smack 3's ReconnectionManager (org.jivesoftware.smack): empty, the code only loads it by name; this stand-in does not reconnect.
package org.jivesoftware.smack;

public class ReconnectionManager {
}
