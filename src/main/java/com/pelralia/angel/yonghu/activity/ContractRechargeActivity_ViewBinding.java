/*
 * Wires the views of ContractRechargeActivity's layout into its fields and routes clicks on six
 * views to its single onViewClicked handler. The constructor looks up each view by id under the
 * source view and assigns the typed ones to the activity. It also keeps the clickable views in
 * private fields so unbind can detach their listeners later. unbind is meant to run once: it
 * clears the activity's view fields and removes every listener it installed, and a second call
 * throws.
 */
package com.pelralia.angel.yonghu.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelralia.angel.yonghu.R;

public class ContractRechargeActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views and clicks; unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  private ContractRechargeActivity target;

  /**
   * Clickable views are kept only so unbind can remove their listeners; the two row views further
   * down have no field on the activity and are held here alone.
   */
  private View backView;

  private View aliPayCbView;

  private View weChatCbView;

  private View rechargePromptlyBtnView;

  private View aliPayRelView;

  private View weChatRelView;

  public ContractRechargeActivity_ViewBinding(final ContractRechargeActivity target, View source) {
    this.target = target;

    // Reused for each view that both fills a field and gets a click listener. The text passed to
    // each lookup names the field and method, so a missing id reports which binding failed.
    View view;
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backView = view;
    // The debouncing listener drops a click that arrives too soon after another, so a quick double
    // tap calls onViewClicked once; the handler tells views apart by p0's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.serviceContractId = Utils.findRequiredViewAsType(source, R.id.service_contract_id, "field 'serviceContractId'", TextView.class);
    target.serviceContractIdTv = Utils.findRequiredViewAsType(source, R.id.service_contract_id_tv, "field 'serviceContractIdTv'", TextView.class);
    target.billingMode = Utils.findRequiredViewAsType(source, R.id.billing_mode, "field 'billingMode'", TextView.class);
    target.billingModeTv = Utils.findRequiredViewAsType(source, R.id.billing_mode_tv, "field 'billingModeTv'", TextView.class);
    target.leasePeriod = Utils.findRequiredViewAsType(source, R.id.lease_period, "field 'leasePeriod'", TextView.class);
    target.leasePeriodTv = Utils.findRequiredViewAsType(source, R.id.lease_period_tv, "field 'leasePeriodTv'", TextView.class);
    target.charge = Utils.findRequiredViewAsType(source, R.id.charge, "field 'charge'", TextView.class);
    target.chargeTv = Utils.findRequiredViewAsType(source, R.id.charge_tv, "field 'chargeTv'", TextView.class);
    target.aliPayIv = Utils.findRequiredViewAsType(source, R.id.ali_pay_iv, "field 'aliPayIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ali_pay_cb, "field 'aliPayCb' and method 'onViewClicked'");
    target.aliPayCb = Utils.castView(view, R.id.ali_pay_cb, "field 'aliPayCb'", CheckBox.class);
    aliPayCbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.weChatIv = Utils.findRequiredViewAsType(source, R.id.we_chat_iv, "field 'weChatIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.we_chat_cb, "field 'weChatCb' and method 'onViewClicked'");
    target.weChatCb = Utils.castView(view, R.id.we_chat_cb, "field 'weChatCb'", CheckBox.class);
    weChatCbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_promptly_btn, "field 'rechargePromptlyBtn' and method 'onViewClicked'");
    target.rechargePromptlyBtn = Utils.castView(view, R.id.recharge_promptly_btn, "field 'rechargePromptlyBtn'", Button.class);
    rechargePromptlyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two row containers only take clicks, so nothing is cast or stored on the activity; a tap
    // on the row reaches the same handler as a tap on its checkbox.
    view = Utils.findRequiredView(source, R.id.ali_pay_rel, "method 'onViewClicked'");
    aliPayRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.we_chat_rel, "method 'onViewClicked'");
    weChatRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ContractRechargeActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields and listeners makes the guard above catch any later call.
    this.target = null;

    target.backIv = null;
    target.titleTv = null;
    target.serviceContractId = null;
    target.serviceContractIdTv = null;
    target.billingMode = null;
    target.billingModeTv = null;
    target.leasePeriod = null;
    target.leasePeriodTv = null;
    target.charge = null;
    target.chargeTv = null;
    target.aliPayIv = null;
    target.aliPayCb = null;
    target.weChatIv = null;
    target.weChatCb = null;
    target.rechargePromptlyBtn = null;

    // Removing the listeners drops the anonymous classes, which hold the activity through the
    // captured target.
    backView.setOnClickListener(null);
    backView = null;
    aliPayCbView.setOnClickListener(null);
    aliPayCbView = null;
    weChatCbView.setOnClickListener(null);
    weChatCbView = null;
    rechargePromptlyBtnView.setOnClickListener(null);
    rechargePromptlyBtnView = null;
    aliPayRelView.setOnClickListener(null);
    aliPayRelView = null;
    weChatRelView.setOnClickListener(null);
    weChatRelView = null;
  }
}
