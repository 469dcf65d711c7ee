/*
 * Collects string helpers: blank and empty checks, URL validation, cleanup of HTML fragments in
 * message text, version comparison, MD5 hashing, password derivation and a persistent device UUID.
 * getMyUUID is the only method with shared state. It gets a Context from ShareInfo's static
 * application context or, failing that, from the running application found by reflection. It
 * stores the UUID in ShareInfo's preferences and mirrors it in a static field, which is used when
 * no Context can be found.
 */
package com.cytalin.instantmessage.base.utils;

import android.content.Context;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.UUID;
import java.util.regex.Pattern;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * 字符串工具
 */
public class StringUtils {

    private static final String UUID_KEY = "my_device_uuid";

    // http/https 地址：协议 + 主机（域名、IP 或 localhost）+ 可选端口 + 可选的路径/参数/锚点，不含空白
    private static final Pattern URL_PATTERN = Pattern.compile(
            "^(?i)https?://([a-z0-9]([a-z0-9-]*[a-z0-9])?\\.)*[a-z0-9]([a-z0-9-]*[a-z0-9])?(:\\d{1,5})?([/?#]\\S*)?$");

    // 没有 Context 可用时，本次进程内使用的设备标识
    private static String memoryUUID;

    /**
     * null、空串或只含空白字符时为 true
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * null 或长度为 0 时为 true（只含空格的串不算空）
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * null 转为 ""，其他对象取 String.valueOf
     */
    public static String nullToString(Object obj) {
        if (obj == null) {
            return "";
        }
        return obj instanceof String ? (String) obj : String.valueOf(obj);
    }

    /**
     * 是否为合法的 http/https 地址
     */
    public static boolean isValidUrl(String url) {
        if (isBlank(url)) {
            return false;
        }
        // The scheme is case-insensitive. Host labels hold letters, digits and inner hyphens but
        // may not start or end with a hyphen. The optional tail must begin with /, ? or # and
        // contain no whitespace.
        return URL_PATTERN.matcher(url.trim()).matches();
    }

    /**
     * 把消息内容里的 html 片段转成可显示的文字：换行标签统一成 "<br>"，去掉段落标签，还原常见的转义字符。
     * "&nbsp;" 和 "<br>" 留给调用方处理；null 返回 ""。
     */
    public static String replaceSomeString2(String str) {
        if (str == null) {
            return "";
        }
        String result = str;
        // 各种换行写法统一成 <br>
        result = result.replaceAll("(?i)<br\\s*/?>", "<br>");
        // Adjacent closing and opening paragraph or div tags become one break; e.g. "</p><p
        // class=x>" turns into "<br>". Any p, div and span tags left after that are dropped
        // without a break.
        result = result.replaceAll("(?i)</p>\\s*<p[^>]*>", "<br>");
        result = result.replaceAll("(?i)</div>\\s*<div[^>]*>", "<br>");
        result = result.replaceAll("(?i)</?(p|div|span)(\\s[^>]*)?>", "");
        // 转义字符，&amp; 放最后，避免 "&amp;lt;" 被还原两次
        result = result.replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&quot;", "\"")
                .replace("&#39;", "'")
                .replace("&apos;", "'")
                .replace("&amp;", "&");
        return result;
    }

    /**
     * 设备标识：第一次生成一个随机 UUID 保存在 SharedPreferences，以后一直返回同一个值
     */
    public static synchronized String getMyUUID() {
        // Context lookup order: first the application context last recorded by ShareInfo, then the
        // current application found by reflection.
        Context context = ShareInfo.getAppContext();
        if (context == null) {
            context = currentApplication();
        }
        // With no Context, the UUID exists only in memory for this process. It is saved once a
        // later call finds a Context.
        if (context == null) {
            if (memoryUUID == null) {
                memoryUUID = UUID.randomUUID().toString();
            }
            return memoryUUID;
        }
        // newInstance also records this context as ShareInfo's app context, so later calls skip
        // the reflection.
        ShareInfo shareInfo = ShareInfo.newInstance(context);
        String uuid = shareInfo.getString(UUID_KEY);
        if (isBlank(uuid)) {
            // Reusing memoryUUID means the value already handed out in this process is the one
            // that gets saved the first time.
            uuid = memoryUUID != null ? memoryUUID : UUID.randomUUID().toString();
            shareInfo.put(UUID_KEY, uuid);
        }
        // The saved value takes precedence and replaces any in-memory value.
        memoryUUID = uuid;
        return uuid;
    }

    /**
     * 字符串的 MD5（32 位小写十六进制，UTF-8）；null 按 "" 计算
     */
    public static String getMD5(String str) {
        if (str == null) {
            str = "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // Masking with 0xff turns the signed byte into 0..255, and values below 16 get a
                // leading zero. For example, byte 0x0a gives "0a", so the result is always 32
                // characters.
                int v = b & 0xff;
                if (v < 16) {
                    sb.append('0');
                }
                sb.append(Integer.toHexString(v));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 and UTF-8 are standard on Java and Android, so these checked exceptions are
            // rethrown as unchecked.
            throw new IllegalStateException(e);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 密码加密后保存到本地：PBKDF2 加随机盐，存为 Base64 的“盐:哈希”
     */
    public static String encryption(String password) {
        // A new random 16-byte salt on each call means the same password gives a different result
        // every time. A stored result can only be matched by deriving again with the salt kept in
        // its first part.
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        try {
            // PBKDF2-HMAC-SHA1 with 10000 iterations and a 256-bit key length gives a 32-byte
            // hash. The output is the Base64 salt, a colon, then the Base64 hash, with no line
            // breaks.
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                    .generateSecret(new PBEKeySpec(password.toCharArray(), salt, 10000, 256)).getEncoded();
            return Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 按段比较版本号："1.10.0" 大于 "1.9.0"；缺的段按 0，非数字段按 0。v1 小于、等于、大于 v2 时分别为负、0、正
     */
    public static int compareVersion(String v1, String v2) {
        // Empty input splits into one empty segment, which counts as 0, so "" equals "0".
        String[] a = nullToString(v1).trim().split("\\.");
        String[] b = nullToString(v2).trim().split("\\.");
        // Segments are compared as numbers until the first difference. For example, "1.10.0"
        // against "1.9" compares 10 with 9 and gives 1, and "1.0" equals "1" because a missing
        // segment is 0. Only -1, 0 or 1 are returned.
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? versionPart(a[i]) : 0;
            int y = i < b.length ? versionPart(b[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    private static int versionPart(String part) {
        try {
            // A non-numeric segment, or one outside the int range, such as "2-beta", counts as 0.
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Context currentApplication() {
        try {
            // ActivityThread.currentApplication is a hidden framework method reached by
            // reflection. Any failure, or a non-Context result, yields null.
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Object app = activityThread.getMethod("currentApplication").invoke(null);
            return app instanceof Context ? (Context) app : null;
        } catch (Exception e) {
            return null;
        }
    }
}
