/*
 * Fills the five ViewHolder fields from one inflated filter row and nulls them again in unbind.
 * ButterKnife.bind in the ViewHolder constructor runs it. Each lookup throws if the row lacks the
 * id or the view has another type, so a layout mismatch shows up at inflation rather than as a
 * later null.
 */
package com.pelralia.angel.yonghu.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelralia.angel.yonghu.R;
import com.pelralia.angel.yonghu.view.VerticalProgressBar;

/**
 * Binds the five holder fields to views in the filter row layout.
 */
public class FilterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FilterAdapter.ViewHolder target;

  public FilterAdapter$ViewHolder_ViewBinding(FilterAdapter.ViewHolder target, View source) {
    this.target = target;

    target.filterIndexTv = Utils.findRequiredViewAsType(source, R.id.filter_index_tv, "field 'filterIndexTv'", TextView.class);
    target.filterNameTv = Utils.findRequiredViewAsType(source, R.id.filter_name_tv, "field 'filterNameTv'", TextView.class);
    // The layout must hold a VerticalProgressBar under this id, otherwise the type check throws.
    target.lifeProgressBar = Utils.findRequiredViewAsType(source, R.id.life_progress_bar, "field 'lifeProgressBar'", VerticalProgressBar.class);
    target.surplusLifeTv = Utils.findRequiredViewAsType(source, R.id.surplus_life_tv, "field 'surplusLifeTv'", TextView.class);
    target.surplusFlowTv = Utils.findRequiredViewAsType(source, R.id.surplus_flow_tv, "field 'surplusFlowTv'", TextView.class);
  }

  @Override
  public void unbind() {
    FilterAdapter.ViewHolder target = this.target;
    // Guards against unbinding twice. After this the holder's fields are all null and must not be
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterIndexTv = null;
    target.filterNameTv = null;
    target.lifeProgressBar = null;
    target.surplusLifeTv = null;
    target.surplusFlowTv = null;
  }
}
