/*
 * Holds a list of enabled entries, each with an id, name, status and audit fields, and each usable
 * as a picker option. The entry id, name and picker text return an empty string for null, while
 * the bean-level picker text is null.
 */
package com.pelralia.angel.yonghu.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * 类描述：启用列表
 */
public class EnableListBean extends ResponseResult implements IPickerViewData {

    public List<EnableListResult> data;

    /**
     * The outer bean gives null picker text, so only the list entries supply a label for a picker.
     */
    @Override
    public String getPickerViewText() {
        return null;
    }


    /**
     * Non-static inner class; instances need an enclosing EnableListBean to be created.
     */
    public class EnableListResult implements IPickerViewData {
        /**
         * 创建时间
         */
        private String createTime;
        /**
         * 创建人
         */
        private String createUserId;
        /**
         * ID
         */
        private String id;
        /**
         * 名称
         */
        private String name;
        /**
         * Stored as given; not interpreted here.
         */
        private String selfClassName;
        /**
         * Status is a plain string with no fallback, and this class does not check its values.
         */
        private String status;
        /**
         * 更新时间
         */
        private String updateTime;
        /**
         * 更新人
         */
        private String updateUserId;

        public String getCreateTime() {
            return createTime;
        }

        public String getCreateUserId() {
            return createUserId;
        }

        /**
         * Returns an empty string for a missing id, so callers can compare it without a null
         * check.
         */
        public String getId() {
            if (id != null) {
                return id;
            }
            return "";
        }

        public String getName() {
            if (name != null) {
                return name;
            }
            return "";
        }

        /**
         * Uses the same rule as getName, so the picker label matches the name and is blank when
         * the name is null.
         */
        @Override
        public String getPickerViewText() {
            if (name != null) {
                return name;
            }
            return "";
        }

        public String getSelfClassName() {
            return selfClassName;
        }

        /**
         * Returns null if the status was never set.
         */
        public String getStatus() {
            return status;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getUpdateUserId() {
            return updateUserId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreateUserId(String createUserId) {
            this.createUserId = createUserId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSelfClassName(String selfClassName) {
            this.selfClassName = selfClassName;
        }

        /**
         * Any string, including null, is stored unchanged.
         */
        public void setStatus(String status) {
            this.status = status;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUpdateUserId(String updateUserId) {
            this.updateUserId = updateUserId;
        }
    }
}
