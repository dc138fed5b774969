/*
 * Collects a phone number and sends a grant request when confirm is pressed; the confirm button is
 * enabled only while CheckEditForButton reports the input valid. initView must run before any
 * click, because it creates the storage, reads deviceId and sets up the editTextUtil that the
 * click handler uses. The request runs on an IO thread and shows progress while it is open. Its
 * Disposable is registered in the activity's shared disposables.
 */
package com.pelralia.angel.yonghu.activity;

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
import com.pelralia.angel.yonghu.bean.CommonResult;
import com.pelralia.angel.yonghu.http.ApiService;
import com.pelralia.angel.yonghu.http.ExceptionHandler;
import com.pelralia.angel.yonghu.http.RetrofitApi;
import com.pelralia.angel.yonghu.storage.PreferenceStorage;
import com.pelralia.angel.yonghu.utils.CheckEditForButton;
import com.pelralia.angel.yonghu.utils.EditTextUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Grants the device(s) in the "deviceId" extra (one id, or several joined by commas) to the phone
 * the user enters, and returns RESULT_OK once the server accepts.
 */
public class AddAuthorizeActivity extends BaseActivity {
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.phone_del_iv)
    ImageView phoneDelIv;
    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.confirm_btn)
    Button confirmBtn;

    /**
     * Formats the phone field and supplies the plain number sent to the server; it is set up in
     * initView.
     */
    private EditTextUtil editTextUtil;
    private PreferenceStorage preferenceStorage;
    /**
     * Sent unchanged in the request; if the extra is missing, it is null.
     */
    private String deviceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_authorize);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        titleTv.setText(getResources().getString(R.string.add_authorize));
        confirmBtn.setText(getResources().getString(R.string.confirm_text));
        preferenceStorage = new PreferenceStorage(this);
        deviceId = getIntent().getStringExtra("deviceId");

        CheckEditForButton confirm = new CheckEditForButton(confirmBtn);
        confirm.bindEditTexts(phoneEt);
        // The listener only copies the validity flag onto the button.
        confirm.setListener(new CheckEditForButton.EditTextChangeListener() {
            @Override
            public void onValidChanged(boolean b) {
                confirmBtn.setEnabled(b);
            }
        });
        editTextUtil = new EditTextUtil();
        // The clear icon and the formatter are attached to the same field, and clearing also goes
        // through editTextUtil.
        editTextUtil.bindClearIcon(phoneEt, phoneDelIv);
        editTextUtil.addPhoneFormatter(phoneEt);
    }

    private void addGrant() {
        // Subscribed from the click; doOnSubscribe sits below subscribeOn, so showProgress runs on
        // the calling main thread before the request starts.
        RetrofitApi.getInstance().createService(ApiService.class)
                .addGrant(preferenceStorage.getToken(), editTextUtil.getPlainText(), deviceId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        showProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonResult>() {
                    @Override
                    public void accept(CommonResult result) {
                        // Progress is dismissed first on every outcome, including a null result,
                        // which does nothing else.
                        dismissProgress();
                        if (result != null) {
                            // Only code "000" closes the screen with RESULT_OK; any other code
                            // leaves it open and shows the server's msg.
                            if ("000".equals(result.code)) {
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                Toast.makeText(AddAuthorizeActivity.this, result.msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        // Errors also end the progress before ExceptionHandler deals with them.
                        dismissProgress();
                        ExceptionHandler.handle(e);
                    }
                }, new Action() {
                    @Override
                    public void run() {
                    }
                }, new Consumer<Disposable>() {
                    // The Disposable is added to the activity's shared disposables, which are
                    // created here on first use, so it can be disposed together with the others.
                    @Override
                    public void accept(Disposable disposable) {
                        if (disposables == null)
                            disposables = new CompositeDisposable();
                        disposables.add(disposable);
                    }
                });
    }

    @OnClick({R.id.back_iv, R.id.phone_del_iv, R.id.confirm_btn})
    public void onViewClicked(View view) {
        // One handler serves all three views, told apart by id.
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.phone_del_iv:
                editTextUtil.clearText(phoneEt);
                break;
            case R.id.confirm_btn:
                addGrant();
                break;
        }
    }
}
