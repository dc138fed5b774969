/*
 * Holds one record with image, link, status and audit fields under a ResponseResult subclass,
 * reached through the public data field as a GetAppAdResult. GetAppAdResult is a non-static inner
 * class whose private String fields are reached only through getters and setters. Only getAdImgId
 * and getImgUrl turn a stored null into an empty string; all other getters return the stored value
 * unchanged, null included.
 */
package com.pelralia.angel.yonghu.bean;

public class GetAppAdBean extends ResponseResult {

    /**
     * Left for outside code to assign; until then it is null, and data.getImgUrl() throws a
     * NullPointerException.
     */
    public GetAppAdResult data;

    public class GetAppAdResult {
        private String adImgId;
        private String adStatus;
        private String adUrl;
        private String createTime;
        private String createUserId;
        private String description;
        private String id;
        private String imgUrl;
        private String selfClassName;
        private String title;
        private String updateTime;
        private String updateUserId;

        public String getAdImgId() {
            if (adImgId != null){
                return adImgId;
            }else {
                return "";
            }
        }

        public String getAdStatus() {
            return adStatus;
        }

        public String getAdUrl() {
            // Unlike getImgUrl, this has no fallback, so a missing adUrl is returned as null.
            return adUrl;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCreateUserId() {
            return createUserId;
        }

        public String getDescription() {
            return description;
        }

        public String getId() {
            return id;
        }

        public String getImgUrl() {
            // An unset imgUrl comes back as "" rather than null, so callers can pass it on without
            // a null check but must handle the empty string themselves.
            if (imgUrl != null){
                return imgUrl;
            }else {
                return "";
            }
        }

        public String getSelfClassName() {
            return selfClassName;
        }

        public String getTitle() {
            return title;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getUpdateUserId() {
            return updateUserId;
        }

        public void setAdImgId(String adImgId) {
            this.adImgId = adImgId;
        }

        public void setAdStatus(String adStatus) {
            this.adStatus = adStatus;
        }

        public void setAdUrl(String adUrl) {
            this.adUrl = adUrl;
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

        public void setId(String id) {
            this.id = id;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setSelfClassName(String selfClassName) {
            this.selfClassName = selfClassName;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUpdateUserId(String updateUserId) {
            this.updateUserId = updateUserId;
        }
    }

}
