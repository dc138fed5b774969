package com.pelralia.angel.yonghu.bean;

/**
 * 类描述：解绑微信返回值，只用到code和msg
 */
public class UnBindBean extends ResponseResult {

}
