/*
 * Connects BindMobileActivity's annotated fields to views in its layout and routes clicks to
 * onViewClicked. The constructor looks up each required view by id and casts it to the field's
 * type. The six clickable views are also kept in private fields so that unbind can detach their
 * listeners. unbind clears every field on the activity and then removes those listeners. It can
 * run only once per instance.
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

public class BindMobileActivity_ViewBinding implements Unbinder {
  private BindMobileActivity target;

  /**
   * Kept only so unbind can remove the click listener. Each of these six fields points at the same
   * view object as the matching activity field.
   */
  private View viewBackIv;

  private View viewPhoneDelIv;

  private View viewValidateTv;

  private View viewValidateDelIv;

  private View viewNextStepBt;

  private View viewTabRel;

  /**
   * Fails fast on a missing or wrongly typed view: the Utils lookups throw and name the field in
   * the message. Every click listener calls the same onViewClicked, which tells views apart by id.
   */
  public BindMobileActivity_ViewBinding(final BindMobileActivity target, View source) {
    this.target = target;

    View view;
    // This pattern repeats for each clickable view: find it, cast it into the activity field,
    // remember it, then attach a debouncing listener. That listener drops repeat clicks that
    // arrive before the previous one has been handled.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    viewBackIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one step and are not remembered
    // separately.
    target.leftTv = Utils.findRequiredViewAsType(source, R.id.left_tv, "field 'leftTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.setIv = Utils.findRequiredViewAsType(source, R.id.set_iv, "field 'setIv'", ImageView.class);
    target.addIv = Utils.findRequiredViewAsType(source, R.id.add_iv, "field 'addIv'", ImageView.class);
    target.filterTimeIv = Utils.findRequiredViewAsType(source, R.id.filter_time_iv, "field 'filterTimeIv'", ImageView.class);
    target.optionTv = Utils.findRequiredViewAsType(source, R.id.option_tv, "field 'optionTv'", TextView.class);
    target.reminderTv = Utils.findRequiredViewAsType(source, R.id.reminder_tv, "field 'reminderTv'", TextView.class);
    target.phoneSignIv = Utils.findRequiredViewAsType(source, R.id.phone_sign_iv, "field 'phoneSignIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.phone_del_iv, "field 'phoneDelIv' and method 'onViewClicked'");
    target.phoneDelIv = Utils.castView(view, R.id.phone_del_iv, "field 'phoneDelIv'", ImageView.class);
    viewPhoneDelIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    target.phoneRl = Utils.findRequiredViewAsType(source, R.id.phone_rl, "field 'phoneRl'", RelativeLayout.class);
    target.validateSignIv = Utils.findRequiredViewAsType(source, R.id.validate_sign_iv, "field 'validateSignIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.validate_tv, "field 'validateTv' and method 'onViewClicked'");
    target.validateTv = Utils.castView(view, R.id.validate_tv, "field 'validateTv'", TextView.class);
    viewValidateTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.validate_del_iv, "field 'validateDelIv' and method 'onViewClicked'");
    target.validateDelIv = Utils.castView(view, R.id.validate_del_iv, "field 'validateDelIv'", ImageView.class);
    viewValidateDelIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.validateEt = Utils.findRequiredViewAsType(source, R.id.validate_et, "field 'validateEt'", EditText.class);
    target.validateRl = Utils.findRequiredViewAsType(source, R.id.validate_rl, "field 'validateRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.next_step_bt, "field 'nextStepBt' and method 'onViewClicked'");
    target.nextStepBt = Utils.castView(view, R.id.next_step_bt, "field 'nextStepBt'", Button.class);
    viewNextStepBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_rel, "field 'tabRel' and method 'onViewClicked'");
    target.tabRel = Utils.castView(view, R.id.tab_rel, "field 'tabRel'", RelativeLayout.class);
    viewTabRel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Breaks the link between the activity and its views so they can be released after the activity
   * is gone.
   */
  @Override
  public void unbind() {
    BindMobileActivity target = this.target;
    // A second call finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All nineteen bound fields are reset, so any later access to them in the activity sees null.
    target.backIv = null;
    target.leftTv = null;
    target.titleTv = null;
    target.setIv = null;
    target.addIv = null;
    target.filterTimeIv = null;
    target.optionTv = null;
    target.reminderTv = null;
    target.phoneSignIv = null;
    target.phoneDelIv = null;
    target.phoneEt = null;
    target.phoneRl = null;
    target.validateSignIv = null;
    target.validateTv = null;
    target.validateDelIv = null;
    target.validateEt = null;
    target.validateRl = null;
    target.nextStepBt = null;
    target.tabRel = null;

    // Removes each listener before dropping the reference, so a detached view no longer holds a
    // listener that calls into the activity.
    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
    viewPhoneDelIv.setOnClickListener(null);
    viewPhoneDelIv = null;
    viewValidateTv.setOnClickListener(null);
    viewValidateTv = null;
    viewValidateDelIv.setOnClickListener(null);
    viewValidateDelIv = null;
    viewNextStepBt.setOnClickListener(null);
    viewNextStepBt = null;
    viewTabRel.setOnClickListener(null);
    viewTabRel = null;
  }
}
