/*
 * Reports a device's state in data as a state string plus four flags. The state getter returns an
 * empty string for null, and the flags read false unless they are set.
 */
package com.pelralia.angel.yonghu.bean;

/**
 * 类描述：获取设备状态返回实体
 */
public class DeviceStateBean extends ResponseResult {

    /**
     *数值
     */
    public DeviceStateResult data;

    /**
     * Non-static inner class; instances need an enclosing DeviceStateBean to be created.
     */
    public class DeviceStateResult {
        /**
         * 设备状态
         */
        private String deviceState;
        /**
         * Stored as given; not interpreted here.
         */
        private String selfClassName;
        /**
         * 是否完成初始化
         */
        private boolean auth;
        /**
         * 是否锁定
         */
        private boolean lock;
        /**
         * 是否打开
         */
        private boolean startUp;
        /**
         * 是否定时
         */
        private boolean timer;

        /**
         * The state is a free-form string; because of the empty-string fallback, callers cannot
         * tell a null state from an empty one.
         */
        public String getDeviceState() {
            if (deviceState != null) {
                return deviceState;
            }
            return "";
        }

        public String getSelfClassName() {
            return selfClassName;
        }

        public boolean isAuth() {
            return auth;
        }

        /**
         * Defaults to false, as do auth, startUp and timer; no combination of flags is checked.
         */
        public boolean isLock() {
            return lock;
        }

        public boolean isStartUp() {
            return startUp;
        }

        public boolean isTimer() {
            return timer;
        }

        public void setAuth(boolean auth) {
            this.auth = auth;
        }

        public void setDeviceState(String deviceState) {
            this.deviceState = deviceState;
        }

        public void setLock(boolean lock) {
            this.lock = lock;
        }

        public void setSelfClassName(String selfClassName) {
            this.selfClassName = selfClassName;
        }

        public void setStartUp(boolean startUp) {
            this.startUp = startUp;
        }

        public void setTimer(boolean timer) {
            this.timer = timer;
        }
    }
}
