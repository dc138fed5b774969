// Stand-in for Getui push (com.igexin.sdk.message), written from the app's callers: the result of
// setting a tag (action 10009); the app reads none of its fields.
package com.igexin.sdk.message;

public class SetTagCmdMessage extends GTCmdMessage {

    public SetTagCmdMessage(String appid, String pkgName, String clientId) {
        super(appid, pkgName, clientId, 10009);
    }
}
