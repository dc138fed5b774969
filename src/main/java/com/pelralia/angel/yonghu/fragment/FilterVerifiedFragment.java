/*
 * Places a QR scanner in the host activity's container and sends each scanned code to the server,
 * with the reply or error text shown in a single-button dialog. newInstance stores the type
 * argument and onCreate reads it. onCreateView then binds the views before setupViews, which needs
 * both the type and the bound telephone text. Tapping the hotline text opens a two-button dialog;
 * confirming it checks the CALL_PHONE permission, requests it at runtime if needed, and opens the
 * dialer with the stored hotline number.
 */
package com.pelralia.angel.yonghu.fragment;

import android.Manifest;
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

import com.pelralia.angel.yonghu.R;
import com.pelralia.angel.yonghu.base.BaseFragment;
import com.pelralia.angel.yonghu.bean.CommonResult;
import com.pelralia.angel.yonghu.dialog.DoubleButtonDialog;
import com.pelralia.angel.yonghu.dialog.SingleButtonDialog;
import com.pelralia.angel.yonghu.http.ApiService;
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

/**
 * Scan screen for a filter's code, the filter tab of CertificationActivity. The scanned code goes
 * to checkFilter, and the server's message is shown in a dialog whose confirm closes the screen.
 * The argument "type" ("authentication" or "certified") picks the hotline text.
 */
public class FilterVerifiedFragment extends BaseFragment {

    /**
     * Set in onCreateView and used once in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.telephone_tv)
    TextView telephoneTv;
    /**
     * Shared by every check; confirming it finishes the host activity.
     */
    private SingleButtonDialog checkDialog;
    private PreferenceStorage preferenceStorage;
    /**
     * Read from the "type" argument in onCreate. Any value other than the two known ones leaves
     * the hotline text as the layout defines it.
     */
    private String verifyType;
    private DoubleButtonDialog doubleButtonDialog;
    /**
     * Created on the first call to checkCallPermission.
     */
    private RxPermissions rxPermissions;

    /**
     * Create the fragment through this factory: onCreate reads getArguments() directly, so it
     * needs the Bundle set here.
     */
    public static FilterVerifiedFragment newInstance(String verifyType) {
        FilterVerifiedFragment filterVerifiedFragment = new FilterVerifiedFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", verifyType);
        filterVerifiedFragment.setArguments(bundle);
        return filterVerifiedFragment;
    }

    private SingleButtonDialog.SingleButtonDialogListener checkDialogListener = new SingleButtonDialog.SingleButtonDialogListener() {
        @Override
        public void onConfirm() {
            // Finishes the whole host activity, not just this fragment.
            getActivity().finish();
        }
    };

    /**
     * Sends the scanned code to checkFilter and shows the server message whatever the result code
     * is; an error shows its own message.
     */
    private void checkFilter(final String code) {
        // The request runs on an io thread, the reply arrives on the main thread, and the
        // Disposable is added to disposables.
        RetrofitApi.getInstance()
                .createService(ApiService.class)
                .checkFilter(preferenceStorage.getToken(), code)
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
                                       checkDialog.showDialog(result.msg);
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   dismissProgress();
                                   // A ResultException carries the server's message in getErrMsg;
                                   // any other error shows its own exception message.
                                   if (throwable instanceof ResultException) {
                                       checkDialog.showDialog(((ResultException) throwable).getErrMsg());
                                   } else {
                                       checkDialog.showDialog(throwable.getMessage());
                                   }
                               }
                           }, new Action() {
                               @Override
                               public void run() throws Exception {

                               }
                           }, new Consumer<Disposable>() {
                               @Override
                               public void accept(Disposable disposable) throws Exception {
                                   // disposables is created the first time a request starts.
                                   if (disposables == null) {
                                       disposables = new CompositeDisposable();
                                   }
                                   disposables.add(disposable);
                               }
                           }
                );
    }

    /**
     * Must run after ButterKnife.bind, because it writes to telephoneTv.
     */
    private void setupViews() {
        // Created here rather than in onCreate, so checkFilter and the hotline code can run only
        // after the view has been built.
        preferenceStorage = new PreferenceStorage(getActivity());

        doubleButtonDialog = new DoubleButtonDialog(getActivity(), doubleButtonListener);
        checkDialog = new SingleButtonDialog(getActivity(), checkDialogListener);

        // The scanner is a separate CaptureFragment whose look comes from the camera_verified
        // layout.
        CaptureFragment captureFragment = new CaptureFragment();
        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.camera_verified);

        captureFragment.setAnalyzeCallback(analyzeCallback);
        // Uses the activity's fragment manager, so fl_my_container must be in the activity's view
        // hierarchy, and the scanner is not removed along with this fragment's view.
        android.support.v4.app.FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        fragmentManager.beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();

        // "authentication" uses the phone_check prefix and "certified" the phone_verified prefix,
        // each followed by the stored hotline number.
        if ("authentication".equals(verifyType)) {
            telephoneTv.setText(getActivity().getResources().getString(
                    R.string.phone_check) + preferenceStorage.getHotLine());
        } else if ("certified".equals(verifyType)) {
            telephoneTv.setText(getActivity().getResources().getString(
                    R.string.phone_verified) + preferenceStorage.getHotLine());
        }
    }

    /**
     * Cancel does nothing; confirm starts the permission check that leads to the dialer.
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
     * A scan sends the code to checkFilter; a failed scan closes the screen without a result.
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap bitmap, String result) {
            checkFilter(result);
        }

        @Override
        public void onAnalyzeFailed() {
            getActivity().finish();
        }
    };

    /**
     * Dials at once when runtime permissions are not supported or CALL_PHONE is already granted.
     * Otherwise it asks the user and dials only if the permission is granted; a refusal shows a
     * long toast.
     */
    private void checkCallPermission() {
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(getActivity());
        }

        boolean permissionOk = true;

        // The permission check is skipped where runtime permissions are not supported, so
        // permissionOk stays true.
        if (PermissionsUtils.supportsRuntimePermissions() &&
                PermissionsUtils.checkPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_DENIED) {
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
                            if (permission.granted) {
                                //表示权限被允许
                                dialPhone();
                            } else {
                                Toast.makeText(getActivity(), getResources().getString(R.string.allow_call_phone_permission), Toast.LENGTH_LONG).show();
                            }
                        }
                    });
        }
    }

    /**
     * Does nothing when no hotline is stored. ACTION_DIAL only fills the dialer with the number;
     * the user still places the call.
     */
    private void dialPhone() {
        if (!TextUtils.isEmpty(preferenceStorage.getHotLine())) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + preferenceStorage.getHotLine());
            intent.setData(data);
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading the argument here means verifyType is set before onCreateView calls setupViews.
        verifyType = getArguments().getString("type");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout root's attributes that depend on a parent's
        // LayoutParams are not applied.
        View v = inflater.inflate(R.layout.fragment_filter_verified, null, false);
        unbinder = ButterKnife.bind(this, v);
        setupViews();
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears telephoneTv and its click listener; the dialogs and the scanner fragment are left
        // in place.
        unbinder.unbind();
    }

    @OnClick(R.id.telephone_tv)
    public void onViewClicked() {
        // The dialog shows the hotline number and the call_phone text; confirming it goes through
        // checkCallPermission.
        doubleButtonDialog.showDialog(preferenceStorage.getHotLine(), getResources().getString(R.string.call_phone));
    }
}
