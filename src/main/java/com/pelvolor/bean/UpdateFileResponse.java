/*
 * Mutable pair of a stored object name and its public URL for one uploaded file.
 */
package com.pelvolor.bean;

/**
 * 上传文件记录：OSS 对象名与公网地址
 */
public class UpdateFileResponse {

    private String fileName;
    private String url;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
