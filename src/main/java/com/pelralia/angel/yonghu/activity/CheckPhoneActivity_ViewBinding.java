/*
 * Binds CheckPhoneActivity's layout views to its fields and routes clicks on four of them to its
 * onViewClicked method. The constructor looks up each id in the source view, casting it to the
 * field's declared type. It keeps the clickable views in private fields so unbind can later detach
 * their listeners. unbind must run at most once: it nulls the target first and throws on any later
 * call.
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

public class CheckPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private CheckPhoneActivity target;

  /**
   * Held only so unbind can remove the click listener; the target's own field is nulled
   * separately.
   */
  private View viewBackIv;

  private View viewValidateTv;

  private View viewValidateDelIv;

  private View viewNextStepBt;

  @SuppressWarnings("UnsafeCast")
  public CheckPhoneActivity_ViewBinding(CheckPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, and its message names both
    // the field and the method, so a renamed id fails here at bind time rather than as a later
    // null.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    viewBackIv = view;
    // Debounced listener: a burst of taps reaches onViewClicked once, and the activity tells the
    // four clickable views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.userIdTv = Utils.findRequiredViewAsType(source, R.id.user_id_tv, "field 'userIdTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.validateSignIv = Utils.findRequiredViewAsType(source, R.id.validate_sign_iv, "field 'validateSignIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.validate_tv, "field 'validateTv' and method 'onViewClicked'");
    target.validateTv = Utils.castView(view, R.id.validate_tv, "field 'validateTv'", TextView.class);
    viewValidateTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.validate_del_iv, "field 'validateDelIv' and method 'onViewClicked'");
    target.validateDelIv = Utils.castView(view, R.id.validate_del_iv, "field 'validateDelIv'", ImageView.class);
    viewValidateDelIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.validateEt = Utils.findRequiredViewAsType(source, R.id.validate_et, "field 'validateEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.next_step_bt, "field 'nextStepBt' and method 'onViewClicked'");
    target.nextStepBt = Utils.castView(view, R.id.next_step_bt, "field 'nextStepBt'", Button.class);
    viewNextStepBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CheckPhoneActivity target = this.target;
    // Guards against a second unbind; the local copy lets the target's fields be cleared after
    // this.target is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.titleTv = null;
    target.userIdTv = null;
    target.phoneTv = null;
    target.validateSignIv = null;
    target.validateTv = null;
    target.validateDelIv = null;
    target.validateEt = null;
    target.nextStepBt = null;

    // Listeners are removed before the references are dropped, so these views, if still alive, no
    // longer call into the released activity.
    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
    viewValidateTv.setOnClickListener(null);
    viewValidateTv = null;
    viewValidateDelIv.setOnClickListener(null);
    viewValidateDelIv = null;
    viewNextStepBt.setOnClickListener(null);
    viewNextStepBt = null;
  }
}
