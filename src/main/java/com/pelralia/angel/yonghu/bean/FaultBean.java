/*
 * Holds one page of fault messages in data: paging counters plus a list of entries. Each entry has
 * a title, content, push details, a read state, and push user and received user fields. The
 * getters for the content, id, read state, push time and title turn null into an empty string; the
 * others return stored values unchanged. Paging values are stored as given and are neither derived
 * nor checked against the list.
 */
package com.pelralia.angel.yonghu.bean;

import java.util.List;

/**
 * 类描述：故障信息统计
 */
public class FaultBean extends ResponseResult {

    /**
     * 故障信息
     */
    public FaultResult data;

    /**
     * Non-static inner class, as is DataBean inside it, so each needs an enclosing object to be
     * created.
     */
    public class FaultResult {
        /**
         * 故障信息
         */
        public List<DataBean> data;
        /**
         * 当前页
         */
        private int pageNo;
        /**
         * 一页条数
         */
        private int pageSize;
        /**
         * 总条数
         */
        private int total;
        /**
         * 总页数
         */
        private int totalPage;

        /**
         * Page number as given; not checked against totalPage.
         */
        public int getPageNo() {
            return pageNo;
        }

        public int getPageSize() {
            return pageSize;
        }

        /**
         * Stored independently of the size of the data list.
         */
        public int getTotal() {
            return total;
        }

        /**
         * Returned as set; not computed from total and pageSize.
         */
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

        /**
         * One fault message; all of its fields are strings, including the read flag.
         */
        public class DataBean {
            /**
             * 故障详情
             */
            private String content;
            /**
             * 删除用户
             */
            private String delByUser;
            /**
             * ID
             */
            private String id;
            /**
             * 是否已读
             */
            private String isRead;
            /**
             * 消息类型
             */
            private String messageType;
            /**
             * 推送时间
             */
            private String pushTime;
            /**
             * 推送到app用户
             */
            private String pushToUserApp;
            /**
             * 推送用户ID
             */
            private String pushUserId;
            /**
             * 推送用户姓名
             */
            private String pushUserName;
            /**
             * 推送到用户ID
             */
            private String receivedUserId;
            /**
             * 标题
             */
            private String title;
            /**
             * Returned unchanged by its getter, so it may be null.
             */
            private String transmissionContent;

            /**
             * The empty-string fallback lets the content be shown without a null check.
             */
            public String getContent() {
                if (content != null) {
                    return content;
                }
                return "";
            }

            /**
             * No fallback; this may be null.
             */
            public String getDelByUser() {
                return delByUser;
            }

            public String getId() {
                if (id != null) {
                    return id;
                }
                return "";
            }

            /**
             * The read state is a string rather than a boolean. A missing value comes back as an
             * empty string, so callers that compare it must handle the empty case as well as the
             * values that were set.
             */
            public String getIsRead() {
                if (isRead != null) {
                    return isRead;
                }
                return "";
            }

            /**
             * Message type is a raw string with no fallback or check.
             */
            public String getMessageType() {
                return messageType;
            }

            /**
             * Push time stays a string, with an empty string when it is missing; no date parsing
             * happens here.
             */
            public String getPushTime() {
                if (pushTime != null) {
                    return pushTime;
                }
                return "";
            }

            public String getPushToUserApp() {
                return pushToUserApp;
            }

            public String getPushUserId() {
                return pushUserId;
            }

            /**
             * Push user name as stored; unlike the title, it may be null.
             */
            public String getPushUserName() {
                return pushUserName;
            }

            /**
             * Received user id as stored, possibly null.
             */
            public String getReceivedUserId() {
                return receivedUserId;
            }

            /**
             * Title falls back to an empty string, like the content.
             */
            public String getTitle() {
                if (title != null) {
                    return title;
                }
                return "";
            }

            public String getTransmissionContent() {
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

            /**
             * Accepts any string or null; the getter maps null to an empty string.
             */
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

            public void setTransmissionContent(String transmissionContent) {
                this.transmissionContent = transmissionContent;
            }
        }
    }
}
