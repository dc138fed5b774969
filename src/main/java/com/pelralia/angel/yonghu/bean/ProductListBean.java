/*
 * Holds product entries as a ResponseResult: the inherited code and msg plus data, a list of
 * ProductListResult records. The nested class is inner, not static, so a record needs an enclosing
 * ProductListBean to be constructed. Getters return fields as stored except pricePackageName and
 * productName, which turn null into an empty string. No method computes or validates anything.
 */
package com.pelralia.angel.yonghu.bean;

import java.util.List;

public class ProductListBean extends ResponseResult {
    /**
     * Public and unguarded: null until assigned and possibly empty.
     */
    public List<ProductListResult> data;

    public class ProductListResult {

        private int bindNum;
        private String contractId;
        private String createTime;
        /**
         * createUserId and updateUserId are typed Object; check the runtime type before casting.
         */
        private Object createUserId;
        /**
         * freeFlow is a String, not a boolean or number, so tests on it must compare text and
         * handle null.
         */
        private String freeFlow;
        private String id;
        /**
         * bindNum and num are ints that read as 0 when unset; nothing keeps bindNum within num.
         */
        private int num;
        /**
         * price and unitPrice are independent doubles; nothing derives one from the other or from
         * num. With num 3 and unitPrice 2.0, price stays whatever was stored rather than 6.0.
         */
        private double price;
        private String pricePackageId;
        private String pricePackageName;
        private String productId;
        private String productName;
        private String selfClassName;
        private double unitPrice;
        private String updateTime;
        private Object updateUserId;

        public int getBindNum() {
            return bindNum;
        }

        public String getContractId() {
            return contractId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public Object getCreateUserId() {
            return createUserId;
        }

        public String getFreeFlow() {
            return freeFlow;
        }

        /**
         * Unlike getId in several sibling beans, this returns null as stored.
         */
        public String getId() {
            return id;
        }

        public int getNum() {
            return num;
        }

        public double getPrice() {
            return price;
        }

        public String getPricePackageId() {
            return pricePackageId;
        }

        /**
         * Null becomes "", so display code can use the name directly; productName below does the
         * same.
         */
        public String getPricePackageName() {
            return pricePackageName != null ? pricePackageName : "";
        }

        public String getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName != null ? productName : "";
        }

        public String getSelfClassName() {
            return selfClassName;
        }

        public double getUnitPrice() {
            return unitPrice;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public Object getUpdateUserId() {
            return updateUserId;
        }

        public void setBindNum(int bindNum) {
            this.bindNum = bindNum;
        }

        public void setContractId(String contractId) {
            this.contractId = contractId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreateUserId(Object createUserId) {
            this.createUserId = createUserId;
        }

        public void setFreeFlow(String freeFlow) {
            this.freeFlow = freeFlow;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setPricePackageId(String pricePackageId) {
            this.pricePackageId = pricePackageId;
        }

        public void setPricePackageName(String pricePackageName) {
            this.pricePackageName = pricePackageName;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setSelfClassName(String selfClassName) {
            this.selfClassName = selfClassName;
        }

        public void setUnitPrice(double unitPrice) {
            this.unitPrice = unitPrice;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUpdateUserId(Object updateUserId) {
            this.updateUserId = updateUserId;
        }
    }
}
