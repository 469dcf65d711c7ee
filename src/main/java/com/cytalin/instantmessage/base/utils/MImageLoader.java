/*
 * Writes a Bitmap to a new JPEG file under the app's pictures directory and asks the media scanner
 * to index it. The external app-specific directory is preferred, with a "pictures" folder in
 * internal storage as the fallback. Every failure path logs and returns null; success returns the
 * absolute file path.
 */
package com.cytalin.instantmessage.base.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片保存
 */
public class MImageLoader {

    private static final String TAG = "MImageLoader";

    private final Context mContext;

    public MImageLoader(Context context) {
        this.mContext = context;
    }

    /**
     * 把图片以 jpg 保存到应用的图片目录（外部存储不可用时保存到内部存储），并通知媒体库
     *
     * @return 保存的文件路径，失败时返回 null
     */
    public String saveBitmap(Bitmap bitmap) {
        if (bitmap == null || mContext == null) {
            return null;
        }
        File dir = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when external storage is not available, so the internal
        // files directory is used instead.
        if (dir == null) {
            dir = new File(mContext.getFilesDir(), "pictures");
        }
        if (!dir.exists() && !dir.mkdirs()) {
            Log.e(TAG, "无法创建目录: " + dir);
            return null;
        }
        // The name comes from the current millisecond time, e.g. IMG_1700000000000.jpg. Two saves
        // in the same millisecond target the same file, and the second one overwrites it.
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Quality 100 is the highest JPEG quality. If compress returns false, the method gives
            // null.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                Log.e(TAG, "图片压缩失败");
                return null;
            }
            out.flush();
        } catch (IOException e) {
            Log.e(TAG, "保存图片失败: " + e.getMessage());
            return null;
        } finally {
            // The stream is closed in finally so it is released on the early returns too. A failed
            // close is ignored.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
        // The broadcast is sent only after the stream has been closed, so the scanner sees the
        // finished file.
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
        mContext.sendBroadcast(scanIntent);
        return file.getAbsolutePath();
    }
}
