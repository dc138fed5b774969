/*
 * Lets a signed-in user bind a new phone number through three network steps driven by taps.
 * Tapping the code label calls requestVerifyCode, which sends a code for the typed number and
 * stores the returned pid. Confirm calls checkVerificationCode with that pid, and only on a "000"
 * reply does it chain into changePhone. When that call succeeds, the stored password is emptied,
 * every activity is closed and LoginActivity opens. All three calls follow one pattern: progress
 * is shown on subscribe, results are handled on the main thread, and each subscription is kept in
 * disposables.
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
import com.pelralia.angel.yonghu.application.AngelYongHuApplication;
import com.pelralia.angel.yonghu.base.BaseActivity;
import com.pelralia.angel.yonghu.bean.CommonBean;
import com.pelralia.angel.yonghu.bean.CommonResult;
import com.pelralia.angel.yonghu.bean.SendCodeBean;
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

public class ChangePhoneActivity extends BaseActivity {
    @BindView(R.id.title_tv)
    TextView titleTv;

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
    @BindView(R.id.confirm_btn)
    Button confirmBtn;

    /**
     * Created in initViews, before any call can use it. It supplies the token for sendCommonCode
     * and changePhone, and the password is cleared through it after a change.
     */
    private PreferenceStorage preferenceStorage;
    private EditTextUtil editTextUtil;
    /**
     * Identifier returned by a successful send. It stays null until requestVerifyCode gets a "000"
     * reply, and both the check and the change calls send it back along with the same plain phone
     * text.
     */
    private String pid;

    /**
     * Sets up the form: the title, the confirm-button gating and the phone input helpers. It runs
     * after ButterKnife.bind, because every view field is still null before that.
     */
    private void initViews() {
        titleTv.setText("修改绑定手机");
        preferenceStorage = new PreferenceStorage(this);

        // Confirm is gated on both the phone field and the code field, and the listener below
        // turns isValid straight into the button's enabled state.
        CheckEditForButton checkEditForButton = new CheckEditForButton(confirmBtn);
        checkEditForButton.bindEditTexts(phoneEt, validateEt);
        checkEditForButton.setListener(new CheckEditForButton.EditTextChangeListener() {
            @Override
            public void onValidChanged(boolean isValid) {
                confirmBtn.setEnabled(isValid ? true : false);
            }
        });
        editTextUtil = new EditTextUtil();
        editTextUtil.bindClearIcon(phoneEt, phoneDelIv);
        // The formatter works on the phone field only, which is why the requests read its value
        // through getPlainText rather than the raw field text.
        editTextUtil.addPhoneFormatter(phoneEt);
        // validateTv is the send-code label, so its colour follows the phone field here. Elsewhere
        // it is driven by the countdown.
        editTextUtil.bindNextButtonColor(phoneEt, validateTv, this);
        editTextUtil.bindClearIcon(validateEt, validateDelIv);
    }

    private void checkVerificationCode() {
        // Integer.valueOf runs while the arguments are built, so non-digit code text throws
        // NumberFormatException before any request exists. Leading zeros are dropped, so "0123" is
        // sent as 123.
        RetrofitApi.getInstance().createService(ApiService.class).checkVerificationCode(editTextUtil.getPlainText(), Integer.valueOf(validateEt.getText().toString()), pid)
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
                        dismissProgress();
                        // A null bean or any other code ends silently with no toast, unlike
                        // requestVerifyCode, which shows bean.msg.
                        if (bean != null && "000".equals(bean.code)) {
                            // The number is only changed after the code check passes, and the same
                            // phone text and pid are sent again.
                            changePhone();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        dismissProgress();
                        // The error is passed on only after progress is dismissed, so a failed
                        // request never leaves the spinner showing.
                        ExceptionHandler.handle(e);
                    }
                }, new Action() {
                    @Override
                    public void run() {
                    }
                }, new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        // disposables is created lazily on the first subscription of any of the
                        // three calls, and every later subscription is added to the same
                        // container.
                        if (disposables == null) {
                            disposables = new CompositeDisposable();
                        }
                        disposables.add(disposable);
                    }
                });
    }

    private void changePhone() {
        // Sends the token, the new number as plain text, and the pid from the send step.
        RetrofitApi.getInstance().createService(ApiService.class).changePhone(preferenceStorage.getToken(), editTextUtil.getPlainText(), pid)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        showProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonResult>() {
                    @Override
                    public void accept(CommonResult bean) {
                        // The result body is not inspected: any successful response clears the
                        // password and restarts at login.
                        dismissProgress();
                        preferenceStorage.setPassword("");
                        // This closes the whole stack, including this activity. The intent is
                        // therefore started from the application context, and a start from a
                        // non-activity context requires FLAG_ACTIVITY_NEW_TASK.
                        AngelYongHuApplication.getInstance().finishAllActivities();
                        Intent intent = new Intent(AngelYongHuApplication.getInstance(), LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        AngelYongHuApplication.getInstance().startActivity(intent);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        dismissProgress();
                        ExceptionHandler.handle(e);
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

    private void requestVerifyCode() {
        // Asks for a code for the newly typed number, authorised by the stored token.
        RetrofitApi.getInstance().createService(ApiService.class).sendCommonCode(preferenceStorage.getToken(), editTextUtil.getPlainText())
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
                    public void accept(SendCodeBean bean) {
                        dismissProgress();
                        if (bean != null) {
                            if ("000".equals(bean.code)) {
                                Toast.makeText(ChangePhoneActivity.this, getResources().getString(R.string.sent_code_success), Toast.LENGTH_SHORT).show();
                                // The pid is kept for the later check and change calls. The resend
                                // lock starts only after a successful send.
                                pid = bean.data.getPid();
                                startCountdown();
                            } else {
                                // On a non-"000" reply the server message is shown, while pid
                                // keeps its old value and the label stays clickable.
                                Toast.makeText(ChangePhoneActivity.this, bean.msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        dismissProgress();
                        ExceptionHandler.handle(e);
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
     * 发送验证码之后得倒计时60秒
     */
    public void startCountdown() {
        // Runs 60000 ms in total with one tick every 1000 ms. The text shows whole seconds by
        // integer division, so 42700 ms left gives "42s".
        CountDownTimer downTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick disables the label again, so a tap during the countdown cannot send a
                // second code.
                validateTv.setClickable(false);
                validateTv.setText(millisUntilFinished / 1000 + "s");
                validateTv.setTextColor(getResources().getColor(R.color.color_CEDBF5));
                // editTextUtil stays suspended for the whole countdown and is released in
                // onFinish.
                editTextUtil.setSuspended(true);
            }

            @Override
            public void onFinish() {
                // resending is only enabled again while a complete phone number is entered
                if (phoneEt.getText().length() == 13) {
                    validateTv.setClickable(true);
                    validateTv.setTextColor(getResources().getColor(R.color.color_1AE2D4));
                } else {
                    // With an incomplete number the label keeps the grey colour and stays
                    // unclickable from the last tick, even though its text now offers a resend.
                    validateTv.setTextColor(getResources().getColor(R.color.color_CEDBF5));
                }
                validateTv.setText(getResources().getString(R.string.text_resend));
                editTextUtil.setSuspended(false);
            }
        };
        downTimer.start();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
        // Binding comes after setContentView, because the lookups search the layout that call
        // inflated.
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * One handler serves five ids. Clicks reach it through the debouncing listeners set up in
     * ChangePhoneActivity_ViewBinding.
     */
    @OnClick({R.id.back_iv, R.id.validate_del_iv, R.id.validate_tv, R.id.phone_del_iv, R.id.confirm_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.validate_del_iv:
                // Both clear icons empty their field through editTextUtil rather than setting the
                // text directly.
                editTextUtil.clearText(validateEt);
                break;
            case R.id.validate_tv:
                requestVerifyCode();
                break;
            case R.id.phone_del_iv:
                editTextUtil.clearText(phoneEt);
                break;
            case R.id.confirm_btn:
                // Confirm only starts the code check, and the phone change follows from that
                // check's success callback.
                checkVerificationCode();
                break;
        }
    }
}
