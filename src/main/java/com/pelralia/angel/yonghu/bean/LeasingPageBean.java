/*
 * Envelope for one page of lease contracts. data.data is the current page's list, and each
 * DataBean row carries just the fields a list entry shows. Both data levels may be null when the
 * server sends none, because nothing here gives them defaults.
 */
package com.pelralia.angel.yonghu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 类描述：租赁合同分页列表
 */
public class LeasingPageBean extends ResponseResult {

    /**
     * 分页信息
     */
    public LeasingPageResult data;

    /**
     * Not Serializable, unlike its rows, so only a single row can be passed between screens.
     */
    public static class LeasingPageResult {
        /**
         * 当前页的合同
         */
        public List<DataBean> data;

        /**
         * One contract row. It goes to the detail screen as an Intent extra, so it is Serializable
         * and static (no reference to the enclosing page).
         */
        public static class DataBean implements Serializable {
            /**
             * 合同ID
             */
            private String id;
            /**
             * 创建时间
             */
            private String createTime;
            /**
             * 剩余天数
             */
            private int expireDays;
            /**
             * 支付状态，"N"为未支付
             */
            private String payStatus;
            /**
             * 实际合同金额
             */
            private double realContractPrice;
            /**
             * 付款周期ID
             */
            private String paymentCycle;

            /**
             * Getters return parsed values with no null fallback.
             */
            public String getId() {
                return id;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getExpireDays() {
                return expireDays;
            }

            /**
             * Kept as the server's string, with no boolean form here.
             */
            public String getPayStatus() {
                return payStatus;
            }

            public double getRealContractPrice() {
                return realContractPrice;
            }

            public String getPaymentCycle() {
                return paymentCycle;
            }
        }
    }
}
