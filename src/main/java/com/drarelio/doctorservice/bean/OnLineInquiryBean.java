/*
 * Holds a reply of code, msg and a DataBean with a record list and totalCount, each record holding
 * ids for the consultation, doctor and customer, the patient's name, sex, age and avatar address,
 * a condition description, a creation time and a receptionStatus number. Only RecordBean
 * implements Serializable, so a single record can be written with Java serialization while the
 * outer objects cannot.
 */
package com.drarelio.doctorservice.bean;

import java.io.Serializable;
import java.util.List;

public class OnLineInquiryBean {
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
         * Separate from the size of record; reads 0 when absent.
         */
        private int totalCount;
        public List<RecordBean> getRecord() { return record; }
        public void setRecord(List<RecordBean> record) { this.record = record; }
        public int getTotalCount() { return totalCount; }
        public void setTotalCount(int totalCount) { this.totalCount = totalCount; }

        /**
         * Its fields are all String and int, so default Java serialization covers them; with no
         * declared serialVersionUID the id is computed from the class shape, and adding, removing
         * or renaming fields stops older serialized copies from reading back.
         */
        public static class RecordBean implements Serializable {
            private String consultationId;
            private String doctorId;
            /**
             * Kept apart from doctorId; nothing here checks that the two differ.
             */
            private String customerId;
            private String patientName;
            private String patientSex;
            private String avatarUrl;
            private String conditionDescription;
            private String createdTime;
            /**
             * An absent age reads 0.
             */
            private int patientAge;
            /**
             * An int with no meaning defined here; an unset status reads 0.
             */
            private int receptionStatus;
            public String getConsultationId() { return consultationId; }
            public void setConsultationId(String consultationId) { this.consultationId = consultationId; }
            public String getDoctorId() { return doctorId; }
            public void setDoctorId(String doctorId) { this.doctorId = doctorId; }
            public String getCustomerId() { return customerId; }
            public void setCustomerId(String customerId) { this.customerId = customerId; }
            public String getPatientName() { return patientName; }
            public void setPatientName(String patientName) { this.patientName = patientName; }
            public String getPatientSex() { return patientSex; }
            public void setPatientSex(String patientSex) { this.patientSex = patientSex; }
            public String getAvatarUrl() { return avatarUrl; }
            public void setAvatarUrl(String avatarUrl) { this.avatarUrl = avatarUrl; }
            public String getConditionDescription() { return conditionDescription; }
            public void setConditionDescription(String conditionDescription) { this.conditionDescription = conditionDescription; }
            public String getCreatedTime() { return createdTime; }
            public void setCreatedTime(String createdTime) { this.createdTime = createdTime; }
            public int getPatientAge() { return patientAge; }
            public void setPatientAge(int patientAge) { this.patientAge = patientAge; }
            public int getReceptionStatus() { return receptionStatus; }
            public void setReceptionStatus(int receptionStatus) { this.receptionStatus = receptionStatus; }
        }
    }
}
