/*
 * Shows a QR code scanner and hands the decoded text back to the activity that started it.
 * initViews() requests camera permission and, without waiting for the answer, places a
 * CaptureFragment with a custom layout into the container and registers analyzeCallback on it. The
 * callback writes the outcome into the result Intent and finishes; tapping back finishes with no
 * result set.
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

public class FilterScanActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView titleTv;
    private RxPermissions rxPermissions;

    private void initViews() {
        titleTv.setText(getResources().getString(R.string.filter_scan));
        requestCameraPermission();
        CaptureFragment captureFragment = new CaptureFragment();
        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.camera_add_device);

        captureFragment.setAnalyzeCallback(analyzeCallback);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
    }

    /**
     * Asks only when the platform has runtime permissions and the camera is currently denied; the
     * answer arrives asynchronously, and a refusal of either kind shows the same long Toast
     * without closing the screen.
     */
    private void requestCameraPermission() {
        // Created lazily and reused if this method runs again.
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
        if (PermissionsUtils.supportsRuntimePermissions() && PermissionsUtils.checkPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
            rxPermissions
                    .requestEach(Manifest.permission.CAMERA)
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) throws Exception {
                            if (permission.granted) {
                                // 用户已经同意该权限
                            } else if (permission.shouldShowRequestPermissionRationale) {
                                // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）
                                Toast.makeText(FilterScanActivity.this, getResources().getString(R.string.allow_camera_permission), Toast.LENGTH_LONG).show();
                            } else {
                                // 用户拒绝了该权限，并且选中『不再询问』
                                Toast.makeText(FilterScanActivity.this, getResources().getString(R.string.allow_camera_permission), Toast.LENGTH_LONG).show();
                            }
                        }
                    });
        }
    }

    /**
     * Initialised with the instance, before onCreate runs, so it is non-null when initViews hands
     * it to the fragment.
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_SUCCESS);
            bundle.putString(CodeUtils.RESULT_STRING, result);
            resultIntent.putExtras(bundle);
            // The decoded text is stored twice: under CodeUtils.RESULT_STRING with RESULT_TYPE set
            // to success, and again under the plain "code" key.
            resultIntent.putExtra("code", result);
            FilterScanActivity.this.setResult(RESULT_OK, resultIntent);
            FilterScanActivity.this.finish();
        }

        @Override
        public void onAnalyzeFailed() {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_FAILED);
            bundle.putString(CodeUtils.RESULT_STRING, "");
            resultIntent.putExtras(bundle);
            // A failed decode still returns RESULT_OK, with RESULT_TYPE set to failed, an empty
            // string and no "code" extra, so callers must check RESULT_TYPE or the "code" extra,
            // not the result code, to tell the two cases apart.
            FilterScanActivity.this.setResult(RESULT_OK, resultIntent);
            FilterScanActivity.this.finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_scan);
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * Finishing here sets no result, so the caller receives the default canceled result.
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
