/*
 * Holds a reply of code, msg and a DataBean with a record list and totalCount, each record giving
 * an appointment type name, a reception status name and a creation time. The status arrives as a
 * name string, so nothing here maps codes to labels.
 */
package com.drarelio.doctorservice.bean;

import java.util.List;

public class MyClientRegisterInfo {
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
         * Not derived from record, so the two can differ; reads 0 when absent.
         */
        private int totalCount;
        public List<RecordBean> getRecord() { return record; }
        public void setRecord(List<RecordBean> record) { this.record = record; }
        public int getTotalCount() { return totalCount; }
        public void setTotalCount(int totalCount) { this.totalCount = totalCount; }

        public static class RecordBean {
            private String appointmentTypeName;
            private String receptionStatusName;
            /**
             * Raw string; no date parsing or ordering happens here.
             */
            private String createdTime;
            public String getAppointmentTypeName() { return appointmentTypeName; }
            public void setAppointmentTypeName(String appointmentTypeName) { this.appointmentTypeName = appointmentTypeName; }
            public String getReceptionStatusName() { return receptionStatusName; }
            public void setReceptionStatusName(String receptionStatusName) { this.receptionStatusName = receptionStatusName; }
            public String getCreatedTime() { return createdTime; }
            public void setCreatedTime(String createdTime) { this.createdTime = createdTime; }
        }
    }
}
