/*
 * Builds one shared OkHttp client and Retrofit instance on first use and hands out services
 * wrapped in a dynamic proxy whose ProxyHandler adds token refresh and retries. reset is the
 * IGlobalManager hook a handler calls on a wrong password: it cancels every queued and running
 * request, then on the main thread closes all activities and opens the login screen.
 */
package com.pelralia.angel.yonghu.http;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.pelralia.angel.yonghu.R;
import com.pelralia.angel.yonghu.activity.LoginActivity;
import com.pelralia.angel.yonghu.application.AngelYongHuApplication;
import com.pelralia.angel.yonghu.config.Config;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Retrofit的API类，内部提供了静态方法 提供相应的接口
 */
public class RetrofitApi implements IGlobalManager {
    private static Retrofit retrofit;
    private static OkHttpClient okHttpClient;
    /**
     * Static fields initialize when the class loads, so the application instance must exist before
     * RetrofitApi is first used.
     */
    private static String cacheDir = AngelYongHuApplication.getInstance().getExternalCacheDir() + "/okttpcaches";
    /**
     * 1024 * 1024 * 20 gives 20,971,520 bytes of HTTP cache.
     */
    private static Cache cache = new Cache(new File(cacheDir), 1024 * 1024 * 20);//20M缓存
    private static final Object lock = new Object();
    private static RetrofitApi instance;

    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            synchronized (lock) {
                if (retrofit == null) {
                    // Double-checked locking: the outer test skips the lock once built, the inner
                    // one stops two threads from both building. Reads and connects time out after
                    // 35 seconds, writes after 35 minutes; logging level NONE writes nothing.
                    okHttpClient = new OkHttpClient.Builder()
                            .addNetworkInterceptor(new CacheInterceptor())
                            .readTimeout(35, TimeUnit.SECONDS)
                            .connectTimeout(35, TimeUnit.SECONDS)
                            .writeTimeout(35, TimeUnit.MINUTES)
                            .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
                            .retryOnConnectionFailure(true)
                            .cache(cache)
                            .build();

                    retrofit = new Retrofit.Builder()
                            .baseUrl(Config.baseUrl)
                            .addConverterFactory(GsonDConverterFactory.create())
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .client(okHttpClient)
                            .build();
                }
            }
        }
        return retrofit;
    }

    public static RetrofitApi getInstance() {
        if (instance == null) {
            synchronized (RetrofitApi.class) {
                if (instance == null) {
                    instance = new RetrofitApi();
                }
            }
        }
        return instance;
    }

    public <T> T createService(final Class<T> clazz) {
        Object o = getRetrofit().create(clazz);
        // Each service gets its own ProxyHandler, so the token flag is per service while the last
        // login time is shared.
        return (T) Proxy.newProxyInstance(clazz.getClassLoader(), new Class[]{clazz}, new ProxyHandler(o, this));
    }

    @Override
    public void reset() {
        // Only handlers made by createService hold this instance as their IGlobalManager, and
        // createService builds okHttpClient first.
        okHttpClient.dispatcher().cancelAll();
        // Posting to the main looper lets a network thread finish activities, start one and show a
        // toast; NEW_TASK is needed because the intent starts from the application context.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AngelYongHuApplication.getInstance().finishAllActivities();
                Intent intent = new Intent(AngelYongHuApplication.getInstance(), LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                AngelYongHuApplication.getInstance().startActivity(intent);
                Toast.makeText(AngelYongHuApplication.getInstance(), AngelYongHuApplication.getInstance().getResources().getString(R.string.error_password), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
