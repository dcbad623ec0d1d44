/*
 * Holds a reply of code, msg and a list of DataBean readings. Each reading keeps a measured value
 * beside its lower and upper reference values, a unit, a type name and type value, a creation time
 * and an integer measureStatus. The class only stores these; it neither compares the value with
 * the range nor derives the status from them.
 */
package com.drarelio.doctorservice.bean;

import java.util.List;

public class HealthDataBean {
    private int code;
    private String msg;
    private List<DataBean> data;
    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public List<DataBean> getData() { return data; }
    public void setData(List<DataBean> data) { this.data = data; }

    public static class DataBean {
        /**
         * An int, so a reading where it was never set reads 0; the meaning of each number is not
         * defined here.
         */
        private int measureStatus;
        private String createdTime;
        private String healthTypeName;
        private String unitDescr;
        private String referUnit;
        private String measureValue;
        /**
         * Min and max are separate strings with no check that min is below max or that either is
         * numeric.
         */
        private String referMinValue;
        private String referMaxValue;
        /**
         * Stored apart from healthTypeName; neither is derived from the other.
         */
        private String healthTypeValue;
        public int getMeasureStatus() { return measureStatus; }
        public void setMeasureStatus(int measureStatus) { this.measureStatus = measureStatus; }
        public String getCreatedTime() { return createdTime; }
        public void setCreatedTime(String createdTime) { this.createdTime = createdTime; }
        public String getHealthTypeName() { return healthTypeName; }
        public void setHealthTypeName(String healthTypeName) { this.healthTypeName = healthTypeName; }
        public String getUnitDescr() { return unitDescr; }
        public void setUnitDescr(String unitDescr) { this.unitDescr = unitDescr; }
        public String getReferUnit() { return referUnit; }
        public void setReferUnit(String referUnit) { this.referUnit = referUnit; }
        public String getMeasureValue() { return measureValue; }
        public void setMeasureValue(String measureValue) { this.measureValue = measureValue; }
        public String getReferMinValue() { return referMinValue; }
        public void setReferMinValue(String referMinValue) { this.referMinValue = referMinValue; }
        public String getReferMaxValue() { return referMaxValue; }
        public void setReferMaxValue(String referMaxValue) { this.referMaxValue = referMaxValue; }
        public String getHealthTypeValue() { return healthTypeValue; }
        public void setHealthTypeValue(String healthTypeValue) { this.healthTypeValue = healthTypeValue; }
    }
}
