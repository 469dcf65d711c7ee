// Stand-in for FileDownloader's FileDownloadUtils (com.liulishuo.filedownloader.util), which Maven Central serves only as an AAR.
package com.liulishuo.filedownloader.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/** Paths for downloads: the app's external files folder when storage is mounted, else its internal one. */
public class FileDownloadUtils {

    private static volatile Context appContext;

    private FileDownloadUtils() {
    }

    /** Called by FileDownloader.setup. */
    public static void setContext(Context context) {
        appContext = context == null ? null : context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
    }

    public static String getDefaultSaveRootPath() {
        Context context = appContext;
        if (context == null) {
            // Not set up: a folder that exists on any host.
            return new File(System.getProperty("java.io.tmpdir"), "filedownloader").getAbsolutePath();
        }
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalFilesDir(null);
        }
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    /** dir/filename when the path is a directory, else the path itself; null when a part is missing. */
    public static String getTargetFilePath(String path, boolean pathAsDirectory, String filename) {
        if (path == null) {
            return null;
        }
        if (pathAsDirectory) {
            if (filename == null) {
                return null;
            }
            return path + File.separator + filename;
        }
        return path;
    }
}
