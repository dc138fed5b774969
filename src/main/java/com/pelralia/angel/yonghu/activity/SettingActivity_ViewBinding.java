/*
 * Built with the activity and the view tree to search. It assigns titleTv and wires six views to
 * onViewClicked through debounced listeners, keeping each view. unbind releases everything once
 * and throws on a repeated call.
 */
package com.pelralia.angel.yonghu.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelralia.angel.yonghu.R;

/**
 * Binds SettingActivity's title and sends the back button, the rows and the logout button to
 * onViewClicked. None of the clickable views has a field, so each is kept here for unbinding.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; the null check there depends on it.
   */
  private SettingActivity target;

  private View backView;
  private View aboutView;
  private View changePasswordView;
  private View checkPhoneView;
  private View permissionTransferView;
  private View logOutView;

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // titleTv is the only field written on the activity, so it is the only one unbind clears.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // Every lookup throws if its id is missing from source, so each of these six ids must stay in
    // the layout.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_rel, "method 'onViewClicked'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_password_rel, "method 'onViewClicked'");
    changePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_phone_rel, "method 'onViewClicked'");
    checkPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.permission_transfer_rel, "method 'onViewClicked'");
    permissionTransferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.log_out_bt, "method 'onViewClicked'");
    logOutView = view;
    // The debounced listener makes it less likely that one double tap asks for the logout
    // confirmation twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // The guard stops a second unbind before it reaches the already-nulled view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;

    // Each listener is removed before its reference is dropped; after this the views no longer
    // call into the activity.
    backView.setOnClickListener(null);
    backView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    changePasswordView.setOnClickListener(null);
    changePasswordView = null;
    checkPhoneView.setOnClickListener(null);
    checkPhoneView = null;
    permissionTransferView.setOnClickListener(null);
    permissionTransferView = null;
    logOutView.setOnClickListener(null);
    logOutView = null;
  }
}
