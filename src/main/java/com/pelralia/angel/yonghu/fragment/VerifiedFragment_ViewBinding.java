/*
 * Binds VerifiedFragment's annotated fields to views in the inflated layout and wires the
 * empty-state button to onViewClicked; unbind nulls those fields again. Each lookup is required,
 * so the source view must contain every id, and unbind may be called once only.
 */
package com.pelralia.angel.yonghu.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelralia.angel.yonghu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class VerifiedFragment_ViewBinding implements Unbinder {
    private VerifiedFragment target;

    /**
     * Kept so unbind can remove the click listener after the target's button field is cleared.
     */
    private View emptyDeviceBtView;

    public VerifiedFragment_ViewBinding(final VerifiedFragment target, View source) {
        this.target = target;

        View view;
        target.emptyDeviceIv = Utils.findRequiredViewAsType(source, R.id.empty_device_iv, "field 'emptyDeviceIv'", ImageView.class);
        target.emptyDeviceTv = Utils.findRequiredViewAsType(source, R.id.empty_device_tv, "field 'emptyDeviceTv'", TextView.class);
        // One lookup serves both the field and the click handler; the description string names
        // both in the error raised when the id is missing.
        view = Utils.findRequiredView(source, R.id.empty_device_bt, "field 'emptyDeviceBt' and method 'onViewClicked'");
        target.emptyDeviceBt = Utils.castView(view, R.id.empty_device_bt, "field 'emptyDeviceBt'", Button.class);
        emptyDeviceBtView = view;
        // The debouncing listener drops repeat clicks arriving in quick succession, so a double
        // tap does not start the scan screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.emptyDeviceRel = Utils.findRequiredViewAsType(source, R.id.empty_device_rel, "field 'emptyDeviceRel'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", SwipeMenuRecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        VerifiedFragment target = this.target;
        // A null target means unbind already ran, so a second call throws instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emptyDeviceIv = null;
        target.emptyDeviceTv = null;
        target.emptyDeviceBt = null;
        target.emptyDeviceRel = null;
        target.recyclerView = null;
        target.refreshLayout = null;

        emptyDeviceBtView.setOnClickListener(null);
        emptyDeviceBtView = null;
    }
}
