// Stand-in for JPush (cn.jpush.android.api), a vendor push service that is not rebuilt: a stable registration id, and no messages.
package cn.jpush.android.api;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class JPushInterface {

    private static volatile boolean debugMode;
    private static volatile String registrationId;
    private static volatile boolean stopped;

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /** Registers: from now on {@link #getRegistrationID} answers an id derived from the package name. */
    public static void init(Context context) {
        registrationId = idFor(context.getPackageName());
        stopped = false;
    }

    /** The id given at init, or "" before it. */
    public static String getRegistrationID(Context context) {
        String id = registrationId;
        return id == null ? "" : id;
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }

    private static String idFor(String packageName) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest(("jpush:" + packageName).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.substring(0, 19);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
