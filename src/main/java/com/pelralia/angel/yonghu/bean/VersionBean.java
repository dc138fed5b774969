/*
 * Holds the server's answer to a latest-version query. It carries the shared result fields from
 * ResponseResult plus a data object with the version number, update notes, package address and
 * force-update flag, all exposed through getters only.
 */
package com.pelralia.angel.yonghu.bean;

/**
 * 类描述：最新版本信息
 */
public class VersionBean extends ResponseResult {

    /**
     * 版本信息
     */
    private VersionResult data;

    public VersionResult getData() {
        return data;
    }

    /**
     * Declared as a non-static inner class, so each instance is tied to an enclosing VersionBean.
     */
    public class VersionResult {
        /**
         * 版本号（整数字符串，与versionCode比较）
         */
        private String versionNo;
        /**
         * 更新说明
         */
        private String description;
        /**
         * 安装包地址
         */
        private String url;
        /**
         * 是否强制更新，"Y"为强制
         */
        private String mustUpdate;

        public String getVersionNo() {
            return versionNo;
        }

        public String getDescription() {
            return description;
        }

        public String getUrl() {
            return url;
        }

        public String getMustUpdate() {
            return mustUpdate;
        }
    }
}
