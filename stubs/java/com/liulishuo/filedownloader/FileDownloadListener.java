// Stand-in for FileDownloader's FileDownloadListener (com.liulishuo.filedownloader), which Maven Central serves only as an AAR.
package com.liulishuo.filedownloader;

/** Callbacks of a download, all called on the main looper. A total of -1 means the size is not known. */
public abstract class FileDownloadListener {

    protected abstract void pending(BaseDownloadTask task, int soFarBytes, int totalBytes);

    protected abstract void progress(BaseDownloadTask task, int soFarBytes, int totalBytes);

    protected abstract void completed(BaseDownloadTask task);

    protected abstract void paused(BaseDownloadTask task, int soFarBytes, int totalBytes);

    protected abstract void error(BaseDownloadTask task, Throwable e);

    protected abstract void warn(BaseDownloadTask task);
}
