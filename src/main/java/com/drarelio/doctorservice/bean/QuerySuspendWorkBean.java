/*
 * Wraps a single amount value in the same code, msg and data envelope as the other beans.
 */
package com.drarelio.doctorservice.bean;

public class QuerySuspendWorkBean {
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
         * amount is a String rather than a number, so callers must parse it themselves; it is null
         * until set.
         */
        private String amount;
        public String getAmount() { return amount; }
        public void setAmount(String amount) { this.amount = amount; }
    }
}
