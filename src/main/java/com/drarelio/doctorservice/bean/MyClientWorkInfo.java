/*
 * Holds a reply of code, msg and a DataBean with a record list and totalCount, where each record
 * is a work name, a status name and a creation time. It shares its layout with
 * MyClientRegisterInfo but is a separate type, so one cannot be passed where the other is
 * expected.
 */
package com.drarelio.doctorservice.bean;

import java.util.List;

public class MyClientWorkInfo {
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
         * Stored apart from the size of record; 0 when the value is absent.
         */
        private int totalCount;
        public List<RecordBean> getRecord() { return record; }
        public void setRecord(List<RecordBean> record) { this.record = record; }
        public int getTotalCount() { return totalCount; }
        public void setTotalCount(int totalCount) { this.totalCount = totalCount; }

        public static class RecordBean {
            private String workName;
            /**
             * A name string; no numeric status is kept beside it.
             */
            private String statusName;
            private String createdTime;
            public String getWorkName() { return workName; }
            public void setWorkName(String workName) { this.workName = workName; }
            public String getStatusName() { return statusName; }
            public void setStatusName(String statusName) { this.statusName = statusName; }
            public String getCreatedTime() { return createdTime; }
            public void setCreatedTime(String createdTime) { this.createdTime = createdTime; }
        }
    }
}
