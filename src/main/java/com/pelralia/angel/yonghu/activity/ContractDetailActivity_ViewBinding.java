/*
 * Connects ContractDetailActivity's annotated view fields to the views in a given root view and
 * routes taps on the back button and both tab views to its onViewClicked. The constructor looks up
 * each required view. unbind clears every field and click listener and can run only once.
 */
package com.pelralia.angel.yonghu.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelralia.angel.yonghu.R;

public class ContractDetailActivity_ViewBinding implements Unbinder {
  private ContractDetailActivity target;

  private View contractTvView;

  private View contractRelView;

  private View paymentPlanTvView;

  private View paymentPlanRelView;

  private View backIvView;

  /**
   * Both the text and the layout of each tab become click targets, along with the back button, and
   * all five forward to the same onViewClicked, which switches on the view id.
   */
  public ContractDetailActivity_ViewBinding(final ContractDetailActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.contract_tv, "field 'contractTv' and method 'onViewClicked'");
    target.contractTv = Utils.castView(view, R.id.contract_tv, "field 'contractTv'", TextView.class);
    contractTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The underline views are kept as plain View, so no cast to a narrower type is needed.
    target.contractLine = Utils.findRequiredView(source, R.id.contract_line, "field 'contractLine'");
    view = Utils.findRequiredView(source, R.id.contract_rel, "field 'contractRel' and method 'onViewClicked'");
    target.contractRel = Utils.castView(view, R.id.contract_rel, "field 'contractRel'", RelativeLayout.class);
    contractRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.payment_plan_tv, "field 'paymentPlanTv' and method 'onViewClicked'");
    target.paymentPlanTv = Utils.castView(view, R.id.payment_plan_tv, "field 'paymentPlanTv'", TextView.class);
    paymentPlanTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.paymentPlanLine = Utils.findRequiredView(source, R.id.payment_plan_line, "field 'paymentPlanLine'");
    view = Utils.findRequiredView(source, R.id.payment_plan_rel, "field 'paymentPlanRel' and method 'onViewClicked'");
    target.paymentPlanRel = Utils.castView(view, R.id.payment_plan_rel, "field 'paymentPlanRel'", RelativeLayout.class);
    paymentPlanRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // The back view is only a click target with no field in the activity, so it is looked up by id
    // and kept here just to remove its listener later.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ContractDetailActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of running the cleanup
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.contractTv = null;
    target.contractLine = null;
    target.contractRel = null;
    target.paymentPlanTv = null;
    target.paymentPlanLine = null;
    target.paymentPlanRel = null;
    target.viewPager = null;

    // The five stored views have their listeners removed so that taps no longer reach the activity
    // after unbinding.
    contractTvView.setOnClickListener(null);
    contractTvView = null;
    contractRelView.setOnClickListener(null);
    contractRelView = null;
    paymentPlanTvView.setOnClickListener(null);
    paymentPlanTvView = null;
    paymentPlanRelView.setOnClickListener(null);
    paymentPlanRelView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
  }
}
