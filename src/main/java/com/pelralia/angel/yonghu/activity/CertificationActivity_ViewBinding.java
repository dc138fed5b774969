/*
 * Connects CertificationActivity to its layout. The constructor finds each required view under
 * source, casts it and stores it in the activity's fields. For the back button and both tab views
 * it also keeps its own reference and installs a click listener that forwards to onViewClicked.
 * unbind reverses this once, nulling the activity's fields and removing those listeners; a second
 * call throws.
 */
package com.pelralia.angel.yonghu.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelralia.angel.yonghu.R;

public class CertificationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private CertificationActivity target;

  /**
   * Own copies of the clickable views, kept so unbind can remove their listeners after the
   * activity's fields have been cleared.
   */
  private View viewBackIv;

  private View viewDeviceVerifiedTv;

  private View viewDeviceVerifiedRel;

  private View viewFilterVerifiedTv;

  private View viewFilterVerifiedRel;

  public CertificationActivity_ViewBinding(final CertificationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the layout has no view with this id,
    // so a renamed id shows up at bind time rather than as a later null.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    viewBackIv = view;
    // DebouncingOnClickListener lets a click through only when no earlier click is still pending,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are only looked up and cast; they get no listener and no
    // separate reference.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.device_verified_tv, "field 'deviceVerifiedTv' and method 'onViewClicked'");
    target.deviceVerifiedTv = Utils.castView(view, R.id.device_verified_tv, "field 'deviceVerifiedTv'", TextView.class);
    viewDeviceVerifiedTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The underline views are stored as plain View, so no cast is needed.
    target.deviceVerifiedLine = Utils.findRequiredView(source, R.id.device_verified_line, "field 'deviceVerifiedLine'");
    view = Utils.findRequiredView(source, R.id.device_verified_rel, "field 'deviceVerifiedRel' and method 'onViewClicked'");
    target.deviceVerifiedRel = Utils.castView(view, R.id.device_verified_rel, "field 'deviceVerifiedRel'", RelativeLayout.class);
    viewDeviceVerifiedRel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_verified_tv, "field 'filterVerifiedTv' and method 'onViewClicked'");
    target.filterVerifiedTv = Utils.castView(view, R.id.filter_verified_tv, "field 'filterVerifiedTv'", TextView.class);
    viewFilterVerifiedTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.filterVerifiedLine = Utils.findRequiredView(source, R.id.filter_verified_line, "field 'filterVerifiedLine'");
    view = Utils.findRequiredView(source, R.id.filter_verified_rel, "field 'filterVerifiedRel' and method 'onViewClicked'");
    target.filterVerifiedRel = Utils.castView(view, R.id.filter_verified_rel, "field 'filterVerifiedRel'", RelativeLayout.class);
    viewFilterVerifiedRel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    CertificationActivity target = this.target;
    // Guards against a second unbind; target is cleared before the fields so that a later call
    // sees null here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.titleTv = null;
    target.deviceVerifiedTv = null;
    target.deviceVerifiedLine = null;
    target.deviceVerifiedRel = null;
    target.filterVerifiedTv = null;
    target.filterVerifiedLine = null;
    target.filterVerifiedRel = null;
    target.frameLayout = null;

    // Listeners are removed through the saved references, which still hold the views even though
    // the activity's fields are already null.
    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
    viewDeviceVerifiedTv.setOnClickListener(null);
    viewDeviceVerifiedTv = null;
    viewDeviceVerifiedRel.setOnClickListener(null);
    viewDeviceVerifiedRel = null;
    viewFilterVerifiedTv.setOnClickListener(null);
    viewFilterVerifiedTv = null;
    viewFilterVerifiedRel.setOnClickListener(null);
    viewFilterVerifiedRel = null;
  }
}
