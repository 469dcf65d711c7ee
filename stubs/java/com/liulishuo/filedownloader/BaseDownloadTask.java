// Stand-in for FileDownloader's BaseDownloadTask (com.liulishuo.filedownloader), which Maven Central serves only as an AAR.
package com.liulishuo.filedownloader;

/** One download: set where it goes and who hears about it, then start it. */
public interface BaseDownloadTask {

    /** The file the download is written to. Without it the file goes under the default save root. */
    BaseDownloadTask setPath(String path);

    BaseDownloadTask setListener(FileDownloadListener listener);

    /** Starts the download on a background thread and returns the task id. */
    int start();

    int getId();

    String getUrl();

    String getPath();
}
