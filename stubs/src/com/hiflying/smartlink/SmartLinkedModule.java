// Stand-in for hiflying SmartLink (com.hiflying.smartlink), written from the app's callers: a module
// that joined the network, by its MAC and IP address.
package com.hiflying.smartlink;

public class SmartLinkedModule {

    private String mac;
    private String ip;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getIp() {
        return ip;
    }
}
