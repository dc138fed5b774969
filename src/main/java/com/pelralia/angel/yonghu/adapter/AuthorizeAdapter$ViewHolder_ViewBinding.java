/*
 * Fills the four view fields of an authorization row holder from its inflated layout, and clears
 * them again in unbind. The constructor looks up each view by id and throws if a view is missing
 * or has the wrong type. unbind can run once per binding, and a second call throws.
 */
package com.pelralia.angel.yonghu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelralia.angel.yonghu.R;

public class AuthorizeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AuthorizeAdapter.ViewHolder target;

  public AuthorizeAdapter$ViewHolder_ViewBinding(AuthorizeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.deviceIv = Utils.findRequiredViewAsType(source, R.id.device_iv, "field 'deviceIv'", ImageView.class);
    target.deviceNameTv = Utils.findRequiredViewAsType(source, R.id.device_name_tv, "field 'deviceNameTv'", TextView.class);
    target.deviceModelTv = Utils.findRequiredViewAsType(source, R.id.device_model_tv, "field 'deviceModelTv'", TextView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.authorization_username_tv, "field 'userNameTv'", TextView.class);
  }

  @Override
  public void unbind() {
    AuthorizeAdapter.ViewHolder target = this.target;
    // Setting target to null first lets a repeated unbind be detected; the fields are then cleared
    // through the local copy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceIv = null;
    target.deviceNameTv = null;
    target.deviceModelTv = null;
    target.userNameTv = null;
  }
}
