/*
 * Connects a ReceptionAdapter row holder to its checkbox, device image and two text views by
 * looking each up by id in the row, then clears those fields on unbind. A missing id or a view of
 * the wrong class makes the constructor throw. unbind can run only once, because it drops the
 * holder reference and a repeat call throws IllegalStateException.
 */
package com.pelralia.angel.yonghu.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelralia.angel.yonghu.R;

public class ReceptionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReceptionAdapter.ViewHolder target;

  public ReceptionAdapter$ViewHolder_ViewBinding(ReceptionAdapter.ViewHolder target, View source) {
    this.target = target;

    target.receptionCb = Utils.findRequiredViewAsType(source, R.id.reception_cb, "field 'receptionCb'", CheckBox.class);
    target.deviceIv = Utils.findRequiredViewAsType(source, R.id.device_iv, "field 'deviceIv'", ImageView.class);
    target.deviceNameTv = Utils.findRequiredViewAsType(source, R.id.device_name_tv, "field 'deviceNameTv'", TextView.class);
    target.deviceModelTv = Utils.findRequiredViewAsType(source, R.id.device_model_tv, "field 'deviceModelTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ReceptionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.receptionCb = null;
    target.deviceIv = null;
    target.deviceNameTv = null;
    target.deviceModelTv = null;
  }
}
