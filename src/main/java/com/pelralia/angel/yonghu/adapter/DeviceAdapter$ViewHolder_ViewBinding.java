/*
 * Connects a device row holder to its layout: the constructor finds ten views by id, checking nine
 * against a widget type (image, button, toggle, texts, relative layout) and keeping one as a plain
 * View. A missing id or a wrong type throws right away during binding. unbind releases every
 * reference and works once, and a repeated call throws IllegalStateException.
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

public class DeviceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DeviceAdapter.ViewHolder target;

  public DeviceAdapter$ViewHolder_ViewBinding(DeviceAdapter.ViewHolder target, View source) {
    this.target = target;

    target.deviceIv = Utils.findRequiredViewAsType(source, R.id.device_iv, "field 'deviceIv'", ImageView.class);
    target.switcherBt = Utils.findRequiredViewAsType(source, R.id.switcher_bt, "field 'switcherBt'", Button.class);
    // lockTb must be a ToggleButton, because the adapter reads and sets its checked state.
    target.lockTb = Utils.findRequiredViewAsType(source, R.id.lock_tb, "field 'lockTb'", ToggleButton.class);
    target.deviceNameTv = Utils.findRequiredViewAsType(source, R.id.device_name_tv, "field 'deviceNameTv'", TextView.class);
    target.deviceTypeTv = Utils.findRequiredViewAsType(source, R.id.device_type_tv, "field 'deviceTypeTv'", TextView.class);
    target.deviceOnlineTv = Utils.findRequiredViewAsType(source, R.id.device_online_tv, "field 'deviceOnlineTv'", TextView.class);
    target.faultMessageTv = Utils.findRequiredViewAsType(source, R.id.fault_message_tv, "field 'faultMessageTv'", TextView.class);
    target.protectMessageTv = Utils.findRequiredViewAsType(source, R.id.protect_message_tv, "field 'protectMessageTv'", TextView.class);
    target.deviceRel = Utils.findRequiredViewAsType(source, R.id.device_rel, "field 'deviceRel'", RelativeLayout.class);
    // switcherLine only has to exist, so any view type is accepted for that id.
    target.switcherLine = Utils.findRequiredView(source, R.id.switcher_line, "field 'switcherLine'");
  }

  @Override
  public void unbind() {
    DeviceAdapter.ViewHolder target = this.target;
    // target is set to null before the fields are cleared, so a second unbind sees null and
    // throws.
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
