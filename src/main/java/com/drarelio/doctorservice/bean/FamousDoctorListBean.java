/*
 * Models an answer whose data is a JSON array of recommendation entries, each with an id, an image
 * address, a name and a description. Unlike the paged answers, it has no wrapping object and no
 * total count.
 */
package com.drarelio.doctorservice.bean;

import java.util.List;

public class FamousDoctorListBean {
    private int code;
    private String msg;
    /**
     * A direct list, so its size is the whole count. It is null when the answer sends no array.
     */
    private List<DataBean> data;
    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public List<DataBean> getData() { return data; }
    public void setData(List<DataBean> data) { this.data = data; }

    public static class DataBean {
        /**
         * Kept as text, and nothing here checks its form.
         */
        private String departmentRecommendId;
        private String imageUrl;
        private String recommendName;
        private String recommendDescription;
        public String getDepartmentRecommendId() { return departmentRecommendId; }
        public void setDepartmentRecommendId(String departmentRecommendId) { this.departmentRecommendId = departmentRecommendId; }
        public String getImageUrl() { return imageUrl; }
        public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
        public String getRecommendName() { return recommendName; }
        public void setRecommendName(String recommendName) { this.recommendName = recommendName; }
        public String getRecommendDescription() { return recommendDescription; }
        public void setRecommendDescription(String recommendDescription) { this.recommendDescription = recommendDescription; }
    }
}
