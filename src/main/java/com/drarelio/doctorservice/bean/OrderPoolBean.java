/*
 * Holds a reply of code, msg and a DataBean with a record list and totalCount, where each record
 * holds a workId, the patient's avatar address, name, sex and age, a work name and type name, an
 * address, an expected time and a price. Every record field but age is a string, so the time and
 * price reach callers unparsed.
 */
package com.drarelio.doctorservice.bean;

import java.util.List;

public class OrderPoolBean {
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
         * Stored apart from the size of record; the two can differ, and an absent value reads 0.
         */
        private int totalCount;
        public List<RecordBean> getRecord() { return record; }
        public void setRecord(List<RecordBean> record) { this.record = record; }
        public int getTotalCount() { return totalCount; }
        public void setTotalCount(int totalCount) { this.totalCount = totalCount; }

        public static class RecordBean {
            /**
             * Kept as a string id; nothing here checks that it is present.
             */
            private String workId;
            private String avatarUrl;
            private String patientName;
            private String sex;
            private String workName;
            private String workTypeName;
            private String workAddress;
            /**
             * Raw string; no date parsing or time zone handling here.
             */
            private String expectedTime;
            /**
             * A string, so any rounding, currency sign or blank value passes through unchanged;
             * parse it before doing arithmetic.
             */
            private String workPrice;
            /**
             * An int, so a missing age reads 0 rather than null.
             */
            private int age;
            public String getWorkId() { return workId; }
            public void setWorkId(String workId) { this.workId = workId; }
            public String getAvatarUrl() { return avatarUrl; }
            public void setAvatarUrl(String avatarUrl) { this.avatarUrl = avatarUrl; }
            public String getPatientName() { return patientName; }
            public void setPatientName(String patientName) { this.patientName = patientName; }
            public String getSex() { return sex; }
            public void setSex(String sex) { this.sex = sex; }
            public String getWorkName() { return workName; }
            public void setWorkName(String workName) { this.workName = workName; }
            public String getWorkTypeName() { return workTypeName; }
            public void setWorkTypeName(String workTypeName) { this.workTypeName = workTypeName; }
            public String getWorkAddress() { return workAddress; }
            public void setWorkAddress(String workAddress) { this.workAddress = workAddress; }
            public String getExpectedTime() { return expectedTime; }
            public void setExpectedTime(String expectedTime) { this.expectedTime = expectedTime; }
            public String getWorkPrice() { return workPrice; }
            public void setWorkPrice(String workPrice) { this.workPrice = workPrice; }
            public int getAge() { return age; }
            public void setAge(int age) { this.age = age; }
        }
    }
}
