/*
 * Lets the user register a device by serial code and remark, then reports the outcome to the
 * screen that started it. The serial code and a Wi-Fi flag arrive as intent extras, and the add
 * button works only while both fields pass CheckEditForButton. Pressing it calls addDevice. Its
 * server reply either ends the screen at once or, for a Wi-Fi device, leads to checkMasterDevice.
 * A master device opens AddDeviceExplainActivity with request code 1, and onActivityResult closes
 * this screen once that chain returns RESULT_OK. The auth flag from the add reply is held in
 * isAuth until the final result is set.
 */
package com.pelralia.angel.yonghu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelralia.angel.yonghu.R;
import com.pelralia.angel.yonghu.base.BaseActivity;
import com.pelralia.angel.yonghu.bean.AddDeviceBean;
import com.pelralia.angel.yonghu.bean.CommonBooleanBean;
import com.pelralia.angel.yonghu.http.ApiService;
import com.pelralia.angel.yonghu.http.ExceptionHandler;
import com.pelralia.angel.yonghu.http.RetrofitApi;
import com.pelralia.angel.yonghu.storage.PreferenceStorage;
import com.pelralia.angel.yonghu.utils.CheckEditForButton;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 功能：添加设备
 */
public class AddDeviceActivity extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.set_iv)
    ImageView setIv;
    @BindView(R.id.add_iv)
    ImageView addIv;
    @BindView(R.id.option_tv)
    TextView optionTv;
    @BindView(R.id.add_btn)
    Button addBtn;
    @BindView(R.id.device_remark_tv)
    TextView deviceRemarkTv;
    @BindView(R.id.device_remark_et)
    EditText deviceRemarkEt;
    @BindView(R.id.sn_code_tv)
    TextView snCodeTv;
    @BindView(R.id.sn_code_et)
    EditText snCodeEt;
    /**
     * Read from the launching intent and false when absent; decides whether a successful add must
     * also pass the master-device check.
     */
    private boolean isWifi;
    private PreferenceStorage storage;
    /**
     * Auth flag from the last successful add reply, kept so the delayed result after the explain
     * screen can still report it.
     */
    private boolean isAuth;

    /**
     * Sets up the screen: title, the serial code passed in by the caller, and the button that
     * stays disabled until both fields are valid.
     */
    private void initViews() {
        titleTv.setText(getResources().getString(R.string.add_device));
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra yields null, which leaves the serial field empty for the user to
            // type in.
            String snCode = intent.getStringExtra("snCode");
            isWifi = intent.getBooleanExtra("isWifi", false);
            snCodeEt.setText(snCode);
        }
        storage = new PreferenceStorage(this);
        // The listener below is what sets the button's enabled state, from the validity the helper
        // reports for both fields.
        CheckEditForButton button = new CheckEditForButton(addBtn);
        button.bindEditTexts(deviceRemarkEt, snCodeEt);
        button.setListener(new CheckEditForButton.EditTextChangeListener() {
            @Override
            public void onValidChanged(boolean valid) {
                addBtn.setEnabled(valid);
            }
        });
    }

    private void addDevice() {
        // Sends the stored token, serial code and remark to the add-device endpoint; progress is
        // shown on subscribe and hidden on every reply or error.
        RetrofitApi.getInstance().createService(ApiService.class)
                .addDevice(storage.getToken(), snCodeEt.getText().toString(), deviceRemarkEt.getText().toString())
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showProgress();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AddDeviceBean>() {
                    @Override
                    public void accept(AddDeviceBean addDeviceBean) throws Exception {
                        dismissProgress();
                        // A null reply only hides the progress; the screen stays open with no
                        // message.
                        if (addDeviceBean != null) {
                            // Only "000" counts as success; any other code shows the server's msg
                            // and keeps the form open so the user can retry.
                            if ("000".equals(addDeviceBean.code)) {
                                isAuth = addDeviceBean.isAuth();
                                // Wi-Fi devices must pass the master check before the screen may
                                // close; other devices return RESULT_OK with the auth flag
                                // straight away.
                                if (isWifi) {
                                    checkMasterDevice();
                                } else {
                                    Intent intent = new Intent();
                                    intent.putExtra("auth", isAuth);
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            } else {
                                Toast.makeText(AddDeviceActivity.this, addDeviceBean.msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissProgress();
                        // Errors go to the shared handler and the form is left as it was.
                        ExceptionHandler.handle(throwable);
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                }, new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Each subscription is added to the inherited disposables container, which
                        // is created on first use.
                        if (disposables == null) {
                            disposables = new CompositeDisposable();
                        }
                        disposables.add(disposable);
                    }
                });
    }

    private void checkMasterDevice() {
        // Asks the server whether the serial code belongs to a master device, with the same token,
        // progress and error handling as addDevice.
        RetrofitApi.getInstance().createService(ApiService.class)
                .isMasterDevice(storage.getToken(), snCodeEt.getText().toString())
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showProgress();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonBooleanBean>() {
                    @Override
                    public void accept(CommonBooleanBean commonBooleanBean) throws Exception {
                        dismissProgress();
                        if (commonBooleanBean != null) {
                            if ("000".equals(commonBooleanBean.code)) {
                                // True opens the explain screen with the serial code and remark in
                                // an "addDevice" bundle; request code 1 is what onActivityResult
                                // waits for.
                                if (commonBooleanBean.data) {
                                    Intent intent = new Intent(AddDeviceActivity.this, AddDeviceExplainActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("snCode", snCodeEt.getText().toString());
                                    bundle.putString("remark", deviceRemarkEt.getText().toString());
                                    intent.putExtra("addDevice", bundle);
                                    intent.putExtra("title", getResources().getString(R.string.add_device));
                                    startActivityForResult(intent, 1);
                                } else {
                                    // Not a master, so the screen finishes with RESULT_OK; on this
                                    // path the result carries no auth extra, unlike the other two
                                    // success paths.
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            } else {
                                Toast.makeText(AddDeviceActivity.this, commonBooleanBean.msg, Toast.LENGTH_SHORT).show();
                            }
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from request 1, relayed back through the explain screen, ends this screen
        // and returns the auth flag saved by addDevice; a cancel leaves the form open.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Intent intent = new Intent();
            intent.putExtra("auth", isAuth);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_device);
        // Views must be bound before initViews, which writes to them.
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * Back closes without setting a result; the add button, enabled only for valid input, starts
     * the request.
     */
    @OnClick({R.id.back_iv, R.id.add_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.add_btn:
                addDevice();
                break;
        }
    }
}
