/*
 * Shows whether one device is authorized and lets the user start its certification. The device id
 * and display name come from intent extras. The id, together with the token from
 * PreferenceStorage, drives a detail request, and the reply decides which of two status views is
 * visible. The request runs from onCreate through initViews and again on every onResume, so the
 * status is reloaded after returning from the certification screen. Tapping the verify view opens
 * CertificationActivity with request code 1, and a RESULT_OK from it is passed back to this
 * screen's caller before this screen closes.
 */
package com.pelralia.angel.yonghu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelralia.angel.yonghu.R;
import com.pelralia.angel.yonghu.base.BaseActivity;
import com.pelralia.angel.yonghu.bean.DeviceDetailBean;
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

public class VerifiedActivity extends BaseActivity {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.device_name_tv)
    TextView deviceNameTv;
    @BindView(R.id.device_verified_tv)
    TextView deviceVerifiedTv;
    @BindView(R.id.device_have_verified_tv)
    TextView deviceHaveVerifiedTv;
    @BindView(R.id.list_view)
    ListView listView;
    /**
     * Both values come from the launching intent and stay null when the extras are absent.
     * deviceId is sent in every detail request and forwarded to CertificationActivity.
     */
    private String proName;
    private String deviceId;
    private PreferenceStorage preferenceStorage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verified);
        ButterKnife.bind(this);
        initViews();

    }

    /**
     * Sets the title, reads the extras, creates storage and runs the first detail request.
     */
    private void initViews() {
        String title = getResources().getString(R.string.title_verified);
        titleTv.setText(title);
        Intent intent = getIntent();
        if (intent != null) {
            deviceId = intent.getStringExtra("deviceId");
            proName = intent.getStringExtra("proName");
            deviceNameTv.setText(proName);
        }
        // Must be created before loadDeviceDetail, which reads the token from it.
        preferenceStorage = new PreferenceStorage(VerifiedActivity.this);
        loadDeviceDetail();

    }

    /**
     * Fetches the device detail and updates the status views. The call runs on the io scheduler
     * and its result is observed on the main thread, so the callbacks may touch views.
     * showProgress runs on subscribe, and dismissProgress runs on both the success path and the
     * error path, so the progress indicator never stays up after a reply.
     */
    private void loadDeviceDetail() {
        RetrofitApi.getInstance().createService(ApiService.class).getDeviceDetail(preferenceStorage.getToken(), deviceId)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DeviceDetailBean>() {
                               @Override
                               public void accept(DeviceDetailBean deviceDetailBean) {
                                   dismissProgress();
                                   if (deviceDetailBean != null) {
                                       if ("000".equals(deviceDetailBean.code)){
                                           // A null flag leaves both views as they are. "N" shows
                                           // the verify view and hides the already-verified one;
                                           // any other value, e.g. "Y", does the reverse.
                                           // INVISIBLE keeps the hidden view's space in the
                                           // layout, so the two views never shift position.
                                           if (deviceDetailBean.data.getIsAuthorization() != null){
                                               deviceHaveVerifiedTv.setVisibility("N".equals(deviceDetailBean.data.getIsAuthorization()) ? View.INVISIBLE :View.VISIBLE);
                                               deviceVerifiedTv.setVisibility("N".equals(deviceDetailBean.data.getIsAuthorization()) ? View.VISIBLE : View.INVISIBLE);

                                           }
                                       }else {
                                           // Any code other than "000" is shown to the user as the
                                           // server's msg text, and the status views keep their
                                           // previous visibility.
                                           Toast.makeText(VerifiedActivity.this, deviceDetailBean.msg, Toast.LENGTH_SHORT).show();
                                       }
                                   }
                               }
                           }

                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                dismissProgress();
                                // Failures such as network errors reach this handler instead of
                                // the item handler, after the progress indicator is dismissed.
                                ExceptionHandler.handle(throwable);
                            }
                        }
                        , new Action() {
                            @Override
                            public void run() throws Exception {

                            }
                        },

                        new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                // The container is created lazily because it may not exist yet
                                // when the first request subscribes.
                                if (disposables == null) {
                                    disposables = new CompositeDisposable();
                                }
                                disposables.add(disposable);

                            }
                        });

    }

    @OnClick({R.id.back_iv, R.id.device_verified_tv, R.id.device_have_verified_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.device_verified_tv:
                // Opens certification in "certified" mode for this device. Request code 1 is the
                // value onActivityResult checks for.
                Intent intent = new Intent(VerifiedActivity.this , CertificationActivity.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("type" , "certified");
                startActivityForResult(intent , 1);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the status each time the screen returns to the foreground. On first start this
        // follows the request already made from onCreate, so two detail requests are issued.
        loadDeviceDetail();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request code 1 closes this screen. Any other result leaves
        // it open, and onResume then reloads the status.
        if (requestCode == 1 && resultCode == RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }
    }
}
