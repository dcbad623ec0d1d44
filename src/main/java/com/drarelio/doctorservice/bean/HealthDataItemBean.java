package com.drarelio.doctorservice.bean;

/** One measured value for createHealthDataItem; Gson writes the fields as the JSON keys. */
public class HealthDataItemBean {
    private String healthAcquisitionId;
    private String measureValue;
    private String patientId;
    private String workId;

    public HealthDataItemBean(String healthAcquisitionId, String measureValue, String patientId, String workId) {
        this.healthAcquisitionId = healthAcquisitionId;
        this.measureValue = measureValue;
        this.patientId = patientId;
        this.workId = workId;
    }
}
