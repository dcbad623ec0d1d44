/*
 * Models an answer whose data object describes one order: status numbers, patient details, the
 * product, plan and patient ids, a time span, a plan flag, and a list of the people attached to
 * it. Each person has their own nested class with names, role, ids, a tag and a list of level ids.
 * The classes carry values only, with getters and setters for a JSON mapper.
 */
package com.drarelio.doctorservice.bean;

import java.util.ArrayList;
import java.util.List;

public class CompileOrderDetailsBean {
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
        /**
         * Both codes are ints, so a missing one reads as 0.
         */
        private int workType;
        private int status;
        private String avatarUrl;
        private String patientName;
        private String sexTypeName;
        private String mobile;
        private String productName;
        private String address;
        private String planId;
        private String patientId;
        /**
         * Times stay as the answer's text, and nothing here parses or compares them.
         */
        private String startTime;
        private String endTime;
        /**
         * A missing age reads as 0, the same as a real age of 0.
         */
        private int age;
        /**
         * The getter isIsCreatePlan and the setter setIsCreatePlan both give the property name
         * isCreatePlan. Setter-based and field-based mappers therefore both match the JSON key
         * "isCreatePlan", and renaming either one would break that match.
         */
        private boolean isCreatePlan;
        /**
         * Null when the answer has no list, so callers check it before looping.
         */
        private List<DoctorAndManagerListBean> doctorAndManagerList;
        public int getWorkType() { return workType; }
        public void setWorkType(int workType) { this.workType = workType; }
        public int getStatus() { return status; }
        public void setStatus(int status) { this.status = status; }
        public String getAvatarUrl() { return avatarUrl; }
        public void setAvatarUrl(String avatarUrl) { this.avatarUrl = avatarUrl; }
        public String getPatientName() { return patientName; }
        public void setPatientName(String patientName) { this.patientName = patientName; }
        public String getSexTypeName() { return sexTypeName; }
        public void setSexTypeName(String sexTypeName) { this.sexTypeName = sexTypeName; }
        public String getMobile() { return mobile; }
        public void setMobile(String mobile) { this.mobile = mobile; }
        public String getProductName() { return productName; }
        public void setProductName(String productName) { this.productName = productName; }
        public String getAddress() { return address; }
        public void setAddress(String address) { this.address = address; }
        public String getPlanId() { return planId; }
        public void setPlanId(String planId) { this.planId = planId; }
        public String getPatientId() { return patientId; }
        public void setPatientId(String patientId) { this.patientId = patientId; }
        public String getStartTime() { return startTime; }
        public void setStartTime(String startTime) { this.startTime = startTime; }
        public String getEndTime() { return endTime; }
        public void setEndTime(String endTime) { this.endTime = endTime; }
        public int getAge() { return age; }
        public void setAge(int age) { this.age = age; }
        public boolean isIsCreatePlan() { return isCreatePlan; }
        public void setIsCreatePlan(boolean isCreatePlan) { this.isCreatePlan = isCreatePlan; }
        public List<DoctorAndManagerListBean> getDoctorAndManagerList() { return doctorAndManagerList; }
        public void setDoctorAndManagerList(List<DoctorAndManagerListBean> doctorAndManagerList) { this.doctorAndManagerList = doctorAndManagerList; }

        /**
         * One entry per person on the order. The person's role comes both as a display name and as
         * an id.
         */
        public static class DoctorAndManagerListBean {
            private String avatarUrl;
            private String realName;
            private String roleTagName;
            private String roleTagId;
            private String userId;
            private String mobile;
            private String servicerTypeId;
            /**
             * An int, so a missing tag reads as 0.
             */
            private int userTag;
            /**
             * Declared as an ArrayList, not a List, so the mapper must build that exact type and
             * callers may pass it on where an ArrayList is required.
             */
            private ArrayList<String> servicerLevelIds;
            public String getAvatarUrl() { return avatarUrl; }
            public void setAvatarUrl(String avatarUrl) { this.avatarUrl = avatarUrl; }
            public String getRealName() { return realName; }
            public void setRealName(String realName) { this.realName = realName; }
            public String getRoleTagName() { return roleTagName; }
            public void setRoleTagName(String roleTagName) { this.roleTagName = roleTagName; }
            public String getRoleTagId() { return roleTagId; }
            public void setRoleTagId(String roleTagId) { this.roleTagId = roleTagId; }
            public String getUserId() { return userId; }
            public void setUserId(String userId) { this.userId = userId; }
            public String getMobile() { return mobile; }
            public void setMobile(String mobile) { this.mobile = mobile; }
            public String getServicerTypeId() { return servicerTypeId; }
            public void setServicerTypeId(String servicerTypeId) { this.servicerTypeId = servicerTypeId; }
            public int getUserTag() { return userTag; }
            public void setUserTag(int userTag) { this.userTag = userTag; }
            public ArrayList<String> getServicerLevelIds() { return servicerLevelIds; }
            public void setServicerLevelIds(ArrayList<String> servicerLevelIds) { this.servicerLevelIds = servicerLevelIds; }
        }
    }
}
