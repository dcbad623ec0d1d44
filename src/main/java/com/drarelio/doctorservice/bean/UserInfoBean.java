/*
 * Holds a user's profile: names, avatar, sex, identity card fields, a messaging password, activity
 * counters, and a list of roles, each with its grade, work type and service type entries. Nesting
 * goes from DataBean to one UserGradeWorkResponsesBean per role, then to the RoleListsBean entries
 * under it. Like the other beans, it only stores values through getters and setters and validates
 * nothing.
 */
package com.drarelio.doctorservice.bean;

import java.util.List;

public class UserInfoBean {
    private int code;
    private String msg;
    /**
     * data is null until setData is called, so any profile read needs a null check on getData
     * first.
     */
    private DataBean data;
    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private String userId;
        private String realName;
        private String nickName;
        private String avatarUrl;
        /**
         * imPassword is held as a plain String field and returned as is by its getter; nothing
         * here masks or clears it.
         */
        private String imPassword;
        private String sexName;
        /**
         * idCardNumber is a String, so leading zeros and any letters are kept exactly as given.
         */
        private String idCardNumber;
        private String idCardTypeName;
        /**
         * addDay, servicePeopleTime and servicePeopleNum are primitives that default to 0, so an
         * absent value and a real zero look the same.
         */
        private int addDay;
        private int servicePeopleTime;
        private int servicePeopleNum;
        private List<UserGradeWorkResponsesBean> userGradeWorkResponses;
        public String getUserId() { return userId; }
        public void setUserId(String userId) { this.userId = userId; }
        public String getRealName() { return realName; }
        public void setRealName(String realName) { this.realName = realName; }
        public String getNickName() { return nickName; }
        public void setNickName(String nickName) { this.nickName = nickName; }
        public String getAvatarUrl() { return avatarUrl; }
        public void setAvatarUrl(String avatarUrl) { this.avatarUrl = avatarUrl; }
        public String getImPassword() { return imPassword; }
        public void setImPassword(String imPassword) { this.imPassword = imPassword; }
        public String getSexName() { return sexName; }
        public void setSexName(String sexName) { this.sexName = sexName; }
        public String getIdCardNumber() { return idCardNumber; }
        public void setIdCardNumber(String idCardNumber) { this.idCardNumber = idCardNumber; }
        public String getIdCardTypeName() { return idCardTypeName; }
        public void setIdCardTypeName(String idCardTypeName) { this.idCardTypeName = idCardTypeName; }
        public int getAddDay() { return addDay; }
        public void setAddDay(int addDay) { this.addDay = addDay; }
        public int getServicePeopleTime() { return servicePeopleTime; }
        public void setServicePeopleTime(int servicePeopleTime) { this.servicePeopleTime = servicePeopleTime; }
        public int getServicePeopleNum() { return servicePeopleNum; }
        public void setServicePeopleNum(int servicePeopleNum) { this.servicePeopleNum = servicePeopleNum; }
        public List<UserGradeWorkResponsesBean> getUserGradeWorkResponses() { return userGradeWorkResponses; }
        public void setUserGradeWorkResponses(List<UserGradeWorkResponsesBean> userGradeWorkResponses) { this.userGradeWorkResponses = userGradeWorkResponses; }

        /**
         * role is the label, and roleLists holds the grade entries under it; the list is null
         * until set.
         */
        public static class UserGradeWorkResponsesBean {
            private String role;
            private List<RoleListsBean> roleLists;
            public String getRole() { return role; }
            public void setRole(String role) { this.role = role; }
            public List<RoleListsBean> getRoleLists() { return roleLists; }
            public void setRoleLists(List<RoleListsBean> roleLists) { this.roleLists = roleLists; }

            public static class RoleListsBean {
                /**
                 * gradeId is a String id, and workTypeName and serviceTypeName are stored beside
                 * it rather than looked up from it.
                 */
                private String gradeId;
                private String workTypeName;
                private String serviceTypeName;
                public String getGradeId() { return gradeId; }
                public void setGradeId(String gradeId) { this.gradeId = gradeId; }
                public String getWorkTypeName() { return workTypeName; }
                public void setWorkTypeName(String workTypeName) { this.workTypeName = workTypeName; }
                public String getServiceTypeName() { return serviceTypeName; }
                public void setServiceTypeName(String serviceTypeName) { this.serviceTypeName = serviceTypeName; }
            }
        }
    }
}
