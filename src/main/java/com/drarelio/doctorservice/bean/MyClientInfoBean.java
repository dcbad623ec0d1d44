/*
 * Holds a reply of code, msg and a single DataBean profile with an avatar address, name, sex name,
 * ID card number, mobile and age. The profile is one object rather than a list, so a missing
 * profile shows up as a null getData().
 */
package com.drarelio.doctorservice.bean;

public class MyClientInfoBean {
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
        private String realName;
        private String sexName;
        /**
         * A string, so leading zeros and letters are kept as given.
         */
        private String idCardNumber;
        private String mobile;
        /**
         * An int, so an absent age reads 0, which cannot be told apart from a real 0 here.
         */
        private int age;
        public String getAvatarUrl() { return avatarUrl; }
        public void setAvatarUrl(String avatarUrl) { this.avatarUrl = avatarUrl; }
        public String getRealName() { return realName; }
        public void setRealName(String realName) { this.realName = realName; }
        public String getSexName() { return sexName; }
        public void setSexName(String sexName) { this.sexName = sexName; }
        public String getIdCardNumber() { return idCardNumber; }
        public void setIdCardNumber(String idCardNumber) { this.idCardNumber = idCardNumber; }
        public String getMobile() { return mobile; }
        public void setMobile(String mobile) { this.mobile = mobile; }
        public int getAge() { return age; }
        public void setAge(int age) { this.age = age; }
    }
}
