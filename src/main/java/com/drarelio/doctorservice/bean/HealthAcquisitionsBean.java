/*
 * Holds a reply of code, msg and a flat list of DataBean entries, each pairing a
 * healthAcquisitionId with a type name, a unit and a measured value. All four entry fields are
 * strings, so nothing here checks that the value is numeric or matches the unit.
 */
package com.drarelio.doctorservice.bean;

import java.util.List;

public class HealthAcquisitionsBean {
    private int code;
    private String msg;
    /**
     * Null, not empty, when the list was never set.
     */
    private List<DataBean> data;
    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public List<DataBean> getData() { return data; }
    public void setData(List<DataBean> data) { this.data = data; }

    public static class DataBean {
        private String healthAcquisitionId;
        private String healthTypeName;
        private String referUnit;
        /**
         * A string, so a blank or non-numeric value passes through unchanged.
         */
        private String measureValue;
        public String getHealthAcquisitionId() { return healthAcquisitionId; }
        public void setHealthAcquisitionId(String healthAcquisitionId) { this.healthAcquisitionId = healthAcquisitionId; }
        public String getHealthTypeName() { return healthTypeName; }
        public void setHealthTypeName(String healthTypeName) { this.healthTypeName = healthTypeName; }
        public String getReferUnit() { return referUnit; }
        public void setReferUnit(String referUnit) { this.referUnit = referUnit; }
        public String getMeasureValue() { return measureValue; }
        public void setMeasureValue(String measureValue) { this.measureValue = measureValue; }
    }
}
