// Stand-in for xUtils 2 (com.lidroid.xutils), written from the app's callers: runs requests through
// OkHttp on its own threads and reports to the RequestCallBack on the main thread. It keeps no
// cache: every caller turns xUtils' GET cache off.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpUtils {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Every caller turns the cache off (0), and this stand-in keeps none. */
    public HttpUtils configCurrentHttpCacheExpiry(long currRequestExpiry) {
        return this;
    }

    /**
     * This stub returns nothing and never calls the callback's onStart. The send of xUtils 2
     * returns an HttpHandler that can cancel the request, and it reports onStart before the
     * request goes out.
     */
    public void send(HttpRequest.HttpMethod method, String url, RequestParams params, final RequestCallBack<String> callBack) {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) {
            postFailure(callBack, new HttpException("unusable url: " + url));
            return;
        }
        HttpUrl.Builder urlBuilder = parsed.newBuilder();
        if (params != null) {
            for (String[] param : params.getQueryStringParams()) {
                urlBuilder.addQueryParameter(param[0], param[1]);
            }
        }
        Request request = new Request.Builder().url(urlBuilder.build()).method(method.name(), null).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postFailure(callBack, new HttpException(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        postFailure(callBack, new HttpException(response.code() + " " + response.message()));
                        return;
                    }
                    final String text = body.string();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(new ResponseInfo<>(text));
                        }
                    });
                } catch (IOException e) {
                    postFailure(callBack, new HttpException(e));
                }
            }
        });
    }

    /** Downloads url into the file at target, reporting progress, then the file. */
    public void download(String url, final String target, final RequestCallBack<File> callBack) {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) {
            postFailure(callBack, new HttpException("unusable url: " + url));
            return;
        }
        Request request = new Request.Builder().url(parsed).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postFailure(callBack, new HttpException(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        postFailure(callBack, new HttpException(response.code() + " " + response.message()));
                        return;
                    }
                    final long total = body.contentLength();
                    final File file = new File(target);
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        long current = 0;
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            current += read;
                            final long done = current;
                            // A progress update is posted after every chunk read. xUtils limits
                            // how often onLoading is called.
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callBack.onLoading(total, done, false);
                                }
                            });
                        }
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(new ResponseInfo<>(file));
                        }
                    });
                } catch (IOException e) {
                    postFailure(callBack, new HttpException(e));
                }
            }
        });
    }

    private void postFailure(final RequestCallBack<?> callBack, final HttpException e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(e, e.getMessage());
            }
        });
    }
}
