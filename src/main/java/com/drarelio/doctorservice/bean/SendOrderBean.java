/*
 * Describes one order's details: patient and work fields, a list of plan ids, and a list of role
 * tags with their assigned users and servicer levels. DataBean holds everything flat except the
 * two lists, whose elements are the nested PlanItemTypeListBean and UserRoleTagsBean. Every class
 * only stores what its setters receive, and the outer code and msg sit beside data.
 */
package com.drarelio.doctorservice.bean;

import java.util.ArrayList;
import java.util.List;

public class SendOrderBean {
    private int code;
    private String msg;
    /**
     * data is null until setData is called; nothing in the bean creates it.
     */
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
        private String sex;
        /**
         * mobile, workPrice and expectedTime are all held as strings, so any numeric or time
         * handling is left to the caller.
         */
        private String mobile;
        private String workPrice;
        private String workName;
        private String workTypeName;
        private String expectedTime;
        private String workAddress;
        /**
         * age is a primitive int, so a missing value reads as 0, while the string fields read as
         * null.
         */
        private int age;
        /**
         * Both list fields start as null, not empty, so code that loops over them must check for
         * null first.
         */
        private List<PlanItemTypeListBean> planItemTypeList;
        private List<UserRoleTagsBean> userRoleTags;
        public String getAvatarUrl() { return avatarUrl; }
        public void setAvatarUrl(String avatarUrl) { this.avatarUrl = avatarUrl; }
        public String getPatientName() { return patientName; }
        public void setPatientName(String patientName) { this.patientName = patientName; }
        public String getSex() { return sex; }
        public void setSex(String sex) { this.sex = sex; }
        public String getMobile() { return mobile; }
        public void setMobile(String mobile) { this.mobile = mobile; }
        public String getWorkPrice() { return workPrice; }
        public void setWorkPrice(String workPrice) { this.workPrice = workPrice; }
        public String getWorkName() { return workName; }
        public void setWorkName(String workName) { this.workName = workName; }
        public String getWorkTypeName() { return workTypeName; }
        public void setWorkTypeName(String workTypeName) { this.workTypeName = workTypeName; }
        public String getExpectedTime() { return expectedTime; }
        public void setExpectedTime(String expectedTime) { this.expectedTime = expectedTime; }
        public String getWorkAddress() { return workAddress; }
        public void setWorkAddress(String workAddress) { this.workAddress = workAddress; }
        public int getAge() { return age; }
        public void setAge(int age) { this.age = age; }
        public List<PlanItemTypeListBean> getPlanItemTypeList() { return planItemTypeList; }
        public void setPlanItemTypeList(List<PlanItemTypeListBean> planItemTypeList) { this.planItemTypeList = planItemTypeList; }
        public List<UserRoleTagsBean> getUserRoleTags() { return userRoleTags; }
        public void setUserRoleTags(List<UserRoleTagsBean> userRoleTags) { this.userRoleTags = userRoleTags; }

        /**
         * Wraps only a planId, so a list of these carries one plan id per entry.
         */
        public static class PlanItemTypeListBean {
            private String planId;
            public String getPlanId() { return planId; }
            public void setPlanId(String planId) { this.planId = planId; }
        }

        /**
         * Pairs one role tag with a user, that user's receive type and tag, and the servicer type
         * and level ids for the tag.
         */
        public static class UserRoleTagsBean {
            private String roleTagId;
            private String roleTagName;
            private String userId;
            private String realName;
            private String receiveType;
            private String servicerTypeId;
            private String userTag;
            /**
             * servicerLevelIds is declared as ArrayList rather than List, the same type as
             * ServiceStaffListBean.servicerIds, so it can be passed to that setter without
             * conversion. The setter keeps the caller's own list, so later edits to it change this
             * bean too.
             */
            private ArrayList<String> servicerLevelIds;
            public String getRoleTagId() { return roleTagId; }
            public void setRoleTagId(String roleTagId) { this.roleTagId = roleTagId; }
            public String getRoleTagName() { return roleTagName; }
            public void setRoleTagName(String roleTagName) { this.roleTagName = roleTagName; }
            public String getUserId() { return userId; }
            public void setUserId(String userId) { this.userId = userId; }
            public String getRealName() { return realName; }
            public void setRealName(String realName) { this.realName = realName; }
            public String getReceiveType() { return receiveType; }
            public void setReceiveType(String receiveType) { this.receiveType = receiveType; }
            public String getServicerTypeId() { return servicerTypeId; }
            public void setServicerTypeId(String servicerTypeId) { this.servicerTypeId = servicerTypeId; }
            public String getUserTag() { return userTag; }
            public void setUserTag(String userTag) { this.userTag = userTag; }
            public ArrayList<String> getServicerLevelIds() { return servicerLevelIds; }
            public void setServicerLevelIds(ArrayList<String> servicerLevelIds) { this.servicerLevelIds = servicerLevelIds; }
        }
    }
}
