/*
 * Wraps one AboutResult in the public data field. Its getters for the website and the hotline
 * return an empty string when the value is null, while the terms value is returned unchanged.
 */
package com.pelralia.angel.yonghu.bean;

/**
 * 类描述：关于数值
 */
public class AboutBean extends ResponseResult {

    /**
     * 关于数值
     */
    public AboutResult data;

    /**
     * Non-static inner class, so an instance can only be created through an enclosing AboutBean.
     */
    public class AboutResult {

        /**
         * 官网
         */
        private String offcialWebSite;
        /**
         * 热线
         */
        private String serviceHotline;
        /**
         * 条款
         */
        private String tos;


        public String getOffcialWebSite() {
            if (offcialWebSite != null) {
                return offcialWebSite;
            }
            return "";
        }

        public String getServiceHotline() {
            if (serviceHotline != null) {
                return serviceHotline;
            }
            return "";
        }

        /**
         * Unlike the two getters above, this has no empty-string fallback and returns null when
         * tos was never set.
         */
        public String getTos() {
            return tos;
        }

        public void setOffcialWebSite(String offcialWebSite) {
            this.offcialWebSite = offcialWebSite;
        }

        public void setServiceHotline(String serviceHotline) {
            this.serviceHotline = serviceHotline;
        }

        public void setTos(String tos) {
            this.tos = tos;
        }
    }
}
