/*
 * Holds a list of account-binding records in data, each tying a user id to an application id with
 * an optional name and image link. Several fields are typed Object, so their runtime type depends
 * on what was set. No getter here substitutes a value for null.
 */
package com.pelralia.angel.yonghu.bean;

import java.util.List;

/**
 * 类描述：微信绑定列表
 */
public class BindListBean extends ResponseResult {

    /**
     * 数据详情
     */
    public List<BindListResult> data;

    /**
     * Non-static inner class; each record needs an enclosing BindListBean to be created.
     */
    public class BindListResult {
        /**
         * 应用ID
         */
        private String appId;
        /**
         * 创建时间
         */
        private String createTime;
        /**
         * 创建人
         */
        private Object createUserId;
        /**
         * ID
         */
        private String id;
        /**
         * 昵称
         */
        private Object name;
        /**
         * Stored as given; this class does not interpret it.
         */
        private String selfClassName;
        /**
         * 更新时间
         */
        private String updateTime;
        /**
         * Object-typed like createUserId, so callers must check the type before using it.
         */
        private Object updateUserId;
        /**
         * 用户ID
         */
        private String userId;

        /**
         * Typed Object rather than String; a caller that reads it as a link must check its type
         * and handle null.
         */
        private Object wxImgUrl;

        public String getAppId() {
            return appId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public Object getCreateUserId() {
            return createUserId;
        }

        public String getId() {
            return id;
        }

        /**
         * Returns Object, so showing the name requires a type check or toString, and null is
         * passed through.
         */
        public Object getName() {
            return name;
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

        public String getUserId() {
            return userId;
        }

        public Object getWxImgUrl() {
            return wxImgUrl;
        }

        /**
         * Stored without any check or fallback.
         */
        public void setAppId(String appId) {
            this.appId = appId;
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

        public void setName(Object name) {
            this.name = name;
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

        public void setWxImgUrl(Object wxImgUrl) {
            this.wxImgUrl = wxImgUrl;
        }
    }
}
