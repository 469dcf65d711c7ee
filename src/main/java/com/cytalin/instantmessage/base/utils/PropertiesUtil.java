/*
 * Reads one key from a properties file in the app's assets, decoding the file as UTF-8. The file
 * is opened, fully loaded and closed on every call, with nothing cached. Any I/O failure yields
 * null.
 */
package com.cytalin.instantmessage.base.utils;

import android.content.Context;
import android.util.Log;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * 读取 assets 下的 properties 配置文件（UTF-8）
 */
public class PropertiesUtil {

    private static final String TAG = "PropertiesUtil";

    /**
     * 读取配置项，每次调用都重新读取文件
     *
     * @param context   上下文
     * @param key       配置项名称
     * @param assetPath assets 下的文件路径，如 config/xxx.properties
     * @return 配置值；路径为空、文件不存在或没有该项时返回 null
     */
    public static String readData(Context context, String key, String assetPath) {
        if (context == null || key == null || assetPath == null || assetPath.trim().length() == 0) {
            return null;
        }
        Properties properties = new Properties();
        InputStream in = null;
        InputStreamReader reader = null;
        try {
            in = context.getAssets().open(assetPath.trim());
            // Loading through a UTF-8 reader lets Chinese values be written directly;
            // Properties.load(InputStream) would read the bytes as ISO-8859-1.
            reader = new InputStreamReader(in, "UTF-8");
            properties.load(reader);
        } catch (IOException e) {
            Log.e(TAG, "读取配置文件失败: " + assetPath + ", " + e.getMessage());
            return null;
        } finally {
            // The reader is closed first and then the raw stream. Closing the stream again after
            // the reader has closed it does no harm.
            closeQuietly(reader);
            closeQuietly(in);
        }
        // Lookup is exact and case-sensitive. For example, the line "host = abc " gives "abc".
        String value = properties.getProperty(key);
        // 行尾多余的空格不算在值里
        return value == null ? null : value.trim();
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // ignore
            }
        }
    }
}
