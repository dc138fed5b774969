/*
 * Shows a water purifier's TDS readings, water totals and last report time, and lets the user
 * refresh or open history screens. The host pushes data in through showDeviceDetail, and a tap on
 * the update-time row runs loadDeviceDetail, which fetches the device detail and renders it
 * through the same showDeviceDetail. When the reading is not real-time, loadDeviceDetail may fetch
 * once more. token and deviceId start from the arguments set by newInstance and are overwritten by
 * each rendered result, so the history screens open for the latest device. retryCount is shared
 * between the tap handler and the fetch callback, and it limits that follow-up fetch.
 */
package com.pelralia.angel.yonghu.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelralia.angel.yonghu.R;
import com.pelralia.angel.yonghu.activity.HistoryDataActivity;
import com.pelralia.angel.yonghu.base.BaseFragment;
import com.pelralia.angel.yonghu.bean.DeviceDetailBean;
import com.pelralia.angel.yonghu.http.ApiService;
import com.pelralia.angel.yonghu.http.ExceptionHandler;
import com.pelralia.angel.yonghu.http.RetrofitApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class WaterQualityFragment extends BaseFragment {
    @BindView(R.id.line_yield)
    View lineYield;
    @BindView(R.id.purification_lin)
    LinearLayout purificationLin;
    @BindView(R.id.update_time_tv)
    TextView updateTimeTv;
    @BindView(R.id.yield_total_tv)
    TextView yieldTotalTv;
    @BindView(R.id.yield_pre_tv)
    TextView yieldPreTv;
    @BindView(R.id.purification_after_tv)
    TextView purificationAfterTv;
    @BindView(R.id.purification_before_tv)
    TextView purificationBeforeTv;
    @BindView(R.id.purification_before_rel)
    RelativeLayout purificationBeforeRel;
    @BindView(R.id.purification_after_rel)
    RelativeLayout purificationAfterRel;
    @BindView(R.id.update_time_lin)
    LinearLayout updateTimeLin;
    @BindView(R.id.before_unit_tv)
    TextView beforeUnitTv;
    @BindView(R.id.before_reminder_tv)
    TextView beforeReminderTv;
    @BindView(R.id.after_unit_tv)
    TextView afterUnitTv;
    @BindView(R.id.after_reminder_tv)
    TextView afterReminderTv;
    @BindView(R.id.reload_iv)
    ImageView reloadIv;
    @BindView(R.id.yield_history_iv)
    ImageView yieldHistoryIv;
    @BindView(R.id.quality_history_iv)
    ImageView qualityHistoryIv;
    /**
     * Credential passed to getDeviceDetail; replaced by whatever token the caller gives
     * showDeviceDetail.
     */
    private String token;
    private String deviceId;
    /**
     * Host activity, cast in onAttach; told to refresh each time the user taps the update time.
     */
    private RefreshCallBack refreshCallBack;
    /**
     * Counts "000" responses since the last tap; the fetch callback asks for a repeat only while
     * it is 1 or less.
     */
    private int retryCount;
    private Unbinder unbinder;

    /**
     * The fragment must be created here, because onCreate reads both keys from getArguments and
     * would fail if no Bundle had been set.
     */
    public static WaterQualityFragment newInstance(String token, String deviceId) {
        WaterQualityFragment waterQualityFragment = new WaterQualityFragment();
        Bundle args = new Bundle();
        args.putString("token", token);
        args.putString("deviceId", deviceId);
        waterQualityFragment.setArguments(args);
        return waterQualityFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        token = getArguments().getString("token");
        deviceId = getArguments().getString("deviceId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params are not resolved against
        // container.
        View view = inflater.inflate(R.layout.fragment_water_quality, null, false);
        unbinder = ButterKnife.bind(this, view);
        // Must run after bind, because it uses the bound updateTimeLin.
        initUpdateTimeTouch();
        return view;
    }

    private void initUpdateTimeTouch() {
        updateTimeLin.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Mirrors the row's touch state onto updateTimeTv, so the text looks pressed while
                // the row is held.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        updateTimeTv.setPressed(true);
                        break;
                    case MotionEvent.ACTION_UP:
                        updateTimeTv.setPressed(false);
                        break;
                }
                // Returning false leaves the event unconsumed, so the row's click listener still
                // fires and the refresh runs.
                return false;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bound view fields are null after this, so no view may be touched once the view is
        // destroyed.
        unbinder.unbind();
    }

    private void loadDeviceDetail() {
        // Fetches detail for the current token and deviceId, shows progress while waiting, and
        // delivers the response on the main thread five seconds after it arrives; each emitted
        // response is handled by the callback below.
        RetrofitApi.getInstance().createService(ApiService.class).getDeviceDetail(token, deviceId)
                .delay(5L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        // Runs when the subscription starts, before the request goes out.
                        showProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DeviceDetailBean>() {
                    @Override
                    public void accept(DeviceDetailBean deviceDetailBean) {
                        dismissProgress();
                        if (null != deviceDetailBean) {
                            // "000" is treated as success; any other code shows the server's msg
                            // in a toast and renders nothing.
                            if ("000".equals(deviceDetailBean.code)) {
                                // Example: a tap sets retryCount to 0. The first "000" response
                                // makes it 1, and if the data is not real-time or has no status,
                                // the else branch fetches again. That second response makes it 2,
                                // so if it is still not real-time the callback stops at retryCount
                                // > 1, with no third fetch.
                                retryCount++;
                                showDeviceDetail(token, deviceDetailBean.data);
                                // Real-time data that has a status entity shows its report time
                                // and ends the cycle.
                                if (deviceDetailBean.data.isRealTime() && deviceDetailBean.data.deviceStatusEntity != null) {
                                    updateTimeTv.setText(new StringBuilder().append(getActivity().getResources().getString(R.string.updata_by_time)).append(deviceDetailBean.data.deviceStatusEntity.getReportTime()).toString());
                                } else if (retryCount > 1) {
                                    return;
                                } else {
                                    // The follow-up fetch starts before this response's report
                                    // time is written, so the time shown now is replaced when the
                                    // second result arrives.
                                    loadDeviceDetail();
                                    if (deviceDetailBean.data.deviceStatusEntity == null) {
                                        return;
                                    }
                                    updateTimeTv.setText(new StringBuilder().append(getActivity().getResources().getString(R.string.updata_by_time)).append(deviceDetailBean.data.deviceStatusEntity.getReportTime()).toString());
                                }
                            } else {
                                Toast.makeText(getActivity(), deviceDetailBean.msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissProgress();
                        // The progress indicator is dismissed first, then the error goes to the
                        // shared handler.
                        ExceptionHandler.handle(throwable);
                    }
                }, new Action() {
                    @Override
                    public void run() {

                    }
                }, new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        // disposables is created on first use, and each fetch's Disposable is
                        // added to it.
                        if (disposables == null) {
                            disposables = new CompositeDisposable();
                        }
                        disposables.add(disposable);
                    }
                });
    }

    /**
     * Renders one detail result. It returns early when the result is null, and it also returns,
     * after updating token and deviceId but before touching any view, when there is no status
     * entity. It relies on bound views, so it only works between onCreateView and onDestroyView.
     */
    public void showDeviceDetail(String token, DeviceDetailBean.DeviceDetailResult deviceDetailBean) {
        if (deviceDetailBean == null) {
            return;
        }
        this.token = token;
        deviceId = deviceDetailBean.getId();
        if (deviceDetailBean.deviceStatusEntity == null) {
            return;
        }
        if (deviceDetailBean.product != null && null != String.valueOf(deviceDetailBean.product.getTdsShow())) {
            // tdsShow picks the TDS rows: 0 hides both, 1 shows only the before row with getInTds,
            // 2 only the after row with getOutTds, and 3 both. Any other value leaves the rows'
            // visibility and text as they were.
            switch (deviceDetailBean.product.getTdsShow()) {
                case 0:
                    purificationBeforeRel.setVisibility(View.GONE);
                    purificationAfterRel.setVisibility(View.GONE);
                    break;
                case 1:
                    purificationBeforeRel.setVisibility(View.VISIBLE);
                    purificationAfterRel.setVisibility(View.GONE);
                    purificationBeforeTv.setText(deviceDetailBean.deviceStatusEntity.getInTds() + "");
                    break;
                case 2:
                    purificationBeforeRel.setVisibility(View.GONE);
                    purificationAfterRel.setVisibility(View.VISIBLE);
                    purificationAfterTv.setText(deviceDetailBean.deviceStatusEntity.getOutTds() + "");
                    break;
                case 3:
                    purificationBeforeRel.setVisibility(View.VISIBLE);
                    purificationAfterRel.setVisibility(View.VISIBLE);
                    purificationBeforeTv.setText(deviceDetailBean.deviceStatusEntity.getInTds() + "");
                    purificationAfterTv.setText(deviceDetailBean.deviceStatusEntity.getOutTds() + "");
                    break;
            }
        }
        // Written on every render, so loadDeviceDetail's own time text, set right after this call,
        // replaces it.
        updateTimeTv.setText(getActivity().getResources().getString(R.string.updata_by_time) + deviceDetailBean.deviceStatusEntity.getReportTime());
        // Two decimals in the default locale; for example, 3.456 shows as "3.46".
        yieldPreTv.setText(String.format("%.2f", deviceDetailBean.deviceStatusEntity.getTotalCleanWater()));
        yieldTotalTv.setText(String.format("%.2f", deviceDetailBean.deviceStatusEntity.getTotalWater()));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement RefreshCallBack, or this cast throws ClassCastException
        // on attach.
        refreshCallBack = (RefreshCallBack) getActivity();
    }

    /**
     * Four bound views share this handler, and the switch tells them apart by id; both update-time
     * views trigger the same refresh.
     */
    @OnClick({R.id.quality_history_iv, R.id.update_time_tv, R.id.yield_history_iv, R.id.update_time_lin})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.quality_history_iv:
                intent = new Intent(getActivity(), HistoryDataActivity.class);
                // historyType 0 here, 1 for the yield icon and 2 in WaterTemperatureFragment tell
                // HistoryDataActivity which history to show.
                intent.putExtra("historyType", 0);
                intent.putExtra("deviceId", deviceId);
                startActivity(intent);
                break;
            case R.id.update_time_lin:
            case R.id.update_time_tv:
                // Reset so that this refresh may again make one follow-up fetch.
                retryCount = 0;
                loadDeviceDetail();
                // The host is notified at once, without waiting for the fetch to finish.
                refreshCallBack.onRefresh();
                break;
            case R.id.yield_history_iv:
                intent = new Intent(getActivity(), HistoryDataActivity.class);
                intent.putExtra("historyType", 1);
                intent.putExtra("deviceId", deviceId);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Implemented by the host activity; onRefresh is called on each update-time tap.
     */
    public interface RefreshCallBack {
        void onRefresh();
    }
}
