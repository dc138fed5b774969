/*
 * Connects a MessageFragment to its layout. Each bound field is filled from a required view of the
 * right type, and the four tab views get debounced click listeners that pass the tapped view to
 * onViewClicked. The tab views are also kept in fields here, because unbind must remove their
 * listeners after it has cleared the fragment's own references. Binding happens once per created
 * view, and unbind may run only once.
 */
package com.pelralia.angel.yonghu.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelralia.angel.yonghu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/**
 * Binds the views of MessageFragment. Both tabs, label and surrounding layout, send their taps to
 * onViewClicked(View).
 */
public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  private View notificationTvView;

  private View notificationRelView;

  private View faultTvView;

  private View faultRelView;

  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    // The label is both a field and a click target, so one lookup serves both. A missing id throws
    // with this description.
    view = Utils.findRequiredView(source, R.id.notification_tv, "field 'notificationTv' and method 'onViewClicked'");
    target.notificationTv = Utils.castView(view, R.id.notification_tv, "field 'notificationTv'", TextView.class);
    notificationTvView = view;
    // A debounced listener, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.notificationLine = Utils.findRequiredView(source, R.id.notification_line, "field 'notificationLine'");
    // notification_rel has no field in the fragment. It serves only as a larger tap area and is
    // kept here so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.notification_rel, "method 'onViewClicked'");
    notificationRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fault_tv, "field 'faultTv' and method 'onViewClicked'");
    target.faultTv = Utils.castView(view, R.id.fault_tv, "field 'faultTv'", TextView.class);
    faultTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.faultLine = Utils.findRequiredView(source, R.id.fault_line, "field 'faultLine'");
    view = Utils.findRequiredView(source, R.id.fault_rel, "method 'onViewClicked'");
    faultRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Binding fails at once if the layout lacks any of these ids or gives one of them a different
    // view type.
    target.notificationRecyclerView = Utils.findRequiredViewAsType(source, R.id.notification_recycler_view, "field 'notificationRecyclerView'", SwipeMenuRecyclerView.class);
    target.notificationRefreshLayout = Utils.findRequiredViewAsType(source, R.id.notification_refresh_layout, "field 'notificationRefreshLayout'", SmartRefreshLayout.class);
    target.emptyNotificationLin = Utils.findRequiredViewAsType(source, R.id.empty_notification_lin, "field 'emptyNotificationLin'", LinearLayout.class);
    target.notificationFrame = Utils.findRequiredViewAsType(source, R.id.notification_frame, "field 'notificationFrame'", FrameLayout.class);
    target.faultFrame = Utils.findRequiredViewAsType(source, R.id.fault_frame, "field 'faultFrame'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw on the line above.
    this.target = null;

    target.notificationTv = null;
    target.notificationLine = null;
    target.faultTv = null;
    target.faultLine = null;
    target.notificationRecyclerView = null;
    target.notificationRefreshLayout = null;
    target.emptyNotificationLin = null;
    target.notificationFrame = null;
    target.faultFrame = null;

    // Removing the listeners stops the views from reaching the fragment through onViewClicked
    // after unbinding.
    notificationTvView.setOnClickListener(null);
    notificationTvView = null;
    notificationRelView.setOnClickListener(null);
    notificationRelView = null;
    faultTvView.setOnClickListener(null);
    faultTvView = null;
    faultRelView.setOnClickListener(null);
    faultRelView = null;
  }
}
