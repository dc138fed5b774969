/*
 * Binds every annotated view field of WaterQualityFragment to its view in the inflated layout, and
 * routes the four clickable views to onViewClicked. The constructor runs once for each
 * ButterKnife.bind call in onCreateView. unbind, called from onDestroyView, nulls the fields and
 * removes the listeners. The View references kept here exist so that unbind can detach those
 * listeners.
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

public class WaterQualityFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; setting it to null marks the bindings as cleared.
     */
    private WaterQualityFragment target;

    private View qualityHistoryIvView;
    private View yieldHistoryIvView;
    private View updateTimeTvView;
    private View updateTimeLinView;

    /**
     * source is the inflated root. Each lookup throws, with the given description, if its id is
     * absent or the view has the wrong type, so the layout must contain all seventeen bound ids.
     */
    public WaterQualityFragment_ViewBinding(final WaterQualityFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.quality_history_iv, "field 'qualityHistoryIv' and method 'onViewClicked'");
        target.qualityHistoryIv = Utils.castView(view, R.id.quality_history_iv, "field 'qualityHistoryIv'", ImageView.class);
        qualityHistoryIvView = view;
        // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap
        // does not launch two history screens or two fetches.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the clicked view so onViewClicked can switch on its id.
                target.onViewClicked(v);
            }
        });
        target.purificationBeforeTv = Utils.findRequiredViewAsType(source, R.id.purification_before_tv, "field 'purificationBeforeTv'", TextView.class);
        target.beforeUnitTv = Utils.findRequiredViewAsType(source, R.id.before_unit_tv, "field 'beforeUnitTv'", TextView.class);
        target.beforeReminderTv = Utils.findRequiredViewAsType(source, R.id.before_reminder_tv, "field 'beforeReminderTv'", TextView.class);
        target.purificationAfterTv = Utils.findRequiredViewAsType(source, R.id.purification_after_tv, "field 'purificationAfterTv'", TextView.class);
        target.afterUnitTv = Utils.findRequiredViewAsType(source, R.id.after_unit_tv, "field 'afterUnitTv'", TextView.class);
        target.afterReminderTv = Utils.findRequiredViewAsType(source, R.id.after_reminder_tv, "field 'afterReminderTv'", TextView.class);
        target.purificationLin = Utils.findRequiredViewAsType(source, R.id.purification_lin, "field 'purificationLin'", LinearLayout.class);

        // Both update_time_tv and update_time_lin get click listeners; updateTimeLin also gets the
        // touch listener from initUpdateTimeTouch.
        view = Utils.findRequiredView(source, R.id.update_time_tv, "field 'updateTimeTv' and method 'onViewClicked'");
        target.updateTimeTv = Utils.castView(view, R.id.update_time_tv, "field 'updateTimeTv'", TextView.class);
        updateTimeTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.reloadIv = Utils.findRequiredViewAsType(source, R.id.reload_iv, "field 'reloadIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.update_time_lin, "field 'updateTimeLin' and method 'onViewClicked'");
        target.updateTimeLin = Utils.castView(view, R.id.update_time_lin, "field 'updateTimeLin'", LinearLayout.class);
        updateTimeLinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.yield_history_iv, "field 'yieldHistoryIv' and method 'onViewClicked'");
        target.yieldHistoryIv = Utils.castView(view, R.id.yield_history_iv, "field 'yieldHistoryIv'", ImageView.class);
        yieldHistoryIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.yieldPreTv = Utils.findRequiredViewAsType(source, R.id.yield_pre_tv, "field 'yieldPreTv'", TextView.class);
        // lineYield is bound as a plain View, with no type check.
        target.lineYield = Utils.findRequiredView(source, R.id.line_yield, "field 'lineYield'");
        target.yieldTotalTv = Utils.findRequiredViewAsType(source, R.id.yield_total_tv, "field 'yieldTotalTv'", TextView.class);
        target.purificationBeforeRel = Utils.findRequiredViewAsType(source, R.id.purification_before_rel, "field 'purificationBeforeRel'", RelativeLayout.class);
        target.purificationAfterRel = Utils.findRequiredViewAsType(source, R.id.purification_after_rel, "field 'purificationAfterRel'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        WaterQualityFragment target = this.target;
        // A second unbind throws here, because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.qualityHistoryIv = null;
        target.purificationBeforeTv = null;
        target.beforeUnitTv = null;
        target.beforeReminderTv = null;
        target.purificationAfterTv = null;
        target.afterUnitTv = null;
        target.afterReminderTv = null;
        target.purificationLin = null;
        target.updateTimeTv = null;
        target.reloadIv = null;
        target.updateTimeLin = null;
        target.yieldHistoryIv = null;
        target.yieldPreTv = null;
        target.lineYield = null;
        target.yieldTotalTv = null;
        target.purificationBeforeRel = null;
        target.purificationAfterRel = null;

        // Clearing each listener drops the anonymous class that references target.
        qualityHistoryIvView.setOnClickListener(null);
        qualityHistoryIvView = null;
        updateTimeTvView.setOnClickListener(null);
        updateTimeTvView = null;
        updateTimeLinView.setOnClickListener(null);
        updateTimeLinView = null;
        yieldHistoryIvView.setOnClickListener(null);
        yieldHistoryIvView = null;
    }
}
