package com.pelralia.angel.yonghu.bean;

import java.util.List;

/**
 * Envelope for the result of a pay action, carrying success flag, affected row count and inserted
 * ids.
 */
public class PlanSelfPayBean extends ResponseResult {
    public PlanSelfPayResult data;

    public class PlanSelfPayResult {

        private boolean execute;
        private Object msg;
        private int rows;
        /**
         * Element type is left open; callers must cast each id themselves.
         */
        private List<?> insertIds;

        public List<?> getInsertIds() {
            return insertIds;
        }

        public Object getMsg() {
            return msg;
        }

        public int getRows() {
            return rows;
        }

        public boolean isExecute() {
            return execute;
        }

        public void setExecute(boolean execute) {
            this.execute = execute;
        }

        public void setInsertIds(List<?> insertIds) {
            this.insertIds = insertIds;
        }

        public void setMsg(Object msg) {
            this.msg = msg;
        }

        public void setRows(int rows) {
            this.rows = rows;
        }
    }
}
