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

/**
 * Binds ContractFiltrateActivity's views and click handlers; every view listed is required, so a
 * layout missing any of these ids fails here rather than later with a null field.
 */
public class ContractFiltrateActivity_ViewBinding implements Unbinder {
  private ContractFiltrateActivity target;

  private View backView;

  private View optionView;

  private View yearView;

  private View yearRelView;

  private View monthView;

  private View monthRelView;

  /**
   * Fields are assigned in layout-id order; the six clickable views also keep a reference here so
   * unbind can detach their listeners.
   */
  public ContractFiltrateActivity_ViewBinding(final ContractFiltrateActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backView = view;
    // Debouncing listener drops a second click that arrives before the first one has been handled,
    // so onViewClicked is not run twice for one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are looked up and cast in one step; a wrong widget type in the
    // layout throws here.
    target.leftTv = Utils.findRequiredViewAsType(source, R.id.left_tv, "field 'leftTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.setIv = Utils.findRequiredViewAsType(source, R.id.set_iv, "field 'setIv'", ImageView.class);
    target.addIv = Utils.findRequiredViewAsType(source, R.id.add_iv, "field 'addIv'", ImageView.class);
    target.filterTimeIv = Utils.findRequiredViewAsType(source, R.id.filter_time_iv, "field 'filterTimeIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.option_tv, "field 'optionTv' and method 'onViewClicked'");
    target.optionTv = Utils.castView(view, R.id.option_tv, "field 'optionTv'", TextView.class);
    optionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.year_tv, "field 'yearTv' and method 'onViewClicked'");
    target.yearTv = Utils.castView(view, R.id.year_tv, "field 'yearTv'", TextView.class);
    yearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // yearLine and monthLine are bound as plain View, so any widget type in the layout is accepted
    // for them.
    target.yearLine = Utils.findRequiredView(source, R.id.year_line, "field 'yearLine'");
    view = Utils.findRequiredView(source, R.id.year_rel, "field 'yearRel' and method 'onViewClicked'");
    target.yearRel = Utils.castView(view, R.id.year_rel, "field 'yearRel'", RelativeLayout.class);
    yearRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.month_tv, "field 'monthTv' and method 'onViewClicked'");
    target.monthTv = Utils.castView(view, R.id.month_tv, "field 'monthTv'", TextView.class);
    monthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.monthLine = Utils.findRequiredView(source, R.id.month_line, "field 'monthLine'");
    view = Utils.findRequiredView(source, R.id.month_rel, "field 'monthRel' and method 'onViewClicked'");
    target.monthRel = Utils.castView(view, R.id.month_rel, "field 'monthRel'", RelativeLayout.class);
    monthRelView = view;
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
    ContractFiltrateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail fast instead of nulling fields twice.
    this.target = null;

    target.backIv = null;
    target.leftTv = null;
    target.titleTv = null;
    target.setIv = null;
    target.addIv = null;
    target.filterTimeIv = null;
    target.optionTv = null;
    target.yearTv = null;
    target.yearLine = null;
    target.yearRel = null;
    target.monthTv = null;
    target.monthLine = null;
    target.monthRel = null;
    target.frameLayout = null;

    // Listeners are removed so the views no longer hold the activity through the anonymous click
    // handlers after unbind.
    backView.setOnClickListener(null);
    backView = null;
    optionView.setOnClickListener(null);
    optionView = null;
    yearView.setOnClickListener(null);
    yearView = null;
    yearRelView.setOnClickListener(null);
    yearRelView = null;
    monthView.setOnClickListener(null);
    monthView = null;
    monthRelView.setOnClickListener(null);
    monthRelView = null;
  }
}
