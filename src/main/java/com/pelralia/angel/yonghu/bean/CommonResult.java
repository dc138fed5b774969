/*
 * A response whose data object carries no fields of its own.
 */
package com.pelralia.angel.yonghu.bean;

/**
 * 类描述：公用返回实体
 */
public class CommonResult extends ResponseResult {

    /**
     * 无数据
     */
    public CommonNullResult data;

    public class CommonNullResult {

    }
}
