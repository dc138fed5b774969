// Stand-in for xUtils 2 (com.lidroid.xutils.http.client), written from the app's callers: holds
// the request methods.
package com.lidroid.xutils.http.client;

public class HttpRequest {

    /**
     * Only GET exists here; xUtils also offers POST, PUT and other methods.
     */
    public enum HttpMethod {
        GET
    }
}
