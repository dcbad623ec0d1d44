/*
 * Models an answer whose data object holds a list of records and a count, where each record wraps
 * one product. The product keeps its ids and text as strings and its two prices as doubles, and
 * one field starts with a preset value. Lists are read through three levels: getData, then
 * getRecord, then getProduct on each entry.
 */
package com.drarelio.doctorservice.bean;

import java.util.List;

public class ClassifyItemBean {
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
        /**
         * Null when the answer has no list, so an empty page and a missing list must both be
         * handled.
         */
        private List<RecordBean> record;
        private int totalCount;
        public List<RecordBean> getRecord() { return record; }
        public void setRecord(List<RecordBean> record) { this.record = record; }
        public int getTotalCount() { return totalCount; }
        public void setTotalCount(int totalCount) { this.totalCount = totalCount; }

        public static class RecordBean {
            /**
             * Each list entry carries only this product, so a row reads getProduct() first and may
             * get null.
             */
            private ProductBean product;
            public ProductBean getProduct() { return product; }
            public void setProduct(ProductBean product) { this.product = product; }

            public static class ProductBean {
                private String productSpuId;
                private String productSkuId;
                /**
                 * The ids are kept as text, and nothing here checks their form.
                 */
                private String distributorId;
                private String name;
                private String title;
                private String thumbnailImageUrl;
                /**
                 * Stored as a binary double, so sums such as 0.1 plus 0.2 are not exact and need
                 * rounding before display.
                 */
                private double salePrice;
                private double evaluationSalePrice;
                private String tag;
                /**
                 * A product built through the no-arg constructor keeps "1002" unless the answer
                 * sends its own showType.
                 */
                private String showType = "1002";
                public String getProductSpuId() { return productSpuId; }
                public void setProductSpuId(String productSpuId) { this.productSpuId = productSpuId; }
                public String getProductSkuId() { return productSkuId; }
                public void setProductSkuId(String productSkuId) { this.productSkuId = productSkuId; }
                public String getDistributorId() { return distributorId; }
                public void setDistributorId(String distributorId) { this.distributorId = distributorId; }
                public String getName() { return name; }
                public void setName(String name) { this.name = name; }
                public String getTitle() { return title; }
                public void setTitle(String title) { this.title = title; }
                public String getThumbnailImageUrl() { return thumbnailImageUrl; }
                public void setThumbnailImageUrl(String thumbnailImageUrl) { this.thumbnailImageUrl = thumbnailImageUrl; }
                public double getSalePrice() { return salePrice; }
                public void setSalePrice(double salePrice) { this.salePrice = salePrice; }
                public double getEvaluationSalePrice() { return evaluationSalePrice; }
                public void setEvaluationSalePrice(double evaluationSalePrice) { this.evaluationSalePrice = evaluationSalePrice; }
                public String getTag() { return tag; }
                public void setTag(String tag) { this.tag = tag; }
                public String getShowType() { return showType; }
                public void setShowType(String showType) { this.showType = showType; }
            }
        }
    }
}
