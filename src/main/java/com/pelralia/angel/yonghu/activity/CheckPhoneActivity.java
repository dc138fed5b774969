/*
 * Verifies the currently bound phone before the user may change it. It shows the stored user id
 * and phone, sends a code when the code label is tapped, and on confirm checks the entered code
 * against the stored phone and the pid from the send. A "000" reply opens ChangePhoneActivity.
 * Both network calls show progress on subscribe, handle results on the main thread and add their
 * subscription to disposables. A 60-second countdown blocks resending after each successful send.
 */
package com.pelralia.angel.yonghu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.pelralia.angel.yonghu.bean.CommonBean;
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

public class CheckPhoneActivity extends BaseActivity {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.user_id_tv)
    TextView userIdTv;
    @BindView(R.id.phone_tv)
    TextView phoneTv;

    @BindView(R.id.validate_tv)
    TextView validateTv;
    @BindView(R.id.validate_del_iv)
    ImageView validateDelIv;
    @BindView(R.id.validate_et)
    EditText validateEt;
    @BindView(R.id.next_step_bt)
    Button nextStepBt;
    @BindView(R.id.validate_sign_iv)
    ImageView validateSignIv;

    private PreferenceStorage preferenceStorage;
    private EditTextUtil editTextUtil;
    /**
     * Stays null until sendVerificationCode gets a "000" reply, and checkVerificationCode sends it
     * back with the stored phone.
     */
    private String pid;

    private void initViews() {
        titleTv.setText("验证绑定手机");
        preferenceStorage = new PreferenceStorage(this);

        // Both labels are filled once, from preferences, and are not refreshed later in this
        // activity.
        userIdTv.setText(preferenceStorage.getUserId());
        phoneTv.setText(preferenceStorage.getPhone());

        // Only the code field gates the next-step button, since the phone is displayed rather than
        // typed.
        CheckEditForButton checkEditForButton = new CheckEditForButton(nextStepBt);
        checkEditForButton.bindEditTexts(validateEt);
        checkEditForButton.setListener(new CheckEditForButton.EditTextChangeListener() {
            @Override
            public void onValidChanged(boolean isValid) {
                nextStepBt.setEnabled(isValid ? true : false);
            }
        });
        editTextUtil = new EditTextUtil();
        // There is a single clear icon here, because no phone input exists on this screen.
        editTextUtil.bindClearIcon(validateEt, validateDelIv);
    }

    /**
     * Sends a code. It passes an empty phone string, unlike
     * ChangePhoneActivity, which passes the new number; on "000" it stores the pid and starts the
     * resend lock.
     */
    private void sendVerificationCode() {
        RetrofitApi.getInstance().createService(ApiService.class).sendCommonCode(preferenceStorage.getToken(), "")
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
                        // A null bean gives no feedback at all, although progress is still
                        // dismissed.
                        if (bean != null) {
                            if ("000".equals(bean.code)) {
                                Toast.makeText(CheckPhoneActivity.this, getResources().getString(R.string.sent_code_success), Toast.LENGTH_SHORT).show();
                                pid = bean.data.getPid();
                                startCountdown();
                            } else {
                                // On failure the server message is shown, and neither pid nor the
                                // countdown changes.
                                Toast.makeText(CheckPhoneActivity.this, bean.msg, Toast.LENGTH_SHORT).show();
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
                        // The container is created on the first subscription of either call, and
                        // each later subscription is added to the same one.
                        if (disposables == null) {
                            disposables = new CompositeDisposable();
                        }
                        disposables.add(disposable);
                    }
                });
    }

    private void checkVerificationCode() {
        // Checks the code against the stored phone rather than any typed value. The code text is
        // parsed with Integer.valueOf, so non-digit text throws before the request is made.
        RetrofitApi.getInstance().createService(ApiService.class).checkVerificationCode(preferenceStorage.getPhone(), Integer.valueOf(validateEt.getText().toString()), pid)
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
                        // Only "000" advances. This activity stays underneath ChangePhoneActivity,
                        // whose successful change later closes all activities.
                        if (bean != null && "000".equals(bean.code)) {
                            startActivity(new Intent(CheckPhoneActivity.this, ChangePhoneActivity.class));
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
        // Runs 60 ticks of 1000 ms each. Integer division means 1500 ms left is shown as "1s".
        CountDownTimer downTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                validateTv.setClickable(false);
                validateTv.setText(millisUntilFinished / 1000 + "s");
                validateTv.setTextColor(getResources().getColor(R.color.color_CEDBF5));
                // The suspension holds for the whole countdown and is lifted in onFinish.
                editTextUtil.setSuspended(true);
            }

            @Override
            public void onFinish() {
                // Unlike ChangePhoneActivity, there is no phone-length check here: resending is
                // always re-enabled, because the phone comes from preferences.
                validateTv.setClickable(true);
                validateTv.setText(getResources().getString(R.string.text_resend));
                validateTv.setTextColor(getResources().getColor(R.color.color_1AE2D4));
                editTextUtil.setSuspended(false);
            }
        };
        downTimer.start();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_phone);
        // Binding must follow setContentView so the lookups find the views of this layout, and
        // initViews then uses those fields.
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * Four ids are handled, with no phone clear icon, since this screen has no phone input.
     */
    @OnClick({R.id.back_iv, R.id.validate_del_iv, R.id.validate_tv, R.id.next_step_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.validate_del_iv:
                editTextUtil.clearText(validateEt);
                break;
            case R.id.validate_tv:
                sendVerificationCode();
                break;
            case R.id.next_step_bt:
                // The button is only enabled while the gate set up in initViews reports the code
                // field as valid.
                checkVerificationCode();
                break;
        }
    }
}
