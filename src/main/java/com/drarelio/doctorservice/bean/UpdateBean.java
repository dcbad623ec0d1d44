/*
 * Holds the result of an update check: the offered version, a message to show, a download address,
 * and whether the update is required now.
 */
package com.drarelio.doctorservice.bean;

public class UpdateBean {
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
        private String appVersion;
        private String hintMessage;
        private String updateUrl;
        /**
         * The boolean getter uses the is prefix, so JavaBean property naming still exposes it as
         * updateNow; it defaults to false when never set.
         */
        private boolean updateNow;
        public String getAppVersion() { return appVersion; }
        public void setAppVersion(String appVersion) { this.appVersion = appVersion; }
        public String getHintMessage() { return hintMessage; }
        public void setHintMessage(String hintMessage) { this.hintMessage = hintMessage; }
        public String getUpdateUrl() { return updateUrl; }
        public void setUpdateUrl(String updateUrl) { this.updateUrl = updateUrl; }
        public boolean isUpdateNow() { return updateNow; }
        public void setUpdateNow(boolean updateNow) { this.updateNow = updateNow; }
    }
}
