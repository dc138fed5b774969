/*
 * Connects AuthorizeFragment's annotated view fields to views in its inflated layout, and releases
 * them again. The constructor looks up each view by id and type, and fails if one is missing or of
 * the wrong type. unbind nulls the same four fields and may be called only once.
 */
package com.pelralia.angel.yonghu.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelralia.angel.yonghu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class AuthorizeFragment_ViewBinding implements Unbinder {
  private AuthorizeFragment target;

  public AuthorizeFragment_ViewBinding(AuthorizeFragment target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", SwipeMenuRecyclerView.class);
    target.emptyAuthorizeLin = Utils.findRequiredViewAsType(source, R.id.empty_authorize_lin, "field 'emptyAuthorizeLin'", LinearLayout.class);
    target.footerView = Utils.findRequiredViewAsType(source, R.id.footer_view, "field 'footerView'", ClassicsFooter.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AuthorizeFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the destroyed view hierarchy be collected while the fragment itself
    // lives on.
    target.recycleView = null;
    target.emptyAuthorizeLin = null;
    target.footerView = null;
    target.refreshLayout = null;
  }
}
