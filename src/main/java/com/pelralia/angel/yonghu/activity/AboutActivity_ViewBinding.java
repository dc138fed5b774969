/*
 * Connects AboutActivity to its inflated layout. The constructor looks up each required id,
 * assigns the view to the matching field of the target, and gives back, hotline, website and terms
 * debouncing click listeners that all forward to onViewClicked. unbind undoes this: it nulls the
 * target's fields, removes the listeners and drops the references. It can succeed only once per
 * binding.
 */
package com.pelralia.angel.yonghu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelralia.angel.yonghu.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners later.
   */
  private View backIvView;

  private View hotLineTvView;

  private View websiteUrlTvView;

  /**
   * The terms row has no field on the activity, so this is its only reference.
   */
  private View termsTvView;

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // A debouncing listener filters out rapid repeat clicks before forwarding the view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that are not clicked are found and cast in one step, and no reference is kept here.
    target.leftTv = Utils.findRequiredViewAsType(source, R.id.left_tv, "field 'leftTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.setIv = Utils.findRequiredViewAsType(source, R.id.set_iv, "field 'setIv'", ImageView.class);
    target.addIv = Utils.findRequiredViewAsType(source, R.id.add_iv, "field 'addIv'", ImageView.class);
    target.filterTimeIv = Utils.findRequiredViewAsType(source, R.id.filter_time_iv, "field 'filterTimeIv'", ImageView.class);
    target.optionTv = Utils.findRequiredViewAsType(source, R.id.option_tv, "field 'optionTv'", TextView.class);
    target.versionTv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'versionTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hot_line_tv, "field 'hotLineTv' and method 'onViewClicked'");
    target.hotLineTv = Utils.castView(view, R.id.hot_line_tv, "field 'hotLineTv'", TextView.class);
    hotLineTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.website_url_tv, "field 'websiteUrlTv' and method 'onViewClicked'");
    target.websiteUrlTv = Utils.castView(view, R.id.website_url_tv, "field 'websiteUrlTv'", TextView.class);
    websiteUrlTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The terms view is looked up only to attach the click handler; nothing is assigned to the
    // target.
    view = Utils.findRequiredView(source, R.id.terms_tv, "method 'onViewClicked'");
    termsTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // The target is cleared below, so a second unbind fails here instead of touching null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.leftTv = null;
    target.titleTv = null;
    target.setIv = null;
    target.addIv = null;
    target.filterTimeIv = null;
    target.optionTv = null;
    target.versionTv = null;
    target.hotLineTv = null;
    target.websiteUrlTv = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // listener closures.
    backIvView.setOnClickListener(null);
    backIvView = null;
    hotLineTvView.setOnClickListener(null);
    hotLineTvView = null;
    websiteUrlTvView.setOnClickListener(null);
    websiteUrlTvView = null;
    termsTvView.setOnClickListener(null);
    termsTvView = null;
  }
}
