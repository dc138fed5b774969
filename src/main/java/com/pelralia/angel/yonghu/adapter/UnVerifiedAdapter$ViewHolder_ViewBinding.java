/*
 * Looks up each row view of an UnVerifiedAdapter.ViewHolder by id in the source view, assigns it
 * to the matching holder field, and clears those fields again on unbind. The constructor fills all
 * eight fields in one pass. unbind nulls both the fields and the stored target, so the binding can
 * be released only once.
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
 * @Description: 非主登錄用戶 设备列表适配器Holder
 *
 */
public class UnVerifiedAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UnVerifiedAdapter.ViewHolder target;

  public UnVerifiedAdapter$ViewHolder_ViewBinding(UnVerifiedAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name goes into the error raised when the id is missing from source or the
    // view found is not the requested type.
    target.deviceIv = Utils.findRequiredViewAsType(source, R.id.device_iv, "field 'deviceIv'", ImageView.class);
    target.deviceNameTv = Utils.findRequiredViewAsType(source, R.id.device_name_tv, "field 'deviceNameTv'", TextView.class);
    target.deviceTypeTv = Utils.findRequiredViewAsType(source, R.id.device_type_tv, "field 'deviceTypeTv'", TextView.class);
    target.toAuthenticationIv = Utils.findRequiredViewAsType(source, R.id.to_authentication_iv, "field 'toAuthenticationIv'", ImageView.class);
    target.switcherBt = Utils.findRequiredViewAsType(source, R.id.switcher_bt, "field 'switcherBt'", Button.class);
    target.lockTb = Utils.findRequiredViewAsType(source, R.id.lock_tb, "field 'lockTb'", ToggleButton.class);
    // This lookup has no type argument because switcherLine is declared as a plain View.
    target.switcherLine = Utils.findRequiredView(source, R.id.switcher_line, "field 'switcherLine'");
    target.deviceRel = Utils.findRequiredViewAsType(source, R.id.device_rel, "field 'deviceRel'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    UnVerifiedAdapter.ViewHolder target = this.target;
    // The target is nulled right after this check, so a second unbind call always fails here
    // instead of clearing an already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceIv = null;
    target.deviceNameTv = null;
    target.deviceTypeTv = null;
    target.toAuthenticationIv = null;
    target.switcherBt = null;
    target.lockTb = null;
    target.switcherLine = null;
    target.deviceRel = null;
  }
}
