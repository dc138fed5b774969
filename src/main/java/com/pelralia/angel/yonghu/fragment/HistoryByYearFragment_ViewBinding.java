package com.pelralia.angel.yonghu.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelralia.angel.yonghu.R;

/**
 * Connects the annotated WebView field to the R.id.web_view view.
 */
public class HistoryByYearFragment_ViewBinding implements Unbinder {
  private HistoryByYearFragment target;

  public HistoryByYearFragment_ViewBinding(HistoryByYearFragment target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    HistoryByYearFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
