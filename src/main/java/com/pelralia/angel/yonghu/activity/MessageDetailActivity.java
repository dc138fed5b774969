/*
 * Shows one pushed message. The title comes from the launching intent's "title" extra, and the
 * body and push time come from the server. onCreate binds the views, creates preference storage
 * and runs initData, which reads the "id" extra and requests that message with the user's token.
 * On success the content and time views are filled in; back finishes the screen.
 */
package com.pelralia.angel.yonghu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelralia.angel.yonghu.R;
import com.pelralia.angel.yonghu.base.BaseActivity;
import com.pelralia.angel.yonghu.bean.GetAndReadBean;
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

public class MessageDetailActivity extends BaseActivity {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.left_tv)
    TextView leftTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.set_iv)
    ImageView setIv;
    @BindView(R.id.add_iv)
    ImageView addIv;
    @BindView(R.id.filter_time_iv)
    ImageView filterTimeIv;
    @BindView(R.id.option_tv)
    TextView optionTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.content_tv)
    TextView contentTv;

    /**
     * Comes from the intent's "id" extra and is null when the extra is absent; the request is
     * still sent with that value.
     */
    private String messageId;
    private PreferenceStorage preferenceStorage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        ButterKnife.bind(this);
        // Storage must exist before initData, which starts the request using the
        // token.
        preferenceStorage = new PreferenceStorage(this);
        initData();
    }

    /**
     * A click on content_tv lands in an empty branch, so it is consumed and does nothing.
     */
    @OnClick({R.id.back_iv, R.id.content_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.content_tv:
                break;
        }
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null){
            // The title comes straight from the intent and does not wait for the server.
            messageId = intent.getStringExtra("id");
            titleTv.setText(intent.getStringExtra("title"));
        }

        loadMessageDetail();
    }


    /**
     * Loads the message detail. It is called once from onCreate.
     */
    private void loadMessageDetail() {
        RetrofitApi.getInstance().createService(ApiService.class)
                .getAndReadMessage(preferenceStorage.getToken() , messageId)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        showProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GetAndReadBean>() {
                    @Override
                    public void accept(GetAndReadBean getAndReadBean) {
                        dismissProgress();
                        // Only a non-null response with code "000" changes the views; any other
                        // response keeps the layout's text.
                        if (getAndReadBean != null && "000".equals(getAndReadBean.code)){
                            contentTv.setText(getAndReadBean.data.getContent());
                            timeTv.setText(getAndReadBean.data.getPushTime());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissProgress();
                        ExceptionHandler.handle(throwable);
                    }
                }, new Action() {
                    @Override
                    public void run() {

                    }
                }, new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        // disposables is created here on first use, and this request's Disposable
                        // is added to it.
                        if (disposables == null) {
                            disposables = new CompositeDisposable();
                        }
                        disposables.add(disposable);
                    }
                });
    }
}
