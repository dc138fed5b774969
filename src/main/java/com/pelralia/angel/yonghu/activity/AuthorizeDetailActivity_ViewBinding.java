/*
 * Connects AuthorizeDetailActivity's fields to views found in source and routes clicks on
 * add_authorize and back_iv to onViewClicked(View). back_iv has no field in the activity, so it is
 * looked up only to attach its listener. unbind nulls the fields, detaches both listeners, and
 * throws if it is called a second time.
 */
package com.pelralia.angel.yonghu.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelralia.angel.yonghu.R;

public class AuthorizeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which marks the bindings as cleared.
   */
  private AuthorizeDetailActivity target;

  private View addAuthorizeView;

  private View backIvView;

  public AuthorizeDetailActivity_ViewBinding(final AuthorizeDetailActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.deviceIv = Utils.findRequiredViewAsType(source, R.id.device_iv, "field 'deviceIv'", ImageView.class);
    target.deviceNameTv = Utils.findRequiredViewAsType(source, R.id.device_name_tv, "field 'deviceNameTv'", TextView.class);
    target.deviceModelTv = Utils.findRequiredViewAsType(source, R.id.device_model_tv, "field 'deviceModelTv'", TextView.class);
    // add_authorize is both a field and a click source: it is found, cast to Button, and saved for
    // unbind.
    view = Utils.findRequiredView(source, R.id.add_authorize, "field 'addAuthorize' and method 'onViewClicked'");
    target.addAuthorize = Utils.castView(view, R.id.add_authorize, "field 'addAuthorize'", Button.class);
    addAuthorizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.grantUsernameTv = Utils.findRequiredViewAsType(source, R.id.grant_username_tv, "field 'grantUsernameTv'", TextView.class);
    target.grantPhoneTv = Utils.findRequiredViewAsType(source, R.id.grant_phone_tv, "field 'grantPhoneTv'", TextView.class);
    target.grantRel = Utils.findRequiredViewAsType(source, R.id.grant_rel, "field 'grantRel'", RelativeLayout.class);
    // Only the method is named in the description, because this view is not assigned to any field.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AuthorizeDetailActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.deviceIv = null;
    target.deviceNameTv = null;
    target.deviceModelTv = null;
    target.addAuthorize = null;
    target.grantUsernameTv = null;
    target.grantPhoneTv = null;
    target.grantRel = null;

    // Both listeners are removed through the saved views, since the activity keeps no reference to
    // back_iv.
    addAuthorizeView.setOnClickListener(null);
    addAuthorizeView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
  }
}
