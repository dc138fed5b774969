/*
 * Wires DeviceFragment to its inflated layout in the constructor and undoes the wiring in unbind.
 * Views backed by a field are cast and stored on the fragment, while add_iv, verified_rel and
 * unverified_rel have no field and only get a listener. All six clickable views are kept here so
 * unbind can detach their listeners, and unbind throws if it runs twice.
 */
package com.pelralia.angel.yonghu.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelralia.angel.yonghu.R;

/**
 * Binds the views of DeviceFragment. The portrait, the add button and both tabs send their taps
 * to onViewClicked(View).
 */
public class DeviceFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is how a repeated unbind is detected.
   */
  private DeviceFragment target;

  private View headIvView;

  private View addIvView;

  private View verifiedTvView;

  private View verifiedRelView;

  private View unverifiedTvView;

  private View unverifiedRelView;

  /**
   * Each lookup throws if the id is missing from source or the view has a different type, so a
   * mismatched layout fails at bind time.
   */
  public DeviceFragment_ViewBinding(final DeviceFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.head_iv, "field 'headIv' and method 'onViewClicked'");
    target.headIv = Utils.castView(view, R.id.head_iv, "field 'headIv'", ImageView.class);
    headIvView = view;
    // Debounced: a second tap that arrives before the first has finished dispatching is dropped
    // before it reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_iv, "method 'onViewClicked'");
    addIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.verified_tv, "field 'verifiedTv' and method 'onViewClicked'");
    target.verifiedTv = Utils.castView(view, R.id.verified_tv, "field 'verifiedTv'", TextView.class);
    verifiedTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The underline views are plain View fields, so they need no cast.
    target.verifiedLine = Utils.findRequiredView(source, R.id.verified_line, "field 'verifiedLine'");
    view = Utils.findRequiredView(source, R.id.verified_rel, "method 'onViewClicked'");
    verifiedRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.unverified_tv, "field 'unverifiedTv' and method 'onViewClicked'");
    target.unverifiedTv = Utils.castView(view, R.id.unverified_tv, "field 'unverifiedTv'", TextView.class);
    unverifiedTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.unverifiedLine = Utils.findRequiredView(source, R.id.unverified_line, "field 'unverifiedLine'");
    view = Utils.findRequiredView(source, R.id.unverified_rel, "method 'onViewClicked'");
    unverifiedRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    DeviceFragment target = this.target;
    // Guards against a second unbind, which would otherwise fail on the click views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the six field-backed views are nulled; the three listener-only views have nothing to
    // clear on the fragment.
    target.headIv = null;
    target.verifiedTv = null;
    target.verifiedLine = null;
    target.unverifiedTv = null;
    target.unverifiedLine = null;
    target.viewPager = null;

    // Each listener holds the fragment, so detaching it stops the old views from keeping the
    // fragment reachable.
    headIvView.setOnClickListener(null);
    headIvView = null;
    addIvView.setOnClickListener(null);
    addIvView = null;
    verifiedTvView.setOnClickListener(null);
    verifiedTvView = null;
    verifiedRelView.setOnClickListener(null);
    verifiedRelView = null;
    unverifiedTvView.setOnClickListener(null);
    unverifiedTvView = null;
    unverifiedRelView.setOnClickListener(null);
    unverifiedRelView = null;
  }
}
