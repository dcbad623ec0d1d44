/*
 * Carries the roles assigned to the user as a list of RolesBean, each pairing a role name with an
 * id string.
 */
package com.drarelio.doctorservice.bean;

import java.util.List;

public class UserMenusRoleBean {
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
        private List<RolesBean> roles;
        public List<RolesBean> getRoles() { return roles; }
        public void setRoles(List<RolesBean> roles) { this.roles = roles; }

        public static class RolesBean {
            private String role;
            /**
             * The bean property is roleTageId, spelled exactly as shown in both the getter and the
             * setter, so data keyed under any other spelling does not reach this field through its
             * setter.
             */
            private String roleTageId;
            public String getRole() { return role; }
            public void setRole(String role) { this.role = role; }
            public String getRoleTageId() { return roleTageId; }
            public void setRoleTageId(String roleTageId) { this.roleTageId = roleTageId; }
        }
    }
}
