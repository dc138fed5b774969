/*
 * Binds VerifiedActivity's views from a layout root and routes clicks on three of them to
 * onViewClicked, which switches on the view id. The constructor fills six activity fields. unbind
 * clears those fields and the three click listeners, and may be called only once.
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

public class VerifiedActivity_ViewBinding implements Unbinder {
  private VerifiedActivity target;

  /**
   * These views are kept only so unbind can remove their click listeners.
   */
  private View backView;
  private View deviceVerifiedView;
  private View deviceHaveVerifiedView;

  /**
   * Each required lookup throws, naming the field, if the id is missing from the layout or the
   * view has another type. The layout must therefore contain every id used below.
   */
  public VerifiedActivity_ViewBinding(final VerifiedActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession and passes the rest
    // to the activity through doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.deviceNameTv = Utils.findRequiredViewAsType(source, R.id.device_name_tv, "field 'deviceNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.device_verified_tv, "field 'deviceVerifiedTv' and method 'onViewClicked'");
    target.deviceVerifiedTv = Utils.castView(view, R.id.device_verified_tv, "field 'deviceVerifiedTv'", TextView.class);
    deviceVerifiedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_have_verified_tv, "field 'deviceHaveVerifiedTv' and method 'onViewClicked'");
    target.deviceHaveVerifiedTv = Utils.castView(view, R.id.device_have_verified_tv, "field 'deviceHaveVerifiedTv'", TextView.class);
    deviceHaveVerifiedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    VerifiedActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.titleTv = null;
    target.deviceNameTv = null;
    target.deviceVerifiedTv = null;
    target.deviceHaveVerifiedTv = null;
    target.listView = null;

    // Removing the listeners releases the anonymous classes that still refer to the activity.
    backView.setOnClickListener(null);
    backView = null;
    deviceVerifiedView.setOnClickListener(null);
    deviceVerifiedView = null;
    deviceHaveVerifiedView.setOnClickListener(null);
    deviceHaveVerifiedView = null;
  }
}
