package com.drarelio.doctorservice.bean;

import java.util.ArrayList;

/** One entry of dispatchWork's "servicerList": the staff picked for a role tag (fastjson writes it through the getters). */
public class ServiceStaffListBean {
    private ArrayList<String> servicerIds;
    private String roleTagId;

    public ArrayList<String> getServicerIds() { return servicerIds; }
    public void setServicerIds(ArrayList<String> servicerIds) { this.servicerIds = servicerIds; }
    public String getRoleTagId() { return roleTagId; }
    public void setRoleTagId(String roleTagId) { this.roleTagId = roleTagId; }
}
