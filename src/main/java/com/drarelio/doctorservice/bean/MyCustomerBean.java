/*
 * Holds a reply of code, msg and a DataBean whose customerList groups customers under an alphabet
 * string. Each CustomerListBean pairs that string with a list of CustomersBean entries, each
 * giving a patientId, avatar address, name, sex name and age. The grouping comes from the data as
 * given: nothing here sorts the groups, checks that a name fits its group or removes duplicates.
 */
package com.drarelio.doctorservice.bean;

import java.util.List;

public class MyCustomerBean {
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
         * Null when unset; a group with an empty or null customers list is kept as is.
         */
        private List<CustomerListBean> customerList;
        public List<CustomerListBean> getCustomerList() { return customerList; }
        public void setCustomerList(List<CustomerListBean> customerList) { this.customerList = customerList; }

        public static class CustomerListBean {
            /**
             * Any string; nothing checks that it is a single letter.
             */
            private String alphabet;
            private List<CustomersBean> customers;
            public String getAlphabet() { return alphabet; }
            public void setAlphabet(String alphabet) { this.alphabet = alphabet; }
            public List<CustomersBean> getCustomers() { return customers; }
            public void setCustomers(List<CustomersBean> customers) { this.customers = customers; }

            public static class CustomersBean {
                private String patientId;
                private String avatarUrl;
                private String realName;
                private String sexName;
                /**
                 * An int, so a missing age reads 0.
                 */
                private int age;
                public String getPatientId() { return patientId; }
                public void setPatientId(String patientId) { this.patientId = patientId; }
                public String getAvatarUrl() { return avatarUrl; }
                public void setAvatarUrl(String avatarUrl) { this.avatarUrl = avatarUrl; }
                public String getRealName() { return realName; }
                public void setRealName(String realName) { this.realName = realName; }
                public String getSexName() { return sexName; }
                public void setSexName(String sexName) { this.sexName = sexName; }
                public int getAge() { return age; }
                public void setAge(int age) { this.age = age; }
            }
        }
    }
}
