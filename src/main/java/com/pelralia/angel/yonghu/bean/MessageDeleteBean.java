package com.pelralia.angel.yonghu.bean;

/**
 * 类描述：删除消息返回值，只用到code和msg
 */
public class MessageDeleteBean extends ResponseResult {

}
