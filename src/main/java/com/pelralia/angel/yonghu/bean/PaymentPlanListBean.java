/*
 * Holds payment plan entries as a ResponseResult: the inherited code and msg plus data, a list of
 * PaymentPlanListResult records. Each record pairs string identifiers and timestamps with
 * primitive counters and amounts. The nested class is inner, not static, so constructing a record
 * requires an enclosing PaymentPlanListBean. Only getId, getPayTime and getPlanTime substitute an
 * empty string for null; every other String or Object getter can return null.
 */
package com.pelralia.angel.yonghu.bean;

import java.util.List;

public class PaymentPlanListBean extends ResponseResult {
    /**
     * Public and unguarded: null until assigned and possibly empty, so check both before
     * iterating.
     */
    public List<PaymentPlanListResult> data;

    public class PaymentPlanListResult {

        private String companyId;
        private String contractId;
        private String contractIndex;
        private String contractPlanIndex;
        private String createTime;
        /**
         * createUserId and updateUserId are typed Object, so their stored type is not fixed here;
         * cast only after checking it.
         */
        private Object createUserId;
        private String id;
        private String orderId;
        /**
         * payStatus is a String with no null fallback, so a status check must handle null as well
         * as compare text.
         */
        private String payStatus;
        private String payTime;
        /**
         * planIndex, planMoney, totalCount and totalMoney are int. An unset one reads as 0, and a
         * fractional value such as 12.5 cannot be held without scaling. Nothing here checks
         * planIndex against totalCount or sums plan amounts into totalMoney.
         */
        private int planIndex;
        private int planMoney;
        private String planTime;
        private String selfClassName;
        private int totalCount;
        private int totalMoney;
        private String updateTime;
        private Object updateUserId;
        private String userId;

        public String getCompanyId() {
            return companyId;
        }

        public String getContractId() {
            return contractId;
        }

        public String getContractIndex() {
            return contractIndex;
        }

        public String getContractPlanIndex() {
            return contractPlanIndex;
        }

        public String getCreateTime() {
            return createTime;
        }

        public Object getCreateUserId() {
            return createUserId;
        }

        /**
         * Null becomes an empty string, so callers cannot tell a missing id from an empty one; the
         * same holds for payTime and planTime below.
         */
        public String getId() {
            return id != null ? id : "";
        }

        public String getOrderId() {
            return orderId;
        }

        public String getPayStatus() {
            return payStatus;
        }

        public String getPayTime() {
            return payTime != null ? payTime : "";
        }

        public int getPlanIndex() {
            return planIndex;
        }

        public int getPlanMoney() {
            return planMoney;
        }

        public String getPlanTime() {
            return planTime != null ? planTime : "";
        }

        public String getSelfClassName() {
            return selfClassName;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public int getTotalMoney() {
            return totalMoney;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public Object getUpdateUserId() {
            return updateUserId;
        }

        public String getUserId() {
            return userId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public void setContractId(String contractId) {
            this.contractId = contractId;
        }

        public void setContractIndex(String contractIndex) {
            this.contractIndex = contractIndex;
        }

        public void setContractPlanIndex(String contractPlanIndex) {
            this.contractPlanIndex = contractPlanIndex;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreateUserId(Object createUserId) {
            this.createUserId = createUserId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setPayStatus(String payStatus) {
            this.payStatus = payStatus;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public void setPlanIndex(int planIndex) {
            this.planIndex = planIndex;
        }

        public void setPlanMoney(int planMoney) {
            this.planMoney = planMoney;
        }

        public void setPlanTime(String planTime) {
            this.planTime = planTime;
        }

        public void setSelfClassName(String selfClassName) {
            this.selfClassName = selfClassName;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public void setTotalMoney(int totalMoney) {
            this.totalMoney = totalMoney;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUpdateUserId(Object updateUserId) {
            this.updateUserId = updateUserId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
