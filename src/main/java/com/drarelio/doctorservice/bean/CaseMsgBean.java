/*
 * Models an answer whose data object describes one patient: name, sex, age, avatar, the condition,
 * two yes-or-no items that each have their own text, and a list of attachment strings. The classes
 * carry values only, with getters and setters for a JSON mapper. Each flag is set apart from its
 * text, so screens decide for themselves which one to show.
 */
package com.drarelio.doctorservice.bean;

import java.util.List;

public class CaseMsgBean {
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
        private String avatarUrl;
        private String patientName;
        private String patientSex;
        /**
         * An int, so a missing age reads as 0, the same as a real age of 0.
         */
        private int patientAge;
        /**
         * Defaults to false when the answer leaves it out, and nothing here empties
         * allergiesDescription when it is false.
         */
        private boolean allergies;
        private String allergiesDescription;
        private String conditionDescription;
        /**
         * Paired with medicalHistoryDescription the same way allergies is paired with its text.
         */
        private boolean medicalHistory;
        private String medicalHistoryDescription;
        /**
         * Null when the answer has no list, so callers check it before looping or counting.
         */
        private List<String> attachmentList;
        public String getAvatarUrl() { return avatarUrl; }
        public void setAvatarUrl(String avatarUrl) { this.avatarUrl = avatarUrl; }
        public String getPatientName() { return patientName; }
        public void setPatientName(String patientName) { this.patientName = patientName; }
        public String getPatientSex() { return patientSex; }
        public void setPatientSex(String patientSex) { this.patientSex = patientSex; }
        public int getPatientAge() { return patientAge; }
        public void setPatientAge(int patientAge) { this.patientAge = patientAge; }
        /**
         * Boolean getters take the is prefix, so a setter-based mapper still links them to the key
         * "allergies".
         */
        public boolean isAllergies() { return allergies; }
        public void setAllergies(boolean allergies) { this.allergies = allergies; }
        public String getAllergiesDescription() { return allergiesDescription; }
        public void setAllergiesDescription(String allergiesDescription) { this.allergiesDescription = allergiesDescription; }
        public String getConditionDescription() { return conditionDescription; }
        public void setConditionDescription(String conditionDescription) { this.conditionDescription = conditionDescription; }
        public boolean isMedicalHistory() { return medicalHistory; }
        public void setMedicalHistory(boolean medicalHistory) { this.medicalHistory = medicalHistory; }
        public String getMedicalHistoryDescription() { return medicalHistoryDescription; }
        public void setMedicalHistoryDescription(String medicalHistoryDescription) { this.medicalHistoryDescription = medicalHistoryDescription; }
        public List<String> getAttachmentList() { return attachmentList; }
        public void setAttachmentList(List<String> attachmentList) { this.attachmentList = attachmentList; }
    }
}
