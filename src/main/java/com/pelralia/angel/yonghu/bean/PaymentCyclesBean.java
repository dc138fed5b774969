/*
 * Reply listing payment cycles, each an id and a display name. data may be null if the server
 * sends none.
 */
package com.pelralia.angel.yonghu.bean;

import java.util.List;

/**
 * 类描述：付款周期列表
 */
public class PaymentCyclesBean extends ResponseResult {

    /**
     * 付款周期
     */
    public List<PaymentCyclesResult> data;

    /**
     * Non-static inner class, so each entry holds a reference to the enclosing bean.
     */
    public class PaymentCyclesResult {
        /**
         * 周期ID
         */
        private String id;
        /**
         * 周期名称
         */
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
