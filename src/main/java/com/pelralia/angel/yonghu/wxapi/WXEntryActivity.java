/*
 * Receives the result of a WeChat login request and carries it through to a signed-in session.
 * onCreate, onNewIntent and onActivityResult hand their intent to the SDK, which calls onResp;
 * handleAuthResult swaps the returned code for an access token, fetchUserInfo loads the WeChat
 * profile, and the profile is then either bound to the current account or used to log in. A
 * successful login stores the session, and loadPersonalData sends the user to address completion
 * or the main screen, while an unknown account goes to mobile binding. Each step starts the next
 * one from its network callback, so the order is fixed.
 */
package com.pelralia.angel.yonghu.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.pelralia.angel.yonghu.R;
import com.pelralia.angel.yonghu.activity.AddressCompleteActivity;
import com.pelralia.angel.yonghu.activity.BindMobileActivity;
import com.pelralia.angel.yonghu.activity.MainActivity;
import com.pelralia.angel.yonghu.base.BaseActivity;
import com.pelralia.angel.yonghu.bean.CommonBean;
import com.pelralia.angel.yonghu.bean.UserDataBean;
import com.pelralia.angel.yonghu.bean.WXAccessTokenEntity;
import com.pelralia.angel.yonghu.bean.WXBaseRespEntity;
import com.pelralia.angel.yonghu.bean.WXUserInfo;
import com.pelralia.angel.yonghu.bean.WxLoginBean;
import com.pelralia.angel.yonghu.http.ApiService;
import com.pelralia.angel.yonghu.http.ExceptionHandler;
import com.pelralia.angel.yonghu.http.RetrofitApi;
import com.pelralia.angel.yonghu.storage.PreferenceStorage;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vise.log.ViseLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import okhttp3.Call;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    /**
     * Created in onCreate; every intent this screen receives is passed through it.
     */
    private IWXAPI wxApi;
    /**
     * Set from the userinfo response before bindWechatAccount or loginWithWechat runs, and read by
     * both.
     */
    private WXUserInfo userInfo;
    /**
     * Receives the open id, token, user id and login flag written here, and supplies the token and
     * binding flag read here.
     */
    private PreferenceStorage preferenceStorage;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 is AddressCompleteActivity, which has already opened the next screen
        // when it reports RESULT_OK, so this screen closes.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            finish();
            return;
        }
        // Any other result is handed to the SDK in the same way as an incoming intent.
        wxApi.handleIntent(data, this);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The true argument turns on the SDK's signature check.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        wxApi.registerApp("YOUR_WX_APP_ID");
        ViseLog.d("------------------------------------");
        try {
            // handleIntent returns false when the intent holds no SDK message, and the screen then
            // closes at once; exceptions are only printed and leave the screen open.
            boolean isIntent = wxApi.handleIntent(getIntent(), this);
            if (!isIntent) {
                ViseLog.d("参数不合法，未被SDK处理，退出");
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Its first use is in fetchUserInfo, which runs only from a network callback.
        preferenceStorage = new PreferenceStorage(this);
    }

    /**
     * 登录授权
     *
     * @param response 微信返回数据
     */
    private void handleAuthResult(final BaseResp response, WXBaseRespEntity auth) {
        // Only ERR_OK continues the flow, by exchanging the authorisation code for an access token
        // with the authorization_code grant. Cancel, denial and unknown codes show a toast and
        // close the screen; -6 shows a signature-error toast and keeps the screen open.
        switch (response.errCode) {
            case BaseResp.ErrCode.ERR_OK: {
                OkHttpUtils.get()
                        .url("https://api.weixin.qq.com/sns/oauth2/access_token")
                        .addParams("appid", "YOUR_WX_APP_ID")
                        .addParams("secret", "YOUR_WX_APP_SECRET")
                        .addParams("code", auth.getCode())
                        .addParams("grant_type", "authorization_code")
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // A failed token request only shows a toast; the screen stays open
                                // and nothing retries it.
                                ViseLog.d("请求错误..");
                                Toast.makeText(WXEntryActivity.this, "请求错误", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                // Any parsed object goes on to fetchUserInfo without its fields
                                // being checked.
                                WXAccessTokenEntity accessTokenEntity = JSON.parseObject(response, WXAccessTokenEntity.class);
                                if (accessTokenEntity != null) {
                                    fetchUserInfo(accessTokenEntity);
                                } else {
                                    ViseLog.d("获取失败");
                                    Toast.makeText(WXEntryActivity.this, "获取失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                break;
            }
            case BaseResp.ErrCode.ERR_USER_CANCEL: {
                Toast.makeText(this, "发送取消", Toast.LENGTH_SHORT).show();
                ViseLog.d("发送取消");
                finish();
                break;
            }
            case BaseResp.ErrCode.ERR_AUTH_DENIED: {
                ViseLog.d("发送被拒绝");
                Toast.makeText(this, "发送被拒绝", Toast.LENGTH_SHORT).show();
                finish();
                break;
            }
            case -6: {
                ViseLog.d("签名错误");
                Toast.makeText(this, "签名错误", Toast.LENGTH_SHORT).show();
                break;
            }
            default:
                Toast.makeText(this, "发送返回", Toast.LENGTH_SHORT).show();
                finish();
                break;
        }

    }

    private void fetchUserInfo(final WXAccessTokenEntity accessTokenEntity) {
        // The open id is saved before the profile request, so it stays stored even if that request
        // fails.
        preferenceStorage.setOpenId(accessTokenEntity.getOpenid());
        OkHttpUtils.get()
                .url("https://api.weixin.qq.com/sns/userinfo")
                .addParams("access_token", accessTokenEntity.getAccess_token())
                .addParams("openid", accessTokenEntity.getOpenid())
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ViseLog.d("获取错误..");
                        Toast.makeText(WXEntryActivity.this, "获取错误..", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        ViseLog.d("userInfo:" + response);
                        userInfo = JSON.parseObject(response, WXUserInfo.class);
                        // The binding flag picks the path: when it is set, WeChat is linked to the
                        // account already signed in; otherwise the user signs in with WeChat.
                        if (preferenceStorage.isWechatBinding()) {
                            bindWechatAccount();
                        } else {
                            loginWithWechat();
                        }
                    }
                });
    }

    private void bindWechatAccount() {
        // Sends the current session token with the open id and nickname; the request is subscribed
        // on the io scheduler and its result is observed on the main thread, with a progress
        // indicator shown while it runs.
        RetrofitApi.getInstance().createService(ApiService.class)
                .bindWeixinAccount(preferenceStorage.getToken(), userInfo.getOpenid(), "YOUR_WX_APP_ID", userInfo.getNickname(), "", null)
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
                    public void accept(CommonBean commonBean) throws Exception {
                        dismissProgress();
                        if (commonBean != null) {
                            // Code "000" means success: RESULT_OK tells the caller that binding
                            // worked and the screen closes. Any other code shows the server
                            // message and keeps the screen open, and a null body only hides the
                            // progress.
                            if ("000".equals(commonBean.code)) {
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                Toast.makeText(WXEntryActivity.this, commonBean.msg, Toast.LENGTH_SHORT).show();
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
                        // Each subscription is kept in the inherited disposables set, which is
                        // created on first use.
                        if (disposables == null) disposables = new CompositeDisposable();
                        disposables.add(disposable);
                    }
                });
    }

    public void loginWithWechat() {
        // Logs in by open id alone; unlike binding, it shows no progress indicator.
        RetrofitApi.getInstance().createService(ApiService.class)
                .loginWithWeixin("", userInfo.getOpenid(), "webapi", "ANDROID", "用户APP")
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WxLoginBean>() {
                    @Override
                    public void accept(WxLoginBean response) throws Exception {
                        if (response != null) {
                            // On success the session id and user id are stored and the login flag
                            // is set before loadPersonalData runs, because that call reads the
                            // stored token.
                            if ("000".equals(response.code)) {
                                //保存相关信息
                                preferenceStorage.setToken(response.data.getId());
                                preferenceStorage.setUserId(response.data.getUserId());
                                preferenceStorage.setWechatLogin(true);
                                loadPersonalData();// 读取
                            } else {
                                // Any other code means the open id has no account yet: the profile
                                // goes to BindMobileActivity in a bundle under nickname, headUrl
                                // and openId, and this screen closes.
                                String headUrl = userInfo.getHeadimgurl();
                                //微信的用户信息：头像，用户名，
                                Intent intent = new Intent(WXEntryActivity.this, BindMobileActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("nickname", userInfo.getNickname());
                                bundle.putString("headUrl", headUrl);
                                bundle.putString("openId", userInfo.getOpenid());
                                intent.putExtra("bundle", bundle);
                                // RESULT_CANCELED carries the same intent, so the caller also
                                // receives the profile bundle.
                                setResult(RESULT_CANCELED, intent);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A request or parsing error sends the user to mobile binding, the same as
                        // an unknown account.
                        String headUrl = userInfo.getHeadimgurl();
                        //微信的用户信息：头像，用户名，
                        Intent intent = new Intent(WXEntryActivity.this, BindMobileActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("nickname", userInfo.getNickname());
                        bundle.putString("headUrl", headUrl);
                        bundle.putString("openId", userInfo.getOpenid());
                        intent.putExtra("bundle", bundle);
                        setResult(RESULT_CANCELED, intent);
                        startActivityForResult(intent,1);
                        finish();
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                }, new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (disposables == null) disposables = new CompositeDisposable();
                        disposables.add(disposable);
                    }
                });
    }

    /**
     * 读取数据。
     */
    public void loadPersonalData() {
        // Loads the profile with the token stored at login to decide where the user lands.
        RetrofitApi.getInstance().createService(ApiService.class)
                .getPersonalData(preferenceStorage.getToken())
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserDataBean>() {
                    @Override
                    public void accept(UserDataBean userDataBean) throws Exception {
                        dismissProgress();
                        // A null body or a failure code only hides the progress, and the screen
                        // stays open.
                        if (userDataBean != null && "000".equals(userDataBean.code)) {
                            // An empty address opens AddressCompleteActivity with request code 2
                            // and keeps this screen alive until onActivityResult sees RESULT_OK; a
                            // null address does not equal the empty string, so it goes to the main
                            // screen.
                            if ("".equals(userDataBean.data.getAddress())) {
                                Intent intent = new Intent(WXEntryActivity.this, AddressCompleteActivity.class);
                                startActivityForResult(intent, 2);
                            } else {
                                Toast.makeText(WXEntryActivity.this, getResources().getString(R.string.login_success), Toast.LENGTH_SHORT).show();
                                // A filled address opens the main screen and closes this one.
                                Intent intent = new Intent(WXEntryActivity.this, MainActivity.class);
                                setResult(RESULT_CANCELED, intent);
                                startActivity(intent);
                                finish();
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
                        if (disposables == null) disposables = new CompositeDisposable();
                        disposables.add(disposable);
                    }
                });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the intent just handled, and the screen finishes
        // right after handing it to the SDK.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests from WeChat are only logged.
        ViseLog.d("baseReq:" + JSON.toJSONString(req));
    }

    @Override
    public void onResp(BaseResp resp) {
        ViseLog.d("baseResp:--A" + JSON.toJSONString(resp));
        ViseLog.d("baseResp--B:" + resp.errStr + "," + resp.openId + "," + resp.transaction + "," + resp.errCode);
        // The response is round-tripped through JSON so the fields of its concrete subclass,
        // including the code used for the token exchange, fill a WXBaseRespEntity without a cast.
        WXBaseRespEntity auth = JSON.parseObject(JSON.toJSONString(resp), WXBaseRespEntity.class);
        handleAuthResult(resp, auth);
    }
}
