package com.pelralia.angel.yonghu.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.pelralia.angel.yonghu.application.AngelYongHuApplication;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CacheInterceptor implements Interceptor {

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) AngelYongHuApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return (activeNetwork != null && activeNetwork.isConnected());
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The request's Cache-Control is captured before proceeding, so the response can echo the
        // caller's policy.
        String cacheControl  = request.cacheControl().toString();
        Response response = chain.proceed(request);
        // The response is rewritten only when a network is active; offline, it passes through with
        // the headers it came with.
        if(isNetworkConnected()){
            return response.newBuilder()
                    .header("Cache-Control", cacheControl)
                    .removeHeader("Pragma").build();
        }
        return response;
    }

}
