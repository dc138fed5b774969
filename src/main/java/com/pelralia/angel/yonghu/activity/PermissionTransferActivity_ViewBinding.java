/*
 * Binds PermissionTransferActivity's eight annotated fields to views under source and makes
 * back_iv call the activity's no-argument onViewClicked(). unbind() is meant to run once after
 * construction: it nulls those fields, removes the listener and throws on a second call.
 */
package com.pelralia.angel.yonghu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelralia.angel.yonghu.R;

public class PermissionTransferActivity_ViewBinding implements Unbinder {
  private PermissionTransferActivity target;

  /**
   * Held so unbind() can clear the listener after target.backIv is nulled.
   */
  private View backView;

  public PermissionTransferActivity_ViewBinding(final PermissionTransferActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException with this description if back_iv is missing under source;
    // castView throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backView = view;
    // Debounced, so taps that land before the main thread re-enables the listener are dropped
    // rather than calling finish() again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.leftTv = Utils.findRequiredViewAsType(source, R.id.left_tv, "field 'leftTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.setIv = Utils.findRequiredViewAsType(source, R.id.set_iv, "field 'setIv'", ImageView.class);
    target.addIv = Utils.findRequiredViewAsType(source, R.id.add_iv, "field 'addIv'", ImageView.class);
    target.filterTimeIv = Utils.findRequiredViewAsType(source, R.id.filter_time_iv, "field 'filterTimeIv'", ImageView.class);
    target.optionTv = Utils.findRequiredViewAsType(source, R.id.option_tv, "field 'optionTv'", TextView.class);
    // listView must be a ListView; initViews sets its adapter and item listener after binding.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    PermissionTransferActivity target = this.target;
    // A second unbind() fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.leftTv = null;
    target.titleTv = null;
    target.setIv = null;
    target.addIv = null;
    target.filterTimeIv = null;
    target.optionTv = null;
    target.listView = null;

    // Removing the listener ends its reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
