/*
 * Models a response whose data is a list of item types, each grouping servicer levels and plan
 * items under one type name. Nesting runs from the envelope to DataBean to ItemTypesBean, then to
 * the two sibling leaf beans ServicerLevelsBean and PlanItemsBean. All nested classes are static,
 * so each can be created without an enclosing instance, and every class only stores values through
 * getters and setters.
 */
package com.drarelio.doctorservice.bean;

import java.util.List;

public class PlanDetailsBean {
    private int code;
    private String msg;
    /**
     * No field in this file is initialised, so a caller walking getData().getItemTypes() down to
     * the leaves has to check each level for null.
     */
    private DataBean data;
    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private List<ItemTypesBean> itemTypes;
        public List<ItemTypesBean> getItemTypes() { return itemTypes; }
        public void setItemTypes(List<ItemTypesBean> itemTypes) { this.itemTypes = itemTypes; }

        public static class ItemTypesBean {
            private String itemTypeName;
            /**
             * servicerLevels and planItems are independent lists; nothing here pairs an entry of
             * one with an entry of the other by index or by name.
             */
            private List<ServicerLevelsBean> servicerLevels;
            private List<PlanItemsBean> planItems;
            public String getItemTypeName() { return itemTypeName; }
            public void setItemTypeName(String itemTypeName) { this.itemTypeName = itemTypeName; }
            public List<ServicerLevelsBean> getServicerLevels() { return servicerLevels; }
            public void setServicerLevels(List<ServicerLevelsBean> servicerLevels) { this.servicerLevels = servicerLevels; }
            public List<PlanItemsBean> getPlanItems() { return planItems; }
            public void setPlanItems(List<PlanItemsBean> planItems) { this.planItems = planItems; }

            public static class ServicerLevelsBean {
                private String servicerRoleName;
                private String servicerTypeName;
                private String servicerLevelName;
                public String getServicerRoleName() { return servicerRoleName; }
                public void setServicerRoleName(String servicerRoleName) { this.servicerRoleName = servicerRoleName; }
                public String getServicerTypeName() { return servicerTypeName; }
                public void setServicerTypeName(String servicerTypeName) { this.servicerTypeName = servicerTypeName; }
                public String getServicerLevelName() { return servicerLevelName; }
                public void setServicerLevelName(String servicerLevelName) { this.servicerLevelName = servicerLevelName; }
            }

            public static class PlanItemsBean {
                private String itemName;
                private String frequencyName;
                /**
                 * startTime is kept as a String with no parsing, so its format is whatever the
                 * setter received.
                 */
                private String startTime;
                public String getItemName() { return itemName; }
                public void setItemName(String itemName) { this.itemName = itemName; }
                public String getFrequencyName() { return frequencyName; }
                public void setFrequencyName(String frequencyName) { this.frequencyName = frequencyName; }
                public String getStartTime() { return startTime; }
                public void setStartTime(String startTime) { this.startTime = startTime; }
            }
        }
    }
}
