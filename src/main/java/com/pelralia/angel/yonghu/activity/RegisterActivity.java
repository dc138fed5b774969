/*
 * Drives a phone registration screen: the user types a phone number, taps the code label to
 * request an SMS verification code, then enters the code and taps next to have the server check
 * it. A successful send stores the returned pid and starts a 60-second lockout on the code label.
 * A successful check opens SetPasswordActivity with the plain phone number, the pid and the
 * numeric code, under request code 1. When that screen returns RESULT_OK, this screen also reports
 * RESULT_OK and closes. Both network calls go through the Retrofit service, show a progress dialog
 * while pending, and add their subscriptions to the inherited disposables container.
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

public class RegisterActivity extends BaseActivity {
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
    @BindView(R.id.terms_tv)
    TextView termsTv;

    /**
     * Helper shared by initViews, both network calls and the countdown; getPlainText supplies the
     * phone number sent to the server, while the countdown checks the length of the field's own
     * text.
     */
    private EditTextUtil editTextUtil;

    /**
     * Server-issued id for the code request, empty until sendValidateCode gets a "000" reply, so a
     * check made before any successful send passes an empty pid; each later successful send
     * overwrites it.
     */
    private String pid = "";

    /**
     * Called from onCreate after ButterKnife has bound the views, because every step here uses the
     * bound fields.
     */
    private void initViews() {
        titleTv.setText(getResources().getString(R.string.title_register));


        /** 设置按钮可点击的监听器 */
        CheckEditForButton checkEditForButton = new CheckEditForButton(nextStepBt);
        checkEditForButton.bindEditTexts(phoneEt, validateEt);

        // The next button follows the watcher's verdict on the phone and code fields taken
        // together; the validity rule itself lives in CheckEditForButton.
        checkEditForButton.setListener(new CheckEditForButton.EditTextChangeListener() {
            @Override
            public void onValidChanged(boolean isValid) {
                if (isValid) {
                    nextStepBt.setEnabled(true);
                } else {
                    nextStepBt.setEnabled(false);
                }
            }
        });
        editTextUtil = new EditTextUtil();
        editTextUtil.bindClearIcon(phoneEt, phoneDelIv);
        editTextUtil.addPhoneFormatter(phoneEt);
        // The phone field also drives the colour of the send-code label, so the label changes as
        // the number is typed.
        editTextUtil.bindNextButtonColor(phoneEt, validateTv, this);

        editTextUtil.bindClearIcon(validateEt, validateDelIv);

    }

    /**
     * 处理验证信息
     */
    private void checkVerificationCode() {
        // The try covers only the work done while building the request: Integer.valueOf on an
        // empty or non-numeric code throws NumberFormatException before anything is sent, and the
        // catch turns it into the error-code toast. Failures of the request itself reach the error
        // consumer instead. The conversion also drops leading zeros, e.g. "0123" is sent as 123.
        try {
            RetrofitApi.getInstance().createService(ApiService.class)
                    .checkVerificationCode(editTextUtil.getPlainText(), Integer.valueOf(validateEt.getText().toString()), pid)
                    .subscribeOn(Schedulers.io())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) {
                            // Runs on subscription, before the request goes out, so the progress
                            // dialog covers the whole round trip; the success and error consumers
                            // both dismiss it.
                            showProgress();
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<CommonBean>() {
                        @Override
                        public void accept(CommonBean commonBean) {
                            dismissProgress();
                            if (commonBean != null) {
                                // "000" is the only code treated as success; any other code just
                                // shows the server's msg, and a null bean shows nothing, though
                                // the dialog has already been dismissed.
                                if ("000".equals(commonBean.code)) {
                                    Toast.makeText(RegisterActivity.this, commonBean.msg, Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(RegisterActivity.this, SetPasswordActivity.class);
                                    intent.putExtra("phoneNumber", editTextUtil.getPlainText());
                                    intent.putExtra("pid", pid);
                                    intent.putExtra("code", Integer.valueOf(validateEt.getText().toString()));
                                    // Request code 1 is the value matched in onActivityResult.
                                    startActivityForResult(intent, 1);
                                } else {
                                    Toast.makeText(RegisterActivity.this, commonBean.msg, Toast.LENGTH_SHORT).show();
                                }

                            }

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            dismissProgress();
                            // Errors go to the shared handler and no navigation happens, so the
                            // user stays on this screen.
                            ExceptionHandler.handle(throwable);
                        }
                    }, new Action() {
                        // Completion needs no handling because the success consumer has already
                        // acted on the single reply.
                        @Override
                        public void run() {

                        }
                    }, new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) {
                            // The container is created on first use, so either request can be the
                            // first to add to it.
                            if (disposables == null) {
                                disposables = new CompositeDisposable();
                            }
                            disposables.add(disposable);
                        }
                    });
        } catch (Exception e) {
            Toast.makeText(this, getResources().getString(R.string.error_code_reminder), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 发送验证码
     */
    private void sendValidateCode() {

        // Requests a code for the plain phone number, with the literal "Y" as the second argument.
        RetrofitApi.getInstance().createService(ApiService.class)
                .sendVerificationCode(editTextUtil.getPlainText(), "Y")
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
                    public void accept(SendCodeBean codeBean) {
                        dismissProgress();
                        if (codeBean != null) {
                            if ("000".equals(codeBean.code)) {
                                Toast.makeText(RegisterActivity.this, getResources().getString(R.string.sent_code_success), Toast.LENGTH_SHORT).show();
                                // Keeps the pid for the later check and for SetPasswordActivity,
                                // then starts the countdown that blocks a new request for the next
                                // minute.
                                pid = codeBean.data.getPid();
                                startCountDown();
                            } else {
                                Toast.makeText(RegisterActivity.this, codeBean.msg, Toast.LENGTH_SHORT).show();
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
     * 开始重新发送验证码的倒计时
     */
    public void startCountDown() {

        /** 实例化CountDownTimer */
        CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                validateTv.setClickable(false);
                /** millisUntilFinished 参数是剩余时间 */
                validateTv.setText(millisUntilFinished / 1000 + "s");
                validateTv.setTextColor(getResources().getColor(R.color.color_CEDBF5));
                editTextUtil.setSuspended(true);
            }

            @Override
            public void onFinish() {
                // At the end, the label becomes clickable and highlighted again only when the
                // phone field holds exactly 13 characters. Otherwise it stays grey and keeps the
                // unclickable state set during the ticks. In both cases the text switches to the
                // resend string.
                if (phoneEt.getText().length() == 13) {
                    validateTv.setClickable(true);
                    validateTv.setTextColor(getResources().getColor(R.color.color_1AE2D4));
                } else {
                    validateTv.setTextColor(getResources().getColor(R.color.color_CEDBF5));
                }

                validateTv.setText(getResources().getString(R.string.text_resend));
                // Clears the suspended flag that every tick set.
                editTextUtil.setSuspended(false);
            }
        };
        countDownTimer.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the password screen started with request code 1 closes this screen,
        // passing RESULT_OK on to whatever started registration; any other result leaves the user
        // here.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Binding has to come after setContentView so the ids resolve, and before initViews, which
        // uses the bound fields.
        ButterKnife.bind(this);

        initViews();
    }

    /**
     * One handler serves all six clickable views and dispatches on the id; the binding class
     * attaches it to each of these ids.
     */
    @OnClick({R.id.back_iv, R.id.phone_del_iv, R.id.validate_tv, R.id.validate_del_iv, R.id.next_step_bt, R.id.terms_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.phone_del_iv:
                editTextUtil.clearText(phoneEt);
                break;
            case R.id.validate_tv:
                // While the countdown runs, the label is made unclickable, so no new code can be
                // sent until the timer finishes.
                sendValidateCode();
                break;
            case R.id.validate_del_iv:
                editTextUtil.clearText(validateEt);
                break;
            case R.id.next_step_bt:
                // The watcher set up in initViews decides when the next button is enabled.
                checkVerificationCode();
                break;
            case R.id.terms_tv:
                startActivity(new Intent(this, TermsActivity.class));
                break;
        }
    }

}
