/*
 * Holds one page of alarm records with a total count; each record has an alarm name, an alarm code
 * and a creation time, all stored as strings.
 */
package com.drarelio.doctorservice.bean;

import java.util.List;

public class WarningMsgBean {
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
         * totalCount is kept separately from record and defaults to 0; nothing here keeps it equal
         * to record.size().
         */
        private int totalCount;
        public List<RecordBean> getRecord() { return record; }
        public void setRecord(List<RecordBean> record) { this.record = record; }
        public int getTotalCount() { return totalCount; }
        public void setTotalCount(int totalCount) { this.totalCount = totalCount; }

        public static class RecordBean {
            private String alarmName;
            /**
             * alarmCode is a String, so comparing codes needs equals rather than ==.
             */
            private String alarmCode;
            private String createdTime;
            public String getAlarmName() { return alarmName; }
            public void setAlarmName(String alarmName) { this.alarmName = alarmName; }
            public String getAlarmCode() { return alarmCode; }
            public void setAlarmCode(String alarmCode) { this.alarmCode = alarmCode; }
            public String getCreatedTime() { return createdTime; }
            public void setCreatedTime(String createdTime) { this.createdTime = createdTime; }
        }
    }
}
