package com.pelralia.angel.yonghu.bean;

/**
 * 类描述：返回字符串值
 */
public class CommonBean extends ResponseResult {

    /**
     * 字符串
     */
    public String data;

}
