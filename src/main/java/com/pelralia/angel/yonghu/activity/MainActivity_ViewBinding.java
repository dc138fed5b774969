/*
 * Connects MainActivity's annotated fields to views in the given source and sends clicks on the
 * three tab containers to onViewClicked. Each field gets a required view of the declared type. The
 * three clickable containers are also kept in fields so that unbind can remove their listeners.
 * unbind clears the fields and listeners, and it may run only once.
 */
package com.pelralia.angel.yonghu.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelralia.angel.yonghu.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * These three views are kept only so unbind can remove the click listeners set in the
   * constructor.
   */
  private View deviceLinView;
  private View messageRelView;
  private View myLinView;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
    target.deviceIv = Utils.findRequiredViewAsType(source, R.id.device_iv, "field 'deviceIv'", ImageView.class);
    target.deviceTv = Utils.findRequiredViewAsType(source, R.id.device_tv, "field 'deviceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.device_lin, "field 'deviceLin' and method 'onViewClicked'");
    target.deviceLin = Utils.castView(view, R.id.device_lin, "field 'deviceLin'", LinearLayout.class);
    deviceLinView = view;
    // The debouncing listener filters out rapid repeat clicks before passing the view to
    // onViewClicked, which then switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.messageIv = Utils.findRequiredViewAsType(source, R.id.message_iv, "field 'messageIv'", ImageView.class);
    target.messageTv = Utils.findRequiredViewAsType(source, R.id.message_tv, "field 'messageTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.message_rel, "field 'messageRel' and method 'onViewClicked'");
    target.messageRel = Utils.castView(view, R.id.message_rel, "field 'messageRel'", RelativeLayout.class);
    messageRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myIv = Utils.findRequiredViewAsType(source, R.id.my_iv, "field 'myIv'", ImageView.class);
    target.myTv = Utils.findRequiredViewAsType(source, R.id.my_tv, "field 'myTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_lin, "field 'myLin' and method 'onViewClicked'");
    target.myLin = Utils.castView(view, R.id.my_lin, "field 'myLin'", LinearLayout.class);
    myLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.labelRel = Utils.findRequiredViewAsType(source, R.id.label_rel, "field 'labelRel'", LinearLayout.class);
    target.messageCountTv = Utils.findRequiredViewAsType(source, R.id.message_count_tv, "field 'messageCountTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
    target.deviceIv = null;
    target.deviceTv = null;
    target.deviceLin = null;
    target.messageIv = null;
    target.messageTv = null;
    target.messageRel = null;
    target.myIv = null;
    target.myTv = null;
    target.myLin = null;
    target.labelRel = null;
    target.messageCountTv = null;

    // Removing the listeners drops the anonymous listeners' reference to the activity along with
    // the stored views.
    deviceLinView.setOnClickListener(null);
    deviceLinView = null;
    messageRelView.setOnClickListener(null);
    messageRelView = null;
    myLinView.setOnClickListener(null);
    myLinView = null;
  }
}
