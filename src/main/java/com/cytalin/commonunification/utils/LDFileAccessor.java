/*
 * Checks whether external storage is mounted, and picks a new, uniquely named .jpg path in a
 * picture subdirectory under the downloader's default save root. The directory is created when
 * missing, but the file itself is not.
 */
package com.cytalin.commonunification.utils;

import android.os.Environment;

import com.cytalin.instantmessage.base.utils.LogUtils;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 本地文件：拍照等需要的新文件
 */
public class LDFileAccessor {

    /**
     * 拍照图片保存的子目录
     */
    public static final String PICTURE_DIR = "picture";

    /**
     * 外部存储是否可用
     */
    public static boolean isExistExternalStore() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 以当前时间命名的新图片文件（如 .../picture/IMG_20240101_120000.jpg），目录不存在时创建
     *
     * @return 文件（还未创建内容）；目录无法创建时返回 null
     */
    public static File getCurrentTimeFilePath() {
        // The directory is created on first use; if mkdirs fails the method returns null, so
        // callers must handle null.
        File dir = new File(FileDownloadUtils.getDefaultSaveRootPath(), PICTURE_DIR);
        if (!dir.exists() && !dir.mkdirs()) {
            LogUtils.paintE(true, "cannot create " + dir, LDFileAccessor.class);
            return null;
        }
        // The name is a timestamp to the second, and Locale.CHINA fixes the format locale so the
        // name doesn't depend on the device's locale.
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        File file = new File(dir, name + ".jpg");
        int index = 1;
        // Two shots in the same second would share a name, so a counter is appended: IMG_x.jpg,
        // then IMG_x_1.jpg, IMG_x_2.jpg, until the name is not taken.
        while (file.exists()) {
            file = new File(dir, name + "_" + index + ".jpg");
            index++;
        }
        return file;
    }
}
