/*
 * Connects RegisterActivity to its layout. The constructor looks up each view by id in the given
 * source view and stores it in the matching activity field. For six of the views it also installs
 * a debouncing click listener that forwards to onViewClicked. The clickable views are kept in this
 * object's own fields so that unbind can detach their listeners later. unbind clears every
 * activity field and listener and may succeed only once.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private RegisterActivity target;

  /**
   * These six views are kept only so that unbind can remove their click listeners.
   */
  private View backView;
  private View phoneDelView;
  private View validateTvView;
  private View validateDelView;
  private View nextStepView;
  private View termsView;

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method when the id is missing from
    // the layout, so a layout that drops this view fails at bind time.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backView = view;
    // The debouncing listener forwards a click to doClick and ignores clicks that arrive before it
    // has reset after that click, so a quick double tap does not start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handling are looked up and cast in one step.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.phoneSignIv = Utils.findRequiredViewAsType(source, R.id.phone_sign_iv, "field 'phoneSignIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.phone_del_iv, "field 'phoneDelIv' and method 'onViewClicked'");
    target.phoneDelIv = Utils.castView(view, R.id.phone_del_iv, "field 'phoneDelIv'", ImageView.class);
    phoneDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    target.phoneRl = Utils.findRequiredViewAsType(source, R.id.phone_rl, "field 'phoneRl'", RelativeLayout.class);
    target.validateSignIv = Utils.findRequiredViewAsType(source, R.id.validate_sign_iv, "field 'validateSignIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.validate_tv, "field 'validateTv' and method 'onViewClicked'");
    target.validateTv = Utils.castView(view, R.id.validate_tv, "field 'validateTv'", TextView.class);
    validateTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.validate_del_iv, "field 'validateDelIv' and method 'onViewClicked'");
    target.validateDelIv = Utils.castView(view, R.id.validate_del_iv, "field 'validateDelIv'", ImageView.class);
    validateDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.validateEt = Utils.findRequiredViewAsType(source, R.id.validate_et, "field 'validateEt'", EditText.class);
    target.validateRl = Utils.findRequiredViewAsType(source, R.id.validate_rl, "field 'validateRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.next_step_bt, "field 'nextStepBt' and method 'onViewClicked'");
    target.nextStepBt = Utils.castView(view, R.id.next_step_bt, "field 'nextStepBt'", Button.class);
    nextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.terms_tv, "field 'termsTv' and method 'onViewClicked'");
    target.termsTv = Utils.castView(view, R.id.terms_tv, "field 'termsTv'", TextView.class);
    termsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once the fields are nulled the activity no longer holds the views, and any use of them after
    // unbind meets null.
    target.backIv = null;
    target.titleTv = null;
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
    target.termsTv = null;

    // Listeners are removed through the stored views, because the activity's fields are already
    // null at this point.
    backView.setOnClickListener(null);
    backView = null;
    phoneDelView.setOnClickListener(null);
    phoneDelView = null;
    validateTvView.setOnClickListener(null);
    validateTvView = null;
    validateDelView.setOnClickListener(null);
    validateDelView = null;
    nextStepView.setOnClickListener(null);
    nextStepView = null;
    termsView.setOnClickListener(null);
    termsView = null;
  }
}
