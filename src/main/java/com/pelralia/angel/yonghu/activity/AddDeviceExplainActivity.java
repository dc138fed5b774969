/*
 * Shows the instructions before Wi-Fi setup and passes the add-device bundle from
 * AddDeviceActivity on to ConnectWifiActivity. It also relays the result: when ConnectWifiActivity
 * returns RESULT_OK for request 1, this screen returns RESULT_OK too, so AddDeviceActivity can
 * finish.
 */
package com.pelralia.angel.yonghu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelralia.angel.yonghu.R;
import com.pelralia.angel.yonghu.base.BaseActivity;

/**
 * 功能：添加设备说明页面
 */
public class AddDeviceExplainActivity extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.left_tv)
    TextView leftTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.set_iv)
    ImageView setIv;
    @BindView(R.id.add_iv)
    ImageView addIv;
    @BindView(R.id.filter_time_iv)
    ImageView filterTimeIv;
    @BindView(R.id.option_tv)
    TextView optionTv;
    @BindView(R.id.next_step_btn)
    Button nextStepBtn;
    /**
     * The caller's "addDevice" bundle with serial code and remark, forwarded unchanged; null if
     * that extra was missing.
     */
    private Bundle addDeviceBundle;

    private void initData() {
        Intent intent = getIntent();
        if (null != intent) {
            addDeviceBundle = intent.getBundleExtra("addDevice");
            // The title comes from the caller rather than being fixed in this screen.
            titleTv.setText(intent.getStringExtra("title"));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, including a cancel from ConnectWifiActivity, leaves this screen open.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_device_explain);
        ButterKnife.bind(this);
        initData();
    }

    @OnClick({R.id.back_iv, R.id.next_step_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Back finishes without setting a result, so the caller sees a cancel and stays open.
            case R.id.back_iv:
                finish();
                break;
            case R.id.next_step_btn:
                Intent intent = new Intent(AddDeviceExplainActivity.this, ConnectWifiActivity.class);
                intent.putExtra("addDevice", addDeviceBundle);
                startActivityForResult(intent, 1);
                break;
        }
    }
}
