/*
 * Wraps a WeChat recharge order reply: the shared result fields plus the prepay data needed to
 * launch WeChat Pay. The fields keep the server's snake_case names, so the JSON keys map onto them
 * one to one.
 */
package com.pelralia.angel.yonghu.bean;

/**
 * 类描述：微信充值下单返回值，用于调起微信支付
 */
public class WXRechargeBean extends ResponseResult {

    /**
     * 预支付信息
     */
    public WXRechargeResult data;

    /**
     * Non-static inner class with getters only, so the values are read-only to callers and each
     * instance belongs to an enclosing WXRechargeBean.
     */
    public class WXRechargeResult {
        /**
         * 下单是否成功
         */
        private boolean success;
        /**
         * 随机字符串
         */
        private String nonce_str;
        /**
         * 时间戳
         */
        private String timestamp;
        /**
         * 签名
         */
        private String sign;
        /**
         * 预支付交易会话ID
         */
        private String prepay_id;
        /**
         * 商户号
         */
        private String mch_id;

        public boolean isSuccess() {
            return success;
        }

        public String getNonce_str() {
            return nonce_str;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }

        public String getPrepay_id() {
            return prepay_id;
        }

        public String getMch_id() {
            return mch_id;
        }
    }
}
