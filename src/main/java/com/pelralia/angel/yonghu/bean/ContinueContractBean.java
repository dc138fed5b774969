/*
 * Renewal reply: the base envelope plus the new contract's id as a plain string.
 */
package com.pelralia.angel.yonghu.bean;

/**
 * 类描述：续约返回值，data为新合同ID
 */
public class ContinueContractBean extends ResponseResult {

    /**
     * 新合同ID
     */
    private String data;

    public String getData() {
        return data;
    }
}
