/*
 * Loads the service terms from the server and shows them. onCreate binds the views, sets a
 * placeholder title from resources, then starts loadTerms. That method sends only the token, runs
 * the call on the io scheduler and handles the reply on the main thread. A successful reply gives
 * the title from the term's name and the page from its value, while failures go to
 * ExceptionHandler. BaseActivity's progress dialog brackets the request, and the subscription
 * joins the inherited disposables that BaseActivity.onDestroy clears.
 */
package com.pelralia.angel.yonghu.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelralia.angel.yonghu.R;
import com.pelralia.angel.yonghu.base.BaseActivity;
import com.pelralia.angel.yonghu.bean.ServiceTermBean;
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
 * 服务条款: the terms the server keeps, its name as the title and its value as the page.
 */
public class TermsActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.web_view)
    WebView webView;

    /**
     * Created in onCreate before loadTerms, because the request needs its token.
     */
    private PreferenceStorage preferenceStorage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms);
        // Must run after setContentView and before titleTv or webView are used, since they are
        // null until bound.
        ButterKnife.bind(this);
        // This placeholder stays when the reply is missing or not successful.
        titleTv.setText(getResources().getString(R.string.title_terms));
        preferenceStorage = new PreferenceStorage(this);
        loadTerms();
    }

    private void loadTerms() {
        RetrofitApi.getInstance().createService(ApiService.class).getServiceTerms(preferenceStorage.getToken())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Because it comes after subscribeOn, this runs on the subscribing main
                        // thread, where showing the dialog is allowed.
                        showProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ServiceTermBean>() {
                    @Override
                    public void accept(ServiceTermBean bean) throws Exception {
                        dismissProgress();
                        // Only code "000" with data updates the screen. Otherwise the dialog
                        // closes and the page stays empty.
                        if (bean != null && "000".equals(bean.code) && bean.data != null) {
                            titleTv.setText(bean.data.getName());
                            // The value may hold markup, so it is shown as a page.
                            webView.loadDataWithBaseURL(null, bean.data.getValue(), "text/html", "utf-8", null);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissProgress();
                        // The dialog closes before the error is handled, so it never outlives a
                        // failed request.
                        ExceptionHandler.handle(throwable);
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                }, new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The container is created on first use. Adding the subscription lets
                        // BaseActivity.onDestroy dispose it, so no reply reaches the views after
                        // the screen is gone.
                        if (disposables == null) {
                            disposables = new CompositeDisposable();
                        }
                        disposables.add(disposable);
                    }
                });
    }

    @OnClick(R.id.back_iv)
    public void onViewClicked() {
        finish();
    }
}
