package com.pelralia.angel.yonghu.bean;

/**
 * 类描述：只有布尔值
 */
public class CommonBooleanBean extends ResponseResult {
    /**
     * 布尔值
     */
    public boolean data;

}
