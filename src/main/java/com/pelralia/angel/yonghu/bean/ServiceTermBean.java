/*
 * Holds one service-term entry as a ResponseResult with code, kind, name, pxh and value. Only
 * getValue turns null into ""; the others return fields as stored. The nested class is inner, so
 * it needs an enclosing ServiceTermBean.
 */
package com.pelralia.angel.yonghu.bean;

public class ServiceTermBean extends ResponseResult {
    public ServiceTermResult data;

    public class ServiceTermResult {

        private String code;
        private String kind;
        private String name;
        /**
         * An int, so an unset value reads as 0.
         */
        private int pxh;
        private String value;

        public String getCode() {
            return code;
        }

        public String getKind() {
            return kind;
        }

        public String getName() {
            return name;
        }

        public int getPxh() {
            return pxh;
        }

        public String getValue() {
            return value != null ? value : "";
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setKind(String kind) {
            this.kind = kind;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPxh(int pxh) {
            this.pxh = pxh;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
