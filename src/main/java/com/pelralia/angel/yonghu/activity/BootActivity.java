/*
 * Shows a splash screen for about one second, then opens AdActivity and closes. While it waits, it
 * asks the server for the current app ad and saves the ad image id in preferences. A background
 * thread sleeps and then posts message 1 to a main-thread Handler, which does the navigation. The
 * ad request runs on its own, in parallel. A launcher start that lands on top of an existing task
 * finishes at once, before any of this starts.
 */
package com.pelralia.angel.yonghu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelralia.angel.yonghu.R;
import com.pelralia.angel.yonghu.base.NoDialogBaseActivity;
import com.pelralia.angel.yonghu.bean.GetAppAdBean;
import com.pelralia.angel.yonghu.http.ApiService;
import com.pelralia.angel.yonghu.http.ExceptionHandler;
import com.pelralia.angel.yonghu.http.RetrofitApi;
import com.pelralia.angel.yonghu.storage.PreferenceStorage;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Description:闪屏页
 */

public class BootActivity extends NoDialogBaseActivity {

    @BindView(R.id.logo_iv)
    ImageView logoIv;

    /**
     * Created in onCreate after the task-root check, so it is null if that check finished the
     * activity early. The ad response is the only place that writes to it.
     */
    private PreferenceStorage storage;

    /**
     * Runs on the main thread, where message 1 opens AdActivity and closes the splash screen,
     * unless this splash screen was left or recreated in the meantime.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1 && !isFinishing() && !isDestroyed()) {
                startActivity(new Intent(BootActivity.this, AdActivity.class));
                finish();
            }
        }
    };

    /**
     * Runs the wait on a plain thread so the main thread stays free. The navigation itself goes
     * through handler because only the main thread may start activities here.
     */
    private void startSplashTimer() {
        new Thread() {
            public void run() {
                super.run();
                try {
                    // If the sleep is interrupted, the stack trace is printed and the message is
                    // still sent at once, so the splash screen ends early rather than never.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                //send the message to the main thread handler
                Message message = Message.obtain();
                message.what = 1;
                // The message is still sent after the activity has finished; the handler then
                // ignores it.
                handler.sendMessage(message);
            }
        }.start();
    }


    /**
     * Called right after the timer starts, so the ad request and the one-second wait run side by
     * side. Its outcome does not delay navigation.
     */
    private void requestAppAd(){
        RetrofitApi.getInstance().createService(ApiService.class).getAppAd()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        showProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GetAppAdBean>() {
                    @Override
                    public void accept(GetAppAdBean datas) {
                        dismissProgress();
                        // Only a "000" response updates the stored ad image id. On any other code
                        // or a null body, the value saved earlier stays in preferences.
                        if (datas != null&&"000".equals(datas.code)) {
                            storage.setAdImgId(datas.data.getAdImgId());
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissProgress();
                        ExceptionHandler.handle(throwable);
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                }, new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (disposables == null) {
                            disposables = new CompositeDisposable();
                        }
                        disposables.add(disposable);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boot);
        ButterKnife.bind(this);
        // A second launcher start on an existing task would stack another splash screen, so only
        // an ACTION_MAIN launcher intent is finished here. Other intents that reach a non-root
        // instance continue normally.
        if (!isTaskRoot()) {
            //解决按桌面图标启动时多次启动该界面
            // 如果当前Activity不是task的Root Activity，且由桌面图标启动，则finish()
            Intent intent = getIntent();
            if (intent != null) {
                if (Intent.ACTION_MAIN.equals(intent.getAction()) &&
                        intent.hasCategory(Intent.CATEGORY_LAUNCHER)) {
                    finish();
                    return;
                }
            }
        }
        // Must be created before requestAppAd, whose success callback writes to it.
        storage=new PreferenceStorage(this);
        // Started before the ad request, so the one-second delay begins as soon as the splash
        // screen is set up.
        startSplashTimer();
        requestAppAd();
    }
}
