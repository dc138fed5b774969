/*
 * Envelope for one lease contract's details, whose data is a LeasingGetResult. The result exposes
 * getters only, so every field is whatever the parser filled in. toContractId and fromControctId
 * link the contract to the contract after it and the one before it. expireDays and the two
 * contract times come as separate fields, and nothing here derives one from the others.
 */
package com.pelralia.angel.yonghu.bean;

import java.io.Serializable;

/**
 * 类描述：租赁合同详情
 */
public class LeasingGetBean extends ResponseResult {

    /**
     * 合同详情
     */
    public LeasingGetResult data;

    /**
     * Passed to the contract recharge screen as an Intent extra, so it is Serializable and static.
     */
    public static class LeasingGetResult implements Serializable {
        /**
         * 合同ID
         */
        private String id;
        /**
         * 后续关联合同ID
         */
        private String toContractId;
        /**
         * 前序关联合同ID
         */
        private String fromControctId;
        /**
         * 按钮显示："pay"支付，"continue"续约
         */
        private String buttonShow;
        /**
         * 创建时间
         */
        private String createTime;
        /**
         * 实际合同金额
         */
        private double realContractPrice;
        /**
         * 合同开始时间
         */
        private String contractStartTime;
        /**
         * 合同结束时间
         */
        private String contractEndTime;
        /**
         * 联系人
         */
        private String contactUserName;
        /**
         * 联系人电话
         */
        private String contactMobi;
        /**
         * 剩余天数
         */
        private int expireDays;
        /**
         * 付款周期ID
         */
        private String paymentCycle;

        /**
         * Getters return fields exactly as parsed, so any string may be null when the server
         * leaves it out. Unlike UserDataResult, there is no empty-string fallback.
         */
        public String getId() {
            return id;
        }

        public String getToContractId() {
            return toContractId;
        }

        public String getFromControctId() {
            return fromControctId;
        }

        public String getButtonShow() {
            return buttonShow;
        }

        public String getCreateTime() {
            return createTime;
        }

        /**
         * Returned as sent, with no rounding or currency formatting applied here.
         */
        public double getRealContractPrice() {
            return realContractPrice;
        }

        public String getContractStartTime() {
            return contractStartTime;
        }

        public String getContractEndTime() {
            return contractEndTime;
        }

        public String getContactUserName() {
            return contactUserName;
        }

        public String getContactMobi() {
            return contactMobi;
        }

        /**
         * Days left as the server reported them; nothing here derives the value from the contract
         * times.
         */
        public int getExpireDays() {
            return expireDays;
        }

        /**
         * An id, not a display name. It is of the same kind as PaymentCyclesResult.getId.
         */
        public String getPaymentCycle() {
            return paymentCycle;
        }
    }
}
