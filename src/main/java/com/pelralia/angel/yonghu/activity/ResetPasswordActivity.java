/*
 * Final step of a password reset: the user types a new password twice and submits it with the
 * phone number, pid and code handed in by the previous screen. CheckEditForButton keeps the submit
 * button enabled only while both fields pass its check. The click handler then requires equal text
 * and at least six characters before resetPassword runs. A "000" reply shows the server message,
 * returns RESULT_OK to the caller and closes the screen. Any other reply only shows the message,
 * so the user can edit and submit again.
 */
package com.pelralia.angel.yonghu.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.pelralia.angel.yonghu.bean.ModifyPwdBean;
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

public class ResetPasswordActivity extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.password_et)
    EditText passwordEt;
    @BindView(R.id.verify_et)
    EditText verifyEt;
    @BindView(R.id.register_bt)
    Button registerBt;

    @BindView(R.id.password_sign_iv)
    ImageView passwordSignIv;
    @BindView(R.id.password_rl)
    RelativeLayout passwordRl;
    @BindView(R.id.password_del_iv)
    ImageView passwordDelIv;
    @BindView(R.id.password_show_iv)
    ImageView passwordShowIv;
    @BindView(R.id.verify_sign_iv)
    ImageView verifySignIv;
    @BindView(R.id.verify_rl)
    RelativeLayout verifyRl;
    @BindView(R.id.verify_del_iv)
    ImageView verifyDelIv;
    @BindView(R.id.verify_show_iv)
    ImageView verifyShowIv;
    /**
     * Shared helper for the clear icons and show/hide toggles of both fields, created in initViews
     * before any click can reach it.
     */
    private EditTextUtil editTextUtil;
    private void initViews() {
        titleTv.setText(getResources().getString(R.string.title_reset_password));
        CheckEditForButton checkEditForButton = new CheckEditForButton(registerBt);
        checkEditForButton.bindEditTexts(passwordEt,verifyEt);
        // Copies CheckEditForButton's combined validity onto the button, so register_bt only
        // delivers clicks while both fields pass.
        checkEditForButton.setListener(new CheckEditForButton.EditTextChangeListener() {
            @Override
            public void onValidChanged(boolean isAllValid) {
                if(isAllValid){
                    registerBt.setEnabled(true);
                }else {
                    registerBt.setEnabled(false);
                }
            }
        });
        editTextUtil = new EditTextUtil();
        editTextUtil.bindClearIcon(passwordEt,passwordDelIv);
        editTextUtil.bindClearIcon(verifyEt,verifyDelIv);
        // The three extras are read once here and used only when the request is built; each stays
        // null if absent.
        Intent intent = getIntent();
        if(intent != null){
            phoneNumber = intent.getStringExtra("phoneNumber");
            pid = intent.getStringExtra("pid");
            code = intent.getStringExtra("code");
        }
    }
    /**
     * Filled by initViews and passed unchanged into the reset request.
     */
    private String phoneNumber,pid,code;
    /**
     * Sends the reset-password request. The first argument is an empty
     * token, since the user is not signed in at this point.
     */
    private void resetPassword() {
        // Sends the new password and its repeat as two separate arguments, after the phone number,
        // pid and the code as an Integer.
        RetrofitApi.getInstance().createService(ApiService.class).resetPassword("",phoneNumber,pid,Integer.valueOf(code),passwordEt.getText().toString(),verifyEt.getText().toString()).subscribeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showProgress();
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ModifyPwdBean>() {
            @Override
            public void accept(ModifyPwdBean modifyPwdBean) throws Exception {
                // Closed first, so neither reply path leaves the dialog showing.
                dismissProgress();
                if(modifyPwdBean != null){
                    // The caller learns of success only through RESULT_OK, which is set before
                    // finish so it is delivered with this screen's close.
                    if("000".equals(modifyPwdBean.code)){
                        Toast.makeText(ResetPasswordActivity.this,modifyPwdBean.msg,Toast.LENGTH_SHORT).show();
                        setResult(RESULT_OK);
                        finish();
                    }else {
                        Toast.makeText(ResetPasswordActivity.this,modifyPwdBean.msg,Toast.LENGTH_SHORT).show();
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
            // Keeps the request's Disposable in the inherited container, creating it on first use.
            @Override
            public void accept(Disposable disposable) throws Exception {
                if(disposables == null){
                    disposables = new CompositeDisposable();
                }
                disposables.add(disposable);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow this so the ids resolve, and initViews needs the bound
        // fields.
        setContentView(R.layout.activity_set_password);
        ButterKnife.bind(this);

        initViews();
    }

    @OnClick({R.id.back_iv, R.id.password_del_iv, R.id.password_show_iv, R.id.verify_del_iv, R.id.verify_show_iv, R.id.register_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            // Each clear or show button acts only on its own field; the show toggle is given both
            // the field and its eye icon.
            case R.id.password_del_iv:
                editTextUtil.clearText(passwordEt);
                break;
            case R.id.password_show_iv:
                editTextUtil.togglePasswordVisibility(passwordEt,passwordShowIv);
                break;
            case R.id.verify_del_iv:
                editTextUtil.clearText(verifyEt);
                break;
            case R.id.verify_show_iv:
                editTextUtil.togglePasswordVisibility(verifyEt,verifyShowIv);
                break;
            case R.id.register_bt:
                // Equality is checked before length, so one tap gets at most one message. For
                // example, "abc12" twice fails the length check (5 < 6), while "abc123" and
                // "abc124" get the mismatch message. Since both fields are equal by then, checking
                // only passwordEt's length is enough.
                if(passwordEt.getText().toString().equals(verifyEt.getText().toString())){
                    if (passwordEt.getText().length() >= 6) {
                        resetPassword();
                    } else {
                        Toast.makeText(ResetPasswordActivity.this, getResources().getString(R.string.password_length_not_enough), Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(ResetPasswordActivity.this,getResources().getString(R.string.password_not_the_same_enter_again),Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }
}
