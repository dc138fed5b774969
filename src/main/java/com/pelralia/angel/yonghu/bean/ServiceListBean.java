/*
 * Holds service entries as a ResponseResult: the inherited code and msg plus data, a list of
 * ServiceListResult records. The nested class is inner, not static, so a record needs an enclosing
 * ServiceListBean to be constructed. Only getServiceName replaces null with an empty string; the
 * other String and Object getters may return null.
 */
package com.pelralia.angel.yonghu.bean;

import java.util.List;

public class ServiceListBean extends ResponseResult {
    /**
     * Public and unguarded: null until assigned and possibly empty.
     */
    public List<ServiceListResult> data;

    public class ServiceListResult {

        private String contractId;
        private String createTime;
        /**
         * createUserId, serviceId and updateUserId are typed Object, so their stored type is not
         * fixed; cast only after checking it.
         */
        private Object createUserId;
        /**
         * executeServiceCount and totalServiceCount both read as 0 when unset. Nothing here keeps
         * the executed count at or below the total, so a difference taken by a caller can come out
         * negative.
         */
        private int executeServiceCount;
        private String id;
        /**
         * remindCycle and remindDaySet are plain ints with no range check; unset they read as 0.
         */
        private int remindCycle;
        private int remindDaySet;
        private String selfClassName;
        private Object serviceId;
        private String serviceName;
        private int totalServiceCount;
        private String updateTime;
        private Object updateUserId;

        public String getContractId() {
            return contractId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public Object getCreateUserId() {
            return createUserId;
        }

        public int getExecuteServiceCount() {
            return executeServiceCount;
        }

        public String getId() {
            return id;
        }

        public int getRemindCycle() {
            return remindCycle;
        }

        public int getRemindDaySet() {
            return remindDaySet;
        }

        public String getSelfClassName() {
            return selfClassName;
        }

        public Object getServiceId() {
            return serviceId;
        }

        public String getServiceName() {
            return serviceName != null ? serviceName : "";
        }

        public int getTotalServiceCount() {
            return totalServiceCount;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public Object getUpdateUserId() {
            return updateUserId;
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

        public void setExecuteServiceCount(int executeServiceCount) {
            this.executeServiceCount = executeServiceCount;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setRemindCycle(int remindCycle) {
            this.remindCycle = remindCycle;
        }

        public void setRemindDaySet(int remindDaySet) {
            this.remindDaySet = remindDaySet;
        }

        public void setSelfClassName(String selfClassName) {
            this.selfClassName = selfClassName;
        }

        public void setServiceId(Object serviceId) {
            this.serviceId = serviceId;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public void setTotalServiceCount(int totalServiceCount) {
            this.totalServiceCount = totalServiceCount;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUpdateUserId(Object updateUserId) {
            this.updateUserId = updateUserId;
        }
    }
}
