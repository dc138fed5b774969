/*
 * Holds one account balance record in data: ids for the company, role and user, audit fields, and
 * three integer money amounts. Values are only stored and returned; nothing here checks or derives
 * amounts, and the getters pass null straight through.
 */
package com.pelralia.angel.yonghu.bean;

/**
 * 类描述：账户余额数值
 */
public class BalanceBean extends ResponseResult {

    /**
     *账户余额数值
     */
    public BalanceResult data;

    /**
     * Non-static inner class; instances need an enclosing BalanceBean to be created.
     */
    public class BalanceResult {
        /**
         * 公司ID
         */
        private String companyId;
        /**
         * 创建时间
         */
        private String createTime;
        /**
         * 创建人
         */
        private String createUserId;
        /**
         * ID
         */
        private String id;
        /**
         * 最后收入时间
         */
        private Object lastIncomeTime;
        /**
         * 最后支出时间
         */
        private Object lastOutComeTime;
        /**
         * 可用余额
         */
        private int moneyAble;
        /**
         * 锁定余额
         */
        private int moneyLock;
        /**
         * 总余额
         */
        private int moneyTotal;
        /**
         * 角色
         */
        private String roleId;
        /**
         * Stored as given; this class does not interpret it.
         */
        private String selfClassName;
        /**
         * 更新时间
         */
        private String updateTime;
        /**
         * A plain string with no null fallback in its getter.
         */
        private String updateUserId;
        /**
         * 用户
         */
        private String userId;
        /**
         * Returned as set, so it may be null because the getter has no fallback.
         */
        private String userName;

        public String getCompanyId() {
            return companyId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCreateUserId() {
            return createUserId;
        }

        public String getId() {
            return id;
        }

        /**
         * Typed Object, so the caller must check the runtime type before treating it as a time
         * value; it may also be null.
         */
        public Object getLastIncomeTime() {
            return lastIncomeTime;
        }

        /**
         * Uses the same Object typing as the last income time and needs the same type check.
         */
        public Object getLastOutComeTime() {
            return lastOutComeTime;
        }

        /**
         * Money values are ints and no unit conversion happens here. The available, locked and
         * total amounts are stored independently, and this class enforces no relation between
         * them.
         */
        public int getMoneyAble() {
            return moneyAble;
        }

        public int getMoneyLock() {
            return moneyLock;
        }

        public int getMoneyTotal() {
            return moneyTotal;
        }

        public String getRoleId() {
            return roleId;
        }

        public String getSelfClassName() {
            return selfClassName;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getUpdateUserId() {
            return updateUserId;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreateUserId(String createUserId) {
            this.createUserId = createUserId;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Accepts any object, matching the loose typing of the field.
         */
        public void setLastIncomeTime(Object lastIncomeTime) {
            this.lastIncomeTime = lastIncomeTime;
        }

        public void setLastOutComeTime(Object lastOutComeTime) {
            this.lastOutComeTime = lastOutComeTime;
        }

        /**
         * No range check, so a negative amount is stored unchanged.
         */
        public void setMoneyAble(int moneyAble) {
            this.moneyAble = moneyAble;
        }

        public void setMoneyLock(int moneyLock) {
            this.moneyLock = moneyLock;
        }

        /**
         * The total is set independently of the available and locked amounts; changing one does
         * not adjust the others.
         */
        public void setMoneyTotal(int moneyTotal) {
            this.moneyTotal = moneyTotal;
        }

        public void setRoleId(String roleId) {
            this.roleId = roleId;
        }

        public void setSelfClassName(String selfClassName) {
            this.selfClassName = selfClassName;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUpdateUserId(String updateUserId) {
            this.updateUserId = updateUserId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
