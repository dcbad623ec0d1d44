/*
 * Carries the result of one file upload, wrapped in the code and msg envelope: the stored file's
 * URL, a thumbnail URL and an id for the upload.
 */
package com.drarelio.doctorservice.bean;

public class UploadBean {
    private int code;
    private String msg;
    private DataBean data;
    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private String fileUrl;
        private String thumbnailUrl;
        /**
         * fileUploadId is a separate string from the two URLs, and none of the three is derived
         * from another here.
         */
        private String fileUploadId;
        public String getFileUrl() { return fileUrl; }
        public void setFileUrl(String fileUrl) { this.fileUrl = fileUrl; }
        public String getThumbnailUrl() { return thumbnailUrl; }
        public void setThumbnailUrl(String thumbnailUrl) { this.thumbnailUrl = thumbnailUrl; }
        public String getFileUploadId() { return fileUploadId; }
        public void setFileUploadId(String fileUploadId) { this.fileUploadId = fileUploadId; }
    }
}
