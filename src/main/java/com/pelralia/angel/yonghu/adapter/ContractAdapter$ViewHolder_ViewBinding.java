/*
 * Looks up the five text views of a contract row by id and stores them on the row holder, throwing
 * if one is missing or has another type. unbind sets them to null and throws if called a second
 * time.
 */
package com.pelralia.angel.yonghu.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelralia.angel.yonghu.R;

public class ContractAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ContractAdapter.ViewHolder target;

  public ContractAdapter$ViewHolder_ViewBinding(ContractAdapter.ViewHolder target, View source) {
    this.target = target;

    target.contractDetailTv = Utils.findRequiredViewAsType(source, R.id.contract_detail_tv, "field 'contractDetailTv'", TextView.class);
    target.contractDateTv = Utils.findRequiredViewAsType(source, R.id.contract_date_tv, "field 'contractDateTv'", TextView.class);
    target.executeTimeTv = Utils.findRequiredViewAsType(source, R.id.execute_time_tv, "field 'executeTimeTv'", TextView.class);
    target.annotationTv = Utils.findRequiredViewAsType(source, R.id.annotation_tv, "field 'annotationTv'", TextView.class);
    // contractState is looked up as a TextView, so the layout must declare that id on a TextView
    // or a subclass of it.
    target.contractState = Utils.findRequiredViewAsType(source, R.id.contract_state, "field 'contractState'", TextView.class);
  }

  @Override
  public void unbind() {
    ContractAdapter.ViewHolder target = this.target;
    // Checking and clearing target before the fields makes unbind a one-time operation.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contractDetailTv = null;
    target.contractDateTv = null;
    target.executeTimeTv = null;
    target.annotationTv = null;
    target.contractState = null;
  }
}
