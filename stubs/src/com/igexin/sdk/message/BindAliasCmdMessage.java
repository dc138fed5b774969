// Stand-in for Getui push (com.igexin.sdk.message), written from the app's callers: the result of
// binding an alias (action 10010); the app reads none of its fields.
package com.igexin.sdk.message;

public class BindAliasCmdMessage extends GTCmdMessage {

    public BindAliasCmdMessage(String appid, String pkgName, String clientId) {
        super(appid, pkgName, clientId, 10010);
    }
}
