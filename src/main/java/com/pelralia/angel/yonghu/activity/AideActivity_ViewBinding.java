/*
 * Connects the views of the AideActivity layout to the activity's fields and sends clicks on the
 * back icon to the activity's no-argument onViewClicked. The constructor looks up each view in
 * source by id. If a view is missing or has the wrong type, the lookup fails with the quoted field
 * description. unbind undoes this and may run only once.
 */
package com.pelralia.angel.yonghu.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelralia.angel.yonghu.R;

public class AideActivity_ViewBinding implements Unbinder {
  private AideActivity target;

  /**
   * Holds the back icon so unbind can detach its listener even after the activity's backIv field
   * has been nulled.
   */
  private View backIvView;

  public AideActivity_ViewBinding(final AideActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // The debouncing listener lets rapid repeated taps call onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.leftTv = Utils.findRequiredViewAsType(source, R.id.left_tv, "field 'leftTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.setIv = Utils.findRequiredViewAsType(source, R.id.set_iv, "field 'setIv'", ImageView.class);
    target.addIv = Utils.findRequiredViewAsType(source, R.id.add_iv, "field 'addIv'", ImageView.class);
    target.filterTimeIv = Utils.findRequiredViewAsType(source, R.id.filter_time_iv, "field 'filterTimeIv'", ImageView.class);
    target.optionTv = Utils.findRequiredViewAsType(source, R.id.option_tv, "field 'optionTv'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    AideActivity target = this.target;
    // A null target means unbind already ran, so a second call fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.leftTv = null;
    target.titleTv = null;
    target.setIv = null;
    target.addIv = null;
    target.filterTimeIv = null;
    target.optionTv = null;
    target.webView = null;

    // Removing the listener stops the view from holding the anonymous listener, which in turn
    // holds the activity.
    backIvView.setOnClickListener(null);
    backIvView = null;
  }
}
