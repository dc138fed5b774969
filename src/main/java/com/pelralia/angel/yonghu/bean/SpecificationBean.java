/*
 * Holds one specification record as a ResponseResult: the inherited code and msg plus data, a
 * SpecificationResult. The nested class is inner, not static, so it needs an enclosing
 * SpecificationBean to be constructed. Every getter returns its field as stored with no null
 * fallback, so content, title and the rest may be null.
 */
package com.pelralia.angel.yonghu.bean;

public class SpecificationBean extends ResponseResult {
    public SpecificationResult data;

    public class SpecificationResult {

        private String appType;
        private String content;
        /**
         * createTime is typed Object while updateTime is a String, so the two timestamps cannot be
         * handled the same way without a type check.
         */
        private Object createTime;
        /**
         * createUserId and updateUserId are Strings here, whereas the sibling beans type them as
         * Object.
         */
        private String createUserId;
        /**
         * The device fields and proCode are typed Object, so their stored type is not fixed; cast
         * only after checking it.
         */
        private Object deviceFileId;
        private Object deviceFileName;
        private Object deviceModel;
        private Object deviceName;
        private String id;
        private Object proCode;
        private String selfClassName;
        private String title;
        /**
         * type and appType are free-form Strings; nothing here restricts them to a set of values.
         */
        private String type;
        private String updateTime;
        private String updateUserId;

        public String getAppType() {
            return appType;
        }

        public String getContent() {
            return content;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public String getCreateUserId() {
            return createUserId;
        }

        public Object getDeviceFileId() {
            return deviceFileId;
        }

        public Object getDeviceFileName() {
            return deviceFileName;
        }

        public Object getDeviceModel() {
            return deviceModel;
        }

        public Object getDeviceName() {
            return deviceName;
        }

        public String getId() {
            return id;
        }

        public Object getProCode() {
            return proCode;
        }

        public String getSelfClassName() {
            return selfClassName;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getUpdateUserId() {
            return updateUserId;
        }

        public void setAppType(String appType) {
            this.appType = appType;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public void setCreateUserId(String createUserId) {
            this.createUserId = createUserId;
        }

        public void setDeviceFileId(Object deviceFileId) {
            this.deviceFileId = deviceFileId;
        }

        public void setDeviceFileName(Object deviceFileName) {
            this.deviceFileName = deviceFileName;
        }

        public void setDeviceModel(Object deviceModel) {
            this.deviceModel = deviceModel;
        }

        public void setDeviceName(Object deviceName) {
            this.deviceName = deviceName;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setProCode(Object proCode) {
            this.proCode = proCode;
        }

        public void setSelfClassName(String selfClassName) {
            this.selfClassName = selfClassName;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUpdateUserId(String updateUserId) {
            this.updateUserId = updateUserId;
        }
    }
}
