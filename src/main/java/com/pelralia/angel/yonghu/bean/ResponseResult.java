/*
 * Base for every bean here: public code and msg strings.
 */
package com.pelralia.angel.yonghu.bean;

public class ResponseResult {

    public String code;
    public String msg;
}
