/*
 * Connects a FilterVerifiedFragment to its inflated layout. The constructor looks up telephone_tv,
 * stores it in the fragment's telephoneTv field and sends its taps to onViewClicked. unbind undoes
 * both steps and may run only once.
 */
package com.pelralia.angel.yonghu.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelralia.angel.yonghu.R;

/**
 * Binds telephone_tv to the field and its click handler.
 */
public class FilterVerifiedFragment_ViewBinding implements Unbinder {
  private FilterVerifiedFragment target;

  private View telephoneView;

  public FilterVerifiedFragment_ViewBinding(final FilterVerifiedFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming this field and method when the layout has no
    // telephone_tv, so a layout change shows up at bind time instead of as a null later.
    view = Utils.findRequiredView(source, R.id.telephone_tv, "field 'telephoneTv' and method 'onViewClicked'");
    target.telephoneTv = Utils.castView(view, R.id.telephone_tv, "field 'telephoneTv'", TextView.class);
    // Kept here so unbind can detach the listener after the fragment's own field has been cleared.
    telephoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FilterVerifiedFragment target = this.target;
    // A second unbind call throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.telephoneTv = null;

    telephoneView.setOnClickListener(null);
    telephoneView = null;
  }
}
