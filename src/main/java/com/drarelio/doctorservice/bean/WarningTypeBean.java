package com.drarelio.doctorservice.bean;

/** Bus payload "get_plan_id": the order the detail tabs show, and whether they show the day/week/month plan tabs. */
public class WarningTypeBean {
    private final String planId;
    private final String workId;
    private final String patientId;
    private final boolean tabServicePlan;

    public WarningTypeBean(String planId, String workId, String patientId, boolean tabServicePlan) {
        this.planId = planId;
        this.workId = workId;
        this.patientId = patientId;
        this.tabServicePlan = tabServicePlan;
    }

    public String getPlanId() { return planId; }
    public String getWorkId() { return workId; }
    public String getPatientId() { return patientId; }
    public boolean isTabServicePlan() { return tabServicePlan; }
}
