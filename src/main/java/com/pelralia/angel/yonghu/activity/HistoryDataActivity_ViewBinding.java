/*
 * Connects HistoryDataActivity's annotated fields and click handler to the views of its layout.
 * The constructor looks up each id in the source view and stores it in the target's field. For the
 * back icon and the four header views it also attaches a debouncing listener that forwards to
 * onViewClicked, and keeps those five views for unbind. unbind can run only once: it clears the
 * target's fields, then detaches and drops the five listeners.
 */
package com.pelralia.angel.yonghu.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelralia.angel.yonghu.R;

public class HistoryDataActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null inside unbind. This serves as the flag that rejects a second call.
   */
  private HistoryDataActivity target;

  /**
   * Each of these holds a view that got a click listener, so unbind can remove it after the
   * target's fields are nulled.
   */
  private View backView;
  private View perMonthTvView;
  private View perMonthRelView;
  private View perYearTvView;
  private View perYearRelView;

  public HistoryDataActivity_ViewBinding(HistoryDataActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is absent from the layout. Its description string is used only
    // in that error message.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // The month text and its layout each get their own listener. onViewClicked treats both ids the
    // same way and selects page 0.
    view = Utils.findRequiredView(source, R.id.per_month_tv, "field 'perMonthTv' and method 'onViewClicked'");
    target.perMonthTv = Utils.castView(view, R.id.per_month_tv, "field 'perMonthTv'", TextView.class);
    perMonthTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The underline fields are declared as plain View, so they are assigned straight from
    // findRequiredView with no cast.
    target.perMonthLine = Utils.findRequiredView(source, R.id.per_month_line, "field 'perMonthLine'");
    view = Utils.findRequiredView(source, R.id.per_month_rel, "field 'perMonthRel' and method 'onViewClicked'");
    target.perMonthRel = Utils.castView(view, R.id.per_month_rel, "field 'perMonthRel'", RelativeLayout.class);
    perMonthRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.per_year_tv, "field 'perYearTv' and method 'onViewClicked'");
    target.perYearTv = Utils.castView(view, R.id.per_year_tv, "field 'perYearTv'", TextView.class);
    perYearTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.perYearLine = Utils.findRequiredView(source, R.id.per_year_line, "field 'perYearLine'");
    view = Utils.findRequiredView(source, R.id.per_year_rel, "field 'perYearRel' and method 'onViewClicked'");
    target.perYearRel = Utils.castView(view, R.id.per_year_rel, "field 'perYearRel'", RelativeLayout.class);
    perYearRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pager takes no click and is only found and cast. HistoryDataActivity attaches its
    // adapter and page listener itself.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    HistoryDataActivity target = this.target;
    // Calling unbind twice throws here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.titleTv = null;
    target.perMonthTv = null;
    target.perMonthLine = null;
    target.perMonthRel = null;
    target.perYearTv = null;
    target.perYearLine = null;
    target.perYearRel = null;
    target.viewPager = null;

    // Listeners are removed before the references are dropped, so the header views stop forwarding
    // clicks to the target.
    backView.setOnClickListener(null);
    backView = null;
    perMonthTvView.setOnClickListener(null);
    perMonthTvView = null;
    perMonthRelView.setOnClickListener(null);
    perMonthRelView = null;
    perYearTvView.setOnClickListener(null);
    perYearTvView = null;
    perYearRelView.setOnClickListener(null);
    perYearRelView = null;
  }
}
