/*
 * Wires the views of a device-details screen into fields of a DeviceInfoMoreActivity and routes
 * clicks from seven of those views to its onViewClicked(View) method. The constructor looks up
 * every view by id in the given source view, stores each in a field of the target, and keeps a
 * private reference to each clickable one. unbind() reverses this: it nulls the target's view
 * fields, then detaches the click listeners through the kept references, and it may run only once
 * per binding.
 */
package com.pelralia.angel.yonghu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelralia.angel.yonghu.R;

public class DeviceInfoMoreActivity_ViewBinding implements Unbinder {
  /**
   * Receiving activity; it stays non-null from construction until unbind(), where setting it to
   * null is what marks the binding as cleared.
   */
  private DeviceInfoMoreActivity target;

  /**
   * Private copies of the clickable views, held only so unbind() can remove their listeners even
   * after the target's own fields have been nulled.
   */
  private View backIvView;

  private View optionTvView;

  private View operatingManualRelView;

  private View remoteSwitchTgbView;

  private View filterWashingTgbView;

  private View timerRelView;

  private View deleteDeviceTvView;

  /**
   * Every id looked up here must exist in source with the expected widget type; a missing or
   * mismatched view makes the lookup throw, so the layout and this list must change together.
   * Clickable views go through findRequiredView and then castView, so the untyped view can both be
   * stored and get a listener; display-only views go straight through findRequiredViewAsType.
   */
  public DeviceInfoMoreActivity_ViewBinding(final DeviceInfoMoreActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // The debouncing listener ignores further clicks until the main thread has run its re-enable
    // step, so a fast double tap on back calls onViewClicked once. The clicked View is passed on,
    // which lets the target tell which of the seven views was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.leftTv = Utils.findRequiredViewAsType(source, R.id.left_tv, "field 'leftTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.setIv = Utils.findRequiredViewAsType(source, R.id.set_iv, "field 'setIv'", ImageView.class);
    target.addIv = Utils.findRequiredViewAsType(source, R.id.add_iv, "field 'addIv'", ImageView.class);
    target.filterTimeIv = Utils.findRequiredViewAsType(source, R.id.filter_time_iv, "field 'filterTimeIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.option_tv, "field 'optionTv' and method 'onViewClicked'");
    target.optionTv = Utils.castView(view, R.id.option_tv, "field 'optionTv'", TextView.class);
    optionTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.deviceRemarkTv = Utils.findRequiredViewAsType(source, R.id.device_remark_tv, "field 'deviceRemarkTv'", TextView.class);
    target.deviceRemarkEt = Utils.findRequiredViewAsType(source, R.id.device_remark_et, "field 'deviceRemarkEt'", EditText.class);
    target.deviceTypeTv = Utils.findRequiredViewAsType(source, R.id.device_type_tv, "field 'deviceTypeTv'", TextView.class);
    target.snCodeTv = Utils.findRequiredViewAsType(source, R.id.sn_code_tv, "field 'snCodeTv'", TextView.class);
    target.activationTimeTv = Utils.findRequiredViewAsType(source, R.id.activation_time_tv, "field 'activationTimeTv'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.operatingManualIv = Utils.findRequiredViewAsType(source, R.id.operating_manual_iv, "field 'operatingManualIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.operating_manual_rel, "field 'operatingManualRel' and method 'onViewClicked'");
    target.operatingManualRel = Utils.castView(view, R.id.operating_manual_rel, "field 'operatingManualRel'", RelativeLayout.class);
    operatingManualRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.remote_switch_tgb, "field 'remoteSwitchTgb' and method 'onViewClicked'");
    target.remoteSwitchTgb = Utils.castView(view, R.id.remote_switch_tgb, "field 'remoteSwitchTgb'", ToggleButton.class);
    remoteSwitchTgbView = view;
    // Toggle buttons get only a click listener here; their checked-state change is not observed by
    // this binding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_washing_tgb, "field 'filterWashingTgb' and method 'onViewClicked'");
    target.filterWashingTgb = Utils.castView(view, R.id.filter_washing_tgb, "field 'filterWashingTgb'", ToggleButton.class);
    filterWashingTgbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.timer_rel, "field 'timerRel' and method 'onViewClicked'");
    target.timerRel = Utils.castView(view, R.id.timer_rel, "field 'timerRel'", RelativeLayout.class);
    timerRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_device_tv, "field 'deleteDeviceTv' and method 'onViewClicked'");
    target.deleteDeviceTv = Utils.castView(view, R.id.delete_device_tv, "field 'deleteDeviceTv'", TextView.class);
    deleteDeviceTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining rows and the timer text are looked up without listeners and are only assigned
    // to the target.
    target.remoteSwitchRel = Utils.findRequiredViewAsType(source, R.id.remote_switch_rel, "field 'remoteSwitchRel'", RelativeLayout.class);
    target.filterWashingRel = Utils.findRequiredViewAsType(source, R.id.filter_washing_rel, "field 'filterWashingRel'", RelativeLayout.class);
    target.remoteControlRel = Utils.findRequiredViewAsType(source, R.id.remote_control_rel, "field 'remoteControlRel'", RelativeLayout.class);
    target.timerTv = Utils.findRequiredViewAsType(source, R.id.timer_tv, "field 'timerTv'", TextView.class);
  }

  /**
   * Nulls the target's view fields first, then removes the listeners from the kept views and drops
   * those references, so neither the binding nor the views keep pointing at the activity through
   * the listeners.
   */
  @Override
  public void unbind() {
    DeviceInfoMoreActivity target = this.target;
    // A second unbind() finds target already null and throws IllegalStateException instead of
    // doing nothing, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.leftTv = null;
    target.titleTv = null;
    target.setIv = null;
    target.addIv = null;
    target.filterTimeIv = null;
    target.optionTv = null;
    target.deviceRemarkTv = null;
    target.deviceRemarkEt = null;
    target.deviceTypeTv = null;
    target.snCodeTv = null;
    target.activationTimeTv = null;
    target.listView = null;
    target.operatingManualIv = null;
    target.operatingManualRel = null;
    target.remoteSwitchTgb = null;
    target.filterWashingTgb = null;
    target.timerRel = null;
    target.deleteDeviceTv = null;
    target.remoteSwitchRel = null;
    target.filterWashingRel = null;
    target.remoteControlRel = null;
    target.timerTv = null;

    // The constructor sets these references for all seven views, so they are non-null here
    // whenever target was.
    backIvView.setOnClickListener(null);
    backIvView = null;
    optionTvView.setOnClickListener(null);
    optionTvView = null;
    operatingManualRelView.setOnClickListener(null);
    operatingManualRelView = null;
    remoteSwitchTgbView.setOnClickListener(null);
    remoteSwitchTgbView = null;
    filterWashingTgbView.setOnClickListener(null);
    filterWashingTgbView = null;
    timerRelView.setOnClickListener(null);
    timerRelView = null;
    deleteDeviceTvView.setOnClickListener(null);
    deleteDeviceTvView = null;
  }
}
