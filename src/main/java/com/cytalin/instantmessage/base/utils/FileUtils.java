/*
 * Formats file sizes, classifies files by extension, and writes streams to disk. writeFile creates
 * the parent directory through makeFolders, then copies the stream into the file in 8 KB chunks.
 */
package com.cytalin.instantmessage.base.utils;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * 文件工具
 */
public class FileUtils {

    private static final String TAG = "FileUtils";

    private static final String[] IMAGE_SUFFIXES = {"jpg", "jpeg", "png", "gif", "bmp", "webp"};
    private static final String[] DOCUMENT_SUFFIXES = {"doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "txt"};

    /**
     * 文件大小转为显示文字，如 512B、1.5KB、2.3MB、1.2GB
     */
    public static String convertFileSize(long size) {
        long kb = 1024;
        long mb = kb * 1024;
        long gb = mb * 1024;
        // Each unit applies from exactly its threshold: 1536 bytes gives 1.5KB. 1048575 bytes is
        // still under 1 MB and shows as 1024.0KB, because %.1f rounds 1023.999. Negative sizes
        // print as 0B.
        if (size >= gb) {
            return String.format(Locale.CHINA, "%.1fGB", (float) size / gb);
        } else if (size >= mb) {
            return String.format(Locale.CHINA, "%.1fMB", (float) size / mb);
        } else if (size >= kb) {
            return String.format(Locale.CHINA, "%.1fKB", (float) size / kb);
        }
        return String.format(Locale.CHINA, "%dB", Math.max(size, 0));
    }

    /**
     * 按后缀判断文件类别："1" 图片，"2" 可在线预览的文档，"0" 其他
     */
    public static String getFileSuffix(String fileName) {
        if (fileName == null) {
            return "0";
        }
        // No dot, or a dot at the very end, means no extension. A leading dot, as in ".png", still
        // yields png.
        int index = fileName.lastIndexOf('.');
        if (index < 0 || index == fileName.length() - 1) {
            return "0";
        }
        // The suffix is trimmed and lowercased, so "photo.JPG " counts as an image. Only the text
        // after the last dot is used, so a dot in a directory name, with none in the file name,
        // yields a suffix containing '/' that matches nothing.
        String suffix = fileName.substring(index + 1).trim().toLowerCase(Locale.ROOT);
        for (String s : IMAGE_SUFFIXES) {
            if (s.equals(suffix)) {
                return "1";
            }
        }
        for (String s : DOCUMENT_SUFFIXES) {
            if (s.equals(suffix)) {
                return "2";
            }
        }
        return "0";
    }

    /**
     * 路径指向一个存在的文件（不是目录）时为 true
     */
    public static boolean isFileExist(String filePath) {
        if (filePath == null || filePath.trim().length() == 0) {
            return false;
        }
        File file = new File(filePath);
        return file.exists() && file.isFile();
    }

    /**
     * 创建文件所在的目录
     *
     * @param filePath 文件路径
     * @return 目录已存在或创建成功时为 true
     */
    public static boolean makeFolders(String filePath) {
        if (filePath == null || filePath.trim().length() == 0) {
            return false;
        }
        // A bare file name has no parent and returns false. So does a parent path that cannot be
        // created, for example because it exists as a file.
        File folder = new File(filePath).getParentFile();
        if (folder == null) {
            return false;
        }
        return (folder.exists() && folder.isDirectory()) || folder.mkdirs();
    }

    /**
     * 把输入流写入文件，写完关闭输入流
     *
     * @param filePath 文件路径，所在目录不存在时自动创建
     * @param stream   输入流
     * @param append   true 追加到文件末尾，false 覆盖
     * @return 写入成功时为 true
     */
    public static boolean writeFile(String filePath, InputStream stream, boolean append) {
        if (filePath == null || stream == null) {
            return false;
        }
        OutputStream out = null;
        try {
            // If the directory still cannot be made, opening the output throws
            // FileNotFoundException, an IOException, and the method returns false.
            makeFolders(filePath);
            out = new FileOutputStream(filePath, append);
            byte[] buffer = new byte[8192];
            int length;
            // The loop reads until read returns -1. A read or write failure midway leaves the
            // bytes already written in the file. Only IOException is caught here; other exceptions
            // pass through after the finally block.
            while ((length = stream.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            out.flush();
            return true;
        } catch (IOException e) {
            Log.e(TAG, "写入文件失败: " + filePath + ", " + e.getMessage());
            return false;
        } finally {
            // The output is closed before the input. Close failures are ignored, so they cannot
            // turn a completed write into an exception.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // ignore
                }
            }
            try {
                // The input stream is closed here on both success and failure, but not on the
                // early return for a null argument.
                stream.close();
            } catch (IOException e) {
                // ignore
            }
        }
    }
}
