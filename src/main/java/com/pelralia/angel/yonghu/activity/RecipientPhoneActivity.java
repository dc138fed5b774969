/*
 * Collects a recipient phone number and enables the next-step button only while CheckEditForButton
 * accepts the field. It then opens PermissionVerificationActivity for a result. When that screen
 * returns RESULT_OK for request code 1, this screen closes as well.
 */
package com.pelralia.angel.yonghu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelralia.angel.yonghu.R;
import com.pelralia.angel.yonghu.base.BaseActivity;
import com.pelralia.angel.yonghu.utils.CheckEditForButton;
import com.pelralia.angel.yonghu.utils.EditTextUtil;

public class RecipientPhoneActivity extends BaseActivity{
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
    @BindView(R.id.phone_icon)
    ImageView phoneIcon;
    @BindView(R.id.phone_del_iv)
    ImageView phoneDelIv;
    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.next_step_btn)
    Button nextStepBtn;

    /**
     * Holds the helper that initViews uses to attach the clear icon and the phone formatting.
     */
    private EditTextUtil editTextUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipient_phone);
        ButterKnife.bind(this);
        // This only sets the title, the button validation, the clear icon and the phone
        // formatting.
        initViews();
    }

    private void initViews() {
        titleTv.setText(getResources().getString(R.string.recipient_phone));

        CheckEditForButton next = new CheckEditForButton(nextStepBtn);
        next.bindEditTexts(phoneEt);
        next.setListener(new CheckEditForButton.EditTextChangeListener() {
            @Override
            public void onValidChanged(boolean b) {
                nextStepBtn.setEnabled(b ? true : false);
            }
        });
        editTextUtil = new EditTextUtil();
        editTextUtil.bindClearIcon(phoneEt, phoneDelIv);
        editTextUtil.addPhoneFormatter(phoneEt);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the code used to open PermissionVerificationActivity. Any other
        // result, such as a cancel, keeps this screen open for another try.
        if (requestCode == 1 && resultCode == RESULT_OK){
            finish();
        }
    }

    @OnClick({R.id.back_iv, R.id.phone_del_iv, R.id.next_step_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.phone_del_iv:
                phoneEt.setText("");
                break;
            case R.id.next_step_btn:
                // Opened for a result so that onActivityResult can close this screen once
                // verification returns RESULT_OK.
                startActivityForResult(new Intent(this, PermissionVerificationActivity.class), 1);
                break;
        }
    }
}
