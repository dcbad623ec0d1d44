/*
 * Holds a reply of code, msg and a DataBean with a record list and a totalCount, where each record
 * gives an id, a name, an avatar address, a tag name and an area. Records also carry a showType
 * that starts at a preset value, unlike the other record fields, which start null.
 */
package com.drarelio.doctorservice.bean;

import java.util.List;

public class HealthDoctorListBean {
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
        private List<RecordBean> record;
        private int totalCount;
        public List<RecordBean> getRecord() { return record; }
        public void setRecord(List<RecordBean> record) { this.record = record; }
        public int getTotalCount() { return totalCount; }
        /**
         * Kept apart from the size of record; a missing value reads 0.
         */
        public void setTotalCount(int totalCount) { this.totalCount = totalCount; }

        public static class RecordBean {
            private String userId;
            private String realName;
            private String avatarUrl;
            private String userTagName;
            private String geniusArea;
            /**
             * A record built with new RecordBean() starts with "6" here until setShowType replaces
             * it.
             */
            private String showType = "6";
            public String getUserId() { return userId; }
            public void setUserId(String userId) { this.userId = userId; }
            public String getRealName() { return realName; }
            public void setRealName(String realName) { this.realName = realName; }
            public String getAvatarUrl() { return avatarUrl; }
            public void setAvatarUrl(String avatarUrl) { this.avatarUrl = avatarUrl; }
            public String getUserTagName() { return userTagName; }
            public void setUserTagName(String userTagName) { this.userTagName = userTagName; }
            public String getGeniusArea() { return geniusArea; }
            public void setGeniusArea(String geniusArea) { this.geniusArea = geniusArea; }
            public String getShowType() { return showType; }
            /**
             * Accepts null, which clears the preset.
             */
            public void setShowType(String showType) { this.showType = showType; }
        }
    }
}
