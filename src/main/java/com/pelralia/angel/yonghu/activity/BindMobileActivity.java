/*
 * Collects a phone number and an SMS verification code, then hands both on to SetPasswordActivity,
 * or opens WXLoginActivity from the tab row. Pressing validateTv sends a code request and stores
 * the returned pid. It then runs a 60-second countdown that blocks resending. The next-step button
 * checks the typed code together with that pid. When either started screen returns RESULT_OK, this
 * screen passes RESULT_OK to its caller and closes. The phone number always comes from
 * editTextUtil.getPlainText(), so the text typed into phoneEt is never sent as-is.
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
 * Describe: 绑定手机页面
 */
public class BindMobileActivity extends BaseActivity {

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
    @BindView(R.id.reminder_tv)
    TextView reminderTv;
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
    @BindView(R.id.tab_rel)
    RelativeLayout tabRel;

    /**
     * Shared by setup, the clear buttons, both server requests and the countdown. Its
     * getPlainText() is the only source of the phone number sent to the server and forwarded to
     * the next screen.
     */
    private EditTextUtil editTextUtil;
    /**
     * Taken from the caller's "bundle" extra and passed through unchanged to both screens this one
     * opens. It stays null when the activity has no intent.
     */
    private Bundle bundle;
    /**
     * Stays empty until a send-code request succeeds. It is then replaced by the server's pid,
     * which the check request and SetPasswordActivity both receive. Checking a code without
     * sending one first therefore sends an empty pid.
     */
    private String pid = "";

    /**
     * Binds views before initViews runs, since that method touches titleTv,
     * nextStepBt and the edit fields and would hit null views otherwise.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_mobile);
        ButterKnife.bind(this);
        initViews();

    }

    private void initViews() {
        Intent intent = getIntent();
        if (intent != null) {
            // getBundleExtra returns null when the caller put no "bundle" extra, so bundle can be
            // null even when an intent exists.
            bundle = intent.getBundleExtra("bundle");
        }
        titleTv.setText(getResources().getString(R.string.title_bind_mobile));
        //检查Edit输入状态 设置按钮是否可点击
        CheckEditForButton check = new CheckEditForButton(nextStepBt);
        check.bindEditTexts(phoneEt, validateEt);
        // The listener only toggles the button's enabled state. CheckEditForButton decides from
        // both bound fields when input counts as valid.
        check.setListener(new CheckEditForButton.EditTextChangeListener() {

            @Override
            public void onValidChanged(boolean isValid) {
                nextStepBT(isValid);

            }
        });
        editTextUtil = new EditTextUtil();
        // Wires the clear icons, phone formatting and the send-code label colour to the fields.
        // The delete icons clear text through editTextUtil in onViewClicked rather than directly.
        editTextUtil.bindClearIcon(phoneEt, phoneDelIv);
        editTextUtil.addPhoneFormatter(phoneEt);
        editTextUtil.bindNextButtonColor(phoneEt, validateTv, this);
        editTextUtil.bindClearIcon(validateEt, validateDelIv);
    }

    /**
     * Mirrors the validity flag onto the next-step button, so a disabled button can never start
     * checkVerificationCode.
     */
    private void nextStepBT(boolean isValid) {
        if (isValid) {
            nextStepBt.setEnabled(true);
        } else {
            nextStepBt.setEnabled(false);
        }
    }


    /**
     * Routes all six clickable views registered by the view binding. Each listener ignores rapid
     * repeat clicks, so a double tap does not fire two requests.
     */
    @OnClick({R.id.back_iv, R.id.next_step_bt, R.id.phone_del_iv, R.id.tab_rel, R.id.validate_tv,
            R.id.validate_del_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.next_step_bt:
                checkVerificationCode();
                break;
            case R.id.phone_del_iv:
                editTextUtil.clearText(phoneEt);
                break;
            case R.id.validate_del_iv:
                editTextUtil.clearText(validateEt);
                break;
            case R.id.validate_tv:
                sendVerificationCode();
                break;
            case R.id.tab_rel:
                // Request code 2 is matched in onActivityResult, so a successful WeChat login also
                // closes this screen.
                Intent intent = new Intent(BindMobileActivity.this, WXLoginActivity.class);
                intent.putExtra("bundle", bundle);
                startActivityForResult(intent, 2);
                break;
            default:
                break;
        }
    }

    /**
     * 校验验证码
     */
    private void checkVerificationCode() {
        // Converts the typed code to an int before the request, so "0123" is sent and forwarded as
        // 123.
        int code = Integer.valueOf(validateEt.getText().toString()).intValue();
        // The network call runs on the io scheduler and the result is delivered on the main
        // thread. Because subscribe is called from the main thread, the doOnSubscribe callback
        // that shows the progress indicator also runs there.
        RetrofitApi.getInstance().createService(ApiService.class).checkVerificationCode(editTextUtil.getPlainText(),
                code, pid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        showProgress();
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CommonBean>() {
            @Override
            public void accept(CommonBean datas) {
                dismissProgress();
                // A null body does nothing further. The progress indicator has already been
                // dismissed above.
                if (datas != null) {
                    // "000" is the only code treated as success. Any other code just shows the
                    // server message and leaves the user on this screen.
                    if ("000".equals(datas.code)) {
                        Toast.makeText(BindMobileActivity.this, datas.msg, Toast.LENGTH_SHORT).show();

                        Intent intent = new Intent(BindMobileActivity.this, SetPasswordActivity.class);
                        intent.putExtra("phoneNumber", editTextUtil.getPlainText());
                        intent.putExtra("pid", pid);
                        // The code is forwarded as the parsed int, which SetPasswordActivity reads
                        // with getIntExtra.
                        intent.putExtra("code", code);
                        intent.putExtra("bundle", bundle);
                        // Request code 1 ties the result of SetPasswordActivity to the first
                        // branch of onActivityResult.
                        startActivityForResult(intent, 1);
                    } else {
                        Toast.makeText(BindMobileActivity.this, datas.msg, Toast.LENGTH_SHORT).show();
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
                // The Disposable for each request goes into the inherited disposables set, which
                // is created on first use, so the subscription can be disposed together with the
                // others.
                if (disposables == null) {
                    disposables = new CompositeDisposable();
                }
                disposables.add(disposable);
            }
        });

    }

    /**
     * 发送验证码
     */
    private void sendVerificationCode() {
        // Sends the plain phone number with the fixed flag "Y". It uses the same scheduling,
        // progress and disposal pattern as checkVerificationCode.
        RetrofitApi.getInstance().createService(ApiService.class).sendVerificationCode(editTextUtil.getPlainText(),
                "Y").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        showProgress();
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SendCodeBean>() {
            @Override
            public void accept(SendCodeBean datas) {
                dismissProgress();
                if (datas != null) {
                    if ("000".equals(datas.code)) {
                        Toast.makeText(BindMobileActivity.this,
                                getResources().getString(R.string.sent_code_success), Toast.LENGTH_SHORT).show();
                        // Replaces any earlier pid, so a resend makes the next check use the
                        // newest pid.
                        pid = datas.data.getPid();
                        // The countdown starts only on a "000" reply, so a failed send leaves
                        // validateTv clickable right away.
                        startCountDown();
                    } else {
                        Toast.makeText(BindMobileActivity.this, datas.msg, Toast.LENGTH_SHORT).show();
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

    public void startCountDown() {


        // Counts down 60000 ms in 1000 ms ticks. The label shows whole seconds left, for example
        // 59999 ms shows "59s".
        CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Every tick disables the label and holds editTextUtil suspended. While suspended,
                // the phone field's changes should not restyle or re-enable validateTv during the
                // countdown.
                validateTv.setClickable(false);
                validateTv.setText((millisUntilFinished / 1000) + "s");
                validateTv.setTextColor(getResources().getColor(R.color.color_CEDBF5));
                editTextUtil.setSuspended(true);
            }

            @Override
            public void onFinish() {
                //倒计时结束，恢复获取验证码按钮
                if (phoneEt.getText().length() == 13) {
                    // The label becomes clickable again only when the phone text is exactly 13
                    // characters long. Otherwise it stays grey and unclickable until editTextUtil
                    // reacts to further input.
                    validateTv.setClickable(true);
                    validateTv.setTextColor(getResources().getColor(R.color.color_1AE2D4));
                } else {
                    validateTv.setTextColor(getResources().getColor(R.color.color_CEDBF5));
                }

                validateTv.setText(getResources().getString(R.string.text_resend));
                // Releases the suspension set on each tick, handing control of validateTv back to
                // editTextUtil.
                editTextUtil.setSuspended(false);
            }
        };
        timer.start();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both started screens, the password screen (1) and WeChat login (2), end the binding
        // flow. Either way, RESULT_OK is passed up to this screen's caller and the screen closes.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
        if (requestCode == 2 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
