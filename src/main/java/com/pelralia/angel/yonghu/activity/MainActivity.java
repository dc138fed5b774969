/*
 * Runs the three-tab main screen and keeps the app up to date. onCreate binds the views, sends a
 * local login broadcast, shows the device tab, builds the update dialog and registers push. Each
 * onResume then asks the server for the newest version. A newer version either opens
 * UpdateAppDialog or, when marked mandatory, goes straight into downloadWithPermission, then
 * startDownload, downloadApk and installApk. Tab fragments are created on first use and afterwards
 * only hidden and shown. onMessage, from MessageListener, keeps the unread badge in step.
 */
package com.pelralia.angel.yonghu.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelralia.angel.yonghu.R;
import com.pelralia.angel.yonghu.application.AngelYongHuApplication;
import com.pelralia.angel.yonghu.base.BaseActivity;
import com.pelralia.angel.yonghu.bean.AboutBean;
import com.pelralia.angel.yonghu.bean.VersionBean;
import com.pelralia.angel.yonghu.dialog.UpdateAppDialog;
import com.pelralia.angel.yonghu.fragment.DeviceFragment;
import com.pelralia.angel.yonghu.fragment.MessageFragment;
import com.pelralia.angel.yonghu.fragment.MyFragment;
import com.pelralia.angel.yonghu.http.ApiService;
import com.pelralia.angel.yonghu.http.ExceptionHandler;
import com.pelralia.angel.yonghu.http.RetrofitApi;
import com.pelralia.angel.yonghu.listener.MessageListener;
import com.pelralia.angel.yonghu.service.IntentService;
import com.pelralia.angel.yonghu.service.PushService;
import com.pelralia.angel.yonghu.storage.PreferenceStorage;
import com.pelralia.angel.yonghu.utils.AppUtils;
import com.pelralia.angel.yonghu.utils.PermissionsUtils;
import com.pelralia.angel.yonghu.utils.T;
import com.igexin.sdk.PushManager;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class MainActivity extends BaseActivity implements MessageListener {

    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;
    @BindView(R.id.device_iv)
    ImageView deviceIv;
    @BindView(R.id.device_tv)
    TextView deviceTv;
    @BindView(R.id.device_lin)
    LinearLayout deviceLin;
    @BindView(R.id.message_iv)
    ImageView messageIv;
    @BindView(R.id.message_tv)
    TextView messageTv;
    @BindView(R.id.message_rel)
    RelativeLayout messageRel;
    @BindView(R.id.my_iv)
    ImageView myIv;
    @BindView(R.id.my_tv)
    TextView myTv;
    @BindView(R.id.my_lin)
    LinearLayout myLin;
    @BindView(R.id.label_rel)
    LinearLayout labelRel;
    @BindView(R.id.message_count_tv)
    TextView messageCountTv;

    /**
     * Each tab fragment stays null until showFragment first adds it. After that the same instance
     * is reused, so its state survives tab switches.
     */
    private DeviceFragment deviceFragment = null;
    private MessageFragment messageFragment = null;
    private MyFragment myFragment = null;
    private PreferenceStorage preferenceStorage;
    private ProgressDialog progressDialog;
    private UpdateAppDialog updateAppDialog;
    /**
     * Created lazily by downloadWithPermission the first time a download is requested.
     */
    private RxPermissions rxPermissions;
    /**
     * Set by downloadApk when a download finishes and read by installApk. It stays null until a
     * download has finished.
     */
    private File apkFile = null;

    /**
     * Only request code 400 gets extra handling. It calls installApk again, which reuses apkFile
     * from the last finished download, or shows load_failed if there is none.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 400:
                installApk();
                break;
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The device and message tabs use color_25253D and the my tab uses color_191929, so the
        // screen starts with the device tab's color.
        mImmersionBar.keyboardEnable(true).statusBarColor(R.color.color_25253D).init();   //初始化
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Order matters. initViews creates preferenceStorage, which initPush reads.
        // initUpdateDialog runs in onCreate, so updateAppDialog already exists when onResume first
        // calls checkNewVersion.
        sendLoginBroadcast();
        initViews();
        initUpdateDialog();
        initPush();
    }

    /**
     * Hides every fragment that has been created. A null fragment was never added, so it is
     * skipped. The caller then shows or adds only the chosen one.
     */
    private void hideFragments(FragmentTransaction transaction){
        if(deviceFragment != null){
            transaction.hide(deviceFragment);
        }
        if(messageFragment != null){
            transaction.hide(messageFragment);
        }
        if(myFragment != null){
            transaction.hide(myFragment);
        }
    }

    /**
     * Clears the selected state on all six tab icons and labels, then selects only the given pair,
     * so one tab is highlighted at a time.
     */
    private void selectTab(TextView textView , ImageView imageView){
        deviceIv.setSelected(false);
        deviceTv.setSelected(false);
        messageIv.setSelected(false);
        messageTv.setSelected(false);
        myIv.setSelected(false);
        myTv.setSelected(false);
        textView.setSelected(true);
        imageView.setSelected(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends the whole task to the background instead of finishing the activity, so the
        // fragments and their state are kept. Returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Does nothing when isActivityAlive reports false, so no dialog is shown on a closing
     * activity. A dialog left from an earlier download is dismissed before the field is replaced.
     */
    private void startDownload(String url) {
        if (!isActivityAlive()) {
            return;
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // The dialog cannot be cancelled; only downloadApk's failure or success callback dismisses
        // it.
        progressDialog.setCancelable(false);
        progressDialog.show();
        downloadApk(url);
    }

    /**
     * 检查版本更新
     */
    @Override
    protected void onResume() {
        super.onResume();
        checkNewVersion();
    }

    private void downloadApk(String url) {
        // The name is the current time in milliseconds, so each download gets a new file in the
        // external storage root instead of overwriting an older one.
        final File file = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".apk");
        String targetUrl = file.getAbsolutePath();
        HttpUtils httpUtils = new HttpUtils();
        // Cache expiry 0 keeps a cached response from being reused for the download.
        httpUtils.configCurrentHttpCacheExpiry(0L);
        httpUtils.download(url, targetUrl, new RequestCallBack<File>() {
            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                super.onLoading(total, current, isUploading);
                // total and current are byte counts. For example, total 5,000,000 and current
                // 1,250,000 fill a quarter of the horizontal bar.
                progressDialog.setMax((int) total);
                progressDialog.setProgress((int) current);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                progressDialog.dismiss();
                T.showShort(MainActivity.this, getResources().getString(R.string.load_failed));
            }

            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
                progressDialog.dismiss();
                // apkFile is set only once a download succeeds. installApk still checks the file's
                // signature before offering it for install.
                apkFile = file;
                installApk();
            }
        });
    }


    private void initViews() {
        preferenceStorage = new PreferenceStorage(this);
        // showFragment reads the token from preferenceStorage, so storage must exist first. This
        // call also creates deviceFragment, which is why the listener below can be set on it.
        showFragment(0);
        selectTab(deviceTv, deviceIv);

        deviceFragment.setOnJumpClickListener(new DeviceFragment.OnJumpClick() {
            // The device fragment's jump goes to the my tab with the same three steps as tapping
            // my_lin.
            @Override
            public void onJump() {
                showFragment(2);
                selectTab(myTv, myIv);
                mImmersionBar.statusBarColor(R.color.color_191929).init();
            }
        });

        loadAboutInfo();
    }

    /**
     * Position 0 is device, 1 is message and 2 is my. Any other value only hides all fragments.
     * The first visit adds the fragment to frame_layout and later visits show it. Device and my
     * reload user data with the current token on every show; message does not.
     */
    private void showFragment(int FragmentPosition) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        hideFragments(transaction);
        switch (FragmentPosition){
            case 0:
                if (deviceFragment == null){
                    deviceFragment = new DeviceFragment();
                    transaction.add(R.id.frame_layout , deviceFragment);
                }else {
                    transaction.show(deviceFragment);
                }
                deviceFragment.loadUserData(preferenceStorage.getToken());
                break;
            case 1:
                if (messageFragment == null){
                    messageFragment = new MessageFragment();
                    transaction.add(R.id.frame_layout , messageFragment);
                }else {
                    transaction.show(messageFragment);
                }
                break;
            case 2:
                if (myFragment == null){
                    myFragment = new MyFragment();
                    transaction.add(R.id.frame_layout , myFragment);
                }else {
                    transaction.show(myFragment);
                }
                myFragment.loadUserData(preferenceStorage.getToken());
                break;
        }
        transaction.commit();
    }

    @OnClick({R.id.device_lin, R.id.message_rel, R.id.my_lin})
    public void onViewClicked(View view) {
        // Each tab runs the same three steps: show its fragment, highlight its icon and label, and
        // set its status bar color.
        switch (view.getId()) {
            case R.id.device_lin:
                showFragment(0);
                selectTab(deviceTv, deviceIv);
                mImmersionBar.statusBarColor(R.color.color_25253D).init();
                break;
            case R.id.message_rel:
                showFragment(1);
                selectTab(messageTv, messageIv);
                mImmersionBar.statusBarColor(R.color.color_25253D).init();
                break;
            case R.id.my_lin:
                showFragment(2);
                selectTab(myTv, myIv);
                mImmersionBar.statusBarColor(R.color.color_191929).init();
                break;
        }
    }

    /**
     * Fetches the service hotline and website and caches them in preferences.
     */
    private void loadAboutInfo() {
        RetrofitApi.getInstance().createService(ApiService.class)
                .getAbout(preferenceStorage.getToken())
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        showProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AboutBean>() {
                    @Override
                    public void accept(AboutBean aboutBean) {
                        dismissProgress();
                        // Only a non-null response with code "000" is cached. Any other response
                        // leaves the stored hotline and website as they were, with no message.
                        if (aboutBean != null && "000".equals(aboutBean.code)) {
                            preferenceStorage.setHotLine(aboutBean.data.getServiceHotline());
                            preferenceStorage.setWebSite(aboutBean.data.getOffcialWebSite());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissProgress();
                        ExceptionHandler.handle(throwable);
                    }
                }, new Action() {
                    @Override
                    public void run() {

                    }
                }, new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        // disposables is created here on first use. Each subscription adds its
                        // Disposable so it can be tracked with the activity's other requests.
                        if (disposables == null){
                            disposables = new CompositeDisposable();
                        }
                        disposables.add(disposable);
                    }
                });
    }

    private void downloadWithPermission(final String url){
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
        // When runtime permissions apply and write access to external storage is denied, the
        // permission is asked for first. Otherwise the download starts at once.
        if (PermissionsUtils.supportsRuntimePermissions() && PermissionsUtils.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
            rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) {
                            // A grant starts the download. Both kinds of denial, with or without a
                            // rationale, show the same allow_storage_permission toast and do not
                            // download.
                            if (permission.granted) {
                                startDownload(url);
                            } else if (permission.shouldShowRequestPermissionRationale) {
                                T.showShort(MainActivity.this, getResources().getString(R.string.allow_storage_permission));
                            } else {
                                T.showShort(MainActivity.this, getResources().getString(R.string.allow_storage_permission));
                            }
                        }
                    });
        } else {
            startDownload(url);
        }
    }

    /**
     * Performs the version check. It runs on every onResume, so returning from the installer or
     * settings checks again.
     */
    private void checkNewVersion() {
        RetrofitApi.getInstance().createService(ApiService.class)
                .getNewVersion(preferenceStorage.getToken() ,"用户APP", "ANDROID")
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        showProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<VersionBean>() {
                    @Override
                    public void accept(VersionBean versionBean) {
                        dismissProgress();

                        if (versionBean != null) {
                            if ("000".equals(versionBean.code)) {
                                String latestVersion = versionBean.getData().getVersionNo();
                                String description = versionBean.getData().getDescription();
                                String url = versionBean.getData().getUrl();
                                String mustWindow = versionBean.getData().getMustUpdate();
                                // versionNo is parsed as an integer and compared with this app's
                                // version code. For example, "23" against an installed 22 counts
                                // as newer, while "22" or an empty value causes no action.
                                if (!TextUtils.isEmpty(latestVersion) && Integer.parseInt(latestVersion) > AppUtils.getVersionCode(MainActivity.this)) {
                                    // "Y" marks the update as mandatory, so the download starts
                                    // without the dialog and the user cannot decline it.
                                    if (!TextUtils.isEmpty(mustWindow) && "Y".equals(mustWindow)) {
                                        downloadWithPermission(url);
                                    } else {
                                        if (updateAppDialog != null) {
                                            updateAppDialog.showDialog(description, url);
                                        }
                                    }
                                }
                            } else {
                                // A non-"000" response shows the server's msg when it has one;
                                // otherwise nothing is shown.
                                if (!TextUtils.isEmpty(versionBean.msg)) {
                                    T.showShort(MainActivity.this, versionBean.msg);
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissProgress();
                        ExceptionHandler.handle(throwable);
                    }
                }, new Action() {
                    @Override
                    public void run() {

                    }
                }, new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        if (disposables == null){
                            disposables = new CompositeDisposable();
                        }
                        disposables.add(disposable);
                    }
                });
    }

    /**
     * 安装apk
     */
    private void installApk() {
        // A missing file, or one that fails isSignedLikeThisApp, is not installed. A rejected file
        // is deleted, and the user sees load_failed either way.
        if (apkFile == null || !isSignedLikeThisApp(apkFile)) {
            if (apkFile != null) {
                apkFile.delete();
            }
            T.showShort(MainActivity.this, getResources().getString(R.string.load_failed));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // 适配Android 7.0
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            uri = FileProvider.getUriForFile(AngelYongHuApplication.getInstance(), "com.pelralia.angel.yonghu.provider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // 临时的
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        PackageManager pm = getPackageManager(); // 得到PackageManager对象
        // The installer is started only when some activity can handle the intent; otherwise
        // startActivity would throw ActivityNotFoundException.
        List<ResolveInfo> list = pm.queryIntentActivities(intent, 0);
        if (list.size() > 0) {
            startActivity(intent);
        }
    }

    /**
     * Returns false if the archive cannot be parsed, has no signatures, or has a package name
     * other than this app's. Otherwise it compares the archive's signature array element by
     * element, in order, with the installed app's signatures. NameNotFoundException also gives
     * false.
     */
    private boolean isSignedLikeThisApp(File file) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onMessage(int count) {
        // A count of 150 shows "99+" and 7 shows "7". Zero or a negative count hides the badge
        // with INVISIBLE, which keeps its layout space.
        if (count > 99){
            messageCountTv.setVisibility(View.VISIBLE);
            messageCountTv.setText("99+");
        }else if (count > 0){
            messageCountTv.setVisibility(View.VISIBLE);
            messageCountTv.setText(count + "");
        }else {
            messageCountTv.setVisibility(View.INVISIBLE);
        }
    }

    private void initUpdateDialog(){
        // Declining does nothing. Accepting goes through the same permission check as a mandatory
        // update.
        updateAppDialog = new UpdateAppDialog(this, new UpdateAppDialog.Listener() {
            @Override
            public void onNotUpdate() {

            }

            @Override
            public void onUpdate(String url) {
                downloadWithPermission(url);
            }
        });
    }

    private void initPush(){
        // Starts the push SDK with PushService, then registers IntentService to receive its push
        // intents. The alias is bound with the user id and token from preferenceStorage, so
        // initViews must have run, and the result is only logged.
        PushManager.getInstance().initialize(this.getApplicationContext(), PushService.class);
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), IntentService.class);
        Log.d("MainActivity" , "bindAliasSuccess"+PushManager.getInstance().bindAlias(this , preferenceStorage.getUserId() , preferenceStorage.getToken()));
    }

    private void sendLoginBroadcast(){
        // A local broadcast reaches only receivers in this app process that are registered for
        // this action.
        Intent intent = new Intent("com.pelralia.angel.yonghu.action_LOGIN_TAG");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
