/*
 * Holds one record of content, submitter and processing fields under a ResponseResult subclass,
 * whose public data field carries a FeedBackResult. FeedBackResult is a non-static inner class, so
 * creating one with new needs an enclosing FeedBackBean instance. Only getId substitutes a value
 * for null; the other getters return exactly what was stored, null included.
 */
package com.pelralia.angel.yonghu.bean;

public class FeedBackBean extends ResponseResult{

    /**
     * Nothing in this class assigns it, so it stays null until outside code does, and reading
     * data.getContent() before then throws a NullPointerException.
     */
    public FeedBackResult data;

    public class FeedBackResult {
        private String content;
        private String fbTime;
        private String fbUserId;
        private String fbUserName;
        private String fbUserPhoneNo;
        private String id;
        private String processStatus;
        /**
         * processTime and the three fields after it are typed Object, so they accept any value,
         * and callers must check the runtime type before using one as text or a number.
         */
        private Object processTime;
        private Object processUserId;
        private Object processUserName;
        private Object remarks;
        /**
         * A primitive long, so a record whose timestamp was never set reads back as 0 rather than
         * null.
         */
        private long timestamp;

        public String getContent() {
            return content;
        }

        public String getFbTime() {
            return fbTime;
        }

        public String getFbUserId() {
            return fbUserId;
        }

        public String getFbUserName() {
            return fbUserName;
        }

        public String getFbUserPhoneNo() {
            return fbUserPhoneNo;
        }

        public String getId() {
            // The fallback happens only on read: setId(null) still stores null, yet this returns
            // "", so callers cannot tell a missing id from an empty one.
            if (id != null){
                return id;
            }else {
                return "";
            }
        }

        public String getProcessStatus() {
            return processStatus;
        }

        public Object getProcessTime() {
            return processTime;
        }

        public Object getProcessUserId() {
            return processUserId;
        }

        public Object getProcessUserName() {
            return processUserName;
        }

        public Object getRemarks() {
            return remarks;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setFbTime(String fbTime) {
            this.fbTime = fbTime;
        }

        public void setFbUserId(String fbUserId) {
            this.fbUserId = fbUserId;
        }

        public void setFbUserName(String fbUserName) {
            this.fbUserName = fbUserName;
        }

        public void setFbUserPhoneNo(String fbUserPhoneNo) {
            this.fbUserPhoneNo = fbUserPhoneNo;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setProcessStatus(String processStatus) {
            this.processStatus = processStatus;
        }

        public void setProcessTime(Object processTime) {
            this.processTime = processTime;
        }

        public void setProcessUserId(Object processUserId) {
            this.processUserId = processUserId;
        }

        public void setProcessUserName(Object processUserName) {
            this.processUserName = processUserName;
        }

        public void setRemarks(Object remarks) {
            this.remarks = remarks;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }
    }

}
