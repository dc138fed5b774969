/*
 * Holds in data a list of devices tied to a user's contracts. Each entry links a contract, device,
 * product and price package, and carries an SN code, audit fields and two flags. The getters for
 * the device id, product mode, product name and SN code return an empty string when the value is
 * unset. The other reference getters return the stored value, which may be null. Nothing here
 * validates ids or keeps fields consistent with each other.
 */
package com.pelralia.angel.yonghu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 类描述：用户合同所有合同对应设备信息
 */
public class ContractDeviceBean extends ResponseResult {

    /**
     * 数据信息
     */
    public List<ContractDeviceResult> data;

    /**
     * Non-static inner class, so each instance is created through an enclosing ContractDeviceBean
     * and keeps a reference to it.
     */
    public class ContractDeviceResult implements Serializable {
        /**
         * 资料是否完成初始化
         */
        private boolean auth;
        /**
         * 条码ID
         */
        private String barcodeId;
        /**
         * 合同ID
         */
        private String contractId;
        /**
         * 创建时间
         */
        private String createTime;
        /**
         * 创建人
         */
        private String createUserId;
        /**
         * 设备ID
         */
        private String deviceId;
        /**
         * 是否错误
         */
        private boolean error;
        /**
         * ID
         */
        private String id;
        /**
         * 套餐ID
         */
        private String pricePackageId;
        /**
         * 套餐名
         */
        private String pricePackageName;
        /**
         * 产品ID
         */
        private String productId;
        /**
         * 产品条目ID
         */
        private String productItemId;
        /**
         * 产品型号
         */
        private String productMode;
        /**
         * 产品名字
         */
        private String productName;
        /**
         * Stored as given; not interpreted here.
         */
        private String selfClassName;
        /**
         * SN码
         */
        private String snCode;
        /**
         * 更新时间
         */
        private String updateTime;
        /**
         * 更新人
         */
        private String updateUserId;

        /**
         * Returned unchanged, so it may be null when no barcode id was set.
         */
        public String getBarcodeId() {
            return barcodeId;
        }

        /**
         * Contract id returned as stored, with no empty-string fallback, unlike the device id
         * getter.
         */
        public String getContractId() {
            return contractId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCreateUserId() {
            return createUserId;
        }

        /**
         * Returns an empty string for a missing device id, so callers can display or compare it
         * without a null check.
         */
        public String getDeviceId() {
            if (deviceId != null) {
                return deviceId;
            }
            return "";

        }

        public String getId() {
            return id;
        }

        /**
         * Package id and package name are stored separately and returned as-is, with no fallback
         * for null.
         */
        public String getPricePackageId() {
            return pricePackageId;
        }

        public String getPricePackageName() {
            return pricePackageName;
        }

        public String getProductId() {
            return productId;
        }

        /**
         * The item id is kept apart from productId; both are plain strings with no checks.
         */
        public String getProductItemId() {
            return productItemId;
        }

        /**
         * Product mode falls back to an empty string, like the device id.
         */
        public String getProductMode() {
            if (productMode != null) {
                return productMode;
            }
            return "";
        }

        /**
         * Product name also falls back to an empty string.
         */
        public String getProductName() {
            if (productName != null) {
                return productName;
            }
            return "";
        }

        public String getSelfClassName() {
            return selfClassName;
        }

        /**
         * SN code falls back to an empty string, so an unset code reads the same as an empty one.
         */
        public String getSnCode() {
            if (snCode != null) {
                return snCode;
            }
            return "";
        }

        /**
         * No fallback; this may return null.
         */
        public String getUpdateTime() {
            return updateTime;
        }

        public String getUpdateUserId() {
            return updateUserId;
        }

        /**
         * False when never set, since boolean fields default to false.
         */
        public boolean isAuth() {
            return auth;
        }

        /**
         * Has the same false default and only reflects what was set.
         */
        public boolean isError() {
            return error;
        }

        public void setAuth(boolean auth) {
            this.auth = auth;
        }

        public void setBarcodeId(String barcodeId) {
            this.barcodeId = barcodeId;
        }

        public void setContractId(String contractId) {
            this.contractId = contractId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreateUserId(String createUserId) {
            this.createUserId = createUserId;
        }

        /**
         * Accepts null; the getter then returns an empty string instead.
         */
        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setError(boolean error) {
            this.error = error;
        }

        public void setId(String id) {
            this.id = id;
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

        public void setProductItemId(String productItemId) {
            this.productItemId = productItemId;
        }

        public void setProductMode(String productMode) {
            this.productMode = productMode;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setSelfClassName(String selfClassName) {
            this.selfClassName = selfClassName;
        }

        /**
         * A null code stored here is read back as an empty string.
         */
        public void setSnCode(String snCode) {
            this.snCode = snCode;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUpdateUserId(String updateUserId) {
            this.updateUserId = updateUserId;
        }
    }
}
