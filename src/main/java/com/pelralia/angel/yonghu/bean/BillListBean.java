/*
 * Holds one page of account transaction records: data wraps paging counters and a list of entries.
 * Each entry has the balance before and after a change, the change amount, an income flag and
 * descriptive fields. The getters for the contract id, creation time, description, event name and
 * payment type name return an empty string instead of null, so their values can be shown directly.
 * The other getters return raw values, including null. Nothing here computes paging or balances;
 * the values are only stored and returned.
 */
package com.pelralia.angel.yonghu.bean;

import java.util.List;

/**
 * 类描述：交易明细流水数值
 */
public class BillListBean extends ResponseResult {

    /**
     * 信息数值
     */
    public BillListResult data;

    /**
     * Non-static inner class, like DataBean inside it, so each instance needs an enclosing object
     * to be created.
     */
    public class BillListResult {
        /**
         *数值详情
         */
        public List<DataBean> data;
        /**
         * 当前页
         */
        private int pageNo;
        /**
         * 一页条数
         */
        private int pageSize;
        /**
         * 总条数
         */
        private int total;
        /**
         * 总页
         */
        private int totalPage;

        /**
         * Page number as given; this class does not check it against totalPage.
         */
        public int getPageNo() {
            return pageNo;
        }

        public int getPageSize() {
            return pageSize;
        }

        /**
         * Stored independently of the size of the data list; nothing here keeps the two
         * consistent.
         */
        public int getTotal() {
            return total;
        }

        /**
         * Not derived from total and pageSize here; it is returned exactly as set.
         */
        public int getTotalPage() {
            return totalPage;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        /**
         * One transaction entry; its amounts are ints and its times are strings that are not
         * parsed.
         */
        public class DataBean {
            /**
             * 账户ID
             */
            private String accountId;
            /**
             * 公司ID
             */
            private String companyId;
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
             * 描述
             */
            private String description;
            /**
             * 事件ID
             */
            private String eventId;
            /**
             * 变动金额
             */
            private int eventMoney;
            /**
             * 事件名称
             */
            private String eventName;
            /**
             * 事件时间
             */
            private String eventTime;
            /**
             * ID
             */
            private String id;
            /**
             * 是否为收入
             */
            private boolean income;
            /**
             * 变动后余额
             */
            private int moneyAfter;
            /**
             * 变动前余额
             */
            private int moneyBefore;
            /**
             * 订单编号
             */
            private String orderId;
            /**
             * 支付方式名称
             */
            private String payTypeName;
            /**
             * Stored as given; nothing in this class interprets it.
             */
            private String selfClassName;
            /**
             * 更新时间
             */
            private String updateTime;
            /**
             * Typed Object, unlike createUserId which is a String, so callers must check its type.
             */
            private Object updateUserId;
            /**
             * 用户ID
             */
            private String userId;

            /**
             * Returned unchanged with no empty-string fallback, so it may be null.
             */
            public String getAccountId() {
                return accountId;
            }

            public String getCompanyId() {
                return companyId;
            }

            /**
             * Returns an empty string when no contract is attached, so callers can display or
             * compare the value without a null check.
             */
            public String getContractId() {
                if (contractId != null) {
                    return contractId;
                }
                return "";
            }

            /**
             * A missing creation time falls back to an empty string; eventTime, by contrast, may
             * come back null.
             */
            public String getCreateTime() {
                if (createTime != null) {
                    return createTime;
                }
                return "";
            }

            public String getCreateUserId() {
                return createUserId;
            }

            /**
             * Uses the same null-to-empty fallback, so a missing description shows as blank text.
             */
            public String getDescription() {
                if (description != null) {
                    return description;
                }
                return "";
            }

            public String getEventId() {
                return eventId;
            }

            /**
             * The change amount is a plain int; this class does not combine it with isIncome or
             * with the before and after balances.
             */
            public int getEventMoney() {
                return eventMoney;
            }

            /**
             * A null event name becomes an empty string, matching the other display getters.
             */
            public String getEventName() {
                if (eventName != null) {
                    return eventName;
                }
                return "";
            }

            /**
             * No fallback here, so this returns null when the event time is missing.
             */
            public String getEventTime() {
                return eventTime;
            }

            public String getId() {
                return id;
            }

            /**
             * Balance after the change; it is not checked against moneyBefore and eventMoney, so
             * this code gives no guarantee that they add up.
             */
            public int getMoneyAfter() {
                return moneyAfter;
            }

            public int getMoneyBefore() {
                return moneyBefore;
            }

            public String getOrderId() {
                return orderId;
            }

            /**
             * Payment type name with the empty-string fallback.
             */
            public String getPayTypeName() {
                if (payTypeName != null) {
                    return payTypeName;
                }
                return "";
            }

            public String getSelfClassName() {
                return selfClassName;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            /**
             * Object-typed, so any value that was set is returned unchanged, including null.
             */
            public Object getUpdateUserId() {
                return updateUserId;
            }

            public String getUserId() {
                return userId;
            }

            /**
             * False when never set, since boolean fields default to false.
             */
            public boolean isIncome() {
                return income;
            }

            public void setAccountId(String accountId) {
                this.accountId = accountId;
            }

            public void setCompanyId(String companyId) {
                this.companyId = companyId;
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

            public void setDescription(String description) {
                this.description = description;
            }

            public void setEventId(String eventId) {
                this.eventId = eventId;
            }

            /**
             * Stores the amount as given; negative values are not rejected.
             */
            public void setEventMoney(int eventMoney) {
                this.eventMoney = eventMoney;
            }

            public void setEventName(String eventName) {
                this.eventName = eventName;
            }

            public void setEventTime(String eventTime) {
                this.eventTime = eventTime;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIncome(boolean income) {
                this.income = income;
            }

            /**
             * No range or consistency check; any int is stored.
             */
            public void setMoneyAfter(int moneyAfter) {
                this.moneyAfter = moneyAfter;
            }

            public void setMoneyBefore(int moneyBefore) {
                this.moneyBefore = moneyBefore;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public void setPayTypeName(String payTypeName) {
                this.payTypeName = payTypeName;
            }

            public void setSelfClassName(String selfClassName) {
                this.selfClassName = selfClassName;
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
}
