/*
 * Connects AddDeviceExplainActivity's annotated fields to its layout views and sends clicks on the
 * back icon and next-step button to onViewClicked. Each lookup in the constructor throws if its id
 * is missing from the layout. unbind clears the fields and listeners and throws if it is called a
 * second time.
 */
package com.pelralia.angel.yonghu.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelralia.angel.yonghu.R;

public class AddDeviceExplainActivity_ViewBinding implements Unbinder {
  private AddDeviceExplainActivity target;

  private View backView;
  private View nextStepView;

  public AddDeviceExplainActivity_ViewBinding(final AddDeviceExplainActivity target, View source) {
    this.target = target;

    View view;
    // The description string only names the field and method in the error thrown when back_iv is
    // absent.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    // Kept so unbind can detach this view's listener.
    backView = view;
    // Repeat clicks that arrive before the previous one is handled are ignored; the rest reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.leftTv = Utils.findRequiredViewAsType(source, R.id.left_tv, "field 'leftTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.setIv = Utils.findRequiredViewAsType(source, R.id.set_iv, "field 'setIv'", ImageView.class);
    target.addIv = Utils.findRequiredViewAsType(source, R.id.add_iv, "field 'addIv'", ImageView.class);
    target.filterTimeIv = Utils.findRequiredViewAsType(source, R.id.filter_time_iv, "field 'filterTimeIv'", ImageView.class);
    target.optionTv = Utils.findRequiredViewAsType(source, R.id.option_tv, "field 'optionTv'", TextView.class);
    // The next-step button is bound the same way as the back icon: a required lookup, a cast, then
    // a debounced click forwarded to onViewClicked.
    view = Utils.findRequiredView(source, R.id.next_step_btn, "field 'nextStepBtn' and method 'onViewClicked'");
    target.nextStepBtn = Utils.castView(view, R.id.next_step_btn, "field 'nextStepBtn'", Button.class);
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
    AddDeviceExplainActivity target = this.target;
    // Throws when bindings were already cleared, so unbind cannot run twice on the same target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.leftTv = null;
    target.titleTv = null;
    target.setIv = null;
    target.addIv = null;
    target.filterTimeIv = null;
    target.optionTv = null;
    target.nextStepBtn = null;

    // Listeners are removed before the view references are dropped, so the views no longer point
    // back at the activity.
    backView.setOnClickListener(null);
    backView = null;
    nextStepView.setOnClickListener(null);
    nextStepView = null;
  }
}
