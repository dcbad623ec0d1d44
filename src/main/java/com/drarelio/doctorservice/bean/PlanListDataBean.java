/*
 * Holds a response carrying a flat list of plan items, each identified by item, plan and plan-item
 * ids, with its time window and two counters. Only the leaf PlanItemsBean is Serializable; the
 * envelope and DataBean are not, so single items can go through Java serialization but the whole
 * response cannot.
 */
package com.drarelio.doctorservice.bean;

import java.io.Serializable;
import java.util.List;

public class PlanListDataBean {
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
        private List<PlanItemsBean> planItems;
        public List<PlanItemsBean> getPlanItems() { return planItems; }
        public void setPlanItems(List<PlanItemsBean> planItems) { this.planItems = planItems; }

        /**
         * Serializable works here because every field is a String or an int; adding a field of a
         * non-serializable type would make writing an instance fail with NotSerializableException.
         */
        public static class PlanItemsBean implements Serializable {
            private String itemId;
            private String planId;
            private String planItemId;
            private String itemName;
            /**
             * startTime and endTime are raw strings, and nothing here checks that the end comes
             * after the start.
             */
            private String startTime;
            private String endTime;
            /**
             * feedBackCount and frequencyNumber are primitives, so an unset value reads as 0
             * rather than null.
             */
            private int feedBackCount;
            private int frequencyNumber;
            public String getItemId() { return itemId; }
            public void setItemId(String itemId) { this.itemId = itemId; }
            public String getPlanId() { return planId; }
            public void setPlanId(String planId) { this.planId = planId; }
            public String getPlanItemId() { return planItemId; }
            public void setPlanItemId(String planItemId) { this.planItemId = planItemId; }
            public String getItemName() { return itemName; }
            public void setItemName(String itemName) { this.itemName = itemName; }
            public String getStartTime() { return startTime; }
            public void setStartTime(String startTime) { this.startTime = startTime; }
            public String getEndTime() { return endTime; }
            public void setEndTime(String endTime) { this.endTime = endTime; }
            public int getFeedBackCount() { return feedBackCount; }
            public void setFeedBackCount(int feedBackCount) { this.feedBackCount = feedBackCount; }
            public int getFrequencyNumber() { return frequencyNumber; }
            public void setFrequencyNumber(int frequencyNumber) { this.frequencyNumber = frequencyNumber; }
        }
    }
}
