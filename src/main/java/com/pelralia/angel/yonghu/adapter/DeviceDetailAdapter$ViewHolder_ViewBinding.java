/*
 * Binds the three text views of a device-list row holder to views found by id and type in a row
 * layout, and clears them on unbind. The constructor fills each field, and unbind nulls them; a
 * second unbind call throws.
 */
package com.pelralia.angel.yonghu.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelralia.angel.yonghu.R;

public class DeviceDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DeviceDetailAdapter.ViewHolder target;

  public DeviceDetailAdapter$ViewHolder_ViewBinding(DeviceDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.deviceNameTv = Utils.findRequiredViewAsType(source, R.id.device_name_tv, "field 'deviceNameTv'", TextView.class);
    target.snCodeTv = Utils.findRequiredViewAsType(source, R.id.sn_code_tv, "field 'snCodeTv'", TextView.class);
    target.verifiedTv = Utils.findRequiredViewAsType(source, R.id.verified_tv, "field 'verifiedTv'", TextView.class);
  }

  @Override
  public void unbind() {
    DeviceDetailAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a repeated call fails instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceNameTv = null;
    target.snCodeTv = null;
    target.verifiedTv = null;
  }
}
