/*
 * Connects ForgetActivity's annotated fields and click handler to the views of its inflated
 * layout. The constructor looks up each id in the source view and stores the result in the
 * target's field. For the five clickable views it also attaches a debouncing listener that
 * forwards the view to onViewClicked, and keeps the view for later. unbind reverses all of this:
 * it clears every field, removes each listener, and can run only once per binding.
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

public class ForgetActivity_ViewBinding implements Unbinder {
  /**
   * Set to null at the start of unbind. A null value marks the binding as already released.
   */
  private ForgetActivity target;

  /**
   * The five views that received click listeners are held here so unbind can detach them even
   * after the target's fields are cleared.
   */
  private View backView;
  private View phoneDelView;
  private View validateTvView;
  private View validateDelView;
  private View nextStepView;

  /**
   * Each lookup throws if its id is missing from the source. The description string, naming the
   * field and method, only appears in that error.
   */
  public ForgetActivity_ViewBinding(ForgetActivity target, View source) {
    this.target = target;

    View view;
    // The back view serves both a field and a click method, so it is looked up once, cast for the
    // field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backView = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // handled, so a quick double tap fires onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title, phone icon, phone input, layouts and code input take no clicks, so a single typed
    // lookup is enough for them.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.phoneSignIv = Utils.findRequiredViewAsType(source, R.id.phone_sign_iv, "field 'phoneSignIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.phone_del_iv, "field 'phoneDelIv' and method 'onViewClicked'");
    target.phoneDelIv = Utils.castView(view, R.id.phone_del_iv, "field 'phoneDelIv'", ImageView.class);
    phoneDelView = view;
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
    validateTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.validate_del_iv, "field 'validateDelIv' and method 'onViewClicked'");
    target.validateDelIv = Utils.castView(view, R.id.validate_del_iv, "field 'validateDelIv'", ImageView.class);
    validateDelView = view;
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
    nextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetActivity target = this.target;
    // A second unbind fails here instead of touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Removing the listeners stops the views from calling back into the target after unbinding.
    // The references are then dropped as well.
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
  }
}
