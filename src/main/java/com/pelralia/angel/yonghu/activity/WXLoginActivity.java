/*
 * Links a WeChat identity to an account that signs in with a phone number and password. The
 * launching screen supplies the WeChat openId and nickname in a "bundle" extra. The login button
 * is enabled only while both fields pass CheckEditForButton's check. Tapping it runs login, which
 * saves the returned user id, token and name, then calls bindWechatAccount with that token. After
 * a successful bind, the screen opens MainActivity, reports RESULT_OK to its caller and closes. A
 * failure at either step shows the server message or passes the error to ExceptionHandler, and the
 * user stays on this screen.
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
import com.pelralia.angel.yonghu.bean.CommonBean;
import com.pelralia.angel.yonghu.bean.LoginBean;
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

public class WXLoginActivity extends BaseActivity {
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
    @BindView(R.id.password_sign_iv)
    ImageView passwordSignIv;
    @BindView(R.id.password_show_iv)
    ImageView passwordShowIv;
    @BindView(R.id.password_del_iv)
    ImageView passwordDelIv;
    @BindView(R.id.password_et)
    EditText passwordEt;
    @BindView(R.id.password_rl)
    RelativeLayout passwordRl;
    @BindView(R.id.login_bt)
    Button loginBt;
    /**
     * Holds the extras from the launching screen. Only bindWechatAccount reads it, and that call
     * needs it to be non-null.
     */
    private Bundle bundle;
    private EditTextUtil editTextUtil;
    /**
     * Captured on each login tap and then sent by login.
     */
    private String phone;
    private String password;
    private PreferenceStorage preferenceStorage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxlogin);
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * Sets up the screen. The "bundle" extra must hold "openId" and "nickname"
     * for the later bind call.
     */
    private void initViews() {
        String title = getResources().getString(R.string.title_bind_mobile);
        titleTv.setText(title);
        preferenceStorage = new PreferenceStorage(WXLoginActivity.this);
        Intent intent = getIntent();
        if (intent != null) {
            bundle = intent.getBundleExtra("bundle");
        }
        // loginBt follows the validity that CheckEditForButton reports for both fields; the exact
        // rule lives in that class.
        CheckEditForButton checkEditForButton = new CheckEditForButton(loginBt);
        checkEditForButton.bindEditTexts(phoneEt, passwordEt);
        checkEditForButton.setListener(new CheckEditForButton.EditTextChangeListener() {
            @Override
            public void onValidChanged(boolean isValid) {
                loginBt.setEnabled(isValid ? true : false);
            }
        });
        // One util serves both fields. It ties each field to its delete icon, adds a formatter to
        // phoneEt, and later supplies the phone value through getPlainText.
        editTextUtil = new EditTextUtil();
        editTextUtil.bindClearIcon(phoneEt, phoneDelIv);
        editTextUtil.addPhoneFormatter(phoneEt);
        editTextUtil.bindClearIcon(passwordEt, passwordDelIv);
        // Sets the status bar colour through the mImmersionBar inherited from BaseActivity; init
        // applies the setting.
        mImmersionBar.statusBarColor(R.color.color_25253D)
                .init();
    }

    @OnClick({R.id.phone_del_iv, R.id.password_show_iv, R.id.password_del_iv, R.id.login_bt, R.id.back_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.phone_del_iv:
                editTextUtil.clearText(phoneEt);
                break;
            case R.id.password_show_iv:
                editTextUtil.togglePasswordVisibility(passwordEt, passwordShowIv);
                break;
            case R.id.password_del_iv:
                editTextUtil.clearText(passwordEt);
                break;
            case R.id.login_bt:
                // The phone value comes from editTextUtil rather than straight from phoneEt, which
                // carries the formatter added in initViews.
                phone = editTextUtil.getPlainText();
                password = passwordEt.getText().toString();
                login();
                break;
            case R.id.back_iv:
                finish();
                break;
        }
    }


    /**
     * Logs in with the typed phone and password plus fixed client fields. On code "000" it stores
     * the user id, the token (data.getId()) and the user name. Only after that does it bind the
     * WeChat account with the same token. Other codes show the server message, and a null reply
     * only dismisses the progress indicator.
     */
    private void login() {
        RetrofitApi.getInstance().createService(ApiService.class).login(phone, password, "webapi", "ANDROID", "用户APP")
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LoginBean>() {
                               @Override
                               public void accept(LoginBean deviceDetailBean) {
                                   dismissProgress();
                                   if (deviceDetailBean != null) {
                                       if ("000".equals(deviceDetailBean.code)) {
                                           preferenceStorage.setUserId(deviceDetailBean.data.getUserId());
                                           preferenceStorage.setToken(deviceDetailBean.data.getId());
                                           preferenceStorage.setName(deviceDetailBean.data.getUserName());
                                           bindWechatAccount(deviceDetailBean.data.getId());
                                       } else {
                                           Toast.makeText(WXLoginActivity.this, deviceDetailBean.msg, Toast.LENGTH_SHORT).show();
                                       }
                                   }
                               }
                           }

                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                // Network or parsing failures end here, so bindWechatAccount is
                                // never reached.
                                dismissProgress();
                                ExceptionHandler.handle(throwable);
                            }
                        }
                        , new Action() {
                            @Override
                            public void run() throws Exception {

                            }
                        },

                        new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                if (disposables == null) {
                                    disposables = new CompositeDisposable();
                                }
                                disposables.add(disposable);

                            }
                        });

    }

    /**
     * Binds the openId and nickname from the bundle to the account just logged in, authorized by
     * that token. The values saved by login stay in storage even if this call fails.
     */
    private void bindWechatAccount(final String token) {
        RetrofitApi.getInstance().createService(ApiService.class).bindWeixinAccount(token, bundle.getString("openId"), "YOUR_WX_APP_ID", bundle.getString("nickname") , "" ,null)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonBean>() {
                               @Override
                               public void accept(CommonBean deviceDetailBean) {
                                   dismissProgress();
                                   if (deviceDetailBean != null) {
                                       if ("000".equals(deviceDetailBean.code)) {
                                           // The WeChat-login flag is stored before MainActivity
                                           // is launched.
                                           preferenceStorage.setWechatLogin(true);
                                           startActivity(new Intent(WXLoginActivity.this , MainActivity.class));
                                           // setResult must run before finish for the caller to
                                           // receive RESULT_OK.
                                           setResult(RESULT_OK);
                                           finish();
                                       } else {
                                           Toast.makeText(WXLoginActivity.this, deviceDetailBean.msg, Toast.LENGTH_SHORT).show();
                                       }
                                   }
                               }
                           }

                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                // On failure the user stays on this screen and can tap login
                                // again, which repeats both steps.
                                dismissProgress();
                                ExceptionHandler.handle(throwable);
                            }
                        }
                        , new Action() {
                            @Override
                            public void run() throws Exception {

                            }
                        },

                        new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                // The container is created lazily, as in login, so whichever
                                // request subscribes first creates it.
                                if (disposables == null) {
                                    disposables = new CompositeDisposable();
                                }
                                disposables.add(disposable);

                            }
                        });

    }

}
