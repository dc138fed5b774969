/*
 * Carries a failed server reply as an exception. The message is passed to super, so it is also the
 * exception's own message, and getErrMsg returns it.
 */
package com.pelralia.angel.yonghu.http;

import java.io.IOException;

/**
 * Thrown by the response converter for any code other than the ones it handles itself; it carries
 * the server's message and code. An IOException subtype, so it can be thrown from the converter.
 */
public class ResultException extends IOException {

    private String errMsg;
    private String errCode;

    public ResultException(String errMsg, String errCode) {
        super(errMsg);
        this.errMsg = errMsg;
        this.errCode = errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
