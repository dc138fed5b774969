/*
 * Login reply wrapping a LoginResult. LoginResult is an inner, non-static class, so every instance
 * holds a reference to its LoginBean.
 */
package com.pelralia.angel.yonghu.bean;

/**
 * 类描述：登录返回信息
 */
public class LoginBean extends ResponseResult {

    /**
     * 登录信息
     */
    public LoginResult data;

    /**
     * The login record: its id is the session token.
     */
    public class LoginResult {
        /**
         * 登录ID（即token）
         */
        private String id;
        /**
         * 用户ID
         */
        private String userId;
        /**
         * 用户名
         */
        private String userName;

        /**
         * Returns an empty string instead of null, so an empty result means no token came back.
         */
        public String getId() {
            return id != null ? id : "";
        }

        public String getUserId() {
            // Same empty-string fallback as getId.
            return userId != null ? userId : "";
        }

        public String getUserName() {
            // Unlike the two ids, this may return null.
            return userName;
        }
    }
}
