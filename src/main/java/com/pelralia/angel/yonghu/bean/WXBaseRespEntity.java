/*
 * Carries only the authorization code from a WeChat login callback; fastjson fills it through the
 * empty constructor and the setter.
 */
package com.pelralia.angel.yonghu.bean;

/**
 * 类描述：微信登录授权回调（SendAuth.Resp）转成的实体（fastjson解析），用到授权码code
 */
public class WXBaseRespEntity {

    /**
     * 授权码，用来换取access_token
     */
    private String code;

    public WXBaseRespEntity() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
