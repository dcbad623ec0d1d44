/*
 * Holds a reply of code, msg and a DataBean, where the DataBean carries a value string plus an
 * ExtrasBean with a second code, msg and a userId. The inner code and msg are separate fields from
 * the outer ones, so reading one pair says nothing about the other.
 */
package com.drarelio.doctorservice.bean;

public class GetTokenBean {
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
        private String value;
        /**
         * Null when unset, so guard it before calling getUserId on it.
         */
        private ExtrasBean extras;
        public String getValue() { return value; }
        public void setValue(String value) { this.value = value; }
        public ExtrasBean getExtras() { return extras; }
        public void setExtras(ExtrasBean extras) { this.extras = extras; }

        public static class ExtrasBean {
            private int code;
            private String msg;
            private String userId;
            public int getCode() { return code; }
            public void setCode(int code) { this.code = code; }
            public String getMsg() { return msg; }
            public void setMsg(String msg) { this.msg = msg; }
            public String getUserId() { return userId; }
            public void setUserId(String userId) { this.userId = userId; }
        }
    }
}
