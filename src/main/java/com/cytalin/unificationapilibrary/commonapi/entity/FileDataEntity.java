/*
 * Holds one file's id and its whole content as a single base64 string, which the caller must
 * decode before use.
 */
package com.cytalin.unificationapilibrary.commonapi.entity;

import com.cytalin.instantmessage.base.base.BaseEntity;

/**
 * 文件内容：data 为 base64
 */
public class FileDataEntity extends BaseEntity {
    private String fileId;
    private String data;

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
