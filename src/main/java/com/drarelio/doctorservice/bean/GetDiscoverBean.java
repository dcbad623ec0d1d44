/*
 * Holds a two-level list of dictionary entries with a status code and a message. The outer object
 * carries code, msg and a list of DataBean groups; each group has an id, a name and a list of
 * ChildrenBean items, and each item adds a value string to its own id and name. The classes only
 * store and return what the setters put in; nothing here validates the entries or links the levels
 * together.
 */
package com.drarelio.doctorservice.bean;

import java.util.List;

public class GetDiscoverBean {
    private int code;
    private String msg;
    /**
     * Stays null until set; an unset list is null, not empty, so check it before looping.
     */
    private List<DataBean> data;
    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public List<DataBean> getData() { return data; }
    public void setData(List<DataBean> data) { this.data = data; }

    public static class DataBean {
        private String dictionaryId;
        private String dictionaryName;
        /**
         * Nested items of this group; null when the group was never given children.
         */
        private List<ChildrenBean> children;
        public String getDictionaryId() { return dictionaryId; }
        public void setDictionaryId(String dictionaryId) { this.dictionaryId = dictionaryId; }
        public String getDictionaryName() { return dictionaryName; }
        public void setDictionaryName(String dictionaryName) { this.dictionaryName = dictionaryName; }
        public List<ChildrenBean> getChildren() { return children; }
        public void setChildren(List<ChildrenBean> children) { this.children = children; }

        public static class ChildrenBean {
            private String dictionaryId;
            private String dictionaryName;
            /**
             * Held as text; no parsing or type check happens here.
             */
            private String dictionaryValue;
            public String getDictionaryId() { return dictionaryId; }
            public void setDictionaryId(String dictionaryId) { this.dictionaryId = dictionaryId; }
            public String getDictionaryName() { return dictionaryName; }
            public void setDictionaryName(String dictionaryName) { this.dictionaryName = dictionaryName; }
            public String getDictionaryValue() { return dictionaryValue; }
            public void setDictionaryValue(String dictionaryValue) { this.dictionaryValue = dictionaryValue; }
        }
    }
}
