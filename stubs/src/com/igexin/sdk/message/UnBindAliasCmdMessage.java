// Stand-in for Getui push (com.igexin.sdk.message), written from the app's callers: the result of
// unbinding an alias (action 10011); the app reads none of its fields.
package com.igexin.sdk.message;

public class UnBindAliasCmdMessage extends GTCmdMessage {

    public UnBindAliasCmdMessage(String appid, String pkgName, String clientId) {
        super(appid, pkgName, clientId, 10011);
    }
}
