/*
 * Holds a list of companies, each with an id and a name and each usable as a picker option. The
 * company getters and the picker text return an empty string for null.
 */
package com.pelralia.angel.yonghu.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;
import java.util.List;

/**
 * 类描述：公司列表
 */
public class CompanyListBean extends ResponseResult implements IPickerViewData {

    public List<CompanyListResult> data;

    /**
     * The bean itself reports null picker text; only the list entries supply a label.
     */
    @Override
    public String getPickerViewText() {
        return null;
    }

    /**
     * Non-static inner class that is also Serializable, so each instance keeps a reference to its
     * enclosing bean.
     */
    public class CompanyListResult implements IPickerViewData, Serializable {

        /**
         * ID
         */
        private String id;
        /**
         * 公司名字
         */
        private String name;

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

        @Override
        public String getPickerViewText() {
            if (name != null) {
                return name;
            }
            return "";
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

}
