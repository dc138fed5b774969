/*
 * Runs a SmartLink Wi-Fi provisioning screen that takes an SSID and password from the launching
 * intent and hands them to a multicast smart linker. Five pulsing circle animations show progress
 * while the attempt runs. The linker callbacks onLinked, onTimeOut and onCompleted become messages
 * for messageHandler, which updates the UI on the main thread for start, success and failure. On
 * success the screen returns RESULT_OK after one second; on failure the redeploy button restarts
 * the attempt. The animators must exist before the first start message is handled, and the order
 * of steps in onCreate ensures this.
 */
package com.pelralia.angel.yonghu.activity;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelralia.angel.yonghu.R;
import com.pelralia.angel.yonghu.base.BaseActivity;
import com.pelralia.angel.yonghu.utils.T;
import com.hiflying.smartlink.ISmartLinker;
import com.hiflying.smartlink.OnSmartLinkListener;
import com.hiflying.smartlink.SmartLinkedModule;
import com.hiflying.smartlink.v7.MulticastSmartLinker;

/**
 * 配网界面
 */

public class NetworkActivity extends BaseActivity implements OnSmartLinkListener {


    @BindView(R.id.back_iv)
    ImageView backIv;/*返回*/
    @BindView(R.id.left_tv)
    TextView leftTv;/*左标题*/
    @BindView(R.id.title_tv)
    TextView titleTv;/*中间标题*/
    @BindView(R.id.set_iv)
    ImageView setIv;/*设置*/
    @BindView(R.id.add_iv)
    ImageView addIv;/*添加*/
    @BindView(R.id.filter_time_iv)
    ImageView filterTimeIv;/*过滤时间*/
    @BindView(R.id.option_tv)
    TextView optionTv;/*选项*/
    @BindView(R.id.connecting_device_iv)
    ImageView connectingDeviceIv;//连接中的智能模块
    @BindView(R.id.first_circle)
    ImageView firstCircle;
    @BindView(R.id.second_circle)
    ImageView secondCircle;
    @BindView(R.id.third_circle)
    ImageView thirdCircle;
    @BindView(R.id.fourth_circle)
    ImageView fourthCircle;
    @BindView(R.id.fifth_circle)
    ImageView fifthCircle;
    @BindView(R.id.check_network_iv)
    ImageView checkNetworkIv;
    @BindView(R.id.distribution_network_state_tv)
    TextView distributionNetworkStateTv;//配网状态
    @BindView(R.id.connecting_rel)
    RelativeLayout connectingRel;
    @BindView(R.id.redeploy_btn)
    Button redeployBtn;//重新配置按钮

    /**
     * Shared MulticastSmartLinker singleton from createSmartLinker; this activity registers as its
     * listener on each attempt and detaches in onDestroy.
     */
    private ISmartLinker smartLinker;//连接器
    private String ssid;//传入的ssid
    private String password;//传入的密码
    /**
     * Set true only by a success message; once true, the redeploy button no longer starts a new
     * attempt.
     */
    private boolean distributionSuccess;//配网状态  true/false
    /**
     * Decides whether leaving by back reports RESULT_OK to the caller.
     */
    private boolean resultOk;//返回键携带

    //第一个圆圈动画
    private AnimatorSet firstAnimator;
    //第二个圆圈动画
    private AnimatorSet secondAnimator;
    //第三个圆圈动画
    private AnimatorSet thirdAnimator;
    //第四个圆圈动画
    private AnimatorSet fourthAnimator;
    //第五个圆圈动画
    private AnimatorSet fifthAnimator;

    /**
     * Used only to delay finishRunnable, separately from messageHandler.
     */
    private Handler delayHandler = new Handler();

    /**
     * 信息处理
     */
    private final Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(final Message msg) {
            // The Handler is built with the activity on the main thread, so linker callbacks are
            // handled here one at a time; codes 8738 and 17476 are accepted but do nothing.
            switch (msg.what) {
                case 8738:
                case 17476:
                    break;

                // Also posted by initData and the redeploy button; it reads the ssid and password
                // fields as they are when the message is handled.
                case 4369://开始配网
                    startDistribution(ssid, password);
                    break;

                case 13107://配网完成
                    // A message with this code from onCompleted() carries no module, so msg.obj is
                    // null and nothing happens; only onLinked() supplies a module.
                    SmartLinkedModule module = (SmartLinkedModule) msg.obj;
                    if (module != null) {
                        distributionSuccess = true;
                        //弹出配网成功提示
                        T.showSuccess(NetworkActivity.this, getResources().getString(R.string.distribution_network_success) + "  Mac=" + module.getMac() + "  Ip=" + module.getIp());
                        distributionNetworkStateTv.setText(getResources().getString(R.string.distribution_network_success));
                        distributionNetworkStateTv.setTextColor(getResources().getColor(R.color.color_1AE2D4));
                        stopAnimations();
                        redeployBtn.setVisibility(View.INVISIBLE);
                        checkNetworkIv.setVisibility(View.VISIBLE);
                        checkNetworkIv.setSelected(true);
                        resultOk = true;
                        // Waits one second so the success state stays visible, then finishRunnable
                        // returns RESULT_OK and closes the screen.
                        delayHandler.postDelayed(finishRunnable, 1000);
                    }

                    break;

                case 21845://配网失败
                    // Reached only from onTimeOut. The visible redeployBtn and the unselected
                    // checkNetworkIv mark failure, and the next attempt starts only from the
                    // redeploy click.
                    distributionSuccess = false;
                    //弹出配网失败提示
                    T.showError(NetworkActivity.this, getResources().getString(R.string.distribution_network_failed));
                    distributionNetworkStateTv.setText(getResources().getString(R.string.distribution_network_failed));
                    distributionNetworkStateTv.setTextColor(getResources().getColor(R.color.color_DB2C41));
                    stopAnimations();
                    redeployBtn.setVisibility(View.VISIBLE);
                    checkNetworkIv.setVisibility(View.VISIBLE);
                    checkNetworkIv.setSelected(false);

                    break;

                default:
                    break;

            }
        }
    };

    private final Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            // Gives the same result as leaving by back after success, set before finish so the
            // caller receives it.
            setResult(RESULT_OK);
            finish();
        }
    };

    /**
     * 开始配网
     */
    private void startDistribution(String ssid, String password) {
        // Resets the status text, colour, buttons and background to the connecting state before
        // each attempt, retries included.
        distributionNetworkStateTv.setText(getResources().getString(R.string.network_reminder));
        distributionNetworkStateTv.setTextColor(getResources().getColor(R.color.color_ABB6CC));
        startAnimations();
        redeployBtn.setVisibility(View.INVISIBLE);
        checkNetworkIv.setVisibility(View.INVISIBLE);
        connectingRel.setBackgroundDrawable(getResources().getDrawable(R.drawable.connecting_ing_bg));
        try {
            // Registers this activity as listener before starting, so the three callbacks reach
            // messageHandler. Any exception from the linker is swallowed, leaving the UI in the
            // connecting state.
            smartLinker.setOnSmartLinkListener(NetworkActivity.this);
            // The linker's start takes the password before the SSID.
            smartLinker.start(getApplicationContext(), password, ssid);
        } catch (Exception ex) {
        }

    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Obtained before the intent is read, so the queued start message has a linker to use.
        smartLinker = createSmartLinker();
        Intent intent = getIntent();
        if (intent != null) {
            ssid = intent.getStringExtra("ssidString");
            password = intent.getStringExtra("pwdString");
            // If either extra is missing or empty, no attempt starts by itself. The start goes
            // through the handler, so it runs after onCreate returns and after initAnimations has
            // created the animators that startDistribution restarts.
            if (!TextUtils.isEmpty(ssid) && !TextUtils.isEmpty(password)) {
                messageHandler.sendEmptyMessage(4369);
            }
        }
        resultOk = false;
    }


    /**
     * 初始化动画
     */
    private void initAnimations() {
        // Each AnimatorSet is loaded from its own animator resource and bound to one circle;
        // starting it here makes the circles pulse as soon as the screen opens.
        firstAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(NetworkActivity.this, R.animator.first_animation);
        firstAnimator.setTarget(firstCircle);
        firstAnimator.start();
        secondAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(NetworkActivity.this, R.animator.second_animation);
        secondAnimator.setTarget(secondCircle);
        secondAnimator.start();
        thirdAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(NetworkActivity.this, R.animator.third_animation);
        thirdAnimator.setTarget(thirdCircle);
        thirdAnimator.start();
        fourthAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(NetworkActivity.this, R.animator.fourth_animation);
        fourthAnimator.setTarget(fourthCircle);
        fourthAnimator.start();
        fifthAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(NetworkActivity.this, R.animator.fifth_animation);
        fifthAnimator.setTarget(fifthCircle);
        fifthAnimator.start();
    }

    /**
     * 动画重新开始
     */
    private void startAnimations() {
        // Needs initAnimations to have run first, since until then these fields are null.
        firstAnimator.start();
        secondAnimator.start();
        thirdAnimator.start();
        fourthAnimator.start();
        fifthAnimator.start();
    }

    /**
     * 停止动画
     */
    private void stopAnimations() {
        // end() jumps each set to its final values; the alphas that follow then fix the circles at
        // 1.0, 0.8, 0.4, 0.2 and 0.1 from first to fifth.
        firstAnimator.end();
        secondAnimator.end();
        thirdAnimator.end();
        fourthAnimator.end();
        fifthAnimator.end();
        firstCircle.setAlpha(1.0f);
        secondCircle.setAlpha(0.8f);
        thirdCircle.setAlpha(0.4f);
        fourthCircle.setAlpha(0.2f);
        fifthCircle.setAlpha(0.1f);
    }

    /**
     * 设置标题
     */
    private void initTitle() {
        titleTv.setText(getResources().getString(R.string.network_title));
    }

    /**
     * 释放SmartLink
     */
    private void releaseLinker() {
        if (smartLinker != null) {
            // With the listener cleared, later linker callbacks no longer reach this activity's
            // messageHandler.
            smartLinker.setOnSmartLinkListener((OnSmartLinkListener) null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must come before initTitle and the rest, which all use the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network);
        ButterKnife.bind(this);
        //设置标题
        initTitle();
        //初始化数据
        initData();
        //初始化动画效果
        initAnimations();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseLinker();
        stopAnimations();
    }

    @OnClick({R.id.back_iv, R.id.redeploy_btn})
    public void onViewClicked(View view) {
        // Both ids are wired to this method by NetworkActivity_ViewBinding.
        switch (view.getId()) {
            case R.id.back_iv://返回
                if (resultOk) {//如果已经配网成功，则需将结果setResult(RESULT_OK)返回回去
                    setResult(RESULT_OK);
                }
                finish();
                break;
            case R.id.redeploy_btn://重新配网
                // After a success the screen is already closing, so a retry click is ignored.
                if (!distributionSuccess) {
                    messageHandler.sendEmptyMessage(4369);
                }
                break;
        }

    }

    /**
     * 配网成功返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key sets the result and closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // resultOk is true only after a success message; otherwise the caller gets the default
            // result.
            if (resultOk) {
                setResult(RESULT_OK);
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLinked(SmartLinkedModule module) {
        // Posts through the handler so the UI work runs on the main thread; the module travels in
        // msg.obj.
        messageHandler.sendMessage(messageHandler.obtainMessage(13107, module));
    }

    @Override
    public void onTimeOut() {
        // This is the only path to the failure case.
        messageHandler.sendEmptyMessage(21845);
    }

    @Override
    public void onCompleted() {
        messageHandler.sendEmptyMessage(13107);
    }


    /**
     * Reads an integer meta-data entry with the key com.hiflying.smartlink.v7.mix from the
     * application's manifest and uses it as the mix type. A missing key gives 0 from
     * Bundle.getInt. If there is no meta-data block at all, the call throws, the stack trace is
     * printed and the singleton is returned with its current mix type.
     */
    public ISmartLinker createSmartLinker() {
        MulticastSmartLinker multicastSmartLinker = MulticastSmartLinker.getInstance();
        try {
            multicastSmartLinker.setMixType(getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData
                    .getInt("com.hiflying.smartlink.v7.mix"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return multicastSmartLinker;
    }

}
