/*
 * Connects AddDeviceActivity's annotated fields to the views of its layout and sends clicks on the
 * back icon and add button to onViewClicked. The constructor fills every field from the source
 * view, and unbind reverses all of it and may run only once.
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

public class AddDeviceActivity_ViewBinding implements Unbinder {
  private AddDeviceActivity target;

  private View backView;
  private View addBtnView;

  public AddDeviceActivity_ViewBinding(final AddDeviceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string only
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    // The view is kept so unbind can remove its listener later.
    backView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the previous one has been
    // handled, then forwards the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.setIv = Utils.findRequiredViewAsType(source, R.id.set_iv, "field 'setIv'", ImageView.class);
    target.addIv = Utils.findRequiredViewAsType(source, R.id.add_iv, "field 'addIv'", ImageView.class);
    target.optionTv = Utils.findRequiredViewAsType(source, R.id.option_tv, "field 'optionTv'", TextView.class);
    target.deviceRemarkTv = Utils.findRequiredViewAsType(source, R.id.device_remark_tv, "field 'deviceRemarkTv'", TextView.class);
    target.deviceRemarkEt = Utils.findRequiredViewAsType(source, R.id.device_remark_et, "field 'deviceRemarkEt'", EditText.class);
    target.snCodeTv = Utils.findRequiredViewAsType(source, R.id.sn_code_tv, "field 'snCodeTv'", TextView.class);
    target.snCodeEt = Utils.findRequiredViewAsType(source, R.id.sn_code_et, "field 'snCodeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_btn, "field 'addBtn' and method 'onViewClicked'");
    target.addBtn = Utils.castView(view, R.id.add_btn, "field 'addBtn'", Button.class);
    addBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddDeviceActivity target = this.target;
    // A second unbind throws instead of running again on a cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.titleTv = null;
    target.setIv = null;
    target.addIv = null;
    target.optionTv = null;
    target.deviceRemarkTv = null;
    target.deviceRemarkEt = null;
    target.snCodeTv = null;
    target.snCodeEt = null;
    target.addBtn = null;

    // Clearing the listeners stops the views from holding a reference back to the activity through
    // the click callbacks.
    backView.setOnClickListener(null);
    backView = null;
    addBtnView.setOnClickListener(null);
    addBtnView = null;
  }
}
