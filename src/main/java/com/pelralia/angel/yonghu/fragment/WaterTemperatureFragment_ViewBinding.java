/*
 * Binds WaterTemperatureFragment's six annotated views from its inflated layout and sends clicks
 * on the history icon to onViewClicked. unbind, called from the fragment's onDestroyView, nulls
 * those fields and removes the listener.
 */
package com.pelralia.angel.yonghu.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelralia.angel.yonghu.R;

public class WaterTemperatureFragment_ViewBinding implements Unbinder {
    private WaterTemperatureFragment target;

    /**
     * Kept so that unbind can remove the click listener.
     */
    private View temperatureHistoryIvView;

    /**
     * Each lookup throws, with its description, if the id is missing or the view's type differs.
     */
    public WaterTemperatureFragment_ViewBinding(final WaterTemperatureFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.temperature_history_iv, "field 'temperatureHistoryIv' and method 'onViewClicked'");
        target.temperatureHistoryIv = Utils.castView(view, R.id.temperature_history_iv, "field 'temperatureHistoryIv'", ImageView.class);
        temperatureHistoryIvView = view;
        // Debounced, so rapid taps do not start several history screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Called with no view argument, to match the no-argument onViewClicked.
                target.onViewClicked();
            }
        });
        target.inTemperatureTv = Utils.findRequiredViewAsType(source, R.id.in_temperature_tv, "field 'inTemperatureTv'", TextView.class);
        target.inTemperatureRel = Utils.findRequiredViewAsType(source, R.id.in_temperature_rel, "field 'inTemperatureRel'", RelativeLayout.class);
        target.outTemperatureTv = Utils.findRequiredViewAsType(source, R.id.out_temperature_tv, "field 'outTemperatureTv'", TextView.class);
        target.outTemperatureRel = Utils.findRequiredViewAsType(source, R.id.out_temperature_rel, "field 'outTemperatureRel'", RelativeLayout.class);
        target.temperatureLin = Utils.findRequiredViewAsType(source, R.id.temperature_lin, "field 'temperatureLin'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        WaterTemperatureFragment target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.temperatureHistoryIv = null;
        target.inTemperatureTv = null;
        target.inTemperatureRel = null;
        target.outTemperatureTv = null;
        target.outTemperatureRel = null;
        target.temperatureLin = null;

        // Removing the listener drops its reference to target.
        temperatureHistoryIvView.setOnClickListener(null);
        temperatureHistoryIvView = null;
    }
}
