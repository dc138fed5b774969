/*
 * Binds UnVerifiedFragment's view fields to the views with matching ids in the inflated layout,
 * attaches the empty-list button's click handler, and clears both on unbind. The constructor does
 * all the binding; unbind may run only once, after which the target's view fields are null.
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

public class UnVerifiedFragment_ViewBinding implements Unbinder {
  private UnVerifiedFragment target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View emptyDeviceBtView;

  public UnVerifiedFragment_ViewBinding(final UnVerifiedFragment target, View source) {
    this.target = target;

    target.emptyDeviceIv = Utils.findRequiredViewAsType(source, R.id.empty_device_iv, "field 'emptyDeviceIv'", ImageView.class);
    target.emptyDeviceTv = Utils.findRequiredViewAsType(source, R.id.empty_device_tv, "field 'emptyDeviceTv'", TextView.class);
    // The button is looked up once and used for both the field and the click handler; the
    // description names both in the error raised when the id is missing.
    View view = Utils.findRequiredView(source, R.id.empty_device_bt, "field 'emptyDeviceBt' and method 'onViewClicked'");
    target.emptyDeviceBt = Utils.castView(view, R.id.empty_device_bt, "field 'emptyDeviceBt'", Button.class);
    emptyDeviceBtView = view;
    // Forwards clicks to onViewClicked while dropping rapid repeated taps.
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
    UnVerifiedFragment target = this.target;
    // A second unbind throws because the first one set target to null.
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
