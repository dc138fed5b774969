// Stand-in for Getui push (com.igexin.sdk.message), written from the app's callers: a notification
// message shown or clicked; the app reads none of its fields.
package com.igexin.sdk.message;

public class GTNotificationMessage extends GTPushMessage {

    public GTNotificationMessage(String appid, String pkgName, String clientId) {
        super(appid, pkgName, clientId);
    }
}
