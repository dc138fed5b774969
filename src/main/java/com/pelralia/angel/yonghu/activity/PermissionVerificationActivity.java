/*
 * Lets the user ask for a code and confirm it. Tapping the send label starts a 60-second countdown
 * shown on that label. The confirm button is enabled only while the CheckEditForButton helper
 * reports the code field valid. onCreate inflates the layout, binds the view fields through
 * ButterKnife and then wires the helper, so the fields must be bound before initViews touches
 * them. Confirm finishes with RESULT_OK for the caller, while back finishes without setting a
 * result. The counting flag is the one piece of state shared between the click handler and the
 * timer callbacks.
 */
package com.pelralia.angel.yonghu.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelralia.angel.yonghu.R;
import com.pelralia.angel.yonghu.utils.CheckEditForButton;

/**
 * The annotated fields stay null until ButterKnife.bind runs in onCreate, and they are filled from
 * the ids of activity_permission_verification.
 */
public class PermissionVerificationActivity extends AppCompatActivity {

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
    @BindView(R.id.verification_icon)
    ImageView verificationIcon;
    @BindView(R.id.verification_send_tv)
    TextView verificationSendTv;
    @BindView(R.id.verification_et)
    EditText verificationEt;
    @BindView(R.id.confirm_btn)
    Button confirmBtn;

    /**
     * Set to true when the countdown starts and on every tick, and false when it finishes.
     * startCountDown reads it so only one countdown runs at a time.
     */
    private boolean counting;

    /**
     * Reads titleTv, confirmBtn and verificationEt, so it only works after ButterKnife.bind has
     * filled them.
     */
    private void initViews() {
        titleTv.setText(getResources().getString(R.string.permission_verification));

        CheckEditForButton checkEditForButton = new CheckEditForButton(confirmBtn);
        checkEditForButton.bindEditTexts(verificationEt);

        // The listener copies the helper's verdict onto the button: valid enables confirm and
        // invalid disables it, so the button state follows every change the helper reports.
        checkEditForButton.setListener(new CheckEditForButton.EditTextChangeListener() {
            @Override
            public void onValidChanged(boolean isValid) {
                if (isValid) {
                    confirmBtn.setEnabled(true);
                } else {
                    confirmBtn.setEnabled(false);
                }
            }
        });
    }

    /**
     * Runs for 60 s with 1 s ticks. Each tick shows the whole seconds left, so 59400 ms shows
     * "59s". On finish the label changes to the resend text. A call made while a countdown is
     * running does nothing.
     */
    public void startCountDown()
    {
        if (counting) {
            return;
        }
        counting = true;
        // Each accepted call creates and starts a fresh timer and keeps no reference to it, so a
        // running countdown cannot be cancelled from this class.
        new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {
                verificationSendTv.setText((millisUntilFinished / 1000) + "s");
                verificationSendTv.setTextColor(getResources().getColor(R.color.color_CEDBF5));
                counting = true;
            }

            public void onFinish() {
                verificationSendTv.setText(getResources().getString(R.string.text_resend));
                verificationSendTv.setTextColor(getResources().getColor(R.color.color_1AE2D4));
                counting = false;
            }

        }.start();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_verification);
        // Must come after setContentView so the ids resolve against the inflated layout, and
        // before initViews, which dereferences the bound fields.
        ButterKnife.bind(this);
        initViews();
    }

    @OnClick({R.id.back_iv,R.id.verification_send_tv,R.id.confirm_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.confirm_btn:
                // Only this path sets RESULT_OK; the back path finishes with the activity's
                // default result.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.verification_send_tv:
                startCountDown();
                break;
        }
    }
}
