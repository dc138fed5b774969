/*
 * Runs once per LoginActivity. The constructor looks up each view in source by id, assigns the
 * activity's fields, and gives each clickable view a DebouncingOnClickListener that forwards to
 * onViewClicked, keeping the view for later. unbind reverses this: it clears the fields, detaches
 * the listeners and drops the target, so a second call fails.
 */
package com.pelralia.angel.yonghu.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelralia.angel.yonghu.R;

/**
 * Binds LoginActivity's views and sends the seven clickable ones to onViewClicked. Each clicked
 * view is stored so unbind can detach its listener.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Nulled in unbind; a null value marks the bindings as already released.
   */
  private LoginActivity target;

  private View phoneDelView;
  private View passwordShowView;
  private View passwordDelView;
  private View loginView;
  private View registerView;
  private View forgetView;
  private View wechatView;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if title_tv is missing from source or is not a TextView, so a
    // layout change fails at bind time rather than later.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // For clickable fields the view is found once and then cast, so the same instance serves as
    // both the field and the listener's view.
    view = Utils.findRequiredView(source, R.id.phone_del_iv, "field 'phoneDelIv' and method 'onViewClicked'");
    target.phoneDelIv = Utils.castView(view, R.id.phone_del_iv, "field 'phoneDelIv'", ImageView.class);
    phoneDelView = view;
    // The listener reaches the activity through the final constructor parameter, not through
    // this.target, so clicks reach it until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.password_show_iv, "field 'passwordShowIv' and method 'onViewClicked'");
    target.passwordShowIv = Utils.castView(view, R.id.password_show_iv, "field 'passwordShowIv'", ImageView.class);
    passwordShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.password_del_iv, "field 'passwordDelIv' and method 'onViewClicked'");
    target.passwordDelIv = Utils.castView(view, R.id.password_del_iv, "field 'passwordDelIv'", ImageView.class);
    passwordDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'passwordEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_bt, "field 'loginBt' and method 'onViewClicked'");
    target.loginBt = Utils.castView(view, R.id.login_bt, "field 'loginBt'", Button.class);
    loginView = view;
    // Debouncing here makes it less likely that a quick double tap on login_bt starts two login
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The links below have no field in the activity; they are wired for clicks only and kept for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.register_tv, "method 'onViewClicked'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_tv, "method 'onViewClicked'");
    forgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat_iv, "method 'onViewClicked'");
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws here instead of failing on the already-null view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the seven fields assigned in the constructor are cleared here.
    target.titleTv = null;
    target.phoneDelIv = null;
    target.phoneEt = null;
    target.passwordShowIv = null;
    target.passwordDelIv = null;
    target.passwordEt = null;
    target.loginBt = null;

    // Removing each listener drops the reference it held to the activity.
    phoneDelView.setOnClickListener(null);
    phoneDelView = null;
    passwordShowView.setOnClickListener(null);
    passwordShowView = null;
    passwordDelView.setOnClickListener(null);
    passwordDelView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    forgetView.setOnClickListener(null);
    forgetView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
  }
}
