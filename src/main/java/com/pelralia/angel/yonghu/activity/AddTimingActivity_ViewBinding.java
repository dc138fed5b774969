/*
 * Binds AddTimingActivity's views from a layout root, routes clicks on eight of them to
 * onViewClicked, and clears everything again in unbind. Each view is looked up as required, so a
 * missing id or a wrong view type throws at bind time with the field name in the message. The
 * eight clickable views are also kept in private fields so unbind can detach their listeners. The
 * other five views are only assigned to the activity.
 */
package com.pelralia.angel.yonghu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelralia.angel.yonghu.R;

/**
 * Holds the activity until unbind clears it, so unbind also acts as the marker that the bindings
 * were released.
 */
public class AddTimingActivity_ViewBinding implements Unbinder {
  private AddTimingActivity target;

  private View viewBackIv;
  private View viewOptionTv;
  private View viewStartTimeTv;
  private View viewStopTimeTv;
  private View viewRepetitionTv;
  private View viewStartTimeRel;
  private View viewStopTimeRel;
  private View viewReceptionRel;

  /**
   * For each clickable view, the steps are find, cast to the field type, remember the view, then
   * attach a listener that forwards to onViewClicked.
   */
  public AddTimingActivity_ViewBinding(final AddTimingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    viewBackIv = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, so a double
    // tap does not run onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are found and cast in a single call and are not kept here.
    target.leftTv = Utils.findRequiredViewAsType(source, R.id.left_tv, "field 'leftTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.setIv = Utils.findRequiredViewAsType(source, R.id.set_iv, "field 'setIv'", ImageView.class);
    target.addIv = Utils.findRequiredViewAsType(source, R.id.add_iv, "field 'addIv'", ImageView.class);
    target.filterTimeIv = Utils.findRequiredViewAsType(source, R.id.filter_time_iv, "field 'filterTimeIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.option_tv, "field 'optionTv' and method 'onViewClicked'");
    target.optionTv = Utils.castView(view, R.id.option_tv, "field 'optionTv'", TextView.class);
    viewOptionTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_time_tv, "field 'startTimeTv' and method 'onViewClicked'");
    target.startTimeTv = Utils.castView(view, R.id.start_time_tv, "field 'startTimeTv'", TextView.class);
    viewStartTimeTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stop_time_tv, "field 'stopTimeTv' and method 'onViewClicked'");
    target.stopTimeTv = Utils.castView(view, R.id.stop_time_tv, "field 'stopTimeTv'", TextView.class);
    viewStopTimeTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.repetition_tv, "field 'repetitionTv' and method 'onViewClicked'");
    target.repetitionTv = Utils.castView(view, R.id.repetition_tv, "field 'repetitionTv'", TextView.class);
    viewRepetitionTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_time_rel, "field 'startTimeRel' and method 'onViewClicked'");
    target.startTimeRel = Utils.castView(view, R.id.start_time_rel, "field 'startTimeRel'", RelativeLayout.class);
    viewStartTimeRel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stop_time_rel, "field 'stopTimeRel' and method 'onViewClicked'");
    target.stopTimeRel = Utils.castView(view, R.id.stop_time_rel, "field 'stopTimeRel'", RelativeLayout.class);
    viewStopTimeRel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reception_rel, "field 'receptionRel' and method 'onViewClicked'");
    target.receptionRel = Utils.castView(view, R.id.reception_rel, "field 'receptionRel'", RelativeLayout.class);
    viewReceptionRel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Throws if called twice. The target reference is cleared first, then every activity field and
   * every listener, so the views no longer reach the activity.
   */
  @Override
  public void unbind() {
    AddTimingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.leftTv = null;
    target.titleTv = null;
    target.setIv = null;
    target.addIv = null;
    target.filterTimeIv = null;
    target.optionTv = null;
    target.startTimeTv = null;
    target.stopTimeTv = null;
    target.repetitionTv = null;
    target.startTimeRel = null;
    target.stopTimeRel = null;
    target.receptionRel = null;

    // Removing each listener drops the anonymous class that captured the activity.
    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
    viewOptionTv.setOnClickListener(null);
    viewOptionTv = null;
    viewStartTimeTv.setOnClickListener(null);
    viewStartTimeTv = null;
    viewStopTimeTv.setOnClickListener(null);
    viewStopTimeTv = null;
    viewRepetitionTv.setOnClickListener(null);
    viewRepetitionTv = null;
    viewStartTimeRel.setOnClickListener(null);
    viewStartTimeRel = null;
    viewStopTimeRel.setOnClickListener(null);
    viewStopTimeRel = null;
    viewReceptionRel.setOnClickListener(null);
    viewReceptionRel = null;
  }
}
