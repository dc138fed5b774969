/*
 * Carries three setup flags directly on the bean rather than in a data field; an unset flag reads
 * as false because boolean fields default to false.
 */
package com.pelralia.angel.yonghu.bean;

/**
 * 类描述：添加设备返回信息
 */
public class AddDeviceBean extends ResponseResult {

    /**
     * 是否完成初始化
     */
    private boolean auth;
    /**
     * 数据是否完成初始化
     */
    private boolean data;
    /**
     * WIFI是否完成初始化
     */
    private boolean wifi;

    public boolean isAuth() {
        return auth;
    }

    public boolean isData() {
        return data;
    }

    public boolean isWifi() {
        return wifi;
    }

    public void setAuth(boolean auth) {
        this.auth = auth;
    }

    public void setData(boolean data) {
        this.data = data;
    }

    public void setWifi(boolean wifi) {
        this.wifi = wifi;
    }
}
