/*
 * Finds the ten row views of a VerifiedAdapter.ViewHolder by id in the source view, stores them in
 * the holder's fields, and nulls them again on unbind. The extra fields, compared with the
 * unverified row, are the online-status, fault and protect message texts. Once unbind clears the
 * stored target, any further unbind call throws.
 */
package com.pelralia.angel.yonghu.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelralia.angel.yonghu.R;

/**
 *
 * @Description: 设备列表适配器Holder
 *
 */
public class VerifiedAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VerifiedAdapter.ViewHolder target;

  public VerifiedAdapter$ViewHolder_ViewBinding(VerifiedAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted field name goes into the error raised when the id is absent from source or the
    // view found has a different type.
    target.deviceIv = Utils.findRequiredViewAsType(source, R.id.device_iv, "field 'deviceIv'", ImageView.class);
    target.switcherBt = Utils.findRequiredViewAsType(source, R.id.switcher_bt, "field 'switcherBt'", Button.class);
    target.lockTb = Utils.findRequiredViewAsType(source, R.id.lock_tb, "field 'lockTb'", ToggleButton.class);
    target.deviceNameTv = Utils.findRequiredViewAsType(source, R.id.device_name_tv, "field 'deviceNameTv'", TextView.class);
    target.deviceTypeTv = Utils.findRequiredViewAsType(source, R.id.device_type_tv, "field 'deviceTypeTv'", TextView.class);
    target.deviceOnlineTv = Utils.findRequiredViewAsType(source, R.id.device_online_tv, "field 'deviceOnlineTv'", TextView.class);
    target.faultMessageTv = Utils.findRequiredViewAsType(source, R.id.fault_message_tv, "field 'faultMessageTv'", TextView.class);
    target.protectMessageTv = Utils.findRequiredViewAsType(source, R.id.protect_message_tv, "field 'protectMessageTv'", TextView.class);
    target.deviceRel = Utils.findRequiredViewAsType(source, R.id.device_rel, "field 'deviceRel'", RelativeLayout.class);
    // This lookup has no type argument because switcherLine is a plain View.
    target.switcherLine = Utils.findRequiredView(source, R.id.switcher_line, "field 'switcherLine'");
  }

  @Override
  public void unbind() {
    VerifiedAdapter.ViewHolder target = this.target;
    // The target is cleared right after this check, so unbinding twice always ends in this
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceIv = null;
    target.switcherBt = null;
    target.lockTb = null;
    target.deviceNameTv = null;
    target.deviceTypeTv = null;
    target.deviceOnlineTv = null;
    target.faultMessageTv = null;
    target.protectMessageTv = null;
    target.deviceRel = null;
    target.switcherLine = null;
  }
}
