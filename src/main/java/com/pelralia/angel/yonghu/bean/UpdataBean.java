package com.pelralia.angel.yonghu.bean;

/**
 * 类描述：更新个人资料返回值，只用到code和msg
 */
public class UpdataBean extends ResponseResult {

}
