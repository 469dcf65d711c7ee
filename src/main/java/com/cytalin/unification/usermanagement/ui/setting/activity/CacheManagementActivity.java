/*
 * Shows the combined size of the app's cache directories and clears them on request. cacheDirs
 * collects the image loader's disk cache directory when the loader is initialised and has one, the
 * internal cache directory, and the external one when present. showCacheSize sums them with the
 * recursive sizeOf in a task and formats the total. clearCache empties them with deleteChildren
 * and then calls showCacheSize again, so the label shows the new total.
 */
package com.cytalin.unification.usermanagement.ui.setting.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.instantmessage.base.task.AsyncTask;
import com.cytalin.unification.usermanagement.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 缓存管理：显示图片缓存和应用缓存目录的大小，“清除缓存”清空它们。
 */
public class CacheManagementActivity extends CommonActivity {

    private TextView tv_cache_size;
    private TextView tv_clear_cache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.cache_management_layout);
        super.onCreate(savedInstanceState);
        setActionbarHeight(R.id.linear_actionbar_root);
        setActionBarTitle("缓存管理", R.id.title);
        setActionbarIcon(R.drawable.back, R.id.left_icon, new ClickProxy(1000L, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null));
        tv_clear_cache.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearCache();
            }
        }, null));
        showCacheSize();
    }

    //缓存所在的目录
    private List<File> cacheDirs() {
        List<File> dirs = new ArrayList<File>();
        if (ImageLoader.getInstance().isInited() && ImageLoader.getInstance().getDiskCache() != null) {
            File dir = ImageLoader.getInstance().getDiskCache().getDirectory();
            if (dir != null) {
                dirs.add(dir);
            }
        }
        dirs.add(getCacheDir());
        // getExternalCacheDir can return null, for example when external storage is unavailable,
        // so it is added only when present.
        if (getExternalCacheDir() != null) {
            dirs.add(getExternalCacheDir());
        }
        return dirs;
    }

    private void showCacheSize() {
        new AsyncTask<Void, Void, Long>() {
            @Override
            protected Long doInBackground(Void... params) {
                long size = 0;
                for (File dir : cacheDirs()) {
                    size += sizeOf(dir);
                }
                return size;
            }

            @Override
            protected void onPostExecute(Long size) {
                super.onPostExecute(size);
                tv_cache_size.setText(formatSize(size));
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void clearCache() {
        if (ImageLoader.getInstance().isInited()) {
            // The memory cache is cleared at once, before the task starts; the disk cache and the
            // directory contents are removed inside the task.
            ImageLoader.getInstance().clearMemoryCache();
        }
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                if (ImageLoader.getInstance().isInited()) {
                    ImageLoader.getInstance().clearDiskCache();
                }
                for (File dir : cacheDirs()) {
                    // Only the contents are deleted; each cache directory itself stays in place.
                    deleteChildren(dir);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                ToastUtil.showToast(CacheManagementActivity.this, "缓存已清除");
                // The size is measured again afterwards, so anything whose delete() returned false
                // still counts in the new total.
                showCacheSize();
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private static long sizeOf(File file) {
        // Missing or null paths count as 0 and files count their length. A directory adds up its
        // children recursively, and one whose listFiles returns null adds nothing.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void deleteChildren(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Children are emptied before delete() is called on a directory, because
                // File.delete only removes empty directories.
                deleteChildren(child);
            }
            child.delete();
        }
    }

    private static String formatSize(long size) {
        // The thresholds are binary: 1023 gives "1023B", 1536 gives "1.5KB" and 5242880 gives
        // "5.0MB". Locale.CHINA keeps a dot as the decimal separator.
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return String.format(Locale.CHINA, "%.1fKB", size / 1024.0);
        }
        return String.format(Locale.CHINA, "%.1fMB", size / 1024.0 / 1024.0);
    }
}
