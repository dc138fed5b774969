/*
 * Shows a device's in and out water temperatures from a detail result pushed in by the caller
 * through showTemperature, and opens the temperature history screen on request. deviceId starts
 * from the argument set by newInstance and is replaced by each result, so the history screen opens
 * for the latest device shown. The fragment makes no network calls of its own.
 */
package com.pelralia.angel.yonghu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelralia.angel.yonghu.R;
import com.pelralia.angel.yonghu.activity.HistoryDataActivity;
import com.pelralia.angel.yonghu.base.BaseFragment;
import com.pelralia.angel.yonghu.bean.DeviceDetailBean;

public class WaterTemperatureFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.temperature_lin)
    LinearLayout temperatureLin;
    @BindView(R.id.out_temperature_tv)
    TextView outTemperatureTv;
    @BindView(R.id.out_temperature_rel)
    RelativeLayout outTemperatureRel;
    @BindView(R.id.in_temperature_tv)
    TextView inTemperatureTv;
    @BindView(R.id.in_temperature_rel)
    RelativeLayout inTemperatureRel;
    @BindView(R.id.temperature_history_iv)
    ImageView temperatureHistoryIv;
    /**
     * Sent to the history screen; showTemperature updates it.
     */
    private String deviceId;

    /**
     * The fragment must be created here, because onCreate reads "deviceId" from getArguments.
     */
    public static WaterTemperatureFragment newInstance(String deviceId) {
        WaterTemperatureFragment waterTemperatureFragment = new WaterTemperatureFragment();
        Bundle args = new Bundle();
        args.putString("deviceId", deviceId);
        waterTemperatureFragment.setArguments(args);
        return waterTemperatureFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deviceId = getArguments().getString("deviceId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_water_temperature, null, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bound fields are null after this, so showTemperature must not run on a destroyed view.
        unbinder.unbind();
    }

    /**
     * Returns without change when the result is null. It updates deviceId even when the status or
     * product is missing, so history still opens for this device; those cases then leave the views
     * untouched.
     */
    public void showTemperature(DeviceDetailBean.DeviceDetailResult detailResult) {
        if (detailResult == null) {
            return;
        }
        deviceId=detailResult.getId();
        if (detailResult.deviceStatusEntity == null) {
            return;
        }
        if (detailResult.product == null || null == String.valueOf(detailResult.product.getTemperatureShow())) {
            return;
        }
        // temperatureShow 0 hides both rows, 1 shows only the in row, 2 only the out row, and 3
        // both; other values change nothing.
        switch (detailResult.product.getTemperatureShow()) {
            case 0:
                inTemperatureRel.setVisibility(View.GONE);
                outTemperatureRel.setVisibility(View.GONE);
                break;
            case 1:
                inTemperatureRel.setVisibility(View.VISIBLE);
                outTemperatureRel.setVisibility(View.GONE);
                // Rounded to a whole degree in the default locale; for example, 24.6 becomes "25
                // ℃".
                inTemperatureTv.setText(new StringBuilder().append(String.format("%.0f", detailResult.deviceStatusEntity.getInTemperature())).append(" ℃").toString());
                break;
            case 2:
                inTemperatureRel.setVisibility(View.GONE);
                outTemperatureRel.setVisibility(View.VISIBLE);
                outTemperatureTv.setText(new StringBuilder().append(String.format("%.0f", detailResult.deviceStatusEntity.getOutTemperature())).append(" ℃").toString());
                break;
            case 3:
                inTemperatureRel.setVisibility(View.VISIBLE);
                outTemperatureRel.setVisibility(View.VISIBLE);
                inTemperatureTv.setText(new StringBuilder().append(String.format("%.0f", detailResult.deviceStatusEntity.getInTemperature())).append(" ℃").toString());
                outTemperatureTv.setText(new StringBuilder().append(String.format("%.0f", detailResult.deviceStatusEntity.getOutTemperature())).append(" ℃").toString());
                break;
        }
    }

    @OnClick(R.id.temperature_history_iv)
    public void onViewClicked() {
        Intent intent = new Intent(getActivity(), HistoryDataActivity.class);
        // historyType 2 selects the temperature history in HistoryDataActivity; the quality
        // fragment uses 0 and 1.
        intent.putExtra("historyType", 2);
        intent.putExtra("deviceId", deviceId);
        startActivity(intent);
    }
}
