/*
 * Sets SpecificationActivity's annotated fields and click method from views found in the inflated
 * layout, and undoes both in unbind. The constructor fails at once if a required view is missing
 * or has another type.
 */
package com.pelralia.angel.yonghu.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelralia.angel.yonghu.R;

/**
 * Binds the title, the web view and the back button of SpecificationActivity.
 */
public class SpecificationActivity_ViewBinding implements Unbinder {
  private SpecificationActivity target;

  private View backIvView;

  public SpecificationActivity_ViewBinding(final SpecificationActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error thrown when source lacks the id.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    // back_iv has no field in the activity, only a click method, so the view is kept here just to
    // clear its listener later.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SpecificationActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.webView = null;

    // Clearing the listener drops its reference to target, so the finished activity is no longer
    // held by the view.
    backIvView.setOnClickListener(null);
    backIvView = null;
  }
}
