/*
 * Binds the fragment's WebView field from the inflated layout by id and sets that field back to
 * null on unbind.
 */
package com.pelralia.angel.yonghu.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelralia.angel.yonghu.R;

public class FilterElementFragment_ViewBinding implements Unbinder {
  private FilterElementFragment target;

  /**
   * Throws if the layout has no web_view id or that view is not a WebView.
   */
  public FilterElementFragment_ViewBinding(FilterElementFragment target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    FilterElementFragment target = this.target;
    // target is cleared before the field, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
