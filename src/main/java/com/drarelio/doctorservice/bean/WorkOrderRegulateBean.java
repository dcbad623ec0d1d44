/*
 * Carries a page of work order records and a total count. Each record joins the work and patient
 * ids, patient display fields, the order's name, type, address, status and start time, and the
 * plan id it belongs to. Status and type each appear twice, as an int and as a name, and the two
 * are stored separately.
 */
package com.drarelio.doctorservice.bean;

import java.util.List;

public class WorkOrderRegulateBean {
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
         * totalCount defaults to 0 and is not derived from record, so it must be read as supplied,
         * not as the list length.
         */
        private int totalCount;
        public List<RecordBean> getRecord() { return record; }
        public void setRecord(List<RecordBean> record) { this.record = record; }
        public int getTotalCount() { return totalCount; }
        public void setTotalCount(int totalCount) { this.totalCount = totalCount; }

        public static class RecordBean {
            /**
             * workId, patientId and planId are the id fields in a record; all are strings and read
             * as null when unset.
             */
            private String workId;
            private String patientId;
            private String avatarUrl;
            private String patientName;
            private String sex;
            private String workName;
            private String workTypeName;
            private String workAddress;
            /**
             * statusName and status are independent fields; setting one does not update the other,
             * so the two can disagree if only one is set.
             */
            private String statusName;
            private String startTime;
            private int status;
            /**
             * workType has its text counterpart in workTypeName; as an int, it reads 0 when never
             * set, which cannot be told apart from a real 0.
             */
            private int workType;
            private String planId;
            /**
             * age is an int here, unlike the String age in ServiceStaffBean's UsersBean, so it
             * needs no parsing but cannot be null.
             */
            private int age;
            public String getWorkId() { return workId; }
            public void setWorkId(String workId) { this.workId = workId; }
            public String getPatientId() { return patientId; }
            public void setPatientId(String patientId) { this.patientId = patientId; }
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
            public String getStatusName() { return statusName; }
            public void setStatusName(String statusName) { this.statusName = statusName; }
            public String getStartTime() { return startTime; }
            public void setStartTime(String startTime) { this.startTime = startTime; }
            public int getStatus() { return status; }
            public void setStatus(int status) { this.status = status; }
            public int getWorkType() { return workType; }
            public void setWorkType(int workType) { this.workType = workType; }
            public String getPlanId() { return planId; }
            public void setPlanId(String planId) { this.planId = planId; }
            public int getAge() { return age; }
            public void setAge(int age) { this.age = age; }
        }
    }
}
