/*
 * Wraps a Retrofit service so each call becomes a deferred Observable that can log in again and
 * repeat itself. On every subscription and retry, invoke calls the real method by reflection,
 * first writing the saved token into parameters marked @Header("token") after refreshToken has set
 * the flag. A TokenExpiredException runs refreshToken, whose emitted item makes retryWhen
 * resubscribe; an ErrorPasswordException hands control to IGlobalManager.reset. The login time is
 * static and shared by all handlers, while the token flag and storage belong to one handler.
 */
package com.pelralia.angel.yonghu.http;

import android.text.TextUtils;

import com.pelralia.angel.yonghu.application.AngelYongHuApplication;
import com.pelralia.angel.yonghu.bean.LoginBean;
import com.pelralia.angel.yonghu.storage.PreferenceStorage;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;

import retrofit2.http.Header;

public class ProxyHandler implements InvocationHandler {

    private Object target;
    /**
     * Set by refreshToken so the next reflective call gets the stored token; injectToken clears it
     * once a non-empty token is available.
     */
    private boolean needsTokenHeader;
    private IGlobalManager globalManager;
    /**
     * Recreated at the start of each invoke; both token helpers read it, so they only work after
     * invoke has run.
     */
    private PreferenceStorage storage;
    /**
     * Time of the last successful login, in milliseconds
     */
    private static long lastLoginTime;

    
    public ProxyHandler(Object target, IGlobalManager globalManager) {
        this.target = target;
        this.globalManager = globalManager;
    }

    /**
     * Returns the source that tells retryWhen whether to repeat. The class lock covers only the
     * time check and the building of the chain; the login request runs later, when retryWhen
     * subscribes. Date.getTime is in milliseconds, so a login finished under 30 ms ago is reused
     * by just flagging the token for injection.
     */
    private ObservableSource<?> refreshToken() {
        synchronized (ProxyHandler.class) {
            long current = new Date().getTime();
            if (current - lastLoginTime < 30) {
                needsTokenHeader = true;
                return Observable.just(true);
            } else {
                ApiService service = RetrofitApi.getInstance().createService(ApiService.class);
                // The retry waits for this login to finish. A failed login is passed on as an
                // error to the call's own subscriber, which reports it.
                return service.login(storage.getPhone(), storage.getPassword(), "webapi", "ANDROID", "用户APP")
                        .subscribeOn(Schedulers.io())
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(new Consumer<LoginBean>() {
                            @Override
                            public void accept(final LoginBean bean) throws Exception {
                                if (bean == null){
                                    return;
                                }
                                // 登录成功
                                if ("000".equals(bean.code)) {
                                    // Only code "000" stores the new id as token, flags it for
                                    // injection and starts the 30 ms window; any other code still
                                    // emits, so the call repeats without a new token.
                                    needsTokenHeader = true;
                                    storage.setToken(bean.data.getId());
                                    lastLoginTime = new Date().getTime();
                                }
                            }
                        });
            }
        }
    }


    private void injectToken(Method method, Object[] args) {
        if (needsTokenHeader && !TextUtils.isEmpty(storage.getToken())) {
            Annotation[][] annotations = method.getParameterAnnotations();
            if (annotations != null && annotations.length > 0) {
                for (int i = 0; i < annotations.length; i++) {
                    for (Annotation annotation : annotations[i]) {
                        if (annotation instanceof Header) {
                            String value = ((Header) annotation).value();
                            if ("token".equals(value)) {
                                args[i] = storage.getToken();
                            }
                        }
                    }
                }
            }
            needsTokenHeader = false;
        }
    }

    @Override
    public Object invoke(final Object proxy, final Method method, final Object[] args) {
        storage = new PreferenceStorage(AngelYongHuApplication.getInstance());
        // flatMap over a single item defers the reflective call to subscription time, so every
        // retryWhen resubscription calls the service method again.
        return Observable.just(true)
                .flatMap(new Function() {
                    @Override
                    public Object apply(Object o) {
                        return invokeTarget(o);
                    }

                    public ObservableSource<?> invokeTarget(Object o) {
                        try {
                            //调用原有数据处理的方法，并在调用中将处理后的数据返回
                            try {
                                if (needsTokenHeader) {
                                    injectToken(method, args);
                                }
                                // Service methods must return an Observable for this cast; a
                                // reflection failure is printed and ends in null, which flatMap
                                // turns into a NullPointerException for the subscriber.
                                return (Observable) method.invoke(target, args);
                            } catch (InvocationTargetException e) {
                                e.printStackTrace();
                            }
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                })
                .retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(Observable<Throwable> throwableObservable) {

                        return throwableObservable.flatMap(new Function<Throwable, ObservableSource<?>>() {
                            @Override
                            public ObservableSource<?> apply(Throwable throwable) {
                                //需要先刷新token
                                if (throwable instanceof TokenExpiredException) {
                                    // Emitting an item makes the retry re-run the call. The retry
                                    // waits for the login, and the token is injected if it
                                    // succeeded.
                                    return refreshToken();
                                } else if (throwable instanceof ErrorPasswordException) {
                                    // Cancels all requests and returns to login; the password is
                                    // cleared so a later refreshToken no longer sends it, and the
                                    // error still reaches the subscriber.
                                    globalManager.reset();
                                    storage.setPassword("");
                                }
                                //其余错误直接抛给订阅者处理
                                return Observable.error(throwable);
                            }
                        });
                    }
                });
    }
}
