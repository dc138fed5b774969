package com.pelralia.angel.yonghu.bean;

/**
 * 类描述：修改/重置密码返回值，只用到code和msg
 */
public class ModifyPwdBean extends ResponseResult {

}
