/*
 * Holds the result of one file upload (id, name and size) as the data type of UploadFileResponse.
 */
package com.cytalin.unificationapilibrary.im.chat.entity;

import com.cytalin.instantmessage.base.base.BaseEntity;

/**
 * 上传文件结果
 */
public class UploadFileEntity extends BaseEntity {

    /**
     * The id that the config says is appended directly to the end of IM_CHAT_IMG_SHOW or
     * IM_CHAT_FILE_DOWNLOAD to fetch the file.
     */
    private String fileId;//文件id
    private String fileName;//文件名称
    /**
     * A String, not a number, so callers must parse it before any size arithmetic.
     */
    private String fileSize;//文件大小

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

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }
}
