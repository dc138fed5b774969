/*
 * Holds the result of a login request: the class adds a public data field to ResponseResult, and
 * the nested WxLoginResult carries the session and user record as plain fields, each with one
 * getter and one setter. Only getId and getUserId turn a missing value into an empty string; every
 * other getter returns null when its field was never set. Times stay as strings and three ids are
 * untyped, so no parsing or checking happens here.
 */
package com.pelralia.angel.yonghu.bean;

public class WxLoginBean extends ResponseResult {

    /**
     * Public and never assigned by this class, so it stays null until something sets it; callers
     * read it directly rather than through a getter.
     */
    public WxLoginResult data;

    public static class WxLoginResult {

        /**
         * activeTime, createTime, expireTime and updateTime are kept as raw strings; comparing or
         * ordering them is left to the caller.
         */
        private String activeTime;
        private String authType;
        private String clientType;
        /**
         * Typed Object, as are createUserId and updateUserId, so the field can hold any value; a
         * caller must check its type before casting.
         */
        private Object companyId;
        private String createTime;
        private Object createUserId;
        private String expireTime;
        private String id;
        private String ip;
        private String loginId;
        private String selfClassName;
        private String updateTime;
        private Object updateUserId;
        private String userId;
        private String userName;
        private String userRoleGroupId;
        private String userRoleId;

        public String getActiveTime() {
            return activeTime;
        }

        public String getAuthType() {
            return authType;
        }

        public String getClientType() {
            return clientType;
        }

        public Object getCompanyId() {
            return companyId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public Object getCreateUserId() {
            return createUserId;
        }

        public String getExpireTime() {
            return expireTime;
        }

        /**
         * Returns "" instead of null, so a caller can compare or concatenate the id without a null
         * check; an unset id gives "", and a set one comes back as is.
         */
        public String getId() {
            return id != null ? id : "";
        }

        public String getIp() {
            return ip;
        }

        public String getLoginId() {
            return loginId;
        }

        public String getSelfClassName() {
            return selfClassName;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public Object getUpdateUserId() {
            return updateUserId;
        }

        /**
         * Same rule as getId: null becomes "", so isEmpty() is the test for a missing user id.
         */
        public String getUserId() {
            return userId != null ? userId : "";
        }

        public String getUserName() {
            return userName;
        }

        public String getUserRoleGroupId() {
            return userRoleGroupId;
        }

        public String getUserRoleId() {
            return userRoleId;
        }

        public void setActiveTime(String activeTime) {
            this.activeTime = activeTime;
        }

        public void setAuthType(String authType) {
            this.authType = authType;
        }

        public void setClientType(String clientType) {
            this.clientType = clientType;
        }

        public void setCompanyId(Object companyId) {
            this.companyId = companyId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreateUserId(Object createUserId) {
            this.createUserId = createUserId;
        }

        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public void setLoginId(String loginId) {
            this.loginId = loginId;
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

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setUserRoleGroupId(String userRoleGroupId) {
            this.userRoleGroupId = userRoleGroupId;
        }

        public void setUserRoleId(String userRoleId) {
            this.userRoleId = userRoleId;
        }
    }
}
