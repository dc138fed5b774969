/*
 * Connects AccountDetailFiltrateActivity's annotated fields and its click handler to views found
 * under a given root, and undoes this in unbind(). The constructor looks up each required view by
 * id and casts it to the field's type. For the six clickable ids it also keeps the view and
 * installs a DebouncingOnClickListener that forwards to target.onViewClicked. unbind() clears the
 * target reference first, so a second call throws. It then nulls every bound field and removes
 * each listener it installed.
 */
package com.pelralia.angel.yonghu.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelralia.angel.yonghu.R;

public class AccountDetailFiltrateActivity_ViewBinding implements Unbinder {
  private AccountDetailFiltrateActivity target;

  /**
   * The clickable views are kept so unbind() can detach their listeners. month_rel and day_rel
   * have no field on the target and are held only here.
   */
  private View backIvView;

  private View optionTvView;

  private View monthTvView;

  private View dayTvView;

  private View monthRelView;

  private View dayRelView;

  public AccountDetailFiltrateActivity_ViewBinding(final AccountDetailFiltrateActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when source lacks the id, so the layout
    // must contain every id used in this constructor.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // The debouncing listener ignores a click that follows another one too closely, so rapid taps
    // reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.leftTv = Utils.findRequiredViewAsType(source, R.id.left_tv, "field 'leftTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.setIv = Utils.findRequiredViewAsType(source, R.id.set_iv, "field 'setIv'", ImageView.class);
    target.addIv = Utils.findRequiredViewAsType(source, R.id.add_iv, "field 'addIv'", ImageView.class);
    target.filterTimeIv = Utils.findRequiredViewAsType(source, R.id.filter_time_iv, "field 'filterTimeIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.option_tv, "field 'optionTv' and method 'onViewClicked'");
    target.optionTv = Utils.castView(view, R.id.option_tv, "field 'optionTv'", TextView.class);
    optionTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.month_tv, "field 'monthTv' and method 'onViewClicked'");
    target.monthTv = Utils.castView(view, R.id.month_tv, "field 'monthTv'", TextView.class);
    monthTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.monthLine = Utils.findRequiredView(source, R.id.month_line, "field 'monthLine'");
    view = Utils.findRequiredView(source, R.id.day_tv, "field 'dayTv' and method 'onViewClicked'");
    target.dayTv = Utils.castView(view, R.id.day_tv, "field 'dayTv'", TextView.class);
    dayTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.dayLine = Utils.findRequiredView(source, R.id.day_line, "field 'dayLine'");
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.month_rel, "method 'onViewClicked'");
    monthRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.day_rel, "method 'onViewClicked'");
    dayRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AccountDetailFiltrateActivity target = this.target;
    // target also serves as the bound flag: null means unbind() has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.leftTv = null;
    target.titleTv = null;
    target.setIv = null;
    target.addIv = null;
    target.filterTimeIv = null;
    target.optionTv = null;
    target.monthTv = null;
    target.monthLine = null;
    target.dayTv = null;
    target.dayLine = null;
    target.frameLayout = null;

    // Each listener is set to null so these views stop referencing the anonymous listeners, which
    // in turn reference the activity.
    backIvView.setOnClickListener(null);
    backIvView = null;
    optionTvView.setOnClickListener(null);
    optionTvView = null;
    monthTvView.setOnClickListener(null);
    monthTvView = null;
    dayTvView.setOnClickListener(null);
    dayTvView = null;
    monthRelView.setOnClickListener(null);
    monthRelView = null;
    dayRelView.setOnClickListener(null);
    dayRelView = null;
  }
}
