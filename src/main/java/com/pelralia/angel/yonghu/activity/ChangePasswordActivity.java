/*
 * Lets the signed-in user change the password using three fields (current, new and confirmed),
 * each with a clear icon and a show/hide toggle. A confirm button sends all three, together with
 * the stored token, to modifyPassword. initViews ties the button's enabled state to the fields and
 * creates the PreferenceStorage that changePassword reads the token from, so it must run before
 * any click. On a success code the saved login state is cleared and the user is sent to
 * LoginActivity; any other code only shows the server's message.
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
import com.pelralia.angel.yonghu.application.AngelYongHuApplication;
import com.pelralia.angel.yonghu.base.BaseActivity;
import com.pelralia.angel.yonghu.bean.ModifyPwdBean;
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
 * 修改密码的页面
 */
public class ChangePasswordActivity extends BaseActivity {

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
    @BindView(R.id.current_show_iv)
    ImageView currentShowIv;
    @BindView(R.id.new_show_iv)
    ImageView newShowIv;
    @BindView(R.id.confirm_show_iv)
    ImageView confirmShowIv;
    @BindView(R.id.confirm_btn)
    Button confirmBtn;
    @BindView(R.id.current_password_et)
    EditText currentPasswordEt;
    @BindView(R.id.new_password_et)
    EditText newPasswordEt;
    @BindView(R.id.confirm_password_et)
    EditText confirmPasswordEt;
    @BindView(R.id.current_del_iv)
    ImageView currentDelIv;
    @BindView(R.id.new_del_iv)
    ImageView newDelIv;
    @BindView(R.id.confirm_del_iv)
    ImageView confirmDelIv;

    /**
     * Created in initViews; it pairs each clear icon with its field and is reused by the show-icon
     * clicks.
     */
    private EditTextUtil editTextUtil;
    private PreferenceStorage preferenceStorage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        titleTv.setText(getResources().getString(R.string.change_password));
        // Validity is re-checked as the three fields change; the listener copies the flag to
        // enabled, so confirm is clickable only while CheckEditForButton reports the fields as
        // valid.
        CheckEditForButton checkEditForButton = new CheckEditForButton(confirmBtn);
        checkEditForButton.bindEditTexts(currentPasswordEt, newPasswordEt,confirmPasswordEt);
        checkEditForButton.setListener(new CheckEditForButton.EditTextChangeListener() {
            @Override
            public void onValidChanged(boolean isValid) {
                confirmBtn.setEnabled(isValid ? true :false);
            }
        });
        editTextUtil = new EditTextUtil();
        editTextUtil.bindClearIcon(currentPasswordEt,currentDelIv);
        editTextUtil.bindClearIcon(newPasswordEt,newDelIv);
        editTextUtil.bindClearIcon(confirmPasswordEt,confirmDelIv);
        // Supplies the token sent with the request and holds the login values that are cleared
        // after a successful change.
        preferenceStorage = new PreferenceStorage(this);
    }

    @OnClick({R.id.back_iv,R.id.current_del_iv, R.id.new_del_iv, R.id.confirm_del_iv,R.id.current_show_iv,
            R.id.new_show_iv, R.id.confirm_show_iv,R.id.confirm_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.current_del_iv:
                currentPasswordEt.setText("");
                break;
            case R.id.new_del_iv:
                newPasswordEt.setText("");
                break;
            case R.id.confirm_del_iv:
                confirmPasswordEt.setText("");
                break;
            case R.id.current_show_iv:
                editTextUtil.togglePasswordVisibility(currentPasswordEt, currentShowIv);
                break;
            case R.id.new_show_iv:
                editTextUtil.togglePasswordVisibility(newPasswordEt, newShowIv);
                break;
            case R.id.confirm_show_iv:
                editTextUtil.togglePasswordVisibility(confirmPasswordEt, confirmShowIv);
                break;
            case R.id.confirm_btn:
                // All three values are sent as typed; the server's reply decides success and
                // supplies the message shown.
                changePassword();
                break;
        }
    }

    private void changePassword() {
        RetrofitApi.getInstance().createService(ApiService.class)
                .modifyPassword(preferenceStorage.getToken(), currentPasswordEt.getText().toString(),
                        newPasswordEt.getText().toString(), confirmPasswordEt.getText().toString())
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ModifyPwdBean>() {
                    @Override
                    public void accept(ModifyPwdBean modifyPwdBean) throws Exception {
                        dismissProgress();
                        // A null body skips both branches, so nothing happens beyond closing the
                        // dialog.
                        if (modifyPwdBean != null) {
                            String code = modifyPwdBean.code;
                            // "000" is the only code treated as success; the server's msg is
                            // toasted either way.
                            if ("000".equals(code)){
                                Toast.makeText(ChangePasswordActivity.this,modifyPwdBean.msg,Toast.LENGTH_SHORT).show();
                                // On success the wechat login flag and the saved password are
                                // cleared, all tracked activities are finished and LoginActivity
                                // is started.
                                preferenceStorage.setWechatLogin(false);
                                preferenceStorage.setPassword("");
                                AngelYongHuApplication.getInstance().finishAllActivities();
                                Intent intent = new Intent(AngelYongHuApplication.getInstance(), LoginActivity.class);
                                // The launch goes through the application context, and starting an
                                // activity from a non-activity context requires
                                // FLAG_ACTIVITY_NEW_TASK.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                AngelYongHuApplication.getInstance().startActivity(intent);
                            }else {
                                Toast.makeText(ChangePasswordActivity.this,modifyPwdBean.msg,Toast.LENGTH_SHORT).show();
                            }
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissProgress();
                        // A failure only closes the dialog and hands the throwable to
                        // ExceptionHandler; the fields keep their text for another try.
                        ExceptionHandler.handle(throwable);
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                }, new Consumer<Disposable>() {
                    // Receives the subscription first and adds it to the inherited disposables
                    // container, creating that container on first use.
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Disposable disposable) throws Exception {
                        if (disposables == null) {
                            disposables = new CompositeDisposable();
                        }
                        disposables.add(disposable);
                    }
                });
    }
}
