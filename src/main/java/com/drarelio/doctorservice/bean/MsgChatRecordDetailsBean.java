/*
 * Holds a reply of code, msg and a DataBean with a record list of chat entries, each naming a
 * from, a to, a creation time and a data string. Unlike the paged lists in the neighbouring beans,
 * this DataBean has no totalCount.
 */
package com.drarelio.doctorservice.bean;

import java.util.List;

public class MsgChatRecordDetailsBean {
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
        public List<RecordBean> getRecord() { return record; }
        public void setRecord(List<RecordBean> record) { this.record = record; }

        public static class RecordBean {
            private String from;
            private String to;
            private String createdTime;
            /**
             * The entry's content as one string, separate from the outer reply's data object
             * despite the shared name; any structure inside it is left to the caller.
             */
            private String data;
            public String getFrom() { return from; }
            public void setFrom(String from) { this.from = from; }
            public String getTo() { return to; }
            public void setTo(String to) { this.to = to; }
            public String getCreatedTime() { return createdTime; }
            public void setCreatedTime(String createdTime) { this.createdTime = createdTime; }
            public String getData() { return data; }
            public void setData(String data) { this.data = data; }
        }
    }
}
