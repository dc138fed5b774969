/*
 * Connects ResetPasswordActivity to its layout. The constructor finds thirteen views by id in
 * source and stores them in the activity's fields. Six of them get a debounced listener that calls
 * onViewClicked with the clicked view, so the activity tells them apart by id. unbind is the only
 * teardown: it drops the target, nulls every field it set and detaches the six listeners. The
 * password and verify groups are bound the same way: a sign icon, a show toggle, a delete icon,
 * the text field and its container.
 */
package com.pelralia.angel.yonghu.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelralia.angel.yonghu.R;

/**
 * Holds the views found by id for ResetPasswordActivity and routes the six clickable ones to
 * onViewClicked.
 */
public class ResetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the null check there relies on it.
   */
  private ResetPasswordActivity target;

  /**
   * References to the clickable views are kept so unbind can detach their listeners after the
   * target's fields have been cleared.
   */
  private View backIvView;

  private View passwordShowIvView;

  private View passwordDelIvView;

  private View verifyShowIvView;

  private View verifyDelIvView;

  private View registerBtView;

  /**
   * source is the root searched for every id; any required id missing from it aborts the
   * constructor with an exception.
   */
  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The description string names
    // the field and method so that error can point to them.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    // castView checks that the found view really is an ImageView and throws otherwise, naming the
    // field.
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // DebouncingOnClickListener drops clicks that arrive too close together, which helps against
    // duplicate reset requests from double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views that are not clicked are found and cast in one step, with no listener attached.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // The sign icons are bound as fields only and get no listener.
    target.passwordSignIv = Utils.findRequiredViewAsType(source, R.id.password_sign_iv, "field 'passwordSignIv'", ImageView.class);
    // The password group's show toggle and delete icon both forward to the same onViewClicked;
    // only the id of the view passed in differs.
    view = Utils.findRequiredView(source, R.id.password_show_iv, "field 'passwordShowIv' and method 'onViewClicked'");
    target.passwordShowIv = Utils.castView(view, R.id.password_show_iv, "field 'passwordShowIv'", ImageView.class);
    passwordShowIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.password_del_iv, "field 'passwordDelIv' and method 'onViewClicked'");
    target.passwordDelIv = Utils.castView(view, R.id.password_del_iv, "field 'passwordDelIv'", ImageView.class);
    passwordDelIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The text field and its RelativeLayout container are plain lookups, with no click handling.
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'passwordEt'", EditText.class);
    target.passwordRl = Utils.findRequiredViewAsType(source, R.id.password_rl, "field 'passwordRl'", RelativeLayout.class);
    target.verifySignIv = Utils.findRequiredViewAsType(source, R.id.verify_sign_iv, "field 'verifySignIv'", ImageView.class);
    // The verify group repeats the password group's wiring with its own ids.
    view = Utils.findRequiredView(source, R.id.verify_show_iv, "field 'verifyShowIv' and method 'onViewClicked'");
    target.verifyShowIv = Utils.castView(view, R.id.verify_show_iv, "field 'verifyShowIv'", ImageView.class);
    verifyShowIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.verify_del_iv, "field 'verifyDelIv' and method 'onViewClicked'");
    target.verifyDelIv = Utils.castView(view, R.id.verify_del_iv, "field 'verifyDelIv'", ImageView.class);
    verifyDelIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.verifyEt = Utils.findRequiredViewAsType(source, R.id.verify_et, "field 'verifyEt'", EditText.class);
    target.verifyRl = Utils.findRequiredViewAsType(source, R.id.verify_rl, "field 'verifyRl'", RelativeLayout.class);
    // Field and listener share one lookup, so registerBt and registerBtView always refer to the
    // same view.
    view = Utils.findRequiredView(source, R.id.register_bt, "field 'registerBt' and method 'onViewClicked'");
    target.registerBt = Utils.castView(view, R.id.register_bt, "field 'registerBt'", Button.class);
    registerBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ResetPasswordActivity target = this.target;
    // A second unbind call fails here, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All thirteen fields set in the constructor are cleared, including those that never had a
    // listener.
    target.backIv = null;
    target.titleTv = null;
    target.passwordSignIv = null;
    target.passwordShowIv = null;
    target.passwordDelIv = null;
    target.passwordEt = null;
    target.passwordRl = null;
    target.verifySignIv = null;
    target.verifyShowIv = null;
    target.verifyDelIv = null;
    target.verifyEt = null;
    target.verifyRl = null;
    target.registerBt = null;

    // Listeners are removed so the views no longer hold a reference to the finished activity
    // through the click callbacks.
    backIvView.setOnClickListener(null);
    // Each view reference is nulled after its listener is removed, so this binding no longer
    // reaches the views either.
    backIvView = null;
    passwordShowIvView.setOnClickListener(null);
    passwordShowIvView = null;
    passwordDelIvView.setOnClickListener(null);
    passwordDelIvView = null;
    verifyShowIvView.setOnClickListener(null);
    verifyShowIvView = null;
    verifyDelIvView.setOnClickListener(null);
    verifyDelIvView = null;
    registerBtView.setOnClickListener(null);
    registerBtView = null;
  }
}
