/*
 * Models an answer that carries a code, a message and a data object, which holds a list of article
 * records and a count. The nested static classes follow the nesting of the JSON, and every field
 * has a getter and setter for a mapper.
 */
package com.drarelio.doctorservice.bean;

import java.util.List;

public class ArtocleBean {
    private int code;
    private String msg;
    /**
     * Stays null when the answer has no data object, so callers check it before calling getRecord.
     */
    private DataBean data;
    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private List<RecordBean> record;
        /**
         * Defaults to 0 when the answer leaves it out, and nothing here ties it to the size of
         * record.
         */
        private int totalCount;
        public List<RecordBean> getRecord() { return record; }
        public void setRecord(List<RecordBean> record) { this.record = record; }
        public int getTotalCount() { return totalCount; }
        public void setTotalCount(int totalCount) { this.totalCount = totalCount; }

        public static class RecordBean {
            private String articleId;
            /**
             * Kept as a plain int, so a missing value reads as 0.
             */
            private int articleType;
            private String thumbFileUrl;
            private String title;
            public String getArticleId() { return articleId; }
            public void setArticleId(String articleId) { this.articleId = articleId; }
            public int getArticleType() { return articleType; }
            public void setArticleType(int articleType) { this.articleType = articleType; }
            public String getThumbFileUrl() { return thumbFileUrl; }
            public void setThumbFileUrl(String thumbFileUrl) { this.thumbFileUrl = thumbFileUrl; }
            public String getTitle() { return title; }
            public void setTitle(String title) { this.title = title; }
        }
    }
}
