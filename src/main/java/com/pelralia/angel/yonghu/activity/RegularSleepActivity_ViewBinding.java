/*
 * Connects RegularSleepActivity's view fields to the views under a given layout root and wires
 * three of them to the activity's click handler. The constructor looks up each id and fails if a
 * required view is missing or of the wrong type. For back_iv, add_iv and add_timing_btn it
 * installs a listener that forwards clicks to onViewClicked. Those three views are also kept here,
 * so unbind can detach their listeners after nulling the target's fields.
 */
package com.pelralia.angel.yonghu.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelralia.angel.yonghu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class RegularSleepActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private RegularSleepActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View backIvView;
  private View addIvView;
  private View addTimingBtnView;

  public RegularSleepActivity_ViewBinding(final RegularSleepActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // DebouncingOnClickListener drops a further click that arrives before the current one has been
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.setIv = Utils.findRequiredViewAsType(source, R.id.set_iv, "field 'setIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.add_iv, "field 'addIv' and method 'onViewClicked'");
    target.addIv = Utils.castView(view, R.id.add_iv, "field 'addIv'", ImageView.class);
    addIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.optionTv = Utils.findRequiredViewAsType(source, R.id.option_tv, "field 'optionTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_timing_btn, "field 'addTimingBtn' and method 'onViewClicked'");
    target.addTimingBtn = Utils.castView(view, R.id.add_timing_btn, "field 'addTimingBtn'", Button.class);
    addTimingBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.timingRel = Utils.findRequiredViewAsType(source, R.id.timing_rel, "field 'timingRel'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", SwipeMenuRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RegularSleepActivity target = this.target;
    // A second unbind call throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.titleTv = null;
    target.setIv = null;
    target.addIv = null;
    target.optionTv = null;
    target.addTimingBtn = null;
    target.timingRel = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Removing the listeners keeps these views from calling into an activity whose fields are
    // already cleared.
    backIvView.setOnClickListener(null);
    backIvView = null;
    addIvView.setOnClickListener(null);
    addIvView = null;
    addTimingBtnView.setOnClickListener(null);
    addTimingBtnView = null;
  }
}
