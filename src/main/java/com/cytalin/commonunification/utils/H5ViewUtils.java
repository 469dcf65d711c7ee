/*
 * Builds URLs for local H5 pages. getH5LocalUrl checks its arguments and the application instance,
 * asks hasLocalBundle whether assets/<key> has any entries, and only then joins the asset URL
 * prefix, the key and the relative path. Every failed check gives an empty string rather than
 * null.
 */
package com.cytalin.commonunification.utils;

import android.content.Context;

import com.cytalin.commonunification.app.CommonApplication;
import com.cytalin.instantmessage.base.utils.LogUtils;
import com.cytalin.instantmessage.base.utils.StringUtils;

import java.io.IOException;

/**
 * 本地 H5 页面：各 H5 应用的页面包按 key 放在 assets/&lt;key&gt;/ 下（componentMobile、pitayaMobile、
 * pitayaStyle、memorandum ...），用 file:///android_asset/ 地址打开
 */
public class H5ViewUtils {

    private static final String ASSET_URL_PREFIX = "file:///android_asset/";

    /**
     * 本地页面地址
     *
     * @param key          页面包名（assets 下的目录）
     * @param relativePath 包内的相对地址，如 "index.html#/joinenterprise"
     * @return 页面包存在时返回 file:///android_asset/key/relativePath；页面包不存在或参数为空时返回 ""，
     * 调用方此时改用网络地址或不打开
     */
    public static String getH5LocalUrl(String key, String relativePath) {
        // A missing key or path returns "" at once, before any asset lookup.
        if (StringUtils.isBlank(key) || StringUtils.isBlank(relativePath)) {
            return "";
        }
        CommonApplication appImp = CommonApplication.getAppImp();
        if (appImp == null || appImp.getApplication() == null) {
            return "";
        }
        if (!hasLocalBundle(appImp.getApplication(), key)) {
            LogUtils.paintE("local h5 bundle " + key + " is absent", H5ViewUtils.class);
            return "";
        }
        String path = relativePath.startsWith("/") ? relativePath.substring(1) : relativePath;
        return ASSET_URL_PREFIX + key + "/" + path;
    }

    /**
     * assets/key/ 下是否有文件
     */
    public static boolean hasLocalBundle(Context context, String key) {
        if (context == null || StringUtils.isBlank(key)) {
            return false;
        }
        try {
            // AssetManager.list returns the entries directly under the directory; an empty array
            // means the bundle is absent, and a read error counts as absent too.
            String[] files = context.getAssets().list(key);
            return files != null && files.length > 0;
        } catch (IOException e) {
            return false;
        }
    }
}
