/*
 * Sets ScanDeviceActivity's title field and a debounced back click in the constructor. unbind
 * clears both once and throws if called again.
 */
package com.pelralia.angel.yonghu.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelralia.angel.yonghu.R;

/**
 * Binds the title and the back button of ScanDeviceActivity.
 */
public class ScanDeviceActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled in unbind, where a null value means the bindings are already
   * gone.
   */
  private ScanDeviceActivity target;

  private View backIvView;

  public ScanDeviceActivity_ViewBinding(final ScanDeviceActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // back_iv has no field in the activity, so its view is kept here only so unbind() can clear
    // the listener.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ScanDeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;

    // Removing the listener cuts the path from back_iv to the activity.
    backIvView.setOnClickListener(null);
    backIvView = null;
  }
}
