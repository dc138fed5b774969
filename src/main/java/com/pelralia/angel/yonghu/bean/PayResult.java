/*
 * Copies two entries out of a result map. A key that is absent leaves its field null.
 */
package com.pelralia.angel.yonghu.bean;

import java.util.Map;

/**
 * 类描述：支付宝 payV2 返回的结果，从结果Map中取 resultStatus、result
 */
public class PayResult {

    /**
     * 结果码，"9000"为支付成功
     */
    private String resultStatus;
    /**
     * 支付结果内容
     */
    private String result;

    /**
     * The map must not be null, because get is called on it directly.
     */
    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
