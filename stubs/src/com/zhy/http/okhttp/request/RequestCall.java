// Stand-in for okhttputils (com.zhy.http.okhttp.request), written from the app's callers: runs a
// built GET request on OkHttpUtils' client's threads and reports to the Callback on the main
// thread. A request to WeChat's sign-in servers goes to the address that the system property
// yonghu.weChatUrl names, when a run sets it (their stand-in is the backend stand-in's /sns paths).
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

    private final String url;
    private final Map<String, String> params;
    private final int id = 0;
    private static final String WECHAT_HOST = "api.weixin.qq.com";

    public RequestCall(String url, Map<String, String> params) {
        this.url = url;
        this.params = params;
    }

    /**
     * Unlike okhttputils, a null callback is not swapped for a no-op one, and no onBefore or
     * onAfter hook runs: each call reaches exactly one of onResponse or onError.
     */
    public <T> void execute(final Callback<T> callback) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        String weChatUrl = System.getProperty("yonghu.weChatUrl");
        // okhttputils itself always contacts the host in the given url. This rewrite is the stub's
        // own: it swaps only the scheme, host and port, and keeps the WeChat path.
        if (weChatUrl != null && WECHAT_HOST.equals(HttpUrl.get(url).host())) {
            HttpUrl standIn = HttpUrl.get(weChatUrl);
            urlBuilder.scheme(standIn.scheme()).host(standIn.host()).port(standIn.port());
        }
        for (Map.Entry<String, String> param : params.entrySet()) {
            urlBuilder.addQueryParameter(param.getKey(), param.getValue());
        }
        Request request = new Request.Builder().url(urlBuilder.build()).get().build();
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                postError(mainHandler, callback, call, e);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        postError(mainHandler, callback, call, new IOException("request failed, response code " + response.code()));
                        return;
                    }
                    final T result = callback.parseNetworkResponse(response, id);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result, id);
                        }
                    });
                } catch (Exception e) {
                    postError(mainHandler, callback, call, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void postError(Handler mainHandler, final Callback<?> callback, final Call call, final Exception e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, id);
            }
        });
    }
}
