/*
 * Final step of sign-up: the user types and confirms a password, and the phone number, pid and
 * code from the intent are sent to the register endpoint. On success the token and user id go into
 * PreferenceStorage, the push alias is bound, and AddressCompleteActivity is opened with request
 * code 1; when it returns RESULT_OK, this screen closes with RESULT_OK too. A "bundle" extra
 * switches to a third-party branch. In that branch a head image is fetched to external storage at
 * start, uploaded after registration, and its small URL is sent along when bindWeixinAccount links
 * the account. Each network call shows progress on subscribe, hides it on result or error, and
 * adds its Disposable to the shared disposables container.
 */
package com.pelralia.angel.yonghu.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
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
import com.pelralia.angel.yonghu.bean.RegisterBean;
import com.pelralia.angel.yonghu.bean.UploadImgBean;
import com.pelralia.angel.yonghu.http.ApiService;
import com.pelralia.angel.yonghu.http.ExceptionHandler;
import com.pelralia.angel.yonghu.http.RetrofitApi;
import com.pelralia.angel.yonghu.service.IntentService;
import com.pelralia.angel.yonghu.service.PushService;
import com.pelralia.angel.yonghu.storage.PreferenceStorage;
import com.pelralia.angel.yonghu.utils.CheckEditForButton;
import com.pelralia.angel.yonghu.utils.EditTextUtil;
import com.pelralia.angel.yonghu.utils.PictureActionUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.igexin.sdk.PushManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class SetPasswordActivity extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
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
    @BindView(R.id.verify_sign_iv)
    ImageView verifySignIv;
    @BindView(R.id.verify_show_iv)
    ImageView verifyShowIv;
    @BindView(R.id.verify_del_iv)
    ImageView verifyDelIv;
    @BindView(R.id.verify_et)
    EditText verifyEt;
    @BindView(R.id.verify_rl)
    RelativeLayout verifyRl;
    @BindView(R.id.register_bt)
    Button registerBt;

    /**
     * Read from the "phoneNumber" extra in initView; also used as the file name of the saved head
     * image under MyImg.
     */
    private String phoneNumber;
    private String pid;
    /**
     * Defaults to 0 when the "code" extra is absent, and is passed unchanged to the register call.
     */
    private int registerCode;
    private EditTextUtil editTextUtil;
    private PreferenceStorage preferenceStorage;
    /**
     * Small avatar URL passed to bindWeixinAccount. It is set from the upload reply, or to an
     * empty string when there is no saved file or the upload fails.
     */
    private String smallHeadUrl;
    /**
     * Full path of the saved head image, built by loadHeadImage from external storage, MyImg and
     * the phone number.
     */
    private String imagePath;
    /**
     * A non-null value selects the third-party branch when registering and supplies headUrl,
     * openId and nickname; it is also forwarded to AddressCompleteActivity.
     */
    private Bundle bundle;

    @Override
    protected void onActivityResult(int requestCode,int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is used by both calls that start AddressCompleteActivity. If that screen
        // reports RESULT_OK, the result is passed back to this screen's caller and this screen
        // closes; any other result leaves it open.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK){
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
        ButterKnife.bind(this);
        // This reads the intent extras and wires up the views, so it must run after
        // ButterKnife.bind or the bound fields are still null.
        initView();
    }

    private void initView() {
        titleTv.setText(getResources().getString(R.string.title_set_password));
        //获取相关的参数
        Intent intent = getIntent();
        // Without an intent, phoneNumber, pid and bundle stay null and registerCode stays 0, so
        // the plain register path runs with those values.
        if (intent != null) {
            phoneNumber = intent.getStringExtra("phoneNumber");
            pid = intent.getStringExtra("pid");
            registerCode = intent.getIntExtra("code", 0);
            bundle = intent.getBundleExtra("bundle");
            if (bundle != null) {
                // If a bundle is present, the head image is downloaded while the password is
                // typed; it is uploaded once the account exists. downloadHeadImage reads
                // phoneNumber, so it has to follow the extras above.
                downloadHeadImage(bundle.getString("headUrl"));
            }
        }

        // Each change in validity that CheckEditForButton reports for the two fields enables or
        // disables the register button; what counts as valid is decided inside that class.
        CheckEditForButton checkEditForButton = new CheckEditForButton(registerBt);
        checkEditForButton.bindEditTexts(passwordEt, verifyEt);
        checkEditForButton.setListener(new CheckEditForButton.EditTextChangeListener() {
            @Override
            public void onValidChanged(boolean isValid) {
                registerBt.setEnabled(isValid ? true : false);
            }
        });

        // Ties each delete icon to its field; clearing is then done through clearText in
        // onViewClicked.
        editTextUtil = new EditTextUtil();
        editTextUtil.bindClearIcon(passwordEt, passwordDelIv);
        editTextUtil.bindClearIcon(verifyEt, verifyDelIv);
        // Created here, before any click can start a request, because every network callback reads
        // or writes it.
        preferenceStorage = new PreferenceStorage(this);
    }

    @OnClick({R.id.back_iv, R.id.password_del_iv, R.id.password_show_iv,
            R.id.verify_del_iv, R.id.verify_show_iv, R.id.register_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.password_del_iv:
                editTextUtil.clearText(passwordEt);
                break;
            case R.id.password_show_iv:
                editTextUtil.togglePasswordVisibility(passwordEt, passwordShowIv);
                break;
            case R.id.verify_del_iv:
                editTextUtil.clearText(verifyEt);
                break;
            case R.id.verify_show_iv:
                editTextUtil.togglePasswordVisibility(verifyEt, verifyShowIv);
                break;
            case R.id.register_bt:
                // Exact, case-sensitive string comparison. For example, "abc1" and "abc1 " differ,
                // so the mismatch toast is shown and nothing is sent.
                if (passwordEt.getText().toString().equals(verifyEt.getText().toString())) {
                    // The presence of the bundle extra, not any stored flag, decides which
                    // registration path runs.
                    if (bundle != null) {
                        registerThirdPartyUser();
                    } else {
                        registerUser();
                    }
                } else {
                    Toast.makeText(this, getResources().getString(R.string.password_different),
                            Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Sends the phone number, pid, code, the fixed strings "webapi" and "ANDROID" and both
     * password fields. Code "000" counts as success; any other code shows the server's msg, and a
     * null body only hides the progress.
     */
    private void registerUser() {
        RetrofitApi.getInstance().createService(ApiService.class)
            .register(phoneNumber, pid, registerCode, "webapi", "ANDROID",
                      passwordEt.getText().toString(), verifyEt.getText().toString())
            .subscribeOn(Schedulers.io())
            .subscribeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(new Consumer<Disposable>() {
                @Override
                public void accept(Disposable disposable) throws Exception {
                    showProgress();
                }
            }).observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<RegisterBean>() {
                @Override
                public void accept(RegisterBean registerBean) throws Exception {
                    dismissProgress();
                    if (registerBean != null){
                        if("000".equals(registerBean.code)){
                            Toast.makeText(SetPasswordActivity.this,
                                    getResources().getString(R.string.register_success),
                                    Toast.LENGTH_SHORT).show();
                            //注册成功跳转完善地址界面
                            preferenceStorage.setPhone(phoneNumber);
                            preferenceStorage.setToken(registerBean.data.getToken());
                            preferenceStorage.setUserId(registerBean.data.getUserId());
                            bindPushAlias();
                            // The password typed here is forwarded to the next screen, and request
                            // code 1 is what onActivityResult waits for.
                            startActivityForResult(
                                    new Intent(SetPasswordActivity.this, AddressCompleteActivity.class)
                                            .putExtra("password", passwordEt.getText().toString()),1);
                        }else {
                            Toast.makeText(SetPasswordActivity.this, registerBean.msg,
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    dismissProgress();
                    // Failures are passed to ExceptionHandler. The user stays on this screen and
                    // can press register again.
                    ExceptionHandler.handle(throwable);
                }
            }, new Action() {
                @Override
                public void run() throws Exception {
                }
            }, new Consumer<Disposable>() {
                @Override
                public void accept(Disposable disposable) throws Exception {
                    if (null == disposables) {
                        disposables = new CompositeDisposable();
                    }
                    disposables.add(disposable);
                }
            });
    }

    /**
     * Sends the same register request as registerUser. On success it stores userId and token, but
     * not the phone, then binds the push alias and continues with loadHeadImage instead of opening
     * the address screen.
     */
    private void registerThirdPartyUser() {
        RetrofitApi.getInstance().createService(ApiService.class)
            .register(phoneNumber, pid, registerCode, "webapi", "ANDROID",
                      passwordEt.getText().toString(), verifyEt.getText().toString())
            .subscribeOn(Schedulers.io())
            .subscribeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                showProgress();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RegisterBean>() {
            @Override
            public void accept(RegisterBean registerBean) throws Exception {
                dismissProgress();
                if (registerBean != null) {
                    if ("000".equals(registerBean.code)) {
                        //保存数据到sp中
                        preferenceStorage.setUserId(registerBean.data.getUserId());
                        preferenceStorage.setToken(registerBean.data.getToken());
                        // bindPushAlias and the later upload and bind calls read the token just
                        // saved, so the two stores must come first.
                        bindPushAlias();
                        loadHeadImage();
                    } else {
                        Toast.makeText(SetPasswordActivity.this, registerBean.msg,
                                Toast.LENGTH_SHORT).show();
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
                if (null == disposables) {
                    disposables = new CompositeDisposable();
                }
                disposables.add(disposable);
            }
        });
    }

    /**
     * Looks for an earlier saved copy at <external storage>/MyImg/<phoneNumber>. If it exists, it
     * is uploaded. If not (the download has not finished or has failed), the image at the bundle's
     * "headUrl" is downloaded and saved, and the binding goes ahead without an avatar.
     */
    private void loadHeadImage() {
        try {
            imagePath = Environment.getExternalStorageDirectory().getCanonicalPath() +"/MyImg/" + phoneNumber;
            File imgFile = new File(imagePath);
            // The file exists only if the download started in initView has already completed and
            // been written.
            if(imgFile.exists()) {
                uploadHeadImage(imgFile);//有之前下载的原图，调接口上传到服务器，返回图片的small
            } else {
                downloadHeadImage(bundle.getString("headUrl"));
                smallHeadUrl = "";
                registerWithThirdParty(preferenceStorage.getToken());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Glide decodes the URL into a bitmap and re-encodes it to bytes, and the bytes are written to
     * disk under the phone number. The result is used when loadHeadImage runs after registration.
     */
    private void downloadHeadImage(String headUrl) {
        Glide.with(this)
                .load(headUrl)
                .asBitmap()
                .toBytes()
                .into(new SimpleTarget<byte[]>() {
                    @Override
                    public void onResourceReady(byte[] resource, GlideAnimation<? super byte[]> glideAnimation) {
                        try {
                            // Saved under the phone number, which is the name loadHeadImage looks
                            // for.
                            saveImageToSdCard(phoneNumber, resource);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Writes the bytes to <external storage>/MyImg/<fileName>, creating the folder first and
     * replacing any file of that name. If external storage is not mounted, it only shows a toast.
     */
    public void saveImageToSdCard(String fileName, byte[] data) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            FileOutputStream fos = null;
            try {
                final String externalPath = Environment.getExternalStorageDirectory().getCanonicalPath() + "/MyImg";
                File file = new File(externalPath);
                if (!file.exists()) {
                    // If the folder cannot be created, opening the stream below throws an
                    // IOException, which is caught and printed.
                    file.mkdirs();
                }
                fos = new FileOutputStream(externalPath + "/" + fileName);
                fos.write(data);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Closed in finally so the stream is released even when write throws.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.check_sd_if_can_use), Toast.LENGTH_SHORT).show();
        }
    }



    /**
     * Compresses the saved file through PictureActionUtil with the same path as source and target,
     * then uploads the resulting file as a multipart part.
     */
    private void uploadHeadImage(File file) {
        String compressPhotoPath = PictureActionUtil.compressImage(file.getPath(), file.getPath(), 60);
        File imgFile = new File(compressPhotoPath);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), imgFile);
        // The part is sent under the form field name "file" and carries the compressed file's own
        // name.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", imgFile.getName(), requestBody);
        RetrofitApi.getInstance().createService(ApiService.class)
                .uploadImage(preferenceStorage.getToken(), "用户头像", part, true)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showProgress();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UploadImgBean>() {
                    @Override
                    public void accept(UploadImgBean uploadImgBean) throws Exception {
                        dismissProgress();
                        if (uploadImgBean != null) {
                            // On "000" the small URL from the reply is used for binding. Any other
                            // code only shows msg, and binding is not attempted.
                            if ("000".equals(uploadImgBean.code)) {
                                //使用url
                                smallHeadUrl = uploadImgBean.data.getSmall();
                                registerWithThirdParty(preferenceStorage.getToken());
                            } else {
                                Toast.makeText(SetPasswordActivity.this, uploadImgBean.msg,
                                        Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    // An upload failure is not shown to the user. Binding still goes ahead with an
                    // empty avatar URL, so the account link does not depend on the image.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissProgress();
                        smallHeadUrl = "";
                        registerWithThirdParty(preferenceStorage.getToken());
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                }, new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (null == disposables) {
                            disposables = new CompositeDisposable();
                        }
                        disposables.add(disposable);
                    }
                });
    }

    /**
     * Calls bindWeixinAccount with the stored token, the bundle's openId and nickname, a fixed app
     * id string and smallHeadUrl. bundle is non-null here because every caller is reached only
     * through the bundle branch of onViewClicked.
     */
    private void registerWithThirdParty(String token) {
        RetrofitApi.getInstance().createService(ApiService.class)
            .bindWeixinAccount(token, bundle.getString("openId"), "YOUR_WX_APP_ID", bundle.getString("nickname"),
                               smallHeadUrl, null)
            .subscribeOn(Schedulers.io())
            .subscribeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(new Consumer<Disposable>() {
                @Override
                public void accept(Disposable disposable) throws Exception {
                    showProgress();
                }
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer< CommonBean>() {
                @Override
                public void accept(CommonBean commonBean) throws Exception {
                    dismissProgress();
                    if (commonBean != null) {
                        if ("000".equals(commonBean.code)) {
                            // Records the third-party login flag. It then opens
                            // AddressCompleteActivity with upLoadImage set, the bundle and the
                            // password, and reports RESULT_OK to this screen's caller before
                            // closing.
                            preferenceStorage.setWechatLogin(true);
                            Intent intent = new Intent(SetPasswordActivity.this,AddressCompleteActivity.class);
                            intent.putExtra("upLoadImage", true);
                            intent.putExtra("bundle", bundle);
                            intent.putExtra("password", passwordEt.getText().toString());
                            startActivityForResult(intent,1);
                            setResult(Activity.RESULT_OK);
                            finish();
                        } else {
                            Toast.makeText(SetPasswordActivity.this, commonBean.msg,
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    dismissProgress();
                    // Bind failures go to ExceptionHandler. The account created by register stays
                    // registered, and nothing is rolled back.
                    ExceptionHandler.handle(throwable);
                }
            }, new Action() {
                @Override
                public void run() throws Exception {
                }
            }, new Consumer<Disposable>() {
                @Override
                public void accept(Disposable disposable) throws Exception {
                    if (null == disposables) {
                        disposables = new CompositeDisposable();
                    }
                    disposables.add(disposable);
                }
            });
    }

    /**
     * Initializes the PushManager SDK with PushService and IntentService, then binds the stored
     * userId as the alias, passing the token as the third argument. The boolean result is only
     * logged. This must run after userId and token have been saved.
     */
    private void bindPushAlias() {
        //个推
        PushManager.getInstance().initialize(getApplicationContext(), PushService.class);
        PushManager.getInstance().registerPushIntentService(getApplicationContext(), IntentService.class);
        boolean bindAliasSuccess = PushManager.getInstance().bindAlias(this, preferenceStorage.getUserId(), preferenceStorage.getToken());
        Log.d("SetPasswordActivity", "bindAliasSuccess" + bindAliasSuccess);
    }
}
