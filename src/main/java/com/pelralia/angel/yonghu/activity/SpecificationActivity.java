/*
 * Loads the instructions page from the server and shows it. onCreate binds the views, sets a
 * placeholder title from resources, then starts loadInstructions. That method calls the API on the
 * io scheduler and delivers the reply on the main thread. A successful reply replaces the title
 * and loads its HTML content into the web view, while a failure goes to ExceptionHandler.
 * BaseActivity's progress dialog brackets the request, and the subscription joins the inherited
 * disposables so BaseActivity.onDestroy can dispose it.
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
import com.pelralia.angel.yonghu.bean.SpecificationBean;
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
 * 规格及使用说明 of the app: the document's title as the title and its content as the page.
 */
public class SpecificationActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.web_view)
    WebView webView;

    /**
     * Created in onCreate before loadInstructions runs, because it supplies the token sent with
     * the request.
     */
    private PreferenceStorage preferenceStorage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_specification);
        // Must follow setContentView and come before any use of titleTv or webView, which stay
        // null until bound.
        ButterKnife.bind(this);
        // This placeholder stays when the reply is missing or fails the check below.
        titleTv.setText(getResources().getString(R.string.title_specification));
        preferenceStorage = new PreferenceStorage(this);
        loadInstructions();
    }

    private void loadInstructions() {
        // The app type is the same client name the login sends.
        RetrofitApi.getInstance().createService(ApiService.class).getInstructions(preferenceStorage.getToken(), "用户APP")
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // This callback sits after subscribeOn, so it runs on the subscribing
                        // thread, here the main thread, where the dialog may be shown.
                        showProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SpecificationBean>() {
                    @Override
                    public void accept(SpecificationBean bean) throws Exception {
                        dismissProgress();
                        // The page changes only when the reply has code "000" and data. Any other
                        // reply only closes the dialog and leaves the placeholder title and an
                        // empty page.
                        if (bean != null && "000".equals(bean.code) && bean.data != null) {
                            titleTv.setText(bean.data.getTitle());
                            // With a null base URL the string itself is the page, and relative
                            // links in it have nothing to resolve against.
                            webView.loadDataWithBaseURL(null, bean.data.getContent(), "text/html", "utf-8", null);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissProgress();
                        // The dialog is dismissed first so it never stays up after a failed
                        // request.
                        ExceptionHandler.handle(throwable);
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                }, new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // disposables starts null in BaseActivity and is made on the first
                        // subscription. BaseActivity.onDestroy clears it, so a late reply never
                        // touches views of a destroyed screen.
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
