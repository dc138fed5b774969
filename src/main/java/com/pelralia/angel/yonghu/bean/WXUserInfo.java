/*
 * Bean for the WeChat sns/userinfo reply, keeping only the open id, nickname and avatar address.
 * The empty constructor and setters let fastjson fill it, and the lowercase field names match the
 * JSON keys.
 */
package com.pelralia.angel.yonghu.bean;

/**
 * 类描述：微信 sns/userinfo 接口返回的用户信息（fastjson解析）
 */
public class WXUserInfo {

    /**
     * 授权用户唯一标识
     */
    private String openid;
    /**
     * 昵称
     */
    private String nickname;
    /**
     * 头像地址
     */
    private String headimgurl;

    public WXUserInfo() {
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }
}
