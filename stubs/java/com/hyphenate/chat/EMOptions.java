// Stand-in for Hyphenate's EMOptions (com.hyphenate.chat), a vendor chat service that is not rebuilt (AAR with native code): keeps the options.
package com.hyphenate.chat;

public class EMOptions {

    private boolean autoTransferMessageAttachments = true;
    private boolean autoDownloadThumbnail = true;
    private String appKey;

    public void setAutoTransferMessageAttachments(boolean autoTransferMessageAttachments) {
        this.autoTransferMessageAttachments = autoTransferMessageAttachments;
    }

    public boolean getAutoTransferMessageAttachments() {
        return autoTransferMessageAttachments;
    }

    public void setAutoDownloadThumbnail(boolean autoDownloadThumbnail) {
        this.autoDownloadThumbnail = autoDownloadThumbnail;
    }

    public boolean getAutodownloadThumbnail() {
        return autoDownloadThumbnail;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppKey() {
        return appKey;
    }
}
