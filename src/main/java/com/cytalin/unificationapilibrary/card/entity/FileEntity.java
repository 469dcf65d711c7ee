/*
 * Holds one file or image attached to a card or a comment, with plain getters and setters over
 * String fields.
 */
package com.cytalin.unificationapilibrary.card.entity;

import com.cytalin.instantmessage.base.base.BaseEntity;

/**
 * 附件/图片
 * showPath 为显示地址(网络地址或本地 file:/ 地址)，网络图片可由 fileId 拼出。
 */
public class FileEntity extends BaseEntity {

    //文件id
    private String fileId;
    //文件名
    private String fileName;
    //文件大小(字节)
    private String fileSize;
    //文件类型(扩展名)
    private String fileType;
    //显示地址
    private String showPath;

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileSize() {
        return fileSize;
    }

    /**
     * The size is in bytes, stored as text. Parse it with Long, since Integer.parseInt fails above
     * 2147483647 bytes, about 2 GB.
     */
    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getShowPath() {
        return showPath;
    }

    /**
     * showPath is set independently of fileId; for a server file,
     * CardRequestApi.getCardAttachmentImg builds the URL from fileId.
     */
    public void setShowPath(String showPath) {
        this.showPath = showPath;
    }
}
