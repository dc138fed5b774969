/*
 * A settings screen whose rows each start another activity; the logout button first asks for
 * confirmation through DoubleButtonDialog. Confirming sends the stored token to the logout
 * endpoint. Only on code "000" does the code open LoginActivity, clear the WeChat login flag and
 * the saved password, and unbind the push alias with the user id and the still-present token. It
 * then clears the token and finishes with RESULT_OK. Any other reply, or a request error, leaves
 * the stored session untouched.
 */
package com.pelralia.angel.yonghu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.igexin.sdk.PushManager;
import com.pelralia.angel.yonghu.R;
import com.pelralia.angel.yonghu.base.BaseActivity;
import com.pelralia.angel.yonghu.bean.CommonBean;
import com.pelralia.angel.yonghu.dialog.DoubleButtonDialog;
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

/**
 * Settings, opened by MyFragment for request 1: about, change password, verify the bound phone,
 * permission transfer, and log out. A logout returns RESULT_OK, on which MyFragment closes
 * MainActivity.
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView titleTv;

    /**
     * Both are created in onCreate and used only after a click, so they are set by then.
     */
    private PreferenceStorage preferenceStorage;
    private DoubleButtonDialog doubleButtonDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        titleTv.setText(getResources().getString(R.string.title_setting));
        preferenceStorage = new PreferenceStorage(this);
        // dialogListener is a field initialiser declared further down, but it runs during
        // construction, so it is already non-null when passed here.
        doubleButtonDialog = new DoubleButtonDialog(this, dialogListener);
    }

    @OnClick({R.id.back_iv, R.id.about_rel, R.id.change_password_rel, R.id.check_phone_rel, R.id.permission_transfer_rel, R.id.log_out_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.about_rel:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.change_password_rel:
                startActivity(new Intent(this, ChangePasswordActivity.class));
                break;
            case R.id.check_phone_rel:
                startActivity(new Intent(this, CheckPhoneActivity.class));
                break;
            case R.id.permission_transfer_rel:
                startActivity(new Intent(this, PermissionTransferActivity.class));
                break;
            case R.id.log_out_bt:
                // Logout itself is not started here; it runs only from the dialog's onConfirm.
                doubleButtonDialog.showDialog(getResources().getString(R.string.log_out_reminder), getResources().getString(R.string.confirm_text));
                break;
        }
    }

    private DoubleButtonDialog.DoubleButtonDialogListener dialogListener = new DoubleButtonDialog.DoubleButtonDialogListener() {
        @Override
        public void onConfirm() {
            logout();
        }

        // Cancelling does nothing, so the session stays as it is.
        @Override
        public void onCancel() {

        }
    };

    //退出登录
    private void logout() {
        // The current token is sent, and it is cleared locally only after a successful reply.
        RetrofitApi.getInstance().createService(ApiService.class)
                .logout(preferenceStorage.getToken())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonBean>() {
                    @Override
                    public void accept(CommonBean result) throws Exception {
                        dismissProgress();
                        if (result != null) {
                            if ("000".equals(result.code)) {
                                // LoginActivity is started before the stored values are cleared;
                                // the clearing still completes within this callback, before
                                // finish.
                                startActivity(new Intent(SettingActivity.this, LoginActivity.class));
                                preferenceStorage.setWechatLogin(false);
                                preferenceStorage.setPassword("");
                                // unBindAlias is given preferenceStorage.getToken(), so it has to
                                // run before the token is cleared; swapping the two lines would
                                // pass it an empty string.
                                PushManager.getInstance().unBindAlias(SettingActivity.this, preferenceStorage.getUserId(), true, preferenceStorage.getToken());
                                // The server ended the session, so the next start opens the login screen.
                                preferenceStorage.setToken("");
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                // A non-success code only shows the server's message. Token,
                                // password and flags stay as they were, so the user remains signed
                                // in.
                                Toast.makeText(SettingActivity.this, result.msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissProgress();
                        // On error nothing stored is cleared either.
                        ExceptionHandler.handle(throwable);
                    }
                }, new Action() {
                    @Override
                    public void run() {

                    }
                }, new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        // The inherited disposables container is created on first use, as in
                        // LoginActivity, and holds this request's Disposable.
                        if (disposables == null) {
                            disposables = new CompositeDisposable();
                        }
                        disposables.add(disposable);
                    }
                });
    }
}
