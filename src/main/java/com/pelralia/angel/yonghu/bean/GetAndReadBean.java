/*
 * Holds one record with title, content, read flag and push fields under a ResponseResult subclass,
 * reached through the public data field as a GetAndReadResult. GetAndReadResult is a non-static
 * inner class of plain getters and setters over private fields. Only getContent and getPushTime
 * replace a stored null with an empty string; the rest, getTitle and getIsRead included, return
 * whatever was stored, null included.
 */
package com.pelralia.angel.yonghu.bean;

public class GetAndReadBean extends ResponseResult{

    public GetAndReadResult data;

    public class GetAndReadResult {
        private String content;
        private String delByUser;
        private String id;
        /**
         * isRead is a String, not a boolean, and no getter converts or checks it, so callers
         * compare against whatever text the field holds.
         */
        private String isRead;
        private String messageType;
        private String pushTime;
        private String pushToUserApp;
        private String pushUserId;
        private String pushUserName;
        private String receivedUserId;
        private String title;
        /**
         * Typed Object, so any value can be stored, and callers must check the runtime type before
         * treating it as text or a structure.
         */
        private Object transmissionContent;

        public String getContent() {
            // Null becomes "" only when read: after setContent(null), getContent() yields "" while
            // the content field itself stays null.
            if (content != null){
                return content;
            }else {
                return "";
            }
        }

        public String getDelByUser() {
            return delByUser;
        }

        public String getId() {
            return id;
        }

        public String getIsRead() {
            return isRead;
        }

        public String getMessageType() {
            return messageType;
        }

        public String getPushTime() {
            // Uses the same read-time fallback as getContent, so code that formats or parses an
            // unset pushTime receives "" instead of null.
            if (pushTime != null){
                return pushTime;
            }else {
                return "";
            }
        }

        public String getPushToUserApp() {
            return pushToUserApp;
        }

        public String getPushUserId() {
            return pushUserId;
        }

        public String getPushUserName() {
            return pushUserName;
        }

        public String getReceivedUserId() {
            return receivedUserId;
        }

        public String getTitle() {
            return title;
        }

        public Object getTransmissionContent() {
            return transmissionContent;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setDelByUser(String delByUser) {
            this.delByUser = delByUser;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsRead(String isRead) {
            this.isRead = isRead;
        }

        public void setMessageType(String messageType) {
            this.messageType = messageType;
        }

        public void setPushTime(String pushTime) {
            this.pushTime = pushTime;
        }

        public void setPushToUserApp(String pushToUserApp) {
            this.pushToUserApp = pushToUserApp;
        }

        public void setPushUserId(String pushUserId) {
            this.pushUserId = pushUserId;
        }

        public void setPushUserName(String pushUserName) {
            this.pushUserName = pushUserName;
        }

        public void setReceivedUserId(String receivedUserId) {
            this.receivedUserId = receivedUserId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTransmissionContent(Object transmissionContent) {
            this.transmissionContent = transmissionContent;
        }
    }

}
