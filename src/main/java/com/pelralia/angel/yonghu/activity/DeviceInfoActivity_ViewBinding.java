/*
 * Wires the views of a device-info layout into the fields of DeviceInfoActivity and later releases
 * them. The constructor looks up each view by id under a root view, stores it on the activity, and
 * sends clicks on five of the image views to the activity's single onViewClicked method. Those
 * five views are also kept here, because unbind has to remove their listeners. unbind nulls every
 * activity field it set and then detaches the listeners. It works once per binding, and a second
 * call throws.
 */
package com.pelralia.angel.yonghu.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelralia.angel.yonghu.R;

public class DeviceInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind also uses it as its "already unbound"
   * marker.
   */
  private DeviceInfoActivity activity;

  /**
   * These five fields are read only by unbind, to detach the click listeners set in the
   * constructor.
   */
  private View waterTemperatureView;
  private View waterQualityView;
  private View filterElementView;
  private View backView;
  private View setView;

  /**
   * Every lookup is required. A missing id, or a view of the wrong class, makes Utils throw, and
   * the quoted description string names the field or method in that error.
   */
  public DeviceInfoActivity_ViewBinding(DeviceInfoActivity activity, View source) {
    this.activity = activity;
    activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    View view;
    // The view is found untyped and cast separately, because the untyped reference is still needed
    // for listener registration and for the field below.
    view = Utils.findRequiredView(source, R.id.water_temperature_iv, "field 'waterTemperatureIv' and method 'onViewClicked'");
    activity.waterTemperatureIv = Utils.castView(view, R.id.water_temperature_iv, "field 'waterTemperatureIv'", ImageView.class);
    waterTemperatureView = view;
    // The debouncing listener ignores a click that arrives before the previous click's reset has
    // run, so a fast double tap calls onViewClicked once. The listener captures the activity
    // parameter, so the view holds a reference to the activity until unbind clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five clickable views share this handler, so onViewClicked must tell them apart by
        // the id of v.
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.water_quality_iv, "field 'waterQualityIv' and method 'onViewClicked'");
    activity.waterQualityIv = Utils.castView(view, R.id.water_quality_iv, "field 'waterQualityIv'", ImageView.class);
    waterQualityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_element_iv, "field 'filterElementIv' and method 'onViewClicked'");
    activity.filterElementIv = Utils.castView(view, R.id.filter_element_iv, "field 'filterElementIv'", ImageView.class);
    filterElementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    // viewPager has no click handler, so the typed lookup needs no stored View.
    activity.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    activity.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.set_iv, "field 'setIv' and method 'onViewClicked'");
    activity.setIv = Utils.castView(view, R.id.set_iv, "field 'setIv'", ImageView.class);
    setView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.addIv = Utils.findRequiredViewAsType(source, R.id.add_iv, "field 'addIv'", ImageView.class);
    activity.optionTv = Utils.findRequiredViewAsType(source, R.id.option_tv, "field 'optionTv'", TextView.class);
    activity.deviceIv = Utils.findRequiredViewAsType(source, R.id.device_iv, "field 'deviceIv'", ImageView.class);
    activity.switcherBt = Utils.findRequiredViewAsType(source, R.id.switcher_bt, "field 'switcherBt'", Button.class);
    // switcherLine is bound as a plain View, so no cast is checked for it.
    activity.switcherLine = Utils.findRequiredView(source, R.id.switcher_line, "field 'switcherLine'");
    activity.switcherRel = Utils.findRequiredViewAsType(source, R.id.switcher_rel, "field 'switcherRel'", RelativeLayout.class);
    activity.lockTb = Utils.findRequiredViewAsType(source, R.id.lock_tb, "field 'lockTb'", ToggleButton.class);
    activity.deviceNameTv = Utils.findRequiredViewAsType(source, R.id.device_name_tv, "field 'deviceNameTv'", TextView.class);
    activity.deviceTypeTv = Utils.findRequiredViewAsType(source, R.id.device_type_tv, "field 'deviceTypeTv'", TextView.class);
    activity.deviceOnlineTv = Utils.findRequiredViewAsType(source, R.id.device_online_tv, "field 'deviceOnlineTv'", TextView.class);
    activity.faultMessageTv = Utils.findRequiredViewAsType(source, R.id.fault_message_tv, "field 'faultMessageTv'", TextView.class);
    activity.deviceRel = Utils.findRequiredViewAsType(source, R.id.device_rel, "field 'deviceRel'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DeviceInfoActivity activity = this.activity;
    // A null activity means unbind has already run, so the call fails rather than touching the
    // fields again.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so any later unbind call hits the check above.
    this.activity = null;
    activity.recyclerView = null;
    activity.waterTemperatureIv = null;
    activity.waterQualityIv = null;
    activity.filterElementIv = null;
    activity.viewPager = null;
    activity.backIv = null;
    activity.titleTv = null;
    activity.setIv = null;
    activity.addIv = null;
    activity.optionTv = null;
    activity.deviceIv = null;
    activity.switcherBt = null;
    activity.switcherLine = null;
    activity.switcherRel = null;
    activity.lockTb = null;
    activity.deviceNameTv = null;
    activity.deviceTypeTv = null;
    activity.deviceOnlineTv = null;
    activity.faultMessageTv = null;
    activity.deviceRel = null;

    // Removing each listener drops the view's reference to the listener and, through it, to the
    // activity. Without this, a view that outlives the activity would keep it reachable.
    waterTemperatureView.setOnClickListener(null);
    waterTemperatureView = null;
    waterQualityView.setOnClickListener(null);
    waterQualityView = null;
    filterElementView.setOnClickListener(null);
    filterElementView = null;
    backView.setOnClickListener(null);
    backView = null;
    setView.setOnClickListener(null);
    setView = null;
  }
}
