// Stand-in for xUtils 2 (com.lidroid.xutils.http), written from the app's callers: the outcome of a
// successful request (the body text, or the downloaded file).
package com.lidroid.xutils.http;

public class ResponseInfo<T> {

    public final T result;

    /**
     * Carries only the result; the xUtils class also carries the status code and headers.
     */
    public ResponseInfo(T result) {
        this.result = result;
    }
}
