/*
 * Binds the payment-plan row holder's four text views and arrow image view by id and expected type
 * from the row layout, and nulls all five on unbind. The cleared target makes any second unbind
 * call throw.
 */
package com.pelralia.angel.yonghu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelralia.angel.yonghu.R;

public class PaymentPlanAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PaymentPlanAdapter.ViewHolder target;

  public PaymentPlanAdapter$ViewHolder_ViewBinding(PaymentPlanAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.paymentPlanTv = Utils.findRequiredViewAsType(source, R.id.payment_plan_tv, "field 'paymentPlanTv'", TextView.class);
    target.paymentDateTv = Utils.findRequiredViewAsType(source, R.id.payment_date_tv, "field 'paymentDateTv'", TextView.class);
    target.arrowIv = Utils.findRequiredViewAsType(source, R.id.arrow_iv, "field 'arrowIv'", ImageView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'stateTv'", TextView.class);
  }

  @Override
  public void unbind() {
    PaymentPlanAdapter.ViewHolder target = this.target;
    // Clearing the target first makes a repeated unbind fail at the null check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paymentPlanTv = null;
    target.paymentDateTv = null;
    target.arrowIv = null;
    target.moneyTv = null;
    target.stateTv = null;
  }
}
