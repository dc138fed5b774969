/*
 * Hosts a QR-code scanner and sends the scanned text to the server by one of two paths, chosen by
 * the "type" argument. For "authentication" the text goes straight to certifyDevice and the reply
 * message is shown. For "certified" the fragment first settles location permission and takes one
 * location fix. It then uploads the address for the argument device id while authorizing the
 * scanned id, and polls getDeviceState until it reports auth or twelve replies have come back.
 * Every server request subscription is added to the inherited disposables container, and
 * confirming either result dialog finishes the host activity. Tapping the hotline text offers to
 * open the dialer once the call permission is settled.
 */
package com.pelralia.angel.yonghu.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.pelralia.angel.yonghu.R;
import com.pelralia.angel.yonghu.application.AngelYongHuApplication;
import com.pelralia.angel.yonghu.base.BaseFragment;
import com.pelralia.angel.yonghu.bean.CommonResult;
import com.pelralia.angel.yonghu.bean.DeviceStateBean;
import com.pelralia.angel.yonghu.dialog.DoubleButtonDialog;
import com.pelralia.angel.yonghu.dialog.SingleButtonDialog;
import com.pelralia.angel.yonghu.http.ApiService;
import com.pelralia.angel.yonghu.http.ExceptionHandler;
import com.pelralia.angel.yonghu.http.ResultException;
import com.pelralia.angel.yonghu.http.RetrofitApi;
import com.pelralia.angel.yonghu.storage.PreferenceStorage;
import com.pelralia.angel.yonghu.utils.PermissionsUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class DeviceVerifiedFragment extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.telephone_tv)
    TextView telephoneTv;
    private SingleButtonDialog certifiedDialog;
    private SingleButtonDialog authenticationDialog;
    private PreferenceStorage preferenceStorage;
    /**
     * Either "authentication" or "certified"; it selects the hint text and what a successful scan
     * does, and any other value leaves the hint unset and makes a scan do nothing.
     */
    private String verifyType;
    private DoubleButtonDialog doubleButtonDialog;
    /**
     * Device id from the arguments; uploadLocation and pollVerifyState use this field, while
     * authenticate and verifyDevice use the scanned text passed to them.
     */
    private String deviceId;
    /**
     * Subscription of the latest state poll; each recursive pollVerifyState call overwrites it.
     */
    private Disposable pollDisposable;
    /**
     * Number of "000" state replies received since verifyDevice last succeeded; polling gives up
     * when it reaches 12.
     */
    private int pollCount;

    /**
     * Stores both values in the arguments bundle under "type" and "deviceId", which onCreate reads
     * back, so the fragment is expected to be created through this method.
     */
    public static DeviceVerifiedFragment newInstance(String verifyType, String deviceId) {
        DeviceVerifiedFragment deviceVerifiedFragment = new DeviceVerifiedFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", verifyType);
        bundle.putString("deviceId", deviceId);
        deviceVerifiedFragment.setArguments(bundle);
        return deviceVerifiedFragment;
    }

    /**
     * Used for the certified path's server messages, errors and final poll result; confirming
     * finishes the host activity, whose result is RESULT_OK only if a poll reported auth first.
     */
    private SingleButtonDialog.SingleButtonDialogListener certifiedDialogListener = new SingleButtonDialog.SingleButtonDialogListener() {
        @Override
        public void onConfirm() {
            getActivity().finish();
        }
    };

    /**
     * Confirming the message shown by authenticate likewise finishes the host activity.
     */
    private SingleButtonDialog.SingleButtonDialogListener authenticationDialogListener = new SingleButtonDialog.SingleButtonDialogListener() {
        @Override
        public void onConfirm() {
            getActivity().finish();
        }
    };

    /**
     * Sends the scanned id with the stored token to certifyDevice; the network call runs on the io
     * scheduler and the callbacks on the main thread, with progress shown on subscribe and cleared
     * by either a reply or an error.
     */
    private void authenticate(final String deviceId) {
        RetrofitApi.getInstance()
                .createService(ApiService.class)
                .certifyDevice(preferenceStorage.getToken(), deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonResult>() {
                               @Override
                               public void accept(CommonResult result) throws Exception {
                                   dismissProgress();
                                   if (result != null) {
                                       // 无论结果码如何都显示返回的消息
                                       "000".equals(result.code);
                                       authenticationDialog.showDialog(result.msg);
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   dismissProgress();
                                   // A ResultException carries the server's error text through
                                   // getErrMsg; any other failure falls back to the exception's
                                   // own message.
                                   if (throwable instanceof ResultException) {
                                       authenticationDialog.showDialog(((ResultException) throwable).getErrMsg());
                                   } else {
                                       authenticationDialog.showDialog(throwable.getMessage());
                                   }
                               }
                           }, new Action() {
                               @Override
                               public void run() throws Exception {

                               }
                           }, new Consumer<Disposable>() {
                               @Override
                               public void accept(Disposable disposable) throws Exception {
                                   // The fourth subscribe argument runs as soon as the
                                   // subscription starts, so the request is registered in the
                                   // shared container before any reply arrives; the container is
                                   // created on first use.
                                   if (disposables == null) {
                                       disposables = new CompositeDisposable();
                                   }
                                   disposables.add(disposable);
                               }
                           }
                );
    }

    /**
     * Sends the location fix for the argument device id; it is started alongside verifyDevice
     * rather than before it, so neither waits for the other, and only a failure here reaches the
     * certified dialog.
     */
    private void uploadLocation(String province, String city, String district,
                                String addressLine, double longitude, double latitude) {
        RetrofitApi.getInstance()
                .createService(ApiService.class)
                .updateDeviceAddress(preferenceStorage.getToken(),
                        deviceId, province, city, district, addressLine, longitude, latitude)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonResult>() {
                               @Override
                               public void accept(CommonResult result) throws Exception {
                                   if (result != null) {
                                       "000".equals(result.code);
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   dismissProgress();
                                   if (throwable instanceof ResultException) {
                                       certifiedDialog.showDialog(((ResultException) throwable).getErrMsg());
                                   } else {
                                       certifiedDialog.showDialog(throwable.getMessage());
                                   }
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
                           }
                );
    }

    /**
     * Asks the server to authorize the scanned id; a "000" reply starts polling, and any other
     * code shows the server message in the certified dialog. No progress is shown on subscribe
     * here because checkLocationPermission already showed it; an error dismisses it, and otherwise
     * polling dismisses it on its final reply.
     */
    private void verifyDevice(final String deviceId) {
        RetrofitApi.getInstance()
                .createService(ApiService.class)
                .authorizeDevice(preferenceStorage.getToken(), deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonResult>() {
                               @Override
                               public void accept(CommonResult result) throws Exception {
                                   if (result != null) {
                                       if ("000".equals(result.code)) {
                                           // Reset before polling so each successful authorization
                                           // starts a fresh twelve-reply budget.
                                           pollCount = 0;
                                           pollVerifyState();
                                       } else {
                                           certifiedDialog.showDialog(result.msg);
                                       }
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   dismissProgress();
                                   if (throwable instanceof ResultException) {
                                       certifiedDialog.showDialog(((ResultException) throwable).getErrMsg());
                                   } else {
                                       certifiedDialog.showDialog(throwable.getMessage());
                                   }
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
                           }
                );
    }

    private RxPermissions rxPermissions;
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    private AMapLocationListener locationListener;

    /**
     * Shows progress, then starts locating directly if both location permissions are held or
     * runtime permissions do not apply; otherwise it requests them and, when they are refused,
     * authorizes without a location.
     */
    private void checkLocationPermission(final String deviceId) {

        showProgress();

        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(getActivity());
        }

        boolean locationPermissionOk = true;

        // Either permission being denied counts as missing, so both must already be granted to
        // skip the request.
        if (PermissionsUtils.supportsRuntimePermissions() &&
                (PermissionsUtils.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_DENIED ||
                        PermissionsUtils.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                                == PackageManager.PERMISSION_DENIED)) {
            locationPermissionOk = false;
        }

        if (locationPermissionOk) {
            // 已有定位权限或无需运行时权限
            startLocation(deviceId);
        } else {
            //打开定位权限
            rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) {
                            // RxPermissions' request emits a single value that is true only when
                            // every listed permission was granted.
                            if (granted) {
                                //表示权限被允许
                                startLocation(deviceId);
                            } else {
                                // Refusal does not block authorization; the device is authorized
                                // with no address uploaded.
                                verifyDevice(deviceId);
                            }
                        }
                    });
        }


    }


    /**
     * Creates the preference storage and dialogs before anything can use them, embeds the scanner
     * and sets the hotline hint; it runs from onCreateView after binding, because telephoneTv must
     * already be bound.
     */
    private void setupViews() {
        preferenceStorage = new PreferenceStorage(getActivity());

        doubleButtonDialog = new DoubleButtonDialog(getActivity(), doubleButtonListener);
        certifiedDialog = new SingleButtonDialog(getActivity(), certifiedDialogListener);
        authenticationDialog = new SingleButtonDialog(getActivity(), authenticationDialogListener);

        // The scanner uses the camera_verified layout and reports decoded text to analyzeCallback.
        CaptureFragment captureFragment = new CaptureFragment();
        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.camera_verified);

        captureFragment.setAnalyzeCallback(analyzeCallback);
        // The scanner goes into fl_my_container through the activity's fragment manager, replacing
        // whatever that container held.
        android.support.v4.app.FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        fragmentManager.beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();

        // The hint is a type-specific string followed directly by the stored hotline number.
        if ("authentication".equals(verifyType)) {
            telephoneTv.setText(getActivity().getResources().getString(
                    R.string.phone_check) + preferenceStorage.getHotLine());
        } else if ("certified".equals(verifyType)) {
            telephoneTv.setText(getActivity().getResources().getString(
                    R.string.phone_verified) + preferenceStorage.getHotLine());
        }
    }

    /**
     * 开始定位
     */
    private void startLocation(final String deviceId) {

        //初始化client
        locationClient = new AMapLocationClient(AngelYongHuApplication.getInstance());
        // A new client, option set and listener are built on each call; the client is given the
        // application instance rather than the activity.
        locationOption = createLocationOption();
        // 设置定位监听
        locationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation loc) {
                // A null result is ignored, so no request follows from it.
                if (null != loc) {
                    //解析定位结果
                    //errCode等于0代表定位成功
                    if (loc.getErrorCode() == 0) {
                        // Empty or null address parts become "", so the upload always sends
                        // non-null strings.
                        String province = !TextUtils.isEmpty(loc.getProvince()) ? loc.getProvince() : "";
                        String city = !TextUtils.isEmpty(loc.getCity()) ? loc.getCity() : "";
                        String district = !TextUtils.isEmpty(loc.getDistrict()) ? loc.getDistrict() : "";
                        String addressLine = !TextUtils.isEmpty(loc.getAddress()) ? loc.getAddress() : "";
                        double longitude = loc.getLongitude();
                        double latitude = loc.getLatitude();

                        // Upload and authorization are fired together; the options ask for a
                        // single fix, and stopLocation then halts the client.
                        uploadLocation(province, city, district, addressLine, longitude, latitude);
                        verifyDevice(deviceId);

                        //停止定位
                        locationClient.stopLocation();
                    } else {
                        // A failed fix skips the location upload but still authorizes the
                        // device with the scanned id.
                        verifyDevice(deviceId);
                    }
                }
            }
        };
        // 设置定位回调监听
        locationClient.setLocationListener(locationListener);
        // Called after setLocationListener, so the single fix is delivered to the listener built
        // above.
        beginLocating();
    }

    private void pollVerifyState() {
        // Fetches the state for the argument device id; delay holds each reply 5 seconds before it
        // is handled, so consecutive polls are at least that far apart and twelve polls span about
        // a minute plus request time.
        pollDisposable = RetrofitApi.getInstance()
                .createService(ApiService.class)
                .getDeviceState(preferenceStorage.getToken(), deviceId)
                .delay(5, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DeviceStateBean>() {
                               @Override
                               public void accept(DeviceStateBean bean) throws Exception {
                                   if (bean != null) {
                                       // A non-"000" reply shows the server message as a toast and
                                       // ends polling, since no further request is made from that
                                       // branch.
                                       if ("000".equals(bean.code)) {
                                           pollCount++;
                                           // Example: replies 1 to 11 without auth each issue a
                                           // new request, the 12th without auth shows the failure
                                           // text, and auth on any reply shows success instead.
                                           if (bean.data.isAuth()) {
                                               //验证成功 停止轮询
                                               dismissProgress();
                                               if (disposables == null) {
                                                   disposables = new CompositeDisposable();
                                               }
                                               disposables.add(pollDisposable);

                                               certifiedDialog.showDialog(getResources().getString(R.string.verified_success));
                                               // RESULT_OK is set before the dialog is confirmed,
                                               // so the host activity finishes with it.
                                               getActivity().setResult(Activity.RESULT_OK);
                                           } else if (pollCount == 12) {
                                               //验证失败 停止轮询
                                               dismissProgress();
                                               if (disposables == null) {
                                                   disposables = new CompositeDisposable();
                                               }
                                               disposables.add(pollDisposable);

                                               certifiedDialog.showDialog(getResources().getString(R.string.verified_failed));
                                           } else {
                                               //验证未知 1分钟内继续轮询
                                               pollVerifyState();
                                           }
                                       } else {
                                           Toast.makeText(getActivity(), bean.msg, Toast.LENGTH_SHORT).show();
                                       }
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   dismissProgress();
                                   // Any error ends polling after dismissing progress and passing
                                   // the throwable to ExceptionHandler.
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
                           }
                );
    }

    /**
     * Confirming the hotline dialog starts the call-permission check; cancelling does nothing.
     */
    private DoubleButtonDialog.DoubleButtonDialogListener doubleButtonListener = new DoubleButtonDialog.DoubleButtonDialogListener() {
        @Override
        public void onConfirm() {
            checkCallPermission();
        }

        @Override
        public void onCancel() {

        }
    };

    /**
     * Receives the scanner's outcome; on success the decoded text is used as the device id for
     * whichever path verifyType selects.
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap bitmap, String result) {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("result_type", 1);
            bundle.putString("result_string", result);
            // Authentication sends the text at once, while certified goes through the location
            // permission check first.
            if ("authentication".equals(verifyType)) {
                authenticate(result);
            } else if ("certified".equals(verifyType)) {
                checkLocationPermission(result);
            }
        }

        @Override
        public void onAnalyzeFailed() {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("result_type", 2);
            bundle.putString("result_string", "");
            resultIntent.putExtras(bundle);
            // A failed decode ends the screen by finishing the host activity.
            getActivity().finish();
        }
    };

    /**
     * Same pattern as the location check: dial straight away if CALL_PHONE is held or runtime
     * permissions do not apply, otherwise request it.
     */
    private void checkCallPermission() {
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(getActivity());
        }

        boolean permissionOk = true;

        if (PermissionsUtils.supportsRuntimePermissions() &&
                PermissionsUtils.checkPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_DENIED) {
            //PERMISSION_DENIED == -1
            //PERMISSION_GRANTED == 0
            permissionOk = false;
        }

        if (permissionOk) {
            // 已有拨号权限或无需运行时权限
            dialPhone();
        } else {
            //打开拨号权限
            rxPermissions.requestEach(new String[]{Manifest.permission.CALL_PHONE})
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) {
                            // requestEach emits one Permission per requested name, here only
                            // CALL_PHONE; a refusal shows the same toast whether or not the
                            // rationale flag is set.
                            if (permission.granted) {
                                //表示权限被允许
                                dialPhone();
                            } else if (permission.shouldShowRequestPermissionRationale) {
                                Toast.makeText(getActivity(), getResources().getString(R.string.allow_call_phone_permission), Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(getActivity(), getResources().getString(R.string.allow_call_phone_permission), Toast.LENGTH_LONG).show();
                            }
                        }
                    });
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the hotline filled in rather than placing the call; an
     * empty or missing hotline does nothing.
     */
    private void dialPhone() {
        if (!TextUtils.isEmpty(preferenceStorage.getHotLine())) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + preferenceStorage.getHotLine());
            intent.setData(data);
            startActivity(intent);
        }
    }

    /**
     * 开始定位
     */
    private void beginLocating() {
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    /**
     * 定位参数
     */
    private AMapLocationClientOption createLocationOption() {
        // The options are the same on every startLocation call: one high-accuracy fix for sign-in
        // use, with address fields and mock locations allowed.
        AMapLocationClientOption aMapLocationClientOption = new AMapLocationClientOption();
        //set the location purpose
        aMapLocationClientOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        //set the location mode
        aMapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //获取一次定位结果
        // 获取最近一次定位结果
        aMapLocationClientOption.setOnceLocation(true);
        aMapLocationClientOption.setOnceLocationLatest(true);
        // 设置是否返回地址信息
        aMapLocationClientOption.setNeedAddress(true);
        // 允许模拟位置
        aMapLocationClientOption.setMockEnable(true);
        // 网络请求超时时间，单位是毫秒
        aMapLocationClientOption.setHttpTimeOut(30000);
        //开启缓存机制
        aMapLocationClientOption.setLocationCacheEnable(true);
        return aMapLocationClientOption;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the two values stored by newInstance; the fragment expects that bundle to be
        // present.
        verifyType = getArguments().getString("type");
        deviceId = getArguments().getString("deviceId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so layout params from the container are not applied to the
        // root.
        View v = inflater.inflate(R.layout.fragment_scan_code, null, false);
        unbinder = ButterKnife.bind(this, v);
        setupViews();
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view and its click listener; the location client is then destroyed and
        // dropped so nothing holds it after the view is gone.
        unbinder.unbind();

        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }


    @OnClick(R.id.telephone_tv)
    public void onViewClicked() {
        // Shows the hotline number in a two-button dialog whose confirm is handled by
        // doubleButtonListener.
        doubleButtonDialog.showDialog(preferenceStorage.getHotLine(), getResources().getString(R.string.call_phone));
    }
}
