/*
 * Reads a phone number and password, keeps the login button enabled only while CheckEditForButton
 * reports both fields valid, and posts them to the login endpoint on an IO thread, with the reply
 * handled on the main thread. On code "000", PreferenceStorage receives the reply's user id, id
 * and user name, plus the phone and password that were sent; then MainActivity starts and this
 * screen finishes. Any other code only shows the server's message. The WeChat button just clears
 * the binding flag and hands an auth request to the WeChat app. Registration is started for
 * request 1, so a successful registration also closes this screen.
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
import com.pelralia.angel.yonghu.base.BaseActivity;
import com.pelralia.angel.yonghu.bean.LoginBean;
import com.pelralia.angel.yonghu.http.ApiService;
import com.pelralia.angel.yonghu.http.ExceptionHandler;
import com.pelralia.angel.yonghu.http.RetrofitApi;
import com.pelralia.angel.yonghu.storage.PreferenceStorage;
import com.pelralia.angel.yonghu.utils.CheckEditForButton;
import com.pelralia.angel.yonghu.utils.EditTextUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Signs in with phone and password, and leads to registration, the forgotten password and the
 * WeChat sign-in. Every logout comes back here.
 */
public class LoginActivity extends BaseActivity {
    /** The app id WXEntryActivity registers and exchanges the authorisation code with. */
    private static final String APP_ID = "YOUR_WX_APP_ID";

    /**
     * Package-visible rather than private because LoginActivity_ViewBinding assigns these fields
     * directly. They are null before ButterKnife.bind and again after unbind.
     */
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.phone_del_iv)
    ImageView phoneDelIv;
    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.password_show_iv)
    ImageView passwordShowIv;
    @BindView(R.id.password_del_iv)
    ImageView passwordDelIv;
    @BindView(R.id.password_et)
    EditText passwordEt;
    @BindView(R.id.login_bt)
    Button loginBt;
    /**
     * Created in initView. It holds the clear icons, the password toggle and the phone formatter,
     * and its getPlainText supplies the phone at login.
     */
    private EditTextUtil editTextUtil;
    /**
     * phone and password are captured when the button is clicked and read again in the success
     * callback. The stored values are therefore exactly the ones sent, even if the fields are
     * edited while the request runs.
     */
    private String phone;
    private String password;
    private PreferenceStorage preferenceStorage;
    /**
     * Created and registered in initView, so loginWechat relies on initView having run first.
     */
    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding has to happen before initView, which touches every bound field; binding later
        // would leave them null there.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarColor(R.color.color_25253D).init();
    }

    private void initView() {
        titleTv.setText(getResources().getString(R.string.title_login));
        preferenceStorage = new PreferenceStorage(this);
        // CheckEditForButton watches both fields and reports validity through the listener below,
        // which enables or disables loginBt to match.
        CheckEditForButton checkEditForButton = new CheckEditForButton(loginBt);
        checkEditForButton.bindEditTexts(phoneEt, passwordEt);
        checkEditForButton.setListener(new CheckEditForButton.EditTextChangeListener() {
            @Override
            public void onValidChanged(boolean isValid) {
                loginBt.setEnabled(isValid);
            }
        });
        editTextUtil = new EditTextUtil();
        editTextUtil.bindClearIcon(phoneEt, phoneDelIv);
        // The phone field gets the formatter as well as its clear icon; the password field only
        // gets a clear icon.
        editTextUtil.addPhoneFormatter(phoneEt);
        editTextUtil.bindClearIcon(passwordEt, passwordDelIv);

        wxApi = WXAPIFactory.createWXAPI(this, APP_ID, false);
        // registerApp runs once here, with the same APP_ID the API was created with, before any
        // sendReq from loginWechat.
        wxApi.registerApp(APP_ID);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is RegisterActivity. A finished registration has already opened
        // MainActivity, so this screen closes.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @OnClick({R.id.phone_del_iv, R.id.password_show_iv, R.id.password_del_iv, R.id.login_bt, R.id.register_tv, R.id.forget_tv, R.id.wechat_iv})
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
                // The phone is taken from editTextUtil.getPlainText rather than from phoneEt's
                // text, which addPhoneFormatter acts on.
                phone = editTextUtil.getPlainText();
                password = passwordEt.getText().toString();
                login();
                break;
            case R.id.register_tv:
                startActivityForResult(new Intent(this, RegisterActivity.class), 1);
                break;
            case R.id.forget_tv:
                startActivity(new Intent(this, ForgetActivity.class));
                break;
            case R.id.wechat_iv:
                loginWechat();
                break;
        }
    }

    //微信登录
    private void loginWechat() {
        // WXEntryActivity binds instead of logging in while this flag is set, so it is cleared.
        preferenceStorage.setWechatBinding(false);
        // Without the WeChat app nothing is sent and a toast is shown. The binding flag stays
        // cleared either way.
        if (!wxApi.isWXAppInstalled()) {
            Toast.makeText(this, getResources().getString(R.string.wechat_reminder), Toast.LENGTH_SHORT).show();
            return;
        }
        final SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks WeChat for an authorisation that covers the user's profile. The
        // state string travels with the request and comes back in the response.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_微信登录";
        wxApi.sendReq(req);
    }

    /**
     * Logs in and stores the session (token = the response's id) and the credentials that
     * ProxyHandler logs in again with when the token expires.
     */
    private void login() {
        // doOnSubscribe sits after subscribeOn, so showProgress runs on the subscribing thread,
        // the main thread of this click handler. observeOn then moves the reply back to the main
        // thread, because the callbacks show toasts and start activities.
        RetrofitApi.getInstance().createService(ApiService.class).login(phone, password, "webapi", "ANDROID", "用户APP")
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LoginBean>() {
                               @Override
                               public void accept(LoginBean loginBean) {
                                   dismissProgress();
                                   // A null reply only dismisses the progress, with no message and
                                   // no navigation.
                                   if (loginBean != null) {
                                       // Putting the literal first keeps a null code from
                                       // throwing; it falls to the else branch like any other
                                       // non-success code.
                                       if ("000".equals(loginBean.code)) {
                                           preferenceStorage.setUserId(loginBean.data.getUserId());
                                           // The reply's id field is what gets stored as the
                                           // token, not getUserId.
                                           preferenceStorage.setToken(loginBean.data.getId());
                                           preferenceStorage.setName(loginBean.data.getUserName());
                                           preferenceStorage.setPhone(phone);
                                           preferenceStorage.setPassword(password);
                                           Toast.makeText(LoginActivity.this, getResources().getString(R.string.login_success), Toast.LENGTH_SHORT).show();
                                           startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                           // finish runs after MainActivity is started, so Back
                                           // from there does not return to the login form.
                                           finish();
                                       } else {
                                           Toast.makeText(LoginActivity.this, loginBean.msg, Toast.LENGTH_SHORT).show();
                                       }
                                   }
                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                dismissProgress();
                                // Network or parsing failures dismiss the progress first and then
                                // go to ExceptionHandler. The entered phone and password stay in
                                // the fields for another try.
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
                                // The inherited disposables container is created on first use and
                                // collects this request's Disposable alongside the others
                                // BaseActivity holds.
                                if (disposables == null) {
                                    disposables = new CompositeDisposable();
                                }
                                disposables.add(disposable);
                            }
                        });
    }
}
