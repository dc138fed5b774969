/*
 * Plain bean for the WeChat oauth2 access-token reply. The field names keep the snake_case JSON
 * keys, and the no-argument constructor with setters lets fastjson fill it.
 */
package com.pelralia.angel.yonghu.bean;

/**
 * 类描述：微信 oauth2/access_token 接口返回值（fastjson解析）
 */
public class WXAccessTokenEntity {

    /**
     * 接口调用凭证
     */
    private String access_token;
    /**
     * 授权用户唯一标识
     */
    private String openid;

    public WXAccessTokenEntity() {
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
