// Stand-in for xUtils 2 (com.lidroid.xutils.exception), written from the app's callers: why a
// request failed (an I/O error or a status other than 2xx).
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    public HttpException(String message) {
        super(message);
    }

    public HttpException(Throwable cause) {
        // Unlike Exception(Throwable), the message is the cause's own message rather than its
        // toString, and a null cause throws.
        super(cause.getMessage(), cause);
    }
}
