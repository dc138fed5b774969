/*
 * Drives the password-recovery screen. The user types a phone number and taps the code label,
 * which calls sendVerificationCode. A result code of "000" stores the returned pid and starts a
 * 60-second countdown that keeps the label from being clicked again. The next-step button calls
 * checkVerificationCode with the phone, the typed code and that pid. On "000" it opens
 * ResetPasswordActivity with request code 1, and this screen finishes when that activity returns
 * RESULT_OK. Both requests run off the main thread and report back on it, with a progress
 * indicator shown in between.
 */
package com.pelralia.angel.yonghu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelralia.angel.yonghu.R;
import com.pelralia.angel.yonghu.base.BaseActivity;
import com.pelralia.angel.yonghu.bean.CommonBean;
import com.pelralia.angel.yonghu.bean.SendCodeBean;
import com.pelralia.angel.yonghu.http.ApiService;
import com.pelralia.angel.yonghu.http.ExceptionHandler;
import com.pelralia.angel.yonghu.http.RetrofitApi;
import com.pelralia.angel.yonghu.utils.CheckEditForButton;
import com.pelralia.angel.yonghu.utils.EditTextUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 密码找回界面
 */

public class ForgetActivity extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.phone_sign_iv)
    ImageView phoneSignIv;
    @BindView(R.id.phone_del_iv)
    ImageView phoneDelIv;
    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.phone_rl)
    RelativeLayout phoneRl;
    @BindView(R.id.validate_sign_iv)
    ImageView validateSignIv;
    @BindView(R.id.validate_tv)
    TextView validateTv;
    @BindView(R.id.validate_del_iv)
    ImageView validateDelIv;
    @BindView(R.id.validate_et)
    EditText validateEt;
    @BindView(R.id.validate_rl)
    RelativeLayout validateRl;
    @BindView(R.id.next_step_bt)
    Button nextStepBt;
    /**
     * Stays empty until a send-code response with code "000" fills it. Its current value goes both
     * to the check request and to the reset screen, so a check made before any code was sent
     * passes "".
     */
    private String pid = "";

    /**
     * Created in initViews and shared by the click handlers and the countdown. getPlainText
     * supplies the phone number for both requests and for the reset screen.
     */
    private EditTextUtil editUtil;

    private void initViews() {
        titleTv.setText(getResources().getString(R.string.title_forget_password));
        // Watches both input fields and calls back with a validity flag, which enables or disables
        // the next-step button. The rules for validity live in CheckEditForButton.
        CheckEditForButton checkEditForButton = new CheckEditForButton(nextStepBt);
        checkEditForButton.bindEditTexts(phoneEt, validateEt);
        checkEditForButton.setListener(new CheckEditForButton.EditTextChangeListener() {
            @Override
            public void onValidChanged(boolean isValid) {
                nextStepBt.setEnabled(isValid ? true : false);
            }
        });
        // Each field gets its own clear icon, and only the phone field gets the formatter. The
        // countdown's 13-character test reads the formatted phone text.
        editUtil = new EditTextUtil();
        editUtil.bindClearIcon(phoneEt, phoneDelIv);
        editUtil.addPhoneFormatter(phoneEt);
        editUtil.bindNextButtonColor(phoneEt, validateTv, this);
        editUtil.bindClearIcon(validateEt, validateDelIv);
    }

    private void checkVerificationCode() {
        try {
            // The io scheduler is the subscribeOn nearest the source, so the request runs there.
            // doOnSubscribe sits below both subscribeOn calls and so runs on the subscribing
            // thread, which here is the main thread from the click.
            RetrofitApi.getInstance().createService(ApiService.class)
                    .checkVerificationCode(editUtil.getPlainText(), Integer.valueOf(validateEt.getText().toString()), pid)
                    .subscribeOn(Schedulers.io())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) {
                            showProgress();
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<CommonBean>() {
                        @Override
                        public void accept(CommonBean bean) {
                            // The progress indicator is dismissed before the null check, so a null
                            // body closes it without any message.
                            dismissProgress();
                            if (bean != null) {
                                // Only "000" leads on to the reset screen. Every other code just
                                // shows the server's message and stays here.
                                if ("000" .equals(bean.code)) {
                                    Toast.makeText(ForgetActivity.this, bean.msg, Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(ForgetActivity.this, ResetPasswordActivity.class);
                                    intent.putExtra("phoneNumber", editUtil.getPlainText());
                                    intent.putExtra("pid", pid);
                                    intent.putExtra("code", validateEt.getText().toString());
                                    // Request code 1 must match the check in onActivityResult,
                                    // which closes this screen once the reset succeeds.
                                    startActivityForResult(intent, 1);   //打开重置密码界面
                                } else {
                                    Toast.makeText(ForgetActivity.this, bean.msg, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            // Dismissing here as well as on success keeps the progress indicator
                            // from staying up after a failed request.
                            dismissProgress();
                            ExceptionHandler.handle(throwable);
                        }
                    }, new Action() {
                        @Override
                        public void run() {

                        }
                    }, new Consumer<Disposable>() {
                        // Runs once per request and adds the subscription to the inherited
                        // disposables container. The container is created on first use, because
                        // the field may still be null.
                        @Override
                        public void accept(Disposable disposable) {
                            if (disposables == null) {
                                disposables = new CompositeDisposable();
                            }
                            disposables.add(disposable);
                        }
                    });
        } catch (Exception e) {
            Toast.makeText(ForgetActivity.this, getResources().getString(R.string.error_code_reminder), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 发送验证码
     */
    private void sendVerificationCode() {
        // Sends the unformatted phone number. The pid from a "000" reply overwrites any earlier
        // one, so only the latest code's pid is checked.
        RetrofitApi.getInstance().createService(ApiService.class)
                .sendVerificationCode(editUtil.getPlainText(), "N")
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        showProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SendCodeBean>() {
                    @Override
                    public void accept(SendCodeBean sendCodeBean) {
                        dismissProgress();
                        if (sendCodeBean != null) {
                            if ("000" .equals(sendCodeBean.code)) {
                                Toast.makeText(ForgetActivity.this, sendCodeBean.msg, Toast.LENGTH_SHORT).show();
                                pid = sendCodeBean.data.getPid();
                                // The countdown starts only after a "000" reply, so a failed send
                                // leaves the label clickable for a retry.
                                startCountDown();
                            } else {
                                Toast.makeText(ForgetActivity.this, sendCodeBean.msg, Toast.LENGTH_SHORT).show();
                            }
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
                        if (disposables == null) {
                            disposables = new CompositeDisposable();
                        }
                        disposables.add(disposable);
                    }
                });
    }

    /**
     * 验证码发送成功后设置倒计时1分钟
     */
    public void startCountDown() {
        // Runs for 60000 ms and ticks every 1000 ms. The label shows whole seconds left, so 45500
        // ms remaining displays "45s".
        new CountDownTimer(60000, 1000) {
            @Override
            public void onFinish() {
                // When time runs out, the label becomes clickable again only if the phone text is
                // exactly 13 characters long. Otherwise it keeps the pale color and stays
                // unclickable from the last tick. Either way it reads as resend.
                if (phoneEt.getText().length() == 13) {
                    validateTv.setClickable(true);
                    validateTv.setTextColor(getResources().getColor(R.color.color_1AE2D4));
                } else {
                    validateTv.setTextColor(getResources().getColor(R.color.color_CEDBF5));
                }
                validateTv.setText(getResources().getString(R.string.text_resend));
                // The suspended flag is set on every tick and cleared only here, so it stays on
                // for the whole countdown.
                editUtil.setSuspended(false);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Setting clickable false on every tick keeps the label from being tapped during
                // the countdown, even if other code re-enabled it in between.
                validateTv.setClickable(false); // 倒计时不可再次点击
                validateTv.setText(millisUntilFinished / 1000 + "s");
                validateTv.setTextColor(getResources().getColor(R.color.color_CEDBF5));
                editUtil.setSuspended(true);
            }
        }.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the reset screen, launched with request code 1, closes
        // this screen. Backing out of it leaves the user here.
        if ((requestCode == 1 && resultCode == RESULT_OK)) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget);
        // Binding must happen before initViews, which uses the bound views.
        ButterKnife.bind(this);
        initViews();
    }

    @OnClick({R.id.back_iv, R.id.phone_del_iv, R.id.next_step_bt, R.id.validate_del_iv, R.id.validate_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.phone_del_iv:
                editUtil.clearText(phoneEt);
                break;
            case R.id.validate_del_iv:
                editUtil.clearText(validateEt);
                break;
            case R.id.validate_tv:
                sendVerificationCode();
                break;
            case R.id.next_step_bt:
                checkVerificationCode();
                break;
        }
    }
}
