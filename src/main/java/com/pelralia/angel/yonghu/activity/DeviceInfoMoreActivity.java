/*
 * Shows a device's details and remote controls, and sends the user's changes to the server.
 * onCreate binds the views and calls initViews, which reads the device from the launching Intent,
 * fills the labels and filter list, and shows or hides the power, filter-wash and timer rows from
 * the product's "Y" flags plus the lock, grant, guest and online extras. Click handlers send
 * start-up, shutdown and wash commands through xUtils HttpUtils, and send remark edits and device
 * removal through Retrofit with RxJava. Every Rx request registers its Disposable in the inherited
 * disposables container and brackets the call with showProgress and dismissProgress.
 */
package com.pelralia.angel.yonghu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelralia.angel.yonghu.R;
import com.pelralia.angel.yonghu.adapter.FilterAdapter;
import com.pelralia.angel.yonghu.base.BaseActivity;
import com.pelralia.angel.yonghu.bean.CommonBooleanBean;
import com.pelralia.angel.yonghu.bean.CommonResult;
import com.pelralia.angel.yonghu.bean.DeviceDetailBean;
import com.pelralia.angel.yonghu.bean.DeviceStateBean;
import com.pelralia.angel.yonghu.config.Config;
import com.pelralia.angel.yonghu.dialog.DoubleButtonDialog;
import com.pelralia.angel.yonghu.http.ApiService;
import com.pelralia.angel.yonghu.http.ExceptionHandler;
import com.pelralia.angel.yonghu.http.RetrofitApi;
import com.pelralia.angel.yonghu.storage.PreferenceStorage;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class DeviceInfoMoreActivity extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.option_tv)
    TextView optionTv;
    @BindView(R.id.device_remark_et)
    EditText deviceRemarkEt;
    @BindView(R.id.set_iv)
    ImageView setIv;
    @BindView(R.id.activation_time_tv)
    TextView activationTimeTv;
    @BindView(R.id.add_iv)
    ImageView addIv;
    @BindView(R.id.left_tv)
    TextView leftTv;
    @BindView(R.id.remote_switch_tgb)
    ToggleButton remoteSwitchTgb;
    @BindView(R.id.remote_switch_rel)
    RelativeLayout remoteSwitchRel;
    @BindView(R.id.delete_device_tv)
    TextView deleteDeviceTv;
    @BindView(R.id.device_remark_tv)
    TextView deviceRemarkTv;
    @BindView(R.id.device_type_tv)
    TextView deviceTypeTv;
    @BindView(R.id.sn_code_tv)
    TextView snCodeTv;
    @BindView(R.id.operating_manual_iv)
    ImageView operatingManualIv;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.filter_time_iv)
    ImageView filterTimeIv;
    @BindView(R.id.filter_washing_tgb)
    ToggleButton filterWashingTgb;
    @BindView(R.id.filter_washing_rel)
    RelativeLayout filterWashingRel;
    @BindView(R.id.timer_rel)
    RelativeLayout timerRel;
    @BindView(R.id.timer_tv)
    TextView timerTv;
    @BindView(R.id.remote_control_rel)
    RelativeLayout remoteControlRel;
    @BindView(R.id.operating_manual_rel)
    RelativeLayout operatingManualRel;
    /**
     * Built in initViews and used by every request to read the session token, so no request may
     * run before initViews.
     */
    private PreferenceStorage preferenceStorage;
    /**
     * Device passed in as a Serializable extra; when it is null, initViews stops early and most
     * views stay unfilled.
     */
    private DeviceDetailBean.DeviceDetailResult deviceDetail;
    private String deviceId;

    private FilterAdapter filterAdapter;
    /**
     * Online flag from the "isOnline" extra, default false; it decides whether the power and wash
     * toggles stay usable.
     */
    private boolean online;
    /**
     * Raw "isLock" extra; only the exact string "Y" counts as locked, so null or any other value
     * is treated as unlocked.
     */
    private String lock;

    /**
     * Created on the thread that builds the activity, the main thread, so the delayed wash reset
     * below runs where views may be touched.
     */
    private Handler handler = new Handler();

    private DoubleButtonDialog doubleButtonDialog;
    /**
     * Confirming the delete dialog is the only path that reaches deleteDevice; cancelling does
     * nothing.
     */
    private DoubleButtonDialog.DoubleButtonDialogListener dialogListener = new DoubleButtonDialog.DoubleButtonDialogListener() {
        @Override
        public void onConfirm() {
            deleteDevice();
        }

        @Override
        public void onCancel() {

        }
    };

    /**
     * Gives the list an explicit height equal to all its rows, so it shows every row at once
     * instead of scrolling inside its own bounds. Each row is built through the adapter and
     * measured with measure(0, 0), which passes UNSPECIFIED so the row takes its natural height.
     * The heights are added together with one divider between each pair of rows. For example, 3
     * rows of 40 px with 2 px dividers give 120 + 2 × 2 = 124 px. The cast requires the list's
     * adapter to be a FilterAdapter.
     */
    public static void fitListViewHeight(ListView listView) {
        FilterAdapter listAdapter = (FilterAdapter) listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // There are count - 1 dividers because none is drawn after the last row.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_info_more);
        // Binding must come before initViews, because the @BindView fields stay null until
        // ButterKnife fills them.
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The timer label is reloaded on every resume, so a change made in RegularSleepActivity
        // shows up when the user comes back. On first start this runs in addition to the load in
        // initViews.
        loadTimerState(deviceId);
    }

    /**
     * Sets up the screen once, from the Intent extras and the passed-in device. The visibility
     * rules run in a fixed order: defaults are set first, then each product function flag
     * overrides its own row. remoteControlRel starts hidden and becomes visible only when at least
     * one function flag is "Y".
     */
    private void initViews() {
        titleTv.setText(getResources().getString(R.string.device_info_more));
        preferenceStorage = new PreferenceStorage(this);
        doubleButtonDialog = new DoubleButtonDialog(this, dialogListener);
        Intent intent = getIntent();
        if (intent != null) {
            deviceId = intent.getStringExtra("deviceId");
            lock = intent.getStringExtra("isLock");
            online = intent.getBooleanExtra("isOnline", false);
            deviceDetail = (DeviceDetailBean.DeviceDetailResult) intent.getSerializableExtra("DeviceDetailResult");
            // Returning here skips the rest of the method, including the adapter setup at the end,
            // so the filter list stays empty.
            if (deviceDetail == null) {
                return;
            }
            deviceRemarkEt.setText(deviceDetail.getRemark());
            if (deviceDetail.product != null) {
                deviceTypeTv.setText(deviceDetail.product.getModel());
            }
            snCodeTv.setText(deviceDetail.getSnCode());
            activationTimeTv.setText(deviceDetail.getActivationTime());
            // The shared controls header starts hidden, and each enabled function below turns it
            // back on.
            remoteControlRel.setVisibility(View.GONE);
            // The editable layout applies when "beGrant" is true or "guest" is false; in practice
            // only a guest without "beGrant" gets the read-only branch.
            if (intent.getBooleanExtra("beGrant", false) || intent.getBooleanExtra("guest", false) == false) {
                optionTv.setText(getResources().getString(R.string.save_text));
                optionTv.setVisibility(View.VISIBLE);
                remoteSwitchRel.setVisibility(View.VISIBLE);
                filterWashingRel.setVisibility(View.VISIBLE);
                timerRel.setVisibility(View.VISIBLE);
                if (deviceDetail.product != null) {
                    if (deviceDetail.product.getStartUpFunction() != null) {
                        // A "Y" start-up flag shows the power row. With lock "Y" the toggle is
                        // dimmed to half alpha and ignores taps. Otherwise it is usable only while
                        // online, and its checked state is filled in later by refreshSwitchState.
                        if ("Y".equals(deviceDetail.product.getStartUpFunction())) {
                            if ("Y".equals(lock)) {
                                remoteSwitchRel.setVisibility(View.VISIBLE);
                                remoteControlRel.setVisibility(View.VISIBLE);
                                remoteSwitchTgb.setAlpha(0.5f);
                                remoteSwitchTgb.setFocusable(false);
                                remoteSwitchTgb.setClickable(false);
                            } else {
                                remoteSwitchRel.setVisibility(View.VISIBLE);
                                remoteControlRel.setVisibility(View.VISIBLE);
                                remoteSwitchTgb.setAlpha(online ? 1.0f : 0.5f);
                                remoteSwitchTgb.setFocusable(online);
                                remoteSwitchTgb.setClickable(online);
                                // The server answer arrives asynchronously, so the wash toggle
                                // rule just below still reads the power toggle's state from before
                                // that answer.
                                refreshSwitchState(deviceId);
                            }
                        } else {
                            remoteSwitchRel.setVisibility(View.GONE);
                        }
                    }

                    if (deviceDetail.product.getWashFunction() != null) {
                        if ("Y".equals(deviceDetail.product.getWashFunction())) {
                            if ("Y".equals(lock)) {
                                filterWashingRel.setVisibility(View.VISIBLE);
                                remoteControlRel.setVisibility(View.VISIBLE);
                                filterWashingTgb.setAlpha(0.5f);
                                filterWashingTgb.setFocusable(false);
                                filterWashingTgb.setClickable(false);
                            } else {
                                filterWashingRel.setVisibility(View.VISIBLE);
                                remoteControlRel.setVisibility(View.VISIBLE);
                                // The wash toggle may be tapped only while the power toggle is on
                                // and the device is online. refreshSwitchState applies the same
                                // rule again once the real power state arrives.
                                if (remoteSwitchTgb.isChecked()) {
                                    filterWashingTgb.setAlpha(online ? 1.0f : 0.5f);
                                    filterWashingTgb.setFocusable(online);
                                    filterWashingTgb.setClickable(online);
                                } else {
                                    filterWashingTgb.setAlpha(0.5f);
                                    filterWashingTgb.setFocusable(false);
                                    filterWashingTgb.setClickable(false);
                                }
                            }
                        } else {
                            filterWashingRel.setVisibility(View.GONE);
                        }
                    }

                    // A "Y" set-time flag shows the timer row and fetches its label. A null flag
                    // leaves the row visible from the default above.
                    if (deviceDetail.product.getSetTimeFunction() != null) {
                        if ("Y".equals(deviceDetail.product.getSetTimeFunction())) {
                            remoteControlRel.setVisibility(View.VISIBLE);
                            timerRel.setVisibility(View.VISIBLE);
                            loadTimerState(deviceId);
                        } else {
                            timerRel.setVisibility(View.GONE);
                        }
                    }
                }
                // Removal is offered when "beGrant" is true or the device's business flag is "N".
                // INVISIBLE, rather than GONE, keeps the button's space in the layout.
                if (intent.getBooleanExtra("beGrant", false) || "N".equals(deviceDetail.getIsBusiness())) {
                    deleteDeviceTv.setVisibility(View.VISIBLE);
                } else {
                    deleteDeviceTv.setVisibility(View.INVISIBLE);
                }
            } else {
                optionTv.setVisibility(View.INVISIBLE);
                remoteSwitchRel.setVisibility(View.GONE);
                filterWashingRel.setVisibility(View.GONE);
                timerRel.setVisibility(View.GONE);
                remoteControlRel.setVisibility(View.GONE);
            }
        }
        // The rows come from the device's boms. Sizing must follow setAdapter, because
        // fitListViewHeight reads the adapter back from the list view.
        filterAdapter = new FilterAdapter(DeviceInfoMoreActivity.this, deviceDetail.boms);
        listView.setAdapter(filterAdapter);
        fitListViewHeight(listView);
        filterAdapter.notifyDataSetChanged();
        listView.setFocusable(false);
    }

    /**
     * Sends the shutdown command as a GET carrying the token and the device id. A cache expiry of
     * 0 keeps HttpUtils from answering a repeated GET from its cache. The response body is
     * ignored. Success and failure both call refreshSwitchState, so the power toggle always ends
     * up showing the server's state and not the user's tap.
     */
    private void requestDeviceConfig(final String id) {
        showProgress();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("token", preferenceStorage.getToken());
        params.addQueryStringParameter("deviceId", id);
        HttpUtils http = new HttpUtils();
        http.configCurrentHttpCacheExpiry(0L);
        http.send(HttpRequest.HttpMethod.GET, Config.shutDownDeviceUrl, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                refreshSwitchState(id);
                dismissProgress();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Shows the transport error text, then still re-reads the real state, because the
                // command may or may not have reached the device.
                Toast.makeText(DeviceInfoMoreActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                refreshSwitchState(id);
                dismissProgress();
            }
        });
    }

    /**
     * One handler serves every clickable view and branches on the view id.
     */
    @OnClick({R.id.back_iv, R.id.operating_manual_rel, R.id.option_tv, R.id.remote_switch_tgb, R.id.delete_device_tv, R.id.filter_washing_tgb, R.id.timer_rel})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.operating_manual_rel:
                // Without a device there is nothing to explain, so the manual screen is not
                // opened.
                if (deviceDetail == null)
                    return;
                intent = new Intent(this, ExplainActivity.class);
                intent.putExtra("deviceId", deviceId);
                startActivity(intent);
                break;
            case R.id.option_tv:
                saveRemark();
                break;
            case R.id.delete_device_tv:
                // Only opens the confirmation dialog; the removal itself runs from
                // dialogListener.onConfirm.
                doubleButtonDialog.showDialog(getResources().getString(R.string.delete_device_reminder),
                        getResources().getString(R.string.delete_text));
                break;
            case R.id.remote_switch_tgb:
                // A ToggleButton flips its checked state before its click listener runs. Checked
                // here therefore means the user just switched the device on, which sends the
                // start-up command, and unchecked sends the shutdown command.
                if (remoteSwitchTgb.isChecked()) {
                    requestDeviceOption(deviceId);
                } else {
                    requestDeviceConfig(deviceId);
                }
                break;
            case R.id.filter_washing_tgb:
                // Only switching washing on sends a request. Switching it off is local only, and
                // after a successful wash request the toggle resets itself.
                if (filterWashingTgb.isChecked()) {
                    requestFilterWashing(deviceId);
                }
                break;
            case R.id.timer_rel:
                // When locked, the timer screen is blocked and a toast explains why.
                if ("Y".equals(lock)) {
                    Toast.makeText(this, getResources().getString(R.string.timer_reminder), Toast.LENGTH_SHORT).show();
                    return;
                }
                intent = new Intent(this, RegularSleepActivity.class);
                intent.putExtra("deviceId", deviceId);
                startActivity(intent);
                break;
        }
    }

    /**
     * Sends the start-up command, mirroring requestDeviceConfig: the same parameters, no caching,
     * and a state re-read after both success and failure.
     */
    private void requestDeviceOption(final String id) {
        showProgress();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("token", preferenceStorage.getToken());
        params.addQueryStringParameter("deviceId", id);
        HttpUtils http = new HttpUtils();
        http.configCurrentHttpCacheExpiry(0L);
        http.send(HttpRequest.HttpMethod.GET, Config.startUpDeviceUrl, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                refreshSwitchState(id);
                dismissProgress();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Toast.makeText(DeviceInfoMoreActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                refreshSwitchState(id);
                dismissProgress();
            }
        });
    }

    /**
     * Sends the edited remark text as it stands, empty text included. showProgress runs when the
     * call is subscribed, and results are observed on the main thread so views can be updated.
     * Code "000" closes the screen. The server's msg is shown as a toast in every non-null case,
     * so the user sees success and error messages alike.
     */
    private void saveRemark() {
        RetrofitApi.getInstance().createService(ApiService.class).updateDeviceRemark(preferenceStorage.getToken(), deviceId, deviceRemarkEt.getText().toString())
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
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
                        // A null result dismisses the progress without any message.
                        if (result != null) {
                            if ("000".equals(result.code)) {
                                finish();
                            }
                            Toast.makeText(DeviceInfoMoreActivity.this, result.msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        dismissProgress();
                        ExceptionHandler.handle(e);
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                }, new Consumer<Disposable>() {
                    // Lazily creates the inherited container and adds this subscription to it, so
                    // it can be tracked together with the others.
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
     * Sends the wash command with the token and device id. On success the toggle is set back to
     * off after 15000 ms, that is 15 seconds. On failure only the progress indicator is dismissed.
     */
    private void requestFilterWashing(String id) {
        showProgress();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("token", preferenceStorage.getToken());
        params.addQueryStringParameter("deviceId", id);
        HttpUtils http = new HttpUtils();
        http.configCurrentHttpCacheExpiry(0L);
        http.send(HttpRequest.HttpMethod.GET, Config.washDeviceUrl, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                handler.postDelayed(resetFilterTask, 15000);
                dismissProgress();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                dismissProgress();
            }
        });
    }

    /**
     * Posted by requestFilterWashing. setChecked changes the state without going through the click
     * handler, so resetting the toggle sends no request to the server.
     */
    private final Runnable resetFilterTask = new Runnable() {
        public void run() {
            //重置滤网清洗为off状态
            filterWashingTgb.setChecked(false);
        }
    };

    /**
     * Removes the device on the server. On code "000" it sets RESULT_OK before finishing, so the
     * launching screen can tell that the device is gone. The server's msg is toasted whether or
     * not the call succeeded.
     */
    private void deleteDevice() {
        RetrofitApi.getInstance().createService(ApiService.class).removeDevice(preferenceStorage.getToken(), deviceId)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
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
                            if ("000".equals(result.code)) {
                                setResult(RESULT_OK);
                                finish();
                            }
                            Toast.makeText(DeviceInfoMoreActivity.this, result.msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        dismissProgress();
                        ExceptionHandler.handle(e);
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
     * Asks the server whether the device is powered and makes both toggles follow the answer. It
     * is called from initViews and after every start-up or shutdown attempt. A code other than
     * "000" shows the server's msg and leaves both toggles unchanged; a null bean is ignored.
     */
    private void refreshSwitchState(String id) {
        RetrofitApi.getInstance().createService(ApiService.class).isDeviceStartedUp(preferenceStorage.getToken(), id)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonBooleanBean>() {
                    @Override
                    public void accept(CommonBooleanBean bean) throws Exception {
                        dismissProgress();
                        if (bean != null) {
                            if ("000".equals(bean.code)) {
                                // The power switch mirrors the server's answer, not the user's
                                // tap, so after a start or shutdown request the toggle corrects
                                // itself if the command did not take effect. The wash toggle
                                // follows the same online-and-powered rule used in
                                // initViews.
                                remoteSwitchTgb.setChecked(bean.data);
                                if (bean.data) {
                                    filterWashingTgb.setAlpha(online ? 1.0f : 0.5f);
                                    filterWashingTgb.setFocusable(online);
                                    filterWashingTgb.setClickable(online);
                                } else {
                                    filterWashingTgb.setAlpha(0.5f);
                                    filterWashingTgb.setFocusable(false);
                                    filterWashingTgb.setClickable(false);
                                }
                            } else {
                                Toast.makeText(DeviceInfoMoreActivity.this, bean.msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        dismissProgress();
                        ExceptionHandler.handle(e);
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
     * Fetches the device state and sets the timer label to on or off from data.isTimer(). It runs
     * from initViews, when the product has the set-time function, and again on every resume, so
     * each call shows and then dismisses the progress indicator.
     */
    private void loadTimerState(String id) {
        RetrofitApi.getInstance().createService(ApiService.class).getDeviceState(preferenceStorage.getToken(), id)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DeviceStateBean>() {
                    @Override
                    public void accept(DeviceStateBean bean) throws Exception {
                        dismissProgress();
                        if (bean != null) {
                            if ("000".equals(bean.code)) {
                                // Code "000" is taken to mean data is present; isTimer is called
                                // without a null check.
                                timerTv.setText(bean.data.isTimer() ? getResources().getString(R.string.timer_on) : getResources().getString(R.string.timer_off));
                            } else {
                                Toast.makeText(DeviceInfoMoreActivity.this, bean.msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        dismissProgress();
                        ExceptionHandler.handle(e);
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

}
