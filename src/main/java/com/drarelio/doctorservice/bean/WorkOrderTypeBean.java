package com.drarelio.doctorservice.bean;

/** A list tab: its title and the status code it requests. */
public class WorkOrderTypeBean {
    private final String name;
    private final String status;

    public WorkOrderTypeBean(String name, String status) {
        this.name = name;
        this.status = status;
    }

    public String getName() { return name; }
    public String getStatus() { return status; }
}
