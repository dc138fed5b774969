// Stand-in for okhttputils (com.zhy.http.okhttp), written from the app's callers: builds GET
// requests.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.GetBuilder;

public class OkHttpUtils {

    public static GetBuilder get() {
        return new GetBuilder();
    }
}
