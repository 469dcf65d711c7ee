// Stand-in for FileDownloader (com.liulishuo.filedownloader), which Maven Central serves only as an AAR: downloads over HTTP for real.
package com.liulishuo.filedownloader;

import android.content.Context;

import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Entry point: {@link #setup(Context)} once from the application, then
 * {@code FileDownloader.getImpl().create(url).setPath(path).setListener(listener).start()}.
 * Each task runs on a background thread; the listener is called on the main looper.
 */
public class FileDownloader {

    private static final FileDownloader IMPL = new FileDownloader();

    private final AtomicInteger nextId = new AtomicInteger(1);

    private final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
        private final AtomicInteger count = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "FileDownloader-" + count.getAndIncrement());
            thread.setDaemon(true);
            return thread;
        }
    });

    private FileDownloader() {
    }

    /** Keeps the application context, which the default save path is taken from. */
    public static void setup(Context context) {
        FileDownloadUtils.setContext(context);
    }

    public static FileDownloader getImpl() {
        return IMPL;
    }

    /** A new task for the url; nothing happens until {@link BaseDownloadTask#start()}. */
    public BaseDownloadTask create(String url) {
        return new DownloadTask(url, nextId.getAndIncrement(), executor);
    }
}
