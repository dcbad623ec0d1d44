/*
 * Holds a reply of code, msg and a DataBean with a record list and totalCount; each record pairs
 * an avatar address and a nickname with a to field, a data string and a creation time. All record
 * fields are strings, stored as given with no parsing.
 */
package com.drarelio.doctorservice.bean;

import java.util.List;

public class MsgConSultBean {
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
        /**
         * Separate from the size of record; an absent value leaves it at 0.
         */
        private int totalCount;
        public List<RecordBean> getRecord() { return record; }
        public void setRecord(List<RecordBean> record) { this.record = record; }
        public int getTotalCount() { return totalCount; }
        public void setTotalCount(int totalCount) { this.totalCount = totalCount; }

        public static class RecordBean {
            private String avatarUrl;
            private String nickName;
            /**
             * Null when unset, like every other String field in this record.
             */
            private String to;
            /**
             * A single string; any structure inside it is read by the caller, not here.
             */
            private String data;
            private String createdTime;
            public String getAvatarUrl() { return avatarUrl; }
            public void setAvatarUrl(String avatarUrl) { this.avatarUrl = avatarUrl; }
            public String getNickName() { return nickName; }
            public void setNickName(String nickName) { this.nickName = nickName; }
            public String getTo() { return to; }
            public void setTo(String to) { this.to = to; }
            public String getData() { return data; }
            public void setData(String data) { this.data = data; }
            public String getCreatedTime() { return createdTime; }
            public void setCreatedTime(String createdTime) { this.createdTime = createdTime; }
        }
    }
}
