/*
 * Holds a reply of code, msg and a list of DataBean blocks, each with two independent lists.
 * children is a tree two levels deep: ChildrenBeanX groups have a name and a list of ChildrenBean
 * entries, and each entry has a name, a homeConfigId and a checkbox flag. homeConfigDetails is a
 * list whose entries each wrap a LinkeBean holding an image address.
 */
package com.drarelio.doctorservice.bean;

import java.util.List;

public class HomeConfigBean {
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
         * Named groups; their entries sit one level down, in ChildrenBeanX.children.
         */
        private List<ChildrenBeanX> children;
        /**
         * Not tied to children by index or id; the two lists can differ in length.
         */
        private List<HomeConfigDetailsBean> homeConfigDetails;
        public List<ChildrenBeanX> getChildren() { return children; }
        public void setChildren(List<ChildrenBeanX> children) { this.children = children; }
        public List<HomeConfigDetailsBean> getHomeConfigDetails() { return homeConfigDetails; }
        public void setHomeConfigDetails(List<HomeConfigDetailsBean> homeConfigDetails) { this.homeConfigDetails = homeConfigDetails; }

        public static class ChildrenBeanX {
            private String name;
            private List<ChildrenBean> children;
            public String getName() { return name; }
            public void setName(String name) { this.name = name; }
            public List<ChildrenBean> getChildren() { return children; }
            public void setChildren(List<ChildrenBean> children) { this.children = children; }

            public static class ChildrenBean {
                private String name;
                private String homeConfigId;
                /**
                 * A primitive, so an entry starts unchecked (false) until setCheckbox sets it.
                 */
                private boolean checkbox;
                public String getName() { return name; }
                public void setName(String name) { this.name = name; }
                public String getHomeConfigId() { return homeConfigId; }
                public void setHomeConfigId(String homeConfigId) { this.homeConfigId = homeConfigId; }
                public boolean isCheckbox() { return checkbox; }
                public void setCheckbox(boolean checkbox) { this.checkbox = checkbox; }
            }
        }

        public static class HomeConfigDetailsBean {
            /**
             * Null when unset, so getLinke().getImageUrl() needs a null check first.
             */
            private LinkeBean linke;
            public LinkeBean getLinke() { return linke; }
            public void setLinke(LinkeBean linke) { this.linke = linke; }

            public static class LinkeBean {
                private String imageUrl;
                public String getImageUrl() { return imageUrl; }
                public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
            }
        }
    }
}
