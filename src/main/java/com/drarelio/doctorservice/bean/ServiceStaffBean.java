/*
 * Groups staff users under letter headings: data holds a list of UserListBean, each pairing an
 * alphabet string with the users listed under it. The grouping is whatever the lists were filled
 * with; nothing here sorts, checks or removes duplicates.
 */
package com.drarelio.doctorservice.bean;

import java.util.List;

public class ServiceStaffBean {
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
        private List<UserListBean> userList;
        public List<UserListBean> getUserList() { return userList; }
        public void setUserList(List<UserListBean> userList) { this.userList = userList; }

        public static class UserListBean {
            /**
             * alphabet is a free string with no length or case rule enforced here, so it may hold
             * more than one character.
             */
            private String alphabet;
            private List<UsersBean> users;
            public String getAlphabet() { return alphabet; }
            public void setAlphabet(String alphabet) { this.alphabet = alphabet; }
            public List<UsersBean> getUsers() { return users; }
            public void setUsers(List<UsersBean> users) { this.users = users; }

            public static class UsersBean {
                private String userId;
                private String realName;
                private String avatarUrl;
                private String sexName;
                /**
                 * Unlike age in SendOrderBean and WorkOrderRegulateBean, age here is a String, so
                 * it reads as null when unset and must be parsed before any arithmetic.
                 */
                private String age;
                public String getUserId() { return userId; }
                public void setUserId(String userId) { this.userId = userId; }
                public String getRealName() { return realName; }
                public void setRealName(String realName) { this.realName = realName; }
                public String getAvatarUrl() { return avatarUrl; }
                public void setAvatarUrl(String avatarUrl) { this.avatarUrl = avatarUrl; }
                public String getSexName() { return sexName; }
                public void setSexName(String sexName) { this.sexName = sexName; }
                public String getAge() { return age; }
                public void setAge(String age) { this.age = age; }
            }
        }
    }
}
