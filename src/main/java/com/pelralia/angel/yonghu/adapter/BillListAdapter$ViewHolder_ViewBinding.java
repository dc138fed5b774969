/*
 * Assigns the six text views of a bill row holder by id from the row view, throwing if any is
 * missing or is not a TextView, and sets them to null again in unbind. unbind clears target first,
 * so only one call is allowed per binding and any later call throws.
 */
package com.pelralia.angel.yonghu.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelralia.angel.yonghu.R;

public class BillListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BillListAdapter.ViewHolder target;

  public BillListAdapter$ViewHolder_ViewBinding(BillListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.billDetailTv = Utils.findRequiredViewAsType(source, R.id.bill_detail_tv, "field 'billDetailTv'", TextView.class);
    target.contractTv = Utils.findRequiredViewAsType(source, R.id.contract_tv, "field 'contractTv'", TextView.class);
    target.billDateTv = Utils.findRequiredViewAsType(source, R.id.bill_date_tv, "field 'billDateTv'", TextView.class);
    target.increaseTv = Utils.findRequiredViewAsType(source, R.id.increase_tv, "field 'increaseTv'", TextView.class);
    target.descriptionTv = Utils.findRequiredViewAsType(source, R.id.description_tv, "field 'descriptionTv'", TextView.class);
    target.annotationTv = Utils.findRequiredViewAsType(source, R.id.annotation_tv, "field 'annotationTv'", TextView.class);
  }

  @Override
  public void unbind() {
    BillListAdapter.ViewHolder target = this.target;
    // A null target means unbind has already run, so a second call throws instead of being
    // silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.billDetailTv = null;
    target.contractTv = null;
    target.billDateTv = null;
    target.increaseTv = null;
    target.descriptionTv = null;
    target.annotationTv = null;
  }
}
