/*
 * Holds a reply of code, msg and a DataBean with a list of records and a totalCount; each record
 * is a name, a message content and a time, all kept as strings. Nothing here sorts, counts or
 * formats the records.
 */
package com.drarelio.doctorservice.bean;

import java.util.List;

public class GetWorkMsgBean {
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
         * Stored on its own, not computed from the size of record, so the two can differ; an
         * absent value leaves it at 0.
         */
        private int totalCount;
        public List<RecordBean> getRecord() { return record; }
        public void setRecord(List<RecordBean> record) { this.record = record; }
        public int getTotalCount() { return totalCount; }
        public void setTotalCount(int totalCount) { this.totalCount = totalCount; }

        public static class RecordBean {
            private String realName;
            private String messageContent;
            /**
             * Kept as the raw string; callers parse it if they need a date.
             */
            private String messageTime;
            public String getRealName() { return realName; }
            public void setRealName(String realName) { this.realName = realName; }
            public String getMessageContent() { return messageContent; }
            public void setMessageContent(String messageContent) { this.messageContent = messageContent; }
            public String getMessageTime() { return messageTime; }
            public void setMessageTime(String messageTime) { this.messageTime = messageTime; }
        }
    }
}
