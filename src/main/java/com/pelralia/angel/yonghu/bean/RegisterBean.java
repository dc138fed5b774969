/*
 * Holds the register response: the inherited code and msg plus data carrying a token and userId,
 * whose getters return an empty string instead of null.
 */
package com.pelralia.angel.yonghu.bean;

public class RegisterBean extends ResponseResult {
    public RegisterResult data;

    public class RegisterResult {

        private String token;
        private String userId;

        public String getToken() {
            return token != null ? token : "";
        }

        public String getUserId() {
            return userId != null ? userId : "";
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
