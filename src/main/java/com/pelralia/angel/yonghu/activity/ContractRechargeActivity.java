/*
 * Shows a contract's number, billing mode, lease period and price, lets the user pick Alipay or
 * WeChat Pay, and starts the chosen payment for getAmount(). Both paths first ask the server to
 * create a recharge order from the token, company, amount, RECHARGE_TYPE and newContractId. That
 * request runs on an IO thread, and its Disposable is added to the activity's shared disposables.
 * The Alipay path then runs PayTask on a worker thread and hands the result to handler, which
 * reports it and closes the screen; the WeChat path sends a PayReq through wxApi and closes at
 * once. initView must run first, because it reads the extras and registers wxApi.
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
import com.pelralia.angel.yonghu.bean.LeasingGetBean;
import com.pelralia.angel.yonghu.bean.PayResult;
import com.pelralia.angel.yonghu.bean.WXRechargeBean;
import com.pelralia.angel.yonghu.http.ApiService;
import com.pelralia.angel.yonghu.http.ExceptionHandler;
import com.pelralia.angel.yonghu.http.RetrofitApi;
import com.pelralia.angel.yonghu.storage.PreferenceStorage;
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

/**
 * Pays a leasing contract by Alipay or WeChat Pay, as RechargeActivity pays a recharge. The
 * contract ("leasingGetResult"), its payment cycle name ("paymentCycles"), "companyId" and the id
 * of the contract to pay ("newContractId") come from ContractDetailFragment; the amount is the
 * contract's price.
 */
public class ContractRechargeActivity extends BaseActivity {
    /** The recharge type sent with a contract payment; a plain recharge sends "user_recharge". */
    private static final String RECHARGE_TYPE = "contract_recharge";

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.service_contract_id)
    TextView serviceContractId;
    @BindView(R.id.service_contract_id_tv)
    TextView serviceContractIdTv;
    @BindView(R.id.billing_mode)
    TextView billingMode;
    @BindView(R.id.billing_mode_tv)
    TextView billingModeTv;
    @BindView(R.id.lease_period)
    TextView leasePeriod;
    @BindView(R.id.lease_period_tv)
    TextView leasePeriodTv;
    @BindView(R.id.charge)
    TextView charge;
    @BindView(R.id.charge_tv)
    TextView chargeTv;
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
     * Read in initView and required there: its times and price are used at once, so a missing
     * extra stops the screen at that point.
     */
    private LeasingGetBean.LeasingGetResult leasingGetResult;
    private String companyId;
    /**
     * Shown as the contract number and sent with both payment requests.
     */
    private String newContractId;
    private PreferenceStorage preferenceStorage;
    //调用微信支付
    private IWXAPI wxApi;

    /**
     * Receives the Alipay result on the main thread; payV2 blocks, so it runs on a worker thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what == 1, which the Alipay worker thread sends, is handled; anything else is
            // ignored.
            switch (msg.what) {
                case 1:
                    // msg.obj is the Map that payV2 returned, so the unchecked cast matches what
                    // the worker sent.
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                        Toast.makeText(ContractRechargeActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ContractRechargeActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    // The screen closes after either toast; this screen offers no retry.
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
        setContentView(R.layout.activity_contract_recharge);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        titleTv.setText(getResources().getString(R.string.pay_text));
        Intent intent = getIntent();
        leasingGetResult = (LeasingGetBean.LeasingGetResult) intent.getSerializableExtra("leasingGetResult");
        companyId = intent.getStringExtra("companyId");
        newContractId = intent.getStringExtra("newContractId");
        preferenceStorage = new PreferenceStorage(this);

        serviceContractId.setText(getResources().getString(R.string.contract_id));
        billingMode.setText(getResources().getString(R.string.billing_mode_text));
        leasePeriod.setText(getResources().getString(R.string.lease_period_text));
        charge.setText(getResources().getString(R.string.charge_text));
        serviceContractIdTv.setText(newContractId);
        // The payment cycle name is shown as passed in; it is not derived from the contract here.
        billingModeTv.setText(intent.getStringExtra("paymentCycles"));
        leasePeriodTv.setText(leasingGetResult.getContractStartTime() + getResources().getString(R.string.to_text)
                + leasingGetResult.getContractEndTime());
        // The price is shown with two decimals followed by the unit text; for example, 1200 shows
        // as 1200.00.
        chargeTv.setText(String.format("%.2f", leasingGetResult.getRealContractPrice()) + getResources().getString(R.string.yuan_unit));

        // Alipay is the default choice.
        aliPayCb.setChecked(true);

        //微信支付
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        // The app is registered with WeChat before any sendReq, using the same id that each PayReq
        // carries as appId.
        wxApi.registerApp("YOUR_WX_APP_ID");
    }

    /** The contract's price rounded to two decimals. */
    private double getAmount() {
        // The pattern ".00" keeps exactly two decimals and forces no integer digit, and the US
        // symbols make the separator a dot so parseDouble can read the text back. For 99.999 the
        // text is "100.00", giving 100.0; for 0.5 it is ".50", which parseDouble reads as 0.5.
        DecimalFormat f = new DecimalFormat(".00", DecimalFormatSymbols.getInstance(Locale.US));
        return Double.parseDouble(f.format(leasingGetResult.getRealContractPrice()));
    }

    //支付宝支付
    private void payByAlipay() {
        // doOnSubscribe sits below subscribeOn, so showProgress runs on the main thread at the
        // click, before the request goes out.
        RetrofitApi.getInstance().createService(ApiService.class).
                createAlipayRecharge(preferenceStorage.getToken(), companyId, getAmount(), RECHARGE_TYPE, newContractId)
                .subscribeOn(Schedulers.io())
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
                            if ("000".equals(commonBean.code)) {
                                // commonBean.data carries the order string that payV2 takes; if it
                                // is null while the code is "000", nothing more happens and the
                                // screen stays open.
                                if (commonBean.data != null) {
                                    Runnable payRunnable = new Runnable() {
                                        @Override
                                        public void run() {
                                            // payV2 blocks until the Alipay flow ends, which is
                                            // why it runs on its own thread; the true argument
                                            // asks it to show its loading indicator.
                                            PayTask alipay = new PayTask(ContractRechargeActivity.this);
                                            Map<String, String> result = alipay.payV2(commonBean.data, true);
                                            //将结果封装到Message中发送出去，发送给主线程
                                            Message msg = new Message();
                                            msg.what = 1;
                                            msg.obj = result;
                                            // The result goes back through handler because the
                                            // toasts and finish must run on the main thread.
                                            handler.sendMessage(msg);
                                        }
                                    };
                                    new Thread(payRunnable).start();
                                }
                            } else {
                                // Any code other than "000" shows the server's msg and keeps the
                                // screen open.
                                Toast.makeText(ContractRechargeActivity.this, commonBean.msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors dismiss the progress and go to ExceptionHandler; the screen stays
                        // open.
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
                        // The Disposable joins the activity's shared disposables, which are
                        // created on first use.
                        if (disposables == null) {
                            disposables = new CompositeDisposable();
                        }
                        disposables.add(disposable);
                    }
                });
    }

    //微信支付
    private void payByWechat() {
        RetrofitApi.getInstance().createService(ApiService.class).
                createWxRecharge(preferenceStorage.getToken(), companyId, getAmount(), RECHARGE_TYPE, newContractId)
                .subscribeOn(Schedulers.io())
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
                            if ("000".equals(rechargeBean.code)) {
                                // Only a data block flagged isSuccess is turned into a request;
                                // otherwise the progress is dismissed and nothing else happens.
                                if (rechargeBean.data != null && rechargeBean.data.isSuccess()) {
                                    // Nonce, timestamp, sign, prepay id and merchant id all come
                                    // from the server's data; only appId and packageValue are
                                    // fixed here.
                                    PayReq req = new PayReq();
                                    req.appId = "YOUR_WX_APP_ID";
                                    req.nonceStr = rechargeBean.data.getNonce_str();
                                    req.timeStamp = rechargeBean.data.getTimestamp();
                                    req.sign = rechargeBean.data.getSign();
                                    req.prepayId = rechargeBean.data.getPrepay_id();
                                    req.partnerId = rechargeBean.data.getMch_id();
                                    // "Sign=WXPay" is the fixed package value that WeChat Pay
                                    // expects for app payments.
                                    req.packageValue = "Sign=WXPay";
                                    wxApi.sendReq(req);
                                    // The screen closes as soon as the request is handed to
                                    // WeChat, so the payment outcome is not seen here.
                                    finish();
                                }
                            } else {
                                Toast.makeText(ContractRechargeActivity.this, rechargeBean.msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // As on the Alipay path, errors dismiss the progress and go to
                        // ExceptionHandler.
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

    @OnClick({R.id.back_iv, R.id.ali_pay_cb, R.id.ali_pay_rel, R.id.we_chat_cb, R.id.we_chat_rel, R.id.recharge_promptly_btn})
    public void onViewClicked(View view) {
        // For the pay method, both the row and the checkbox select it, and each branch unchecks
        // the other box so exactly one stays checked. A tap on a checkbox toggles it first, so
        // setting it to true afterwards keeps a tap on an already checked box from clearing it.
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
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
                // WeChat is used only when its app is installed; otherwise a reminder shows and no
                // order is created. Any state without WeChat checked pays by Alipay, the default
                // set in initView.
                if (weChatCb.isChecked()) {
                    if (wxApi.isWXAppInstalled()) {
                        payByWechat();
                    } else {
                        Toast.makeText(ContractRechargeActivity.this, getResources().getString(R.string.wechat_reminder), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    payByAlipay();
                }
                break;
        }
    }
}
