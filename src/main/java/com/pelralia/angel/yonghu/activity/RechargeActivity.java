/*
 * Takes a recharge amount, lets the user choose Alipay or WeChat Pay, asks the server for an order
 * and hands that order to the chosen payment SDK. initView ties the amount field to the submit
 * button's enabled state and selects Alipay by default. onViewClicked keeps the two check boxes
 * exclusive and sends the submit click to payByAlipay or payByWechat. Alipay's blocking pay call
 * runs on a worker thread and reports back through the main-thread handler, which shows the
 * outcome and closes the screen. The WeChat path closes the screen as soon as the request is sent
 * to the WeChat app.
 */
package com.pelralia.angel.yonghu.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.pelralia.angel.yonghu.R;
import com.pelralia.angel.yonghu.base.BaseActivity;
import com.pelralia.angel.yonghu.bean.CommonBean;
import com.pelralia.angel.yonghu.bean.PayResult;
import com.pelralia.angel.yonghu.bean.WXRechargeBean;
import com.pelralia.angel.yonghu.http.ApiService;
import com.pelralia.angel.yonghu.http.ExceptionHandler;
import com.pelralia.angel.yonghu.http.RetrofitApi;
import com.pelralia.angel.yonghu.storage.PreferenceStorage;
import com.pelralia.angel.yonghu.utils.CheckEditForButton;
import com.pelralia.angel.yonghu.utils.EditTextUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Map;

public class RechargeActivity extends BaseActivity {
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
    @BindView(R.id.recharge_unit_tv)
    TextView rechargeUnitTv;
    @BindView(R.id.recharge_et)
    EditText rechargeEt;
    @BindView(R.id.delete_iv)
    ImageView deleteIv;
    @BindView(R.id.ali_pay_iv)
    ImageView aliPayIv;
    @BindView(R.id.ali_pay_cb)
    CheckBox aliPayCb;
    @BindView(R.id.we_chat_iv)
    ImageView weChatIv;
    @BindView(R.id.we_chat_cb)
    CheckBox weChatCb;
    @BindView(R.id.recharge_promptly_btn)
    Button rechargePromptlyBtn;
    /**
     * Created in initView, which binds it to the amount field and the delete icon.
     */
    private EditTextUtil editTextUtil;
    /**
     * Read from the launching intent's "companyId" extra and sent with both recharge requests; it
     * stays null if the extra is missing.
     */
    private String companyId;
    /**
     * Supplies the token sent with each recharge request. It is created in initView, so neither
     * payment method may run before initView has run.
     */
    private PreferenceStorage preferenceStorage;
    //调用微信支付
    private IWXAPI wxApi;

    /**
     * Runs on the main thread and receives the Alipay result that the worker thread in payByAlipay
     * posts. Only message code 1 is handled; any other code is ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    // msg.obj is the raw map returned by PayTask.payV2, and PayResult reads the
                    // status out of it.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")){
                        Toast.makeText(RechargeActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(RechargeActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    // Success and failure both end here: the caller gets RESULT_OK either way and
                    // this screen closes, so the toast is the only place the outcome is shown.
                    setResult( RESULT_OK);
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        ButterKnife.bind(this);

        // Sets up the title, the extras, the button validation and the WeChat API.
        initView();
    }

    /**
     * Must run after ButterKnife.bind, because it uses the bound views.
     */
    private void initView() {
        titleTv.setText(getResources().getString(R.string.recharge_text));
        Intent intent = getIntent();
        // A null intent is skipped, and a missing extra also leaves companyId null.
        if (intent != null){
            companyId = intent.getStringExtra("companyId");
        }
        //缓存
        preferenceStorage = new PreferenceStorage(this);

        // The submit button follows the validity that CheckEditForButton reports for the amount
        // field, so a payment can only start while that helper accepts the input.
        CheckEditForButton charge = new CheckEditForButton(rechargePromptlyBtn);
        charge.bindEditTexts(rechargeEt);
        charge.setListener(new CheckEditForButton.EditTextChangeListener() {
            @Override
            public void onValidChanged(boolean b) {
                rechargePromptlyBtn.setEnabled(b ? true : false);
            }
        });

        editTextUtil = new EditTextUtil();
        editTextUtil.bindClearIcon(rechargeEt, deleteIv);

        // Alipay starts selected, so a submit with neither box touched goes to payByAlipay.
        aliPayCb.setChecked(true);

        //微信支付
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        // The app id has to match the one used in req.appId in payByWechat, or WeChat
        // will reject the request.
        wxApi.registerApp("YOUR_WX_APP_ID");
    }

    //支付宝充值
    private void payByAlipay() {
        //金额
        double money = Double.parseDouble(rechargeEt.getText().toString());
        // Rounds the amount to two decimals before it is sent. Locale.US forces '.' as the
        // separator so Double.parseDouble can read the formatted text back; a locale that uses ','
        // would make the parse throw. Example: 12.3 formats to "12.30" and parses to 12.3, and
        // 0.456 formats to ".46" (the pattern needs no integer digit) and parses to 0.46.
        DecimalFormat f = new DecimalFormat(".00", new DecimalFormatSymbols(Locale.US));
        double amount = Double.parseDouble(f.format(money));
        // Creates the Alipay order on the server from the token, the company id, the amount and
        // the fixed "user_recharge" type. The request runs on the io scheduler, and results are
        // observed on the main thread so the callbacks can touch views.
        RetrofitApi.getInstance().createService(ApiService.class).
                createAlipayRecharge(preferenceStorage.getToken(), companyId, amount
                        , "user_recharge", "")
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonBean>() {
                    @Override
                    public void accept(final CommonBean commonBean) throws Exception {
                        dismissProgress();
                        if (commonBean != null) {
                            String code = commonBean.code;
                            // Only code "000" counts as success, and any other code shows the
                            // server's msg. A null bean or a null data field does nothing beyond
                            // hiding the progress indicator.
                            if ("000".equals(code)){
                                if (commonBean.data != null){
                                    // commonBean.data is the order string passed to PayTask.payV2.
                                    // payV2 blocks until the Alipay flow ends, so it runs on a new
                                    // thread rather than on the main thread.
                                    Runnable payRunnable = new Runnable() {
                                        @Override
                                        public void run() {
                                            //同步调用
                                            PayTask alipay = new PayTask(RechargeActivity.this);
                                            // The second argument asks the SDK to show its own
                                            // loading UI.
                                            Map<String, String> result = alipay.payV2(commonBean.data, true);
                                            new PayResult(result);
                                            //将结果封装到Message中发送出去，发送给主线程
                                            Message msg = new Message();
                                            msg.what = 1;
                                            msg.obj = result;
                                            // Message code 1 is the only case the handler acts on;
                                            // the map travels in msg.obj and is cast back there.
                                            handler.sendMessage(msg);
                                        }
                                    };
                                    //新建一个线程，使用payRunnable中的run调用
                                    Thread thread = new Thread(payRunnable);
                                    thread.start();
                                }
                            }else{
                                Toast.makeText(RechargeActivity.this, commonBean.msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissProgress();
                        // Errors go to ExceptionHandler after the indicator is hidden.
                        ExceptionHandler.handle(throwable);
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                }, new Consumer<Disposable>() {
                    // Creates the inherited disposables container on first use and adds this
                    // request to it, so the request is held with the activity's other
                    // subscriptions.
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (disposables == null) {
                            disposables = new CompositeDisposable();
                        }
                        disposables.add(disposable);
                    }
                });
    }

    //微信充值
    private void payByWechat() {
        //金额
        double money = Double.parseDouble(rechargeEt.getText().toString());
        // Same two-decimal rounding as payByAlipay; the example there applies here too.
        DecimalFormat f = new DecimalFormat(".00", new DecimalFormatSymbols(Locale.US));
        double amount = Double.parseDouble(f.format(money));
        // Asks the server for a WeChat prepay order, using the same arguments as the Alipay
        // request.
        RetrofitApi.getInstance().createService(ApiService.class).
                createWxRecharge(preferenceStorage.getToken(), companyId, amount, "user_recharge","")
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WXRechargeBean>() {
                    @Override
                    public void accept(WXRechargeBean rechargeBean) throws Exception {
                        dismissProgress();
                        if (rechargeBean != null) {
                            String code = rechargeBean.code;
                            if ("000".equals(code)){
                                if (rechargeBean.data != null){
                                    //发起请求
                                    if (rechargeBean.data.isSuccess()){
                                        PayReq req = new PayReq();
                                        req.appId = "YOUR_WX_APP_ID";
                                        // The prepay fields from the server are copied one to one
                                        // into the PayReq, and mch_id goes into partnerId.
                                        req.nonceStr = rechargeBean.data.getNonce_str();
                                        req.timeStamp = rechargeBean.data.getTimestamp();
                                        req.sign = rechargeBean.data.getSign();
                                        req.prepayId = rechargeBean.data.getPrepay_id();
                                        req.partnerId = rechargeBean.data.getMch_id();
                                        // Fixed package value that WeChat's in-app payment
                                        // expects.
                                        req.packageValue = "Sign=WXPay";
                                        wxApi.sendReq(req);
                                        // The screen closes as soon as the request is handed to
                                        // WeChat, before the payment result is known, and it
                                        // returns RESULT_OK regardless.
                                        setResult(RESULT_OK);
                                        finish();
                                    }
                                }
                            }else{
                                Toast.makeText(RechargeActivity.this, rechargeBean.msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissProgress();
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
                });
    }

    /**
     * Handles every view listed here; the two row layouts (*_rel) act like their check boxes.
     */
    @OnClick({R.id.back_iv, R.id.delete_iv, R.id.ali_pay_cb, R.id.ali_pay_rel
            , R.id.we_chat_cb, R.id.we_chat_rel, R.id.recharge_promptly_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.delete_iv:
                rechargeEt.setText("");
                break;
            // Tapping either the WeChat box or its row selects WeChat and clears Alipay, so only
            // one method stays checked.
            case R.id.we_chat_cb:
            case R.id.we_chat_rel:
                weChatCb.setChecked(true);
                aliPayCb.setChecked(false);
                break;
            case R.id.ali_pay_cb:
            case R.id.ali_pay_rel:
                aliPayCb.setChecked(true);
                weChatCb.setChecked(false);
                break;
            case R.id.recharge_promptly_btn:
                // WeChat is used only when its box is checked and the WeChat app is installed;
                // otherwise a reminder toast is shown and no request is sent. Any state without
                // WeChat checked goes to Alipay.
                if (weChatCb.isChecked()) {
                    if (wxApi.isWXAppInstalled()){
                        payByWechat();
                    } else {
                        Toast.makeText(RechargeActivity.this, getResources().getString(R.string.wechat_reminder), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    payByAlipay();
                }
                break;
        }
    }
}
