/*
 * Opens a full-screen scanner. initView sets the title, asks for the camera permission when it is
 * missing, and places a lib_zxing CaptureFragment with the camera_add_device layout into
 * fl_my_container. The fragment reports through analyzeCallback, which writes the outcome into a
 * result Intent and finishes the activity. The permission request does not hold the fragment back;
 * a refusal only shows a toast.
 */
package com.pelralia.angel.yonghu.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelralia.angel.yonghu.R;
import com.pelralia.angel.yonghu.base.BaseActivity;
import com.pelralia.angel.yonghu.utils.PermissionsUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import io.reactivex.functions.Consumer;

/**
 * Scans a device's code to add the device. Started for request 16 by the device lists; the scan
 * comes back as FilterScanActivity's does: the lib_zxing bundle and, on success, the "code" extra.
 */
public class ScanDeviceActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView titleTv;
    /**
     * Created lazily in requestCameraPermission and reused if that method runs again.
     */
    private RxPermissions rxPermissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_device);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        titleTv.setText(getResources().getString(R.string.add_device));
        requestCameraPermission();
        CaptureFragment captureFragment = new CaptureFragment();
        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.camera_add_device);

        // analyzeCallback is a field initialised when the activity is constructed, so it is
        // non-null here even though it is declared further down.
        captureFragment.setAnalyzeCallback(analyzeCallback);
        // replace removes anything already in fl_my_container, so only one scanner fragment is
        // shown.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
    }

    private void requestCameraPermission() {
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
        // The request is made only when runtime permissions apply and the camera is currently
        // denied; otherwise nothing is asked.
        if (PermissionsUtils.supportsRuntimePermissions() && PermissionsUtils.checkPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
            rxPermissions
                    .requestEach(Manifest.permission.CAMERA)
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) throws Exception {
                            // A refusal leaves the activity open with the scanner in place; only
                            // the toast tells the user.
                            if (!permission.granted) {
                                Toast.makeText(ScanDeviceActivity.this, getResources().getString(R.string.allow_camera_permission), Toast.LENGTH_LONG).show();
                            }
                        }
                    });
        }
    }

    /**
     * Either outcome ends the activity with RESULT_OK; RESULT_TYPE tells success from failure.
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_SUCCESS);
            bundle.putString(CodeUtils.RESULT_STRING, result);
            resultIntent.putExtras(bundle);
            // The same text also goes under "code" for callers that read that extra instead of the
            // bundle.
            resultIntent.putExtra("code", result);
            setResult(RESULT_OK, resultIntent);
            finish();
        }

        @Override
        public void onAnalyzeFailed() {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_FAILED);
            // On failure RESULT_STRING is an empty string and no "code" extra is set, so a caller
            // reading "code" gets null.
            bundle.putString(CodeUtils.RESULT_STRING, "");
            resultIntent.putExtras(bundle);
            setResult(RESULT_OK, resultIntent);
            finish();
        }
    };

    /**
     * back_iv finishes without calling setResult, so the caller receives RESULT_CANCELED with no
     * data.
     */
    @OnClick(R.id.back_iv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
        }
    }
}
