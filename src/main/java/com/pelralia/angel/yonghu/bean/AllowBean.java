/*
 * Holds whether unlocking is allowed for a contract, inside a data object that pairs the contract
 * id with the flag.
 */
package com.pelralia.angel.yonghu.bean;

/**
 * 类描述：开锁信息
 */
public class AllowBean extends ResponseResult {

    /**
     * 开锁状态
     */
    public AllowResult data;

    public class AllowResult {
        /**
         * 合同ID
         */
        private String contractId;
        /**
         * 是否可以开锁
         */
        private boolean allow;

        public String getContractId() {
            return contractId;
        }

        /**
         * False when never set, since boolean fields default to false.
         */
        public boolean isAllow() {
            return allow;
        }

        public void setAllow(boolean allow) {
            this.allow = allow;
        }

        public void setContractId(String contractId) {
            this.contractId = contractId;
        }
    }
}
