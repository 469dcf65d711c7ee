/*
 * Holds one uploaded image as three public strings: the file name, the image address to display
 * and the server file id.
 */
package com.cytalin.unificationmanagement.library.customview.showImg.entity;

/**
 * 已上传的图片：文件名、显示地址、服务器文件 id
 */
public class UploadFile {

    public String fileName;
    public String url;
    public String fileId;

    public UploadFile(String fileName, String url, String fileId) {
        this.fileName = fileName;
        this.url = url;
        this.fileId = fileId;
    }
}
