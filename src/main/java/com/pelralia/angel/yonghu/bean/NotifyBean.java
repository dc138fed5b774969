/*
 * Holds one page of notifications as a ResponseResult: the inherited code and msg, then data with
 * paging counters and a list of DataBean entries. Both nested classes are inner rather than
 * static. A NotifyResult therefore needs a NotifyBean instance to be constructed, and a DataBean
 * needs a NotifyResult instance. No method here computes or checks anything; callers read public
 * fields and getters.
 */
package com.pelralia.angel.yonghu.bean;

import java.util.List;

public class NotifyBean extends ResponseResult {
    /**
     * Public and null until assigned; nothing here guards it, so readers must check it before
     * reaching the page.
     */
    public NotifyResult data;

    public class NotifyResult {

        /**
         * The four paging counters are primitives, so an unset counter reads as 0, not null;
         * nothing ties total or totalPage to pageSize.
         */
        private int pageNo;
        private int pageSize;
        private int total;
        private int totalPage;
        /**
         * Public with no accessor, unlike the counters; it may be null or empty when read.
         */
        public List<DataBean> data;

        public int getPageNo() {
            return pageNo;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getTotal() {
            return total;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public class DataBean {

            /**
             * Six getters turn null into an empty string so callers can display or compare
             * directly: content, id, isRead, messageType, pushTime and title. The sender and
             * receiver ids, pushToUserApp and transmissionContent come back as stored and may be
             * null.
             */
            private String content;
            private String id;
            /**
             * isRead is text, not a boolean, so a read check must compare strings; an absent value
             * reads as "".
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
             * Typed Object, so any value type may be stored; check its runtime type before
             * casting.
             */
            private Object transmissionContent;

            public String getContent() {
                return content != null ? content : "";
            }

            public String getId() {
                return id != null ? id : "";
            }

            public String getIsRead() {
                return isRead != null ? isRead : "";
            }

            public String getMessageType() {
                return messageType != null ? messageType : "";
            }

            public String getPushTime() {
                return pushTime != null ? pushTime : "";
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
                return title != null ? title :"";
            }

            public Object getTransmissionContent() {
                return transmissionContent;
            }

            public void setContent(String content) {
                this.content = content;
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
}
