// Stand-in for Huawei HMS's HmsInstanceId (com.huawei.hms.aaid), a vendor push service that is not rebuilt: a token derived from the app id, and no messages.
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.common.ApiException;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HmsInstanceId {

    private final String packageName;

    private HmsInstanceId(Context context) {
        this.packageName = context.getPackageName();
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context);
    }

    /** A stable token for (app id, package); the same arguments give the same token. */
    public String getToken(String appId, String scope) throws ApiException {
        return hex("hms:" + appId + ":" + packageName + ":" + scope);
    }

    /** Nothing to delete on a server; the same arguments give the same token again. */
    public void deleteToken(String appId, String scope) throws ApiException {
    }

    private static String hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder out = new StringBuilder();
            for (byte b : digest) {
                out.append(String.format("%02x", b & 0xff));
            }
            return out.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
