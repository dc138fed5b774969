/*
 * Hosts two tabs, one for device verification and one for filter verification, by swapping a
 * DeviceVerifiedFragment or a FilterVerifiedFragment into frame_layout. onCreate binds the views
 * and asks for the camera permission. initViews then reads deviceId and type from the launching
 * intent, picks the title and tab labels by type, builds both fragments once and shows the device
 * tab. Later taps reuse those same fragment instances and move the selected label and underline,
 * so exactly one tab looks active.
 */
package com.pelralia.angel.yonghu.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelralia.angel.yonghu.R;
import com.pelralia.angel.yonghu.base.BaseActivity;
import com.pelralia.angel.yonghu.fragment.DeviceVerifiedFragment;
import com.pelralia.angel.yonghu.fragment.FilterVerifiedFragment;
import com.pelralia.angel.yonghu.utils.PermissionsUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

/**
 * 认证的页面
 */
public class CertificationActivity extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.device_verified_tv)
    TextView deviceVerifiedTv;
    @BindView(R.id.device_verified_line)
    View deviceVerifiedLine;
    @BindView(R.id.device_verified_rel)
    RelativeLayout deviceVerifiedRel;
    @BindView(R.id.filter_verified_tv)
    TextView filterVerifiedTv;
    @BindView(R.id.filter_verified_line)
    View filterVerifiedLine;
    @BindView(R.id.filter_verified_rel)
    RelativeLayout filterVerifiedRel;
    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;

    /**
     * Created once in initViews and reused on every tab switch, so each replace puts back the same
     * instance rather than a new one.
     */
    private DeviceVerifiedFragment deviceVerifiedFragment;
    private FilterVerifiedFragment filterVerifiedFragment;

    private RxPermissions rxPermissions;
    /**
     * Both come from the intent extras and stay null when an extra is absent; type sets the labels
     * and goes to both fragments, deviceId only to the device fragment.
     */
    private String deviceId,type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification);
        ButterKnife.bind(this);
        //申请相机权限
        requestCameraPermission();
        initViews();
    }

    private void initViews() {
        Intent intent = getIntent();
        if (intent != null) {
            deviceId = intent.getStringExtra("deviceId");
            type = intent.getStringExtra("type");
            // Only these two literal values change the texts; any other type, null included,
            // leaves the title and labels as the layout defines them.
            if ("authentication".equals(type)){
                titleTv.setText(getResources().getString(R.string.text_authentication));
                deviceVerifiedTv.setText(getResources().getString(R.string.device_check));
                filterVerifiedTv.setText(getResources().getString(R.string.filter_check));
            }else if ("certified".equals(type)){
                titleTv.setText(getResources().getString(R.string.text_certified));
                deviceVerifiedTv.setText(getResources().getString(R.string.device_verified));
                filterVerifiedTv.setText(getResources().getString(R.string.filter_verified));
            }
        }
        // Reached even when the intent was null, in which case both fragments get null arguments.
        deviceVerifiedFragment = DeviceVerifiedFragment.newInstance(type,deviceId);
        filterVerifiedFragment = FilterVerifiedFragment.newInstance(type);
        // The device tab is shown first; the four calls after it set the same selected and
        // underline state that a device-tab click sets.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, deviceVerifiedFragment).commit();
        deviceVerifiedTv.setSelected(true);
        deviceVerifiedLine.setVisibility(View.VISIBLE);
        filterVerifiedTv.setSelected(false);
        filterVerifiedLine.setVisibility(View.INVISIBLE);

    }

    /**
     * 动态申请权限
     */
    private void requestCameraPermission() {
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
        // The request is made only where runtime permissions exist and only while the camera is
        // still denied; otherwise nothing is asked.
        if (PermissionsUtils.supportsRuntimePermissions()
                && PermissionsUtils.checkPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
            // requestEach emits one Permission per name requested, so this consumer runs once, for
            // the camera result.
            rxPermissions.requestEach(Manifest.permission.CAMERA)
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) {
                            // A grant needs no action; a refusal only shows a long toast and the
                            // screen stays usable.
                            if (permission.granted) {
                                //同意权限
                            } else {
                                //拒绝权限
                                Toast.makeText(CertificationActivity.this, getResources().getString(R.string.allow_camera_permission), Toast.LENGTH_LONG).show();
                            }
                        }
                    });
        }
    }

    /**
     * The label and its surrounding layout share a case, so a tap anywhere on a tab switches to
     * it.
     */
    @OnClick({R.id.back_iv, R.id.device_verified_tv, R.id.filter_verified_tv,
            R.id.device_verified_rel, R.id.filter_verified_rel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.device_verified_tv:
            case R.id.device_verified_rel:
                // replace removes whatever fragment sits in frame_layout and inserts the device
                // fragment; the flags below keep the selection and underline in step with it.
                getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, deviceVerifiedFragment).commit();
                deviceVerifiedTv.setSelected(true);
                deviceVerifiedLine.setVisibility(View.VISIBLE);
                filterVerifiedTv.setSelected(false);
                filterVerifiedLine.setVisibility(View.INVISIBLE);
                break;
            case R.id.filter_verified_tv:
            case R.id.filter_verified_rel:
                // Mirror of the device case: shows the filter fragment and moves the selected
                // state and visible underline to the filter tab.
                getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, filterVerifiedFragment).commit();
                deviceVerifiedTv.setSelected(false);
                deviceVerifiedLine.setVisibility(View.INVISIBLE);
                filterVerifiedTv.setSelected(true);
                filterVerifiedLine.setVisibility(View.VISIBLE);
                break;

        }
    }
}
