/*
 * Binds DeviceVerifiedFragment's telephone_tv: the constructor looks up the required view, assigns
 * it to telephoneTv and attaches a click listener that calls onViewClicked. unbind reverses both
 * and may run only once.
 */
package com.pelralia.angel.yonghu.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelralia.angel.yonghu.R;

public class DeviceVerifiedFragment_ViewBinding implements Unbinder {
  private DeviceVerifiedFragment target;

  private View telephoneView;

  public DeviceVerifiedFragment_ViewBinding(final DeviceVerifiedFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.telephone_tv, "field 'telephoneTv' and method 'onViewClicked'");
    target.telephoneTv = Utils.castView(view, R.id.telephone_tv, "field 'telephoneTv'", TextView.class);
    telephoneView = view;
    // ButterKnife's debouncing listener drops repeat clicks arriving in quick succession before
    // forwarding one to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DeviceVerifiedFragment target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.telephoneTv = null;

    telephoneView.setOnClickListener(null);
    telephoneView = null;
  }
}
