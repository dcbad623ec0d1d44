/*
 * Carries one page of recommended doctor records with a total count, nested as envelope, DataBean
 * and RecordBean. Each record holds its display fields as strings, plus a showType that is the
 * only field given a starting value.
 */
package com.drarelio.doctorservice.bean;

import java.util.List;

public class RecommendListBean {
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
        private List<RecordBean> record;
        /**
         * totalCount is set independently of record and defaults to 0; it need not equal the size
         * of the list.
         */
        private int totalCount;
        public List<RecordBean> getRecord() { return record; }
        public void setRecord(List<RecordBean> record) { this.record = record; }
        public int getTotalCount() { return totalCount; }
        public void setTotalCount(int totalCount) { this.totalCount = totalCount; }

        /**
         * Because the class is static, a record can be built with new
         * RecommendListBean.DataBean.RecordBean() without any outer object.
         */
        public static class RecordBean {
            private String doctorUserId;
            private String doctorName;
            private String imageUrl;
            private String professionalTitleName;
            private String hospitalName;
            private String departmentName;
            private String goodAtDisease;
            /**
             * showType begins as "5" in every new record and keeps that value unless setShowType
             * runs. A source that never supplies it leaves "5" in place rather than null, while
             * setShowType(null) clears it.
             */
            private String showType = "5";
            public String getDoctorUserId() { return doctorUserId; }
            public void setDoctorUserId(String doctorUserId) { this.doctorUserId = doctorUserId; }
            public String getDoctorName() { return doctorName; }
            public void setDoctorName(String doctorName) { this.doctorName = doctorName; }
            public String getImageUrl() { return imageUrl; }
            public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
            public String getProfessionalTitleName() { return professionalTitleName; }
            public void setProfessionalTitleName(String professionalTitleName) { this.professionalTitleName = professionalTitleName; }
            public String getHospitalName() { return hospitalName; }
            public void setHospitalName(String hospitalName) { this.hospitalName = hospitalName; }
            public String getDepartmentName() { return departmentName; }
            public void setDepartmentName(String departmentName) { this.departmentName = departmentName; }
            public String getGoodAtDisease() { return goodAtDisease; }
            public void setGoodAtDisease(String goodAtDisease) { this.goodAtDisease = goodAtDisease; }
            public String getShowType() { return showType; }
            public void setShowType(String showType) { this.showType = showType; }
        }
    }
}
